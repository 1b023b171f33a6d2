/*
 * Binding for a plain LinearLayout root. It declares no variables and writes nothing to views, so
 * its dirty flag only tracks whether a rebind is pending, and executeBindings just clears it.
 */
package app.calllogs.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.syrirel.allinonebackup.calllogsbackup.R;

import androidx.databinding.DataBindingComponent;

public class LinearLayoutBindingImpl extends LinearLayoutBinding {
    public long dirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object value) {
        // Every variable id is rejected, since the layout binds no data.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object variable, int bindingVariable) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public LinearLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings finds one view. Element 0 is the LinearLayout handed to the base class as
        // rootLayout.
        super(bindingComponent, root, 0, (LinearLayout) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        // This is overwritten by invalidateAll() at the end of the constructor.
        this.dirtyFlags = -1;
        this.rootLayout.setTag(null);
        // Tagging the root with this binding lets it be looked up from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
}
