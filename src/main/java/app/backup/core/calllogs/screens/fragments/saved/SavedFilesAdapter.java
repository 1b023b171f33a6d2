/*
 * Builds each row from three children created in `onCreateViewHolder`: an icon, a two-line text
 * column and a "Send" label. `onBindViewHolder` finds them again by index. `files`, `loading` and
 * `refreshing` are public and set by the owner, which must then notify the adapter for rows to
 * change. Placeholder and file rows share one view type, so a recycled view can come from either
 * kind. Binding therefore resets every visibility, alpha and listener the other kind may have
 * changed.
 */
package app.backup.core.calllogs.screens.fragments.saved;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.backup.LifecycleRecyclerAdapter;
import app.backup.LifecycleViewHolder;
import app.backup.core.common.model.BackupEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The rows of a list of backup files: name, date, number of call logs and size. A tap opens the
 * file (onOpen), "Send" sends it (onSend), a long tap shows its options (onOptions). While
 * loading, or when there is no file, one row says so; while refreshing the rows are dimmed and
 * take no taps.
 */
public class SavedFilesAdapter extends LifecycleRecyclerAdapter {
    /**
     * While true, the single placeholder row shows even if `files` is not empty.
     */
    public boolean loading;
    public boolean refreshing;
    /**
     * The owner replaces this list as a whole; `getItemCount` calls `isEmpty` on it, so it must
     * not be null.
     */
    public List<BackupEntity> files = new ArrayList<>();
    private final Function1<BackupEntity, Unit> onOpen;
    private final Function1<BackupEntity, Unit> onSend;
    private final Function1<BackupEntity, Unit> onOptions;
    // the row's icon, or null for rows without one
    private final Function1<BackupEntity, Drawable> iconOf;

    /**
     * `iconOf` may be null, and then no row shows an icon.
     */
    public SavedFilesAdapter(Function1<BackupEntity, Unit> onOpen, Function1<BackupEntity, Unit> onSend, Function1<BackupEntity, Unit> onOptions, Function1<BackupEntity, Drawable> iconOf) {
        this.onOpen = onOpen;
        this.onSend = onSend;
        this.onOptions = onOptions;
        this.iconOf = iconOf;
    }

    @Override
    public int getItemCount() {
        // A loading or empty list gives one placeholder row. For example, loading with 3 files
        // gives 1, not loading with 0 files gives 1, and not loading with 3 files gives 3.
        return loading || files.isEmpty() ? 1 : files.size();
    }

    @Override
    public LifecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(32, 24, 32, 24);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // `onBindViewHolder` reads the children by index, so this order of icon, text column and
        // send label must stay as it is.
        row.addView(new ImageView(parent.getContext()));
        LinearLayout texts = new LinearLayout(parent.getContext());
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.addView(new TextView(parent.getContext()));
        texts.addView(new TextView(parent.getContext()));
        // Zero width with weight 1 lets the text column take all the space between the icon and
        // "Send".
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView send = new TextView(parent.getContext());
        send.setText("Send");
        send.setPadding(24, 24, 24, 24);
        row.addView(send);
        return new LifecycleViewHolder(row);
    }

    @Override
    public void onBindViewHolder(LifecycleViewHolder holder, int position) {
        LinearLayout row = (LinearLayout) holder.itemView;
        ImageView icon = (ImageView) row.getChildAt(0);
        LinearLayout texts = (LinearLayout) row.getChildAt(1);
        TextView title = (TextView) texts.getChildAt(0);
        TextView details = (TextView) texts.getChildAt(1);
        View send = row.getChildAt(2);
        // The same test as in `getItemCount`, so `files.get` below is never reached with an empty
        // list.
        if (loading || files.isEmpty()) {
            icon.setVisibility(View.GONE);
            // Loading takes precedence over empty. While loading is true the row reads "Loading"
            // even if the list is empty.
            title.setText(loading ? "Loading backup files..." : "No backup files yet");
            details.setVisibility(View.GONE);
            send.setVisibility(View.GONE);
            // Alpha and listeners are reset because this view may last have been a dimmed file
            // row.
            row.setAlpha(1f);
            row.setOnClickListener(null);
            row.setOnLongClickListener(null);
            return;
        }
        BackupEntity entity = files.get(position);
        Drawable drawable = iconOf == null ? null : iconOf.invoke(entity);
        // Set even when null, which clears an image left from a recycled row.
        icon.setImageDrawable(drawable);
        icon.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
        title.setText(entity.getName());
        // Size is shown in whole kilobytes by integer division, so 1536 bytes shows 1 KB and
        // anything under 1024 bytes shows 0 KB. The date uses the default locale and time zone.
        details.setText(DateFormat.getDateTimeInstance().format(new Date(entity.getDate())) + " - "
                + entity.getCount() + " call logs - " + (entity.getSize() / 1024) + " KB");
        details.setVisibility(View.VISIBLE);
        send.setVisibility(View.VISIBLE);
        // Refreshing only dims the rows; they stay in the list and keep their data.
        row.setAlpha(refreshing ? 0.5f : 1f);
        // `refreshing` is read at tap time, not at bind time, so a row bound earlier still ignores
        // taps while a refresh runs.
        row.setOnClickListener(v -> {
            if (!refreshing) {
                onOpen.invoke(entity);
            }
        });
        send.setOnClickListener(v -> {
            if (!refreshing) {
                onSend.invoke(entity);
            }
        });
        row.setOnLongClickListener(v -> {
            if (!refreshing) {
                onOptions.invoke(entity);
            }
            // Returns true even while refreshing, which consumes the long tap so no ordinary click
            // follows it.
            return true;
        });
    }
}
