/*
 * The binding has no observed fields, and its setVariable, pending, invalidate and change hooks
 * all report nothing to do. Its only work is in the constructor, which finds progressView and tags
 * the root.
 */
package app.backup.core.calllogs.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrirel.allinonebackup.calllogsbackup.R;

/**
 * Binding of fragment_saved_files, the saved backups screen; it has no variables.
 */
public class SavedFilesBinding extends ViewDataBinding {
    public final View progressView;

    public SavedFilesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills an array of 2 slots from root's tagged views, and slot 1 is taken as
        // progressView.
        this.progressView = (View) ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null)[1];
        this.progressView.setTag(null);
        // Tagging root with R.id.dataBinding lets this binding be found again from the root view.
        root.setTag(R.id.dataBinding, this);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returning false tells callers that no variable id is accepted.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
