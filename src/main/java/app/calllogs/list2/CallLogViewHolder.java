/*
 * Holds a generated call log row binding for RecyclerView, using the binding's root as the item
 * view; CallLogAdapter binds row data through the public binding field.
 */
package app.calllogs.list2;

import androidx.recyclerview.widget.RecyclerView;

import app.calllogs.databinding.CallLogsRowBinding;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CallLogViewHolder extends RecyclerView.ViewHolder {

    public CallLogsRowBinding binding;

    public CallLogViewHolder(@NotNull CallLogsRowBinding binding) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

}
