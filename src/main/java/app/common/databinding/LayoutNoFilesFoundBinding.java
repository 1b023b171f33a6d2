/*
 * Binds an EmptyStateModel's message to the single TextView of the placeholder layout. Setting the
 * model or invalidating marks the binding dirty and asks for a rebind. The data-binding framework
 * then calls executeBindings, which clears the flag and copies the message into the view.
 */
package app.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.common.ui.model.EmptyStateModel;

import com.syrirel.allinonebackup.calllogsbackup.R;

/**
 * Binding of layout_no_files_found: the placeholder row that shows the empty state's message.
 */
public class LayoutNoFilesFoundBinding extends ViewDataBinding {
    public final TextView messageView;
    public EmptyStateModel emptyState;
    private boolean dirty;

    public LayoutNoFilesFoundBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings scans the layout for two bound views, and index 1 of them is the message
        // TextView.
        this.messageView = (TextView) ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null)[1];
        this.messageView.setTag(null);
        // Tagging the root with this binding lets the framework find this binding again from the
        // view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public void setEmptyState(EmptyStateModel emptyState) {
        this.emptyState = emptyState;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        // A null model clears the text instead of throwing.
        TextViewBindingAdapter.setText(messageView, emptyState != null ? emptyState.message : null);
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
