/*
 * showPrice receives the price text as the store gives it; hidePrice covers the case with no
 * price.
 */
package app.backup;

/**
 * Shows a product's price once the store reports it, or hides it when there is none.
 */
public interface PriceCallback {
    void hidePrice();

    void showPrice(String price);
}
