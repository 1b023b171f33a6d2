// Stand-in for the Play Billing library's BillingClientImpl (R8 name f2.a.a.a.c). BillingManager drives the
// connection itself through these fields; without a Play Store to bind, the client never becomes ready, so
// queries answer "service disconnected", purchase flows "billing service unavailable", and nothing is ever bought.
package f2.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class c {
    /** Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a;
    /** Library version sent to the store service. */
    public final String b;
    public final v d;
    public final Context e;
    public q g;
    public final h listener;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public c(String version, Context context, h purchasesUpdatedListener) {
        this.b = version != null ? version : "3.0.3";
        this.e = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.d = new v(this.e);
        this.listener = purchasesUpdatedListener;
    }

    /** Ready once the store service is connected. */
    public boolean a() {
        return a == 2 && g != null;
    }

    /** Looks up SKU details; the stand-in store sells nothing, so a ready client answers OK with no details. */
    public void b(i params, SkuDetailsResponseListener responseListener) {
        if (!a()) {
            responseListener.onSkuDetailsResponse(r.l, null);
        } else if (params.a == null || params.a.isEmpty()) {
            responseListener.onSkuDetailsResponse(r.f, null);
        } else {
            responseListener.onSkuDetailsResponse(r.k, new ArrayList<SkuDetails>());
        }
    }

    /** Runs the task on the client's worker thread; the optional runnable runs if it is not done in time. */
    public <T> Future<T> f(Callable<T> task, long timeoutMillis, Runnable onTimeout) {
        Future<T> future = executor.submit(task);
        if (onTimeout != null) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (!future.isDone()) {
                    future.cancel(true);
                    onTimeout.run();
                }
            }, timeoutMillis);
        }
        return future;
    }

    /** Acknowledges a purchase; the stand-in store owns no purchases, so a ready client answers "not owned". */
    public e acknowledgePurchase(String purchaseToken) {
        return a() ? r.n : r.l;
    }

    /** Opens the purchase flow; its outcome goes to the purchases-updated listener, as the store's would. */
    public e launchBillingFlow(Activity activity, String sku) {
        // When not ready, this answers code 3; the library's launchBillingFlow answers -1, service
        // disconnected, and passes that result to the listener.
        e result = a() ? new e(4, "The requested product is not available for purchase.") : r.c;
        listener.f(result, null);
        return result;
    }
}
