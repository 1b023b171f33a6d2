// Stand-in for the Play Billing library's BillingClientStateListener (the tree never names it; its one method keeps
// the short name b that BillingManager calls).
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void b(f2.a.a.a.e billingResult);
}
