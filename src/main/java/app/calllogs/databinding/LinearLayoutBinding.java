/*
 * Base binding for a layout whose root is a LinearLayout, holding that layout as rootLayout for
 * users of the binding.
 */
package app.calllogs.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LinearLayoutBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;

    public LinearLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout linearLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = linearLayout;
    }
}
