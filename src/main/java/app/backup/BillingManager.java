/*
 * Manages in-app purchases: the constructor starts connecting billingClient, f routes purchase
 * updates by result code, and queryPreviousPurchases checks what the store reports as owned
 * against the SKUs listed in resources. A purchase is unlocked only after its signed JSON verifies
 * against the key resource, and an unacknowledged one goes to an AcknowledgePurchase coroutine
 * instead of being unlocked here. Failures, cancellations and unavailable items lock the product,
 * and all locking and unlocking goes through BillingUtils. purchaseListeners holds, per SKU, the
 * listeners that startPurchase registers; each outcome path notifies them once and then clears
 * them. After an unlock, an optional activityListener is told to switch to pro or hide ads.
 */
package app.backup;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zza;
import com.syrirel.allinonebackup.calllogsbackup.R;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import unnamed.PurchaseAckHandler;

public final class BillingManager implements f2.a.a.a.h {
    /**
     * Assigned in the constructor. queryPreviousPurchases and querySkuDetails check it for null
     * and throw an uninitialized-property exception before use; querySkuDetails then swallows that
     * exception.
     */
    public f2.a.a.a.c billingClient;
    public boolean isSetUp;
    /**
     * Per SKU, the listeners waiting for that SKU's next outcome. Each outcome path notifies the
     * list and then clears it, leaving an empty list under the key rather than removing it, so
     * startPurchase reuses that list later.
     */
    public final HashMap<String, ArrayList<PurchaseListener>> purchaseListeners;
    public final String logTag;
    /**
     * Optional. unlockProduct casts it to PurchaseActivity and uses it as a Context, so anything
     * set here must be a PurchaseActivity.
     */
    public ActivityListener activityListener;
    /**
     * Source of the SKU id strings, the key resource and the SKU array, and the Context passed to
     * each BillingUtils call.
     */
    public final Context context;

    /**
     * Building a BillingManager starts the connection immediately. This instance is registered as
     * the client's listener, and a BillingSetupListener wrapping it receives the setup outcome.
     */
    public BillingManager(Context context) {
        try {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            this.context = context;
            this.logTag = "InAppPurchaseHelperLog";
            this.purchaseListeners = new HashMap<>();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter("Init called for InApp purchase", "content");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter("setUpIAP method called ", "content");
            f2.a.a.a.c client = new f2.a.a.a.c(null, context, this);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(client, "BillingClient.newBuilder\u2026setListener(this).build()");
            this.billingClient = client;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter("about to start IAP connection", "content");
            f2.a.a.a.c cVar = this.billingClient;
            if (cVar == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
            // In every branch below except a successful bind, the setup outcome is delivered at
            // once through b. After a successful bind the listener is not called here, because it
            // has been wrapped into the connection object given to bindService.
            BillingSetupListener setupListener = new BillingSetupListener(this);
            // connect to the billing service
            if (cVar.a()) {
                // When cVar.a() is true, which the log reports as a valid connection, setup
                // completes with r.k and nothing is bound again.
                zza.zza("BillingClient", "Service connection is valid. No need to re-initialize.");
                setupListener.b(f2.a.a.a.r.k);
            } else {
                // This code stores 1 in cVar.a while a connection is being set up and 0 after a
                // failed bind, and its log calls 3 a closed client. Any other value falls through
                // to a new connection attempt.
                int state = cVar.a;
                if (state == 1) {
                    zza.zzb("BillingClient", "Client is already in the process of connecting to billing service.");
                    setupListener.b(f2.a.a.a.r.d);
                } else if (state == 3) {
                    zza.zzb("BillingClient",
                            "Client was already closed and can't be reused. Please create another instance.");
                    setupListener.b(f2.a.a.a.r.l);
                } else {
                    // State 1 is set before registering or binding. The fall-through at the end
                    // resets it to 0 whenever no bind succeeds.
                    cVar.a = 1;
                    f2.a.a.a.v broadcastManager = cVar.d;
                    f2.a.a.a.u receiver = broadcastManager.b;
                    Context receiverContext = broadcastManager.a;
                    IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                    // receiver.b records that the receiver is registered, so the PURCHASES_UPDATED
                    // filter is registered at most once per receiver, even if setup runs again.
                    if (!receiver.b) {
                        receiverContext.registerReceiver(receiver.c.b, filter);
                        receiver.b = true;
                    }
                    zza.zza("BillingClient", "Starting in-app billing setup.");
                    // The object stored in cVar.g wraps the setup listener and is the
                    // ServiceConnection handed to bindService below.
                    cVar.g = new f2.a.a.a.q(cVar, setupListener);
                    Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                    // Setting the package on the intent limits the query to services exported by
                    // com.android.vending.
                    intent.setPackage("com.android.vending");
                    List<ResolveInfo> services = cVar.e.getPackageManager().queryIntentServices(intent, 0);
                    if (services != null && !services.isEmpty()) {
                        // Only the first resolved service is tried. Binding is skipped, and the
                        // fall-through below reports failure, if that service's info is null, its
                        // package is not com.android.vending, or it has no class name.
                        ServiceInfo serviceInfo = services.get(0).serviceInfo;
                        if (serviceInfo != null) {
                            String packageName = serviceInfo.packageName;
                            String className = serviceInfo.name;
                            if ("com.android.vending".equals(packageName) && className != null) {
                                ComponentName componentName = new ComponentName(packageName, className);
                                Intent bindIntent = new Intent(intent);
                                bindIntent.setComponent(componentName);
                                bindIntent.putExtra("playBillingLibraryVersion", cVar.b);
                                // Flag 1 is Context.BIND_AUTO_CREATE. A true return ends the
                                // constructor here and leaves the setup outcome to the connection.
                                if (cVar.e.bindService(bindIntent, cVar.g, 1)) {
                                    zza.zza("BillingClient", "Service was bonded successfully.");
                                    return;
                                }
                                zza.zzb("BillingClient", "Connection to Billing service is blocked.");
                            } else {
                                zza.zzb("BillingClient", "The device doesn't have valid Play Store.");
                            }
                        }
                    }
                    // Reached when no service resolved, the first service was unusable, or
                    // bindService returned false. The state returns to 0 so a later attempt can
                    // start over, and the listener gets r.c.
                    cVar.a = 0;
                    zza.zza("BillingClient", "Billing service unavailable on device.");
                    setupListener.b(f2.a.a.a.r.c);
                }
            }
        } catch (Throwable thrown) {
            // Rethrowing the caught throwable unchanged lets the constructor avoid a throws
            // clause. When this happens, no BillingManager is created.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Revokes local access for one product id. The pro id clears the pro flag and locks each of
     * the four features that is currently available. Each single-feature id locks only its own
     * feature, and an id matching none of the five resource strings changes nothing.
     */
    public final void lockProduct(String str) {
        String str3 = "locking product " + str;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str3, "content");
        Context context = this.context;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "$this$notPurchased");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "productId");
        if (kotlin.jvm.internal.Intrinsics.areEqual(str, context.getResources().getString(R.string.sku_pro_version_purchase_product_id))) {
            BillingUtils.setPurchased(context, R.string.sku_pro_version_purchase_product_id, false);
            if (BillingUtils.isEncryptAvailable(context)) {
                BillingUtils.lockEncrypt(context);
            }
            if (BillingUtils.isRemoveAdsAvailable(context)) {
                BillingUtils.lockRemoveAds(context);
            }
            if (BillingUtils.isNightThemeAvailable(context)) {
                BillingUtils.lockNightTheme(context);
            }
            if (BillingUtils.isExportOptionsAvailable(context)) {
                BillingUtils.lockExportOptions(context);
            }
        } else if (str.equals(context.getString(R.string.sku_remove_ads_purchase_product_id))) {
            BillingUtils.lockRemoveAds(context);
        } else if (str.equals(context.getString(R.string.sku_encrypt_purchase_product_id))) {
            BillingUtils.lockEncrypt(context);
        } else if (str.equals(context.getString(R.string.sku_export_options_purchase_product_id))) {
            BillingUtils.lockExportOptions(context);
        } else if (str.equals(context.getString(R.string.sku_night_theme_purchase_product_id))) {
            BillingUtils.lockNightTheme(context);
        }
    }

    /**
     * Locks the purchase's SKU, calls onPurchaseFailed on each listener registered for it, then
     * empties that SKU's list. Used for purchases with a bad signature and for the code that f's
     * log labels ITEM NOT OWNED.
     */
    public final void handleFailedPurchase(Purchase purchase) {
        StringBuilder x = new StringBuilder("purchase of ");
        x.append(purchase.a());
        x.append(" failed about to lock product");
        String sb = x.toString();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sb, "content");
        String sku = purchase.a();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sku, "purchase.sku");
        lockProduct(sku);
        // Listeners are notified after the lock, so any state they read already shows the product
        // locked.
        ArrayList<PurchaseListener> listeners = this.purchaseListeners.get(purchase.a());
        if (listeners != null) {
            for (PurchaseListener listener : listeners) {
                String listenerSku = purchase.a();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(listenerSku, "purchase.sku");
                listener.onPurchaseFailed(listenerSku);
            }
        }
        String clearSku = purchase.a();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(clearSku, "purchase.sku");
        // The emptied list stays in the map, so the next startPurchase for this SKU appends to it.
        ArrayList<PurchaseListener> listenersToClear = this.purchaseListeners.get(clearSku);
        if (listenersToClear != null) {
            listenersToClear.clear();
        }
    }

    /**
     * Settles one purchase by verifying the purchase's original JSON and signature against the
     * base64 key in R.string.bsfepk. A bad signature goes to handleFailedPurchase. A verified,
     * acknowledged purchase goes to unlockProduct. A verified, unacknowledged one goes to an
     * AcknowledgePurchase coroutine, and the method returns without unlocking.
     */
    public final void handlePurchase(Purchase purchase) {
        StringBuilder x = new StringBuilder("entered handlePurchase for ");
        x.append(purchase.a());
        String sb = x.toString();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sb, "content");
        String sb2 = "about to verify for valid signature for purchase of " + purchase.a();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sb2, "content");
        String str = purchase.a;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "purchase.originalJson");
        String str2 = purchase.b;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str2, "purchase.signature");
        String string = this.context.getResources().getString(R.string.bsfepk);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(R.string.bsfepk)");
        boolean verified;
        // verifyValidSignature throws IOException only for a key it cannot parse. That counts as a
        // failed verification, so the purchase is treated as failed and its product is locked.
        try {
            verified = verifyValidSignature(string, str, str2);
        } catch (IOException e) {
            e.printStackTrace();
            verified = false;
        }
        if (verified) {
            StringBuilder x4 = new StringBuilder("Got a verified purchase for ");
            x4.append(purchase.a());
            String sb4 = x4.toString();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sb4, "content");
            // A purchase JSON without an acknowledged field defaults to true here, so it is
            // unlocked at once rather than acknowledged.
            if (!purchase.c.optBoolean("acknowledged", true)) {
                StringBuilder x5 = new StringBuilder("purchase of ");
                x5.append(purchase.a());
                x5.append(" is not acknowledged");
                String sb5 = x5.toString();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sb5, "content");
                // The two handlers differ only in their first argument, 0 and 1. Both carry this
                // manager and the purchase into the acknowledge coroutine.
                PurchaseAckHandler purchaseAckHandler = new PurchaseAckHandler(0, this, purchase);
                PurchaseAckHandler purchaseAckHandler2 = new PurchaseAckHandler(1, this, purchase);
                StringBuilder x6 = new StringBuilder("about to acknowledge purchase of ");
                x6.append(purchase.a());
                String sb6 = x6.toString();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sb6, "content");
                // GlobalScope ties the acknowledgement to no screen, so leaving a screen does not
                // cancel it. handlePurchase returns before the coroutine finishes and does not
                // unlock the product itself on this path.
                kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AcknowledgePurchase(this, purchase, purchaseAckHandler, purchaseAckHandler2, null));
                return;
            }
            StringBuilder x7 = new StringBuilder("purchase of ");
            x7.append(purchase.a());
            x7.append(" is acknowledged");
            String sb7 = x7.toString();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sb7, "content");
            String sku = purchase.a();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sku, "purchase.sku");
            unlockProduct(sku);
        } else {
            StringBuilder x8 = new StringBuilder("Got a purchase but signature is bad for ");
            x8.append(purchase.a());
            x8.append(". Skipping...");
            String sb8 = x8.toString();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sb8, "content");
            handleFailedPurchase(purchase);
        }
    }

    /**
     * Requests details for one in-app SKU, and a SkuDetailsResponseHandler holding the SKU and
     * callback receives the answer. Exceptions while building or sending the request, including
     * the one for a null billingClient, are swallowed, and the callback is not called from here.
     * The return value is always Unit.
     */
    public final Object querySkuDetails(String sku, kotlin.jvm.functions.Function1 callback) {
        try {
            ArrayList<String> skuList = new ArrayList<>();
            skuList.add(sku);
            ArrayList<String> skuListCopy = new ArrayList<>(skuList);
            f2.a.a.a.c cVar = this.billingClient;
            if (cVar == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
            f2.a.a.a.i params = new f2.a.a.a.i();
            params.a = "inapp";
            params.b = skuListCopy;
            cVar.b(params, new SkuDetailsResponseHandler(sku, callback));
        } catch (Exception e) {
            // query failures are ignored
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Registers the listener for the SKU's next outcome and opens the store's purchase flow. The
     * returned result says whether the flow could open.
     */
    public final f2.a.a.a.e startPurchase(android.app.Activity activity, String sku, PurchaseListener listener) {
        // The SKU's list is created on first use. A null listener is skipped and one already
        // present is not added again, so registering the same listener twice still yields one
        // callback per outcome.
        ArrayList<PurchaseListener> listeners = this.purchaseListeners.get(sku);
        if (listeners == null) {
            listeners = new ArrayList<>();
            this.purchaseListeners.put(sku, listeners);
        }
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        // The listeners registered above are notified and cleared later by the outcome paths in f,
        // handlePurchase and unlockProduct, not by this call.
        return this.billingClient.launchBillingFlow(activity, sku);
    }

    /**
     * Routes a batch of purchase updates by billingResult.a. Code 0 with a list sends each
     * purchase to handlePurchase, and 7 shows "Product already purchased" and queries purchases
     * again. Codes 1 and 4 lock each listed SKU and notify its listeners through
     * onPurchaseCancelled or onItemUnavailable, and 8 fails each purchase.
     */
    @Override
    public void f(f2.a.a.a.e billingResult, List<Purchase> list) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter("OnPurchaseUpdated called", "content");
        String str = "onPurchaseUpdated billingResult.responseCode " + billingResult.a;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "content");
        StringBuilder x = new StringBuilder("onPurchaseUpdated purchases : ");
        x.append(list != null ? (Object) list : "null");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(x.toString(), "content");
        int responseCode = billingResult.a;
        // Code 7 is acted on even with a null list, because it reads owned purchases again instead
        // of using the list.
        if (responseCode != 0 || list == null) {
            if (responseCode == 7) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter("onPurchaseUpdated response is ITEM ALREADY OWNED", "content");
                BillingUtils.showMessage(this.context, "Product already purchased", false, 2);
                // queryPreviousPurchases waits up to 5000 ms on this thread for the store's
                // answer.
                queryPreviousPurchases();
                return;
            }
            if (responseCode == 1 && list != null) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter("onPurchaseUpdated response is USER CANCELED", "content");
                for (Purchase purchase : list) {
                    StringBuilder x3 = new StringBuilder("purchase of ");
                    x3.append(purchase.a());
                    x3.append(" cancelled about to lock product");
                    String sb = x3.toString();
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sb, "content");
                    String sku = purchase.a();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sku, "purchase.sku");
                    // Locking a cancelled SKU also revokes any earlier unlock of it. For the pro
                    // id it locks all four available features too.
                    lockProduct(sku);
                    ArrayList<PurchaseListener> listeners = this.purchaseListeners.get(purchase.a());
                    if (listeners != null) {
                        for (PurchaseListener listener : listeners) {
                            String listenerSku = purchase.a();
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(listenerSku, "purchase.sku");
                            listener.onPurchaseCancelled(listenerSku);
                        }
                    }
                    String clearSku = purchase.a();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(clearSku, "purchase.sku");
                    ArrayList<PurchaseListener> listenersToClear = this.purchaseListeners.get(clearSku);
                    if (listenersToClear != null) {
                        listenersToClear.clear();
                    }
                }
                return;
            } else if (responseCode == 4 && list != null) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter("onPurchaseUpdated response is ITEM UNAVAILABLE", "content");
                for (Purchase purchase2 : list) {
                    StringBuilder x4 = new StringBuilder("");
                    x4.append(purchase2.a());
                    x4.append(" item unavailable about to lock product");
                    String sb2 = x4.toString();
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sb2, "content");
                    String sku = purchase2.a();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sku, "purchase.sku");
                    lockProduct(sku);
                    ArrayList<PurchaseListener> listeners = this.purchaseListeners.get(purchase2.a());
                    if (listeners != null) {
                        for (PurchaseListener listener : listeners) {
                            String listenerSku = purchase2.a();
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(listenerSku, "purchase.sku");
                            listener.onItemUnavailable(listenerSku);
                        }
                    }
                    String clearSku = purchase2.a();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(clearSku, "purchase.sku");
                    ArrayList<PurchaseListener> listenersToClear = this.purchaseListeners.get(clearSku);
                    if (listenersToClear != null) {
                        listenersToClear.clear();
                    }
                }
                return;
            } else if (responseCode == 8 && list != null) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter("onPurchaseUpdated response is ITEM NOT OWNED", "content");
                for (Purchase purchase3 : list) {
                    handleFailedPurchase(purchase3);
                }
                return;
            } else {
                // Any other code, and codes 1, 4 or 8 arriving with a null list, leave the unlock
                // state untouched and keep registered listeners waiting.
                return;
            }
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter("onPurchaseUpdated response is OK and purchases list is not null", "content");
        // Each purchase is verified on its own, so one bad signature locks only that SKU and the
        // loop continues.
        for (Purchase purchase4 : list) {
            StringBuilder x5 = new StringBuilder("about to handle purchase of ");
            x5.append(purchase4.a());
            String sb3 = x5.toString();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sb3, "content");
            handlePurchase(purchase4);
        }
    }

    /**
     * Grants local access for one product id, mirroring lockProduct. The pro id sets the pro flag
     * and unlocks each of the four features not yet available, a single-feature id unlocks that
     * feature, and other ids change nothing. Listeners for the id are then told onPurchaseSuccess
     * and cleared, whether or not the id was recognised.
     */
    public final void unlockProduct(String str) {
        String str2 = "about to unlock product " + str + " on purchaseSuccess";
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str2, "content");
        String str3 = "unlocking product " + str;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str3, "content");
        Context context = this.context;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "$this$purchased");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "productId");
        if (kotlin.jvm.internal.Intrinsics.areEqual(str, context.getResources().getString(R.string.sku_pro_version_purchase_product_id))) {
            BillingUtils.setPurchased(context, R.string.sku_pro_version_purchase_product_id, true);
            if (!BillingUtils.isEncryptAvailable(context)) {
                BillingUtils.unlockEncrypt(context);
            }
            if (!BillingUtils.isRemoveAdsAvailable(context)) {
                BillingUtils.unlockRemoveAds(context);
            }
            if (!BillingUtils.isNightThemeAvailable(context)) {
                BillingUtils.unlockNightTheme(context);
            }
            if (!BillingUtils.isExportOptionsAvailable(context)) {
                BillingUtils.unlockExportOptions(context);
            }
        } else if (str.equals(context.getString(R.string.sku_remove_ads_purchase_product_id))) {
            BillingUtils.unlockRemoveAds(context);
        } else if (str.equals(context.getString(R.string.sku_encrypt_purchase_product_id))) {
            BillingUtils.unlockEncrypt(context);
        } else if (str.equals(context.getString(R.string.sku_export_options_purchase_product_id))) {
            BillingUtils.unlockExportOptions(context);
        } else if (str.equals(context.getString(R.string.sku_night_theme_purchase_product_id))) {
            BillingUtils.unlockNightTheme(context);
        }
        ArrayList<PurchaseListener> listeners = this.purchaseListeners.get(str);
        if (listeners != null) {
            for (PurchaseListener listener : listeners) {
                listener.onPurchaseSuccess(str);
            }
        }
        ArrayList<PurchaseListener> listenersToClear = this.purchaseListeners.get(str);
        if (listenersToClear != null) {
            listenersToClear.clear();
        }
        // With a listener set, the activity switches to pro and hides ads when pro is purchased,
        // or only hides ads when remove-ads is available. For example, unlocking just the night
        // theme, with neither pro nor remove-ads owned, does neither.
        ActivityListener listener = this.activityListener;
        if (listener != null) {
            PurchaseActivity purchaseActivity = (PurchaseActivity) listener;
            if (BillingUtils.isProVersionPurchased((Context) purchaseActivity)) {
                purchaseActivity.onProVersionPurchased();
                purchaseActivity.hideAds();
            } else if (BillingUtils.isRemoveAdsAvailable((Context) purchaseActivity)) {
                purchaseActivity.hideAds();
            }
        }
    }

    /**
     * Rebuilds unlock state from the store. Owned in-app purchases are fetched synchronously,
     * every SKU in R.array.all_sku_available_for_purchase_list without a matching purchase is
     * locked, and each match then goes through handlePurchase. If the client is not connected or
     * the query fails, the result carries a null list, so every listed SKU is locked.
     */
    public final void queryPreviousPurchases() {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter("about to check for all previous purchases", "content");
        HashSet<Purchase> purchases = new HashSet<>();
        f2.a.a.a.c cVar = this.billingClient;
        if (cVar == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
        f2.a.a.a.g purchasesResult;
        if (!cVar.a()) {
            purchasesResult = new f2.a.a.a.g(f2.a.a.a.r.l, null);
        } else if (TextUtils.isEmpty("inapp")) {
            zza.zzb("BillingClient", "Please provide a valid SKU type.");
            purchasesResult = new f2.a.a.a.g(f2.a.a.a.r.f, null);
        } else {
            Future future = cVar.f(new f2.a.a.a.k(cVar, "inapp"), 5000L, null);
            try {
                purchasesResult = (f2.a.a.a.g) future.get(5000L, TimeUnit.MILLISECONDS);
            } catch (TimeoutException | CancellationException e) {
                purchasesResult = new f2.a.a.a.g(f2.a.a.a.r.m, null);
            } catch (Exception e) {
                purchasesResult = new f2.a.a.a.g(f2.a.a.a.r.j, null);
            }
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(purchasesResult, "billingClient.queryPurch\u2026lingClient.SkuType.INAPP)");
        StringBuilder x = new StringBuilder().append("queryPurchasesAsync INAPP results: ");
        List<Purchase> resultList = purchasesResult.a;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(x.append(resultList != null ? Integer.valueOf(resultList.size()) : null).toString(), "content");
        List<Purchase> purchasesList = purchasesResult.a;
        if (purchasesList != null) {
            purchases.addAll(purchasesList);
        }
        ArrayList<Purchase> ownedPurchases = new ArrayList<>();
        // Only SKUs in this array are checked. An owned purchase whose SKU is missing from it is
        // neither locked nor handled.
        String[] skus = this.context.getResources().getStringArray(R.array.all_sku_available_for_purchase_list);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(skus, "context.resources.getStr\u2026ilable_for_purchase_list)");
        for (String sku : skus) {
            boolean found = false;
            for (Purchase purchase : purchases) {
                if (kotlin.jvm.internal.Intrinsics.areEqual(purchase.a(), sku)) {
                    ownedPurchases.add(purchase);
                    found = true;
                }
            }
            // A SKU with no owned purchase is locked, so a product no longer reported as owned
            // loses access on each query.
            if (!found) {
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sku, "sku");
                lockProduct(sku);
            }
        }
        // Purchases are handled only after all locks, so a verified, acknowledged pro purchase
        // restores a feature whose own SKU was just locked. For example, an unowned encrypt SKU is
        // locked above, then unlockProduct for pro finds encrypt unavailable and unlocks it.
        for (Purchase purchase : ownedPurchases) {
            handlePurchase(purchase);
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter("finished checking for all previous purchases", "content");
    }

    /**
     * Checks that str3 is a base64 SHA1withRSA signature over the UTF-8 bytes of str2, under the
     * base64 X.509 RSA public key in str. It returns false for empty input, an undecodable
     * signature, a key rejected by initVerify or a failed check. It throws IOException for an
     * invalid key spec, and RuntimeException if RSA or SHA1withRSA is unavailable.
     */
    public final boolean verifyValidSignature(String str, String str2, String str3) throws IOException {
        PublicKey publicKey;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "base64PublicKey");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str2, "signedData");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str3, "signature");
        boolean verified = false;
        // An empty key, data or signature returns false before any decoding.
        if (TextUtils.isEmpty(str2) || TextUtils.isEmpty(str) || TextUtils.isEmpty(str3)) {
            Log.w("IABUtil/Security", "Purchase verification failed: missing data.");
            return false;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "encodedPublicKey");
        try {
            // Flag 0 is Base64.DEFAULT. Key text that is not valid base64 throws
            // IllegalArgumentException, which no catch here or in handlePurchase handles.
            byte[] decode = Base64.decode(str, 0);
            publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decode));
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(publicKey, "keyFactory.generatePubli\u2026codedKeySpec(decodedKey))");
        } catch (NoSuchAlgorithmException e3) {
            throw new RuntimeException(e3);
        } catch (InvalidKeySpecException e4) {
            String sb = "Invalid key specification: " + e4;
            Log.w("IABUtil/Security", sb);
            throw new IOException(sb);
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(publicKey, "publicKey");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str2, "signedData");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str3, "signature");
        byte[] decode2;
        try {
            decode2 = Base64.decode(str3, 0);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(decode2, "Base64.decode(signature, Base64.DEFAULT)");
        } catch (IllegalArgumentException e) {
            Log.w("IABUtil/Security", "Base64 decoding failed.");
            return verified;
        }
        try {
            Signature instance2 = Signature.getInstance("SHA1withRSA");
            instance2.initVerify(publicKey);
            // The signature covers these exact bytes, so any change to the JSON text, even
            // whitespace, fails the check.
            byte[] bytes = str2.getBytes(kotlin.text.Charsets.UTF_8);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
            instance2.update(bytes);
            if (!instance2.verify(decode2)) {
                Log.w("IABUtil/Security", "Signature verification failed.");
            } else {
                verified = true;
            }
        } catch (NoSuchAlgorithmException e5) {
            throw new RuntimeException(e5);
        } catch (InvalidKeyException e) {
            Log.w("IABUtil/Security", "Invalid key specification.");
        } catch (SignatureException e) {
            Log.w("IABUtil/Security", "Signature exception.");
        }
        return verified;
    }

    // rethrows checked exceptions unchanged
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call, so callers need no throws clause. The
        // RuntimeException return type is never produced and only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
