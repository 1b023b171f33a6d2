// Stand-in for the Play Billing library's Purchase.PurchasesResult (R8 name f2.a.a.a.g): a result and its purchases.
package f2.a.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

public final class g {
    public final List<Purchase> a;
    public final e b;

    public g(e billingResult, List<Purchase> purchases) {
        this.b = billingResult;
        this.a = purchases;
    }
}
