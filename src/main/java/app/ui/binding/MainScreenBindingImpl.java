/*
 * Concrete main-screen binding that locates twelve views by id plus the RelativeLayout root and
 * passes them to MainScreenBinding. The static table fixes each view's slot, and the public
 * constructor fills an array of that size. The private constructor then casts each slot to its
 * widget type in the parent's parameter order. There are no variables, so the dirty flag only
 * tracks whether a rebind is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrirel.allinonebackup.calllogsbackup.R;

public class MainScreenBindingImpl extends MainScreenBinding {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1L;
    public final RelativeLayout rootLayout;

    static {
        // Each id maps to the slot its view takes in the bindings array; slot 0 is left for the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.adViewContainer, 1);
        sViewsWithIds.put(R.id.coordinatorLayout, 2);
        sViewsWithIds.put(R.id.secondaryFragmentContainer, 3);
        sViewsWithIds.put(R.id.contentLayout, 4);
        sViewsWithIds.put(R.id.proVersionPurchaseButton, 5);
        sViewsWithIds.put(R.id.proVersionPurchaseIcon, 6);
        sViewsWithIds.put(R.id.backButton, 7);
        sViewsWithIds.put(R.id.backIcon, 8);
        sViewsWithIds.put(R.id.screenTitle, 9);
        sViewsWithIds.put(R.id.refreshImageLayout, 10);
        sViewsWithIds.put(R.id.refreshImage, 11);
        sViewsWithIds.put(R.id.primaryFragmentContainer, 12);
    }

    public MainScreenBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 13 is the twelve slots plus the root, so adding a view id to the table means raising
        // this count.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, null, sViewsWithIds));
    }

    private MainScreenBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Example: backButton is read from slot 7 and placed second, after adViewContainer from
        // slot 1, because the parent lists parameters by name. A cast to the wrong widget type
        // here fails with ClassCastException at construction.
        super(bindingComponent, view, 0, (FrameLayout) bindings[1], (LinearLayout) bindings[7], (ImageView) bindings[8], (LinearLayout) bindings[4], (CoordinatorLayout) bindings[2], (FrameLayout) bindings[12], (LinearLayout) bindings[5], (AppCompatTextView) bindings[6], (ImageView) bindings[11], (LinearLayout) bindings[10], (TextView) bindings[9], (FrameLayout) bindings[3]);
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.rootLayout = relativeLayout;
        relativeLayout.setTag(null);
        // Tagging the inflated view with this binding lets the library look the binding up from
        // the view.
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
