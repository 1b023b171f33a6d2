/*
 * Abstract binding for the main screen that keeps eight of the views passed to its constructor as
 * public fields. These are the ad container, the two fragment containers, the content layout and
 * the back, purchase and refresh controls. The back icon, coordinator layout, purchase icon and
 * screen title are accepted but not stored, so callers cannot reach them through this class.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MainScreenBinding extends ViewDataBinding {
    public final FrameLayout adViewContainer;
    public final LinearLayout backButton;
    public final LinearLayout contentLayout;
    public final FrameLayout primaryFragmentContainer;
    public final LinearLayout proVersionPurchaseButton;
    public final ImageView refreshImage;
    public final LinearLayout refreshImageLayout;
    public final FrameLayout secondaryFragmentContainer;

    /**
     * Parameters follow the alphabetical order of the view names, not their slot order, and
     * MainScreenBindingImpl passes array entries in this order.
     */
    public MainScreenBinding(Object bindingComponent, View view, int localFieldCount, FrameLayout adViewContainer, LinearLayout backButton, ImageView backIcon, LinearLayout contentLayout, CoordinatorLayout coordinatorLayout, FrameLayout primaryFragmentContainer, LinearLayout proVersionPurchaseButton, AppCompatTextView proVersionPurchaseIcon, ImageView refreshImage, LinearLayout refreshImageLayout, TextView screenTitle, FrameLayout secondaryFragmentContainer) {
        super(bindingComponent, view, localFieldCount);
        this.adViewContainer = adViewContainer;
        this.backButton = backButton;
        this.contentLayout = contentLayout;
        this.secondaryFragmentContainer = secondaryFragmentContainer;
        this.proVersionPurchaseButton = proVersionPurchaseButton;
        this.refreshImage = refreshImage;
        this.refreshImageLayout = refreshImageLayout;
        this.primaryFragmentContainer = primaryFragmentContainer;
    }
}
