package unnamed;

import android.content.Context;

import app.backup.BillingManager;
import app.backup.BillingUtils;
import app.backup.PurchaseListener;

import com.android.billingclient.api.Purchase;

import j2.p.b.j;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;

/** Mode 0 handles a successful acknowledgement, mode 1 a failed one. */
public final class PurchaseAckHandler extends j2.p.b.k implements j2.p.a.l {
    public final Object manager;
    public final int mode;
    public final Object purchase;

    public PurchaseAckHandler(int i, Object obj, Object obj2) {
        super(1);
        this.mode = i;
        this.manager = obj;
        this.purchase = obj2;
    }

    @Override
    public final Object c(Object o) {
        int i = this.mode;
        if (i == 0) {
            j.e((Purchase) o, "it");
            BillingManager billingManager = (BillingManager) this.manager;
            Purchase ackPurchase = (Purchase) this.purchase;
            Objects.requireNonNull(billingManager);
            j.e("on purchase of " + ackPurchase.a() + " acknowledge success called", "content");
            int purchaseState = 0;
            try {
                purchaseState = new JSONObject(ackPurchase.a).getInt("purchaseState");
                j.e("purchaseStateTemp of " + ackPurchase.a() + " : " + purchaseState, "content");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (purchaseState == 1) {
                j.e("purchase state of " + ackPurchase.a() + " is 1", "content");
                billingManager.lockFailedPurchase(ackPurchase);
                j.e("setting product purchased and pending to false if product already purchased and pending is set to true "
                        + ackPurchase.a(), "content");
                Context context = billingManager.context;
                String sku = ackPurchase.a();
                j.d(sku, "purchase.sku");
                if (BillingUtils.isPurchasedAndPending(context, sku)) {
                    Context context2 = billingManager.context;
                    String sku2 = ackPurchase.a();
                    j.d(sku2, "purchase.sku");
                    BillingUtils.setPurchasedAndPending(context2, false, sku2);
                }
            } else {
                // a parsed purchase state of 4 means the purchase is still pending
                boolean purchased = false;
                if (ackPurchase.c.optInt("purchaseState", 1) != 4) {
                    purchased = true;
                }
                if (!purchased) {
                    j.e("purchase state of " + ackPurchase.a() + " is PENDING", "content");
                    String sku = ackPurchase.a();
                    j.d(sku, "purchase.sku");
                    j.e("purchase pending called for " + sku, "content");
                    ArrayList<PurchaseListener> listeners = billingManager.pendingPurchases.get(sku);
                    if (listeners != null) {
                        for (PurchaseListener listener : listeners) {
                            listener.onPurchasePending(sku);
                        }
                    }
                    ArrayList<PurchaseListener> remaining = billingManager.pendingPurchases.get(sku);
                    if (remaining != null) {
                        remaining.clear();
                    }
                    j.e("setting product purchased and pending to true for " + ackPurchase.a(), "content");
                    Context context = billingManager.context;
                    String pendingSku = ackPurchase.a();
                    j.d(pendingSku, "purchase.sku");
                    BillingUtils.setPurchasedAndPending(context, true, pendingSku);
                } else {
                    j.e("purchase state of " + ackPurchase.a() + " is PURCHASED", "content");
                    j.e("setting product purchased and pending to false if product already purchased and pending is set to true for "
                            + ackPurchase.a(), "content");
                    Context context = billingManager.context;
                    String sku = ackPurchase.a();
                    j.d(sku, "purchase.sku");
                    if (BillingUtils.isPurchasedAndPending(context, sku)) {
                        Context context2 = billingManager.context;
                        String sku2 = ackPurchase.a();
                        j.d(sku2, "purchase.sku");
                        BillingUtils.setPurchasedAndPending(context2, false, sku2);
                    }
                    String purchasedSku = ackPurchase.a();
                    j.d(purchasedSku, "purchase.sku");
                    billingManager.unlockProduct(purchasedSku);
                }
            }
            return j2.j.a;
        } else if (i == 1) {
            j.e((Purchase) o, "it");
            BillingManager billingManager = (BillingManager) this.manager;
            Purchase failedPurchase = (Purchase) this.purchase;
            Objects.requireNonNull(billingManager);
            j.e("on purchase of " + failedPurchase.a() + " acknowledge fail called", "content");
            billingManager.lockFailedPurchase(failedPurchase);
            return j2.j.a;
        } else {
            throw null;
        }
    }
}
