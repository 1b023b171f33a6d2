/*
 * Concrete binding for a layout with a FrameLayout root and one button found by id. The
 * constructor pair maps the views, passes the button up and tags the root view. Afterwards only
 * the dirty flag changes, set by invalidateAll and cleared by executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrirel.allinonebackup.calllogsbackup.R;

public class LicenseButtonBindingImpl extends LicenseButtonBinding {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1L;
    public final FrameLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        // The button sits in slot 1, so mapBindings below is sized 2 to hold it and the root in
        // slot 0.
        sViewsWithIds.put(R.id.fragment_license_get_latest_version, 1);
    }

    public LicenseButtonBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, sViewsWithIds));
    }

    private LicenseButtonBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (Button) bindings[1]);
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.rootLayout = frameLayout;
        frameLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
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
        // This layout has no variables, so every id is rejected with false.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
