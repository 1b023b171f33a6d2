/*
 * Concrete learn-more binding that finds its views through a static id table and hands them to
 * LearnMoreBinding. The public constructor collects the views and the private one unpacks the
 * array. After that, the dirty flag follows the same cycle as the other bindings: invalidateAll
 * sets it and executeBindings clears it. There are no variables to bind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrirel.allinonebackup.calllogsbackup.R;

public class LearnMoreBindingImpl extends LearnMoreBinding {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1;
    public final LinearLayout rootLayout;

    static {
        // Maps each view id to its slot in the array mapBindings returns; slot 0 is kept for the
        // root, so these slots run 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_learn_more_SV, 1);
        sViewsWithIds.put(R.id.linearlayout_learn_more_LL, 2);
        sViewsWithIds.put(R.id.privacy_policy_learnmore_dialog, 3);
        sViewsWithIds.put(R.id.content_textview_eu_learnmore, 4);
    }

    public LearnMoreBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The size 5 covers the root at slot 0 plus slots 1 to 4; a higher slot in the table would
        // not fit.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    private LearnMoreBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 4 goes in as contentText and slot 3 as learnMoreText, matching the ids the table
        // assigns to those slots.
        super(bindingComponent, view, 0, (TextView) bindings[4], (LinearLayout) bindings[2], (TextView) bindings[3], (ScrollView) bindings[1]);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag(null);
        // Tags the inflated view with this binding so the library can later find the binding from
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
