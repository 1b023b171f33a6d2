/*
 * Serves a fixed two-row list whose view type equals the position, so row 0 is always an
 * `ActionViewHolder` and row 1 a `ConsentViewHolder`. Each holder builds its whole row in its
 * constructor from the adapter's title and initial `shareStats`, which leaves `onBindViewHolder`
 * empty. The holders keep a reference to the adapter and give themselves to `ClickRouter`. This is
 * how a click handler can reach the adapter's public callback fields.
 */
package app.backup.core.calllogs.screens.fragments.preferences;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.ClickRouter;

/**
 * Two preference rows: an action row (onActionClick, ClickRouter 5) and the consent row, whose
 * "Continue" runs onContinueClick (ClickRouter 6) and whose checkbox hands its state to
 * onShareStatsChange (ClickRouter 7).
 */
public class PreferencesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are unset at construction; the owner assigns them after creating the adapter, as
     * `InfoFragment` does.
     */
    public Function1<Unit, Unit> onActionClick;
    public Function1<Unit, Unit> onContinueClick;
    public Function1<Boolean, Unit> onShareStatsChange;
    private final String actionTitle;
    /**
     * Holds only the initial checkbox state. It is never updated on a toggle, so a rebuilt consent
     * row shows the value given at construction.
     */
    private final boolean shareStats;

    public static final class ActionViewHolder extends RecyclerView.ViewHolder {
        public final PreferencesAdapter adapter;

        public ActionViewHolder(PreferencesAdapter adapter, TextView view) {
            super(view);
            this.adapter = adapter;
            // The title is set once here, and because `onBindViewHolder` is empty, rebinding never
            // changes it.
            view.setText(adapter.actionTitle);
            view.setOnClickListener(new ClickRouter(5, this));
        }
    }

    public static final class ConsentViewHolder extends RecyclerView.ViewHolder {
        /** The row's checkbox, as ClickRouter reads it. */
        public static final class Binding {
            public final CheckBox shareStatsCheckbox;

            public Binding(CheckBox shareStatsCheckbox) {
                this.shareStatsCheckbox = shareStatsCheckbox;
            }
        }

        public final PreferencesAdapter adapter;
        public final Binding binding;

        public ConsentViewHolder(PreferencesAdapter adapter, LinearLayout view) {
            super(view);
            this.adapter = adapter;
            Context context = view.getContext();
            TextView message = new TextView(context);
            message.setText("Ads keep this app free. You can share anonymous usage statistics to help improve it.");
            view.addView(message);
            CheckBox checkBox = new CheckBox(context);
            checkBox.setText("Share usage statistics");
            // The checkbox starts from the adapter's initial value; later toggles change only the
            // view and whatever the click handler does.
            checkBox.setChecked(adapter.shareStats);
            checkBox.setOnClickListener(new ClickRouter(7, this));
            view.addView(checkBox);
            Button proceed = new Button(context);
            proceed.setText("Continue");
            proceed.setOnClickListener(new ClickRouter(6, this));
            view.addView(proceed);
            this.binding = new Binding(checkBox);
        }
    }

    public PreferencesAdapter(String actionTitle, boolean shareStats) {
        this.actionTitle = actionTitle;
        this.shareStats = shareStats;
    }

    @Override
    public int getItemCount() {
        // The count is fixed, since both rows always appear and no data list backs them.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position doubles as view type, so each position gets its own holder kind and a holder is
        // never reused at the other position.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every type other than 0 builds the consent row; only 0 and 1 occur, since there are two
        // positions.
        if (viewType == 0) {
            TextView row = new TextView(parent.getContext());
            // `setPadding` takes pixels, so the padding is 32 px on every screen density.
            row.setPadding(32, 32, 32, 32);
            return new ActionViewHolder(this, row);
        }
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(32, 32, 32, 32);
        return new ConsentViewHolder(this, row);
    }

    /**
     * Left empty because each row's content is fixed when its holder is created.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
