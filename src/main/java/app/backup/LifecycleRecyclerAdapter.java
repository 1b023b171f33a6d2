package app.backup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class LifecycleRecyclerAdapter extends RecyclerView.Adapter<LifecycleViewHolder> {
    @Override
    public void onViewAttachedToWindow(LifecycleViewHolder holder) {
        LifecycleViewHolder viewHolder = holder;
        j2.p.b.j.e(viewHolder, "holder");
        super.onViewAttachedToWindow(viewHolder);
        // Observers tied to the holder are started only while its view is attached.
        viewHolder.lifecycleRegistry.f(e2.q.g.b.STARTED);
    }

    @Override
    public void onViewDetachedFromWindow(LifecycleViewHolder holder) {
        LifecycleViewHolder viewHolder = holder;
        j2.p.b.j.e(viewHolder, "holder");
        super.onViewDetachedFromWindow(viewHolder);
        // Detaching moves the holder straight to destroyed, whatever state it reached.
        viewHolder.lifecycleRegistry.f(e2.q.g.b.DESTROYED);
    }
}
