/*
 * Each onSkuDetailsResponse call invokes callback exactly once, with a price string or null,
 * whatever the result.
 */
package app.backup;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

/**
 * Hands the callback the price of the one SKU that was asked for, or null when the store has none.
 */
public final class SkuDetailsResponseHandler implements SkuDetailsResponseListener {
    public final String sku;
    public final kotlin.jvm.functions.Function1 callback;

    public SkuDetailsResponseHandler(String sku, kotlin.jvm.functions.Function1 callback) {
        this.sku = sku;
        this.callback = callback;
    }

    @Override
    public void onSkuDetailsResponse(f2.a.a.a.e billingResult, List<SkuDetails> skuDetailsList) {
        String price = null;
        // A nonzero a or a null list skips the scan, so callback gets null.
        if (billingResult.a == 0 && skuDetailsList != null) {
            for (SkuDetails details : skuDetailsList) {
                // Matching is an exact equals on the SKU text; if the list holds the SKU more than
                // once, the price of the last match is used.
                if (sku.equals(details.getSku())) {
                    price = details.getPrice();
                }
            }
        }
        callback.invoke(price);
    }
}
