package app.backup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class LifecycleRecyclerAdapter extends RecyclerView.Adapter<LifecycleViewHolder> {
    @Override
    public void onViewAttachedToWindow(LifecycleViewHolder holder) {
        LifecycleViewHolder viewHolder = holder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "holder");
        super.onViewAttachedToWindow(viewHolder);
        // Observers tied to the holder are started only while its view is attached.
        viewHolder.lifecycleRegistry.setCurrentState(androidx.lifecycle.Lifecycle.State.STARTED);
    }

    @Override
    public void onViewDetachedFromWindow(LifecycleViewHolder holder) {
        LifecycleViewHolder viewHolder = holder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "holder");
        super.onViewDetachedFromWindow(viewHolder);
        // Detaching stops the holder's observers; a holder reattached from the view cache starts them again.
        viewHolder.lifecycleRegistry.setCurrentState(androidx.lifecycle.Lifecycle.State.CREATED);
    }
}
