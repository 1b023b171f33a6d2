/*
 * Abstract binding for the privacy and ads choice layout, exposing five text views as public
 * fields, each assigned once in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PrivacyPolicyBinding extends ViewDataBinding {
    public final TextView doNotShowPersonalizedAds;
    public final TextView learnHowYourDataIsUsed;
    public final TextView purchaseProVersion;
    public final TextView purchaseRemoveAds;
    public final TextView showPersonalizedAds;

    /**
     * Arguments arrive in alphabetical order of the field names, which is not the slot order of
     * the id table in PrivacyPolicyBindingImpl.
     */
    public PrivacyPolicyBinding(Object bindingComponent, View view, int localFieldCount, TextView doNotShowPersonalizedAds, TextView learnHowYourDataIsUsed, TextView purchaseProVersion, TextView purchaseRemoveAds, TextView showPersonalizedAds) {
        super(bindingComponent, view, localFieldCount);
        this.doNotShowPersonalizedAds = doNotShowPersonalizedAds;
        this.learnHowYourDataIsUsed = learnHowYourDataIsUsed;
        this.purchaseProVersion = purchaseProVersion;
        this.purchaseRemoveAds = purchaseRemoveAds;
        this.showPersonalizedAds = showPersonalizedAds;
    }
}
