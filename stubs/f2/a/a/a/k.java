// Stand-in for the Play Billing library's purchases query task (R8 name f2.a.a.a.k). There is no Play Store
// here, so the stand-in store holds no purchases: the query always answers OK with an empty list.
package f2.a.a.a;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class k implements Callable<g> {
    public final c a;
    public final String b;

    public k(c client, String skuType) {
        this.a = client;
        this.b = skuType;
    }

    @Override
    public g call() {
        // Neither the client nor the SKU type is read.
        return new g(r.k, new ArrayList<Purchase>());
    }
}
