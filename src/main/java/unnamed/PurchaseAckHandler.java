/*
 * Handles the result of acknowledging a purchase, using the BillingManager in manager and the
 * Purchase in purchase; the Purchase passed to invoke is only null-checked. On success it reads
 * purchaseState and then either routes the purchase to handleFailedPurchase, marks it pending and
 * notifies its listeners, or clears the pending flag and unlocks the product. The
 * purchased-and-pending flag in BillingUtils is set true only in the pending case and reset in the
 * other two, so a later completed result undoes an earlier pending one.
 */
package unnamed;

import android.content.Context;

import app.backup.BillingManager;
import app.backup.BillingUtils;
import app.backup.PurchaseListener;

import com.android.billingclient.api.Purchase;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;

/** Mode 0 handles a successful acknowledgement, mode 1 a failed one. */
public final class PurchaseAckHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final Object manager;
    public final int mode;
    public final Object purchase;

    /**
     * The arguments are stored as mode, manager and purchase, in that order.
     */
    public PurchaseAckHandler(int i, Object obj, Object obj2) {
        super(1);
        this.mode = i;
        this.manager = obj;
        this.purchase = obj2;
    }

    @Override
    public final Object invoke(Object o) {
        int i = this.mode;
        if (i == 0) {
            Intrinsics.checkNotNullParameter((Purchase) o, "it");
            BillingManager billingManager = (BillingManager) this.manager;
            Purchase ackPurchase = (Purchase) this.purchase;
            Objects.requireNonNull(billingManager);
            Intrinsics.checkNotNullParameter("on purchase of " + ackPurchase.a() + " acknowledge success called", "content");
            // purchaseState stays 0 when parsing fails or the key is missing, because getInt then
            // throws and the catch leaves it unchanged; such a purchase goes to the else branch,
            // not the failure path.
            int purchaseState = 0;
            try {
                purchaseState = new JSONObject(ackPurchase.a).getInt("purchaseState");
                Intrinsics.checkNotNullParameter("purchaseStateTemp of " + ackPurchase.a() + " : " + purchaseState, "content");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A parsed state of 1 goes to handleFailedPurchase, and any pending flag stored for
            // this purchase is reset.
            if (purchaseState == 1) {
                Intrinsics.checkNotNullParameter("purchase state of " + ackPurchase.a() + " is 1", "content");
                billingManager.handleFailedPurchase(ackPurchase);
                Intrinsics.checkNotNullParameter("setting product purchased and pending to false if product already purchased and pending is set to true "
                        + ackPurchase.a(), "content");
                Context context = billingManager.context;
                String sku = ackPurchase.a();
                Intrinsics.checkNotNullExpressionValue(sku, "purchase.sku");
                // The flag is written back only when it is currently set, which avoids a needless
                // write.
                if (BillingUtils.isPurchasedAndPending(context, sku)) {
                    Context context2 = billingManager.context;
                    String sku2 = ackPurchase.a();
                    Intrinsics.checkNotNullExpressionValue(sku2, "purchase.sku");
                    BillingUtils.setPurchasedAndPending(context2, false, sku2);
                }
            } else {
                // a parsed purchase state of 4 means the purchase is still pending
                boolean purchased = false;
                // optInt defaults to 1 here, so a missing key counts as purchased. Only an exact 4
                // takes the pending branch: a state of 4 leads to pending, and 2 leads to
                // unlockProduct.
                if (ackPurchase.c.optInt("purchaseState", 1) != 4) {
                    purchased = true;
                }
                if (!purchased) {
                    Intrinsics.checkNotNullParameter("purchase state of " + ackPurchase.a() + " is PENDING", "content");
                    String sku = ackPurchase.a();
                    Intrinsics.checkNotNullExpressionValue(sku, "purchase.sku");
                    Intrinsics.checkNotNullParameter("purchase pending called for " + sku, "content");
                    // Every listener registered under sku gets onPurchasePending; a missing list
                    // is skipped.
                    ArrayList<PurchaseListener> listeners = billingManager.purchaseListeners.get(sku);
                    if (listeners != null) {
                        for (PurchaseListener listener : listeners) {
                            listener.onPurchasePending(sku);
                        }
                    }
                    // The list is cleared in place after notifying, so those listeners are not
                    // notified again for this sku, although the map entry itself remains.
                    ArrayList<PurchaseListener> remaining = billingManager.purchaseListeners.get(sku);
                    if (remaining != null) {
                        remaining.clear();
                    }
                    Intrinsics.checkNotNullParameter("setting product purchased and pending to true for " + ackPurchase.a(), "content");
                    Context context = billingManager.context;
                    String pendingSku = ackPurchase.a();
                    Intrinsics.checkNotNullExpressionValue(pendingSku, "purchase.sku");
                    // The pending flag is set only after the listeners have been notified.
                    BillingUtils.setPurchasedAndPending(context, true, pendingSku);
                } else {
                    Intrinsics.checkNotNullParameter("purchase state of " + ackPurchase.a() + " is PURCHASED", "content");
                    Intrinsics.checkNotNullParameter("setting product purchased and pending to false if product already purchased and pending is set to true for "
                            + ackPurchase.a(), "content");
                    Context context = billingManager.context;
                    String sku = ackPurchase.a();
                    Intrinsics.checkNotNullExpressionValue(sku, "purchase.sku");
                    // The pending flag is cleared before unlockProduct runs, so it is already
                    // reset when the product is unlocked.
                    if (BillingUtils.isPurchasedAndPending(context, sku)) {
                        Context context2 = billingManager.context;
                        String sku2 = ackPurchase.a();
                        Intrinsics.checkNotNullExpressionValue(sku2, "purchase.sku");
                        BillingUtils.setPurchasedAndPending(context2, false, sku2);
                    }
                    String purchasedSku = ackPurchase.a();
                    Intrinsics.checkNotNullExpressionValue(purchasedSku, "purchase.sku");
                    billingManager.unlockProduct(purchasedSku);
                }
            }
            return kotlin.Unit.INSTANCE;
        } else if (i == 1) {
            Intrinsics.checkNotNullParameter((Purchase) o, "it");
            BillingManager billingManager = (BillingManager) this.manager;
            Purchase failedPurchase = (Purchase) this.purchase;
            Objects.requireNonNull(billingManager);
            Intrinsics.checkNotNullParameter("on purchase of " + failedPurchase.a() + " acknowledge fail called", "content");
            // A failed acknowledgement goes straight to handleFailedPurchase, whatever the
            // purchase state is.
            billingManager.handleFailedPurchase(failedPurchase);
            return kotlin.Unit.INSTANCE;
        } else {
            // Modes other than 0 and 1 throw NullPointerException.
            throw null;
        }
    }
}
