/*
 * Supplies one `TextView` row: `onCreateViewHolder` styles it and sets its listener, and
 * `onBindViewHolder` puts in the title. The listener is given the adapter rather than the holder.
 * What the click handling can see is therefore the adapter, including its public `backupView`.
 */
package app.backup.core.calllogs.screens.fragments.preferences;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BackupView;
import unnamed.ClickRouter;

/**
 * The one header row above the preferences; a tap goes to the main screen (ClickRouter 4).
 */
public class PreferencesHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is public and mutable. It holds the host passed in by the fragment, and is null when
     * the host is not a `BackupView`.
     */
    public BackupView backupView;
    private final String title;

    public PreferencesHeaderAdapter(BackupView backupView, String title) {
        this.backupView = backupView;
        this.title = title;
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, with no data list behind it.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setPadding(32, 32, 32, 32);
        // The float overload of `setTextSize` uses sp units.
        row.setTextSize(20f);
        row.setOnClickListener(new ClickRouter(4, this));
        // `RecyclerView.ViewHolder` is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(title);
    }
}
