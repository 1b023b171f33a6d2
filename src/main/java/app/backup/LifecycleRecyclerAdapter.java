/*
 * Drives each LifecycleViewHolder's own lifecycle from RecyclerView attach and detach events. A
 * holder moves to STARTED when its view is attached and back to CREATED when detached, so
 * observers tied to a holder are active only while its view is attached.
 */
package app.backup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class LifecycleRecyclerAdapter extends RecyclerView.Adapter<LifecycleViewHolder> {
    @Override
    public void onViewAttachedToWindow(LifecycleViewHolder holder) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewAttachedToWindow(holder);
        holder.lifecycleRegistry.setCurrentState(androidx.lifecycle.Lifecycle.State.STARTED);
    }

    @Override
    public void onViewDetachedFromWindow(LifecycleViewHolder holder) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewDetachedFromWindow(holder);
        // Detaching stops the holder's observers; a holder reattached from the view cache starts them again.
        holder.lifecycleRegistry.setCurrentState(androidx.lifecycle.Lifecycle.State.CREATED);
    }
}
