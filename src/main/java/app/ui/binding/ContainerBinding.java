/*
 * Data binding for a layout whose single bound view is a LinearLayout root, with no variables or
 * observed fields. The dirty flag is the only state: construction and invalidateAll set it, and
 * executeBindings clears it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrirel.allinonebackup.calllogsbackup.R;

public class ContainerBinding extends BaseBinding {
    /**
     * Starts nonzero, so the binding counts as pending until the first executeBindings sets it to
     * 0.
     */
    public long dirtyFlags = -1;
    public final LinearLayout rootLayout;

    public ContainerBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // mapBindings with a count of 1 and no id table returns only the root, at index 0.
        LinearLayout linearLayout = (LinearLayout) ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null)[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
