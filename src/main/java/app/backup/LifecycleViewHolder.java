/*
 * getLifecycle returns the row's own registry, but the holder never moves that registry between
 * states itself. Whatever drives the row must set the state before observers become active.
 */
package app.backup;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row that is its own LifecycleOwner, so live data observed by the row follows the row's
 * attach and detach (driven by LifecycleRecyclerAdapter).
 */
public class LifecycleViewHolder extends RecyclerView.ViewHolder implements LifecycleOwner {
    /**
     * The registry starts in INITIALIZED, and LiveData observers on this owner stay inactive until
     * it reaches STARTED.
     */
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    public LifecycleViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }
}
