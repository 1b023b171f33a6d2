/*
 * Every callback carries the SKU, so one listener can follow attempts on several products.
 */
package app.backup;

/**
 * Hears the outcome of one purchase attempt of a SKU.
 */
public interface PurchaseListener {
    void onPurchaseFailed(String sku);

    void onPurchaseCancelled(String sku);

    void onPurchaseSuccess(String sku);

    void onPurchasePending(String sku);

    void onItemUnavailable(String sku);
}
