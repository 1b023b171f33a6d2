package app.backup;

/**
 * The screen that BillingManager tells about unlocked purchases; it must also be a PurchaseActivity.
 */
public interface ActivityListener {
}
