/*
 * Four no-argument hooks for the stages of one purchase attempt.
 */
package app.backup;

public interface PurchaseCallbacks {
    void onPurchaseCancelled();

    void onPurchaseFailed();

    void onPurchaseStarted();

    void onPurchaseSucceeded();
}
