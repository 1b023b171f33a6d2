// Stand-in for the Play Billing library's PurchasesUpdatedListener (R8 name f2.a.a.a.h).
package f2.a.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface h {
    void f(e billingResult, List<Purchase> purchases);
}
