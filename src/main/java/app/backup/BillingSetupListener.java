/*
 * BillingSetupListener handles the setup result for BillingManager. b writes whether setup worked
 * into the manager's shared isSetUp flag and starts the query for earlier purchases only on
 * success.
 */
package app.backup;

import com.android.billingclient.api.BillingClientStateListener;

/**
 * Hears how the billing connection started. Once the store is connected, the purchases it already
 * holds are read, so each product is unlocked or locked to match.
 */
public final class BillingSetupListener implements BillingClientStateListener {
    public final BillingManager manager;

    public BillingSetupListener(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void b(f2.a.a.a.e billingResult) {
        // Any a other than 0 sets isSetUp to false, so a failed setup also clears an earlier
        // success.
        manager.isSetUp = billingResult.a == 0;
        if (manager.isSetUp) {
            manager.queryPreviousPurchases();
        }
    }
}
