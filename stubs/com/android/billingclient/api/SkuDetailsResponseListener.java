// Stand-in for the Play Billing library's SkuDetailsResponseListener (the tree never names it).
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(f2.a.a.a.e billingResult, List<SkuDetails> skuDetailsList);
}
