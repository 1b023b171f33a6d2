/*
 * AcknowledgePurchase is a suspend lambda. invoke builds a fresh copy through create and runs its
 * body at once. The body sends the purchase's token to manager.billingClient and passes the same
 * purchase to onSuccess or onFailure. The body has no suspension point, so one invokeSuspend call
 * finishes the work and returns Unit.
 */
package app.backup;

import com.android.billingclient.api.Purchase;

/**
 * Acknowledges a purchase with the store, then hands it to the success or the failure handler.
 */
public final class AcknowledgePurchase extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final BillingManager manager;
    public final Purchase purchase;
    public final kotlin.jvm.functions.Function1 onSuccess;
    public final kotlin.jvm.functions.Function1 onFailure;

    public AcknowledgePurchase(BillingManager manager, Purchase purchase, kotlin.jvm.functions.Function1 onSuccess, kotlin.jvm.functions.Function1 onFailure, kotlin.coroutines.Continuation completion) {
        // Arity 2 matches the Function2 this class implements: a scope and a continuation.
        super(2, completion);
        this.manager = manager;
        this.purchase = purchase;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the coroutine was resumed with a failure, this rethrows it, and neither callback
        // runs.
        kotlin.ResultKt.throwOnFailure(result);
        // The token is the string stored under "purchaseToken" in purchase.c, read with optString.
        f2.a.a.a.e ackResult = manager.billingClient.acknowledgePurchase(purchase.c.optString("purchaseToken"));
        // Only an a of 0 counts as success; any other value sends the purchase to onFailure.
        if (ackResult.a == 0) {
            onSuccess.invoke(purchase);
        } else {
            onFailure.invoke(purchase);
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        // create ignores value and copies the four captured fields into a new instance, so each
        // run has its own continuation state.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new AcknowledgePurchase(manager, purchase, onSuccess, onFailure, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The scope argument reaches create but not the body, which uses only the captured fields.
        return ((AcknowledgePurchase) (Object) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
