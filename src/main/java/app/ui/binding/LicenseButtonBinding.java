/*
 * Abstract binding that holds the single button of its layout, passed in by the implementing
 * class.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class LicenseButtonBinding extends ViewDataBinding {
    public final Button getLatestVersionButton;

    public LicenseButtonBinding(Object bindingComponent, View view, int localFieldCount, Button button) {
        super(bindingComponent, view, localFieldCount);
        this.getLatestVersionButton = button;
    }
}
