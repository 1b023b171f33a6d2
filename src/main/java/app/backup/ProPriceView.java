/*
 * Writes the pro product's price into the binding's purchaseProVersion text when a PriceCallback
 * delivers it. For example, price "$2.99" shows as "Pay for the Pro version ($2.99)", replacing
 * any earlier text.
 */
package app.backup;

import android.widget.TextView;

import app.ui.binding.PrivacyPolicyBinding;

public final class ProPriceView implements PriceCallback {
    public final PrivacyPolicyBinding binding;

    public ProPriceView(PrivacyPolicyBinding privacyPolicyBinding, String sku) {
        this.binding = privacyPolicyBinding;
    }

    @Override
    public void hidePrice() {
    }

    @Override
    public void showPrice(String price) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(price, "price");
        TextView view = this.binding.purchaseProVersion;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "binding.purchaseProVersion");
        view.setText("Pay for the Pro version (" + price + ")");
    }
}
