/*
 * Extends the empty ActivityListener, so a listener reference can be cast to this type to reach
 * the two hooks.
 */
package app.backup;

/**
 * The main screen as BillingManager sees it after an unlock; the implementing class is an Activity.
 */
public interface PurchaseActivity extends ActivityListener {
    void onProVersionPurchased();

    void hideAds();
}
