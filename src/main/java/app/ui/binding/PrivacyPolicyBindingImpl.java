/*
 * Concrete privacy-policy binding that maps five text views and a RelativeLayout root by id, then
 * passes the text views to PrivacyPolicyBinding. After construction the only moving part is the
 * dirty flag, set to 1 by invalidateAll and reset to 0 by executeBindings. setVariable and
 * onFieldChange reject everything.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrirel.allinonebackup.calllogsbackup.R;

public class PrivacyPolicyBindingImpl extends PrivacyPolicyBinding {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1;
    public final RelativeLayout rootLayout;

    static {
        // Slots 1 to 5 hold the five text views and slot 0 is the root, which gives the array size
        // of 6 used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.showPersonalizedAds, 1);
        sViewsWithIds.put(R.id.doNotShowPersonalizedAds, 2);
        sViewsWithIds.put(R.id.purchaseRemoveAds, 3);
        sViewsWithIds.put(R.id.purchaseProVersion, 4);
        sViewsWithIds.put(R.id.learnHowYourDataIsUsed, 5);
    }

    public PrivacyPolicyBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    private PrivacyPolicyBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Example: showPersonalizedAds is slot 1 but goes in as the last argument, while
        // doNotShowPersonalizedAds from slot 2 goes first; keep slot indexes and argument
        // positions in step when a view is added.
        super(bindingComponent, view, 0, (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[1]);
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.rootLayout = relativeLayout;
        relativeLayout.setTag(null);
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
        // requestRebind asks the library to run executeBindings, so hasPendingBindings stays true
        // until that happens.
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
