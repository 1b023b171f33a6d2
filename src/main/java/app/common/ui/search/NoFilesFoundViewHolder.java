/*
 * Wraps a LayoutNoFilesFoundBinding so the list can hold the placeholder row; the binding's root
 * is the row view, and the binding stays reachable for setting the message.
 */
package app.common.ui.search;

import androidx.recyclerview.widget.RecyclerView;

import app.common.databinding.LayoutNoFilesFoundBinding;

/**
 * The placeholder row of an empty or loading list.
 */
public final class NoFilesFoundViewHolder extends RecyclerView.ViewHolder {
    public final LayoutNoFilesFoundBinding binding;

    public NoFilesFoundViewHolder(LayoutNoFilesFoundBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
