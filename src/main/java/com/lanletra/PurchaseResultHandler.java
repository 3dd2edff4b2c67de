/*
 * Carries a RuStore purchase from the authorization check to a result. The kind-0 instance reads
 * the authorization status. When the user is authorized, it requests the purchase list and
 * attaches two new instances to that task: kind 1 for success and kind 2 for failure. The list
 * handler looks for a confirmed or paid product purchase, or an active subscription. A match
 * reports success, a paid purchase is sent for confirmation, and anything else falls through to
 * owner.purchase. Every spawned handler gets the same owner and callbacks, so the end of the chain
 * always signals the caller's objects.
 */
package com.lanletra;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

// kind selects the role: 0 handles the authorization check, 1 the purchase list, others only report failures.
public final class PurchaseResultHandler implements ru.rustore.sdk.core.tasks.d_2, ru.rustore.sdk.core.tasks.c {

    public final byte kind;
    public final RuStorePurchaseProduct owner;
    /**
     * Dialog-side task: handlers set its success flag and then call run().
     */
    public final DialogShowTask callback;
    /**
     * Receives the final success flag and the purchase ID of a confirmed or active purchase.
     */
    public final PurchaseFulfillmentTask resultCallback;

    public PurchaseResultHandler(RuStorePurchaseProduct owner, DialogShowTask callback, PurchaseFulfillmentTask resultCallback, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onSuccess(final Object r) {
        final RuStorePurchaseProduct owner = this.owner;
        final DialogShowTask callback = this.callback;
        final PurchaseFulfillmentTask resultCallback = this.resultCallback;
        switch (kind) {
            case 0:
                // Only AUTHORIZED and UNAUTHORIZED are handled; any other status does nothing, and
                // neither callback runs.
                switch ((ru.rustore.sdk.pay.model.UserAuthorizationStatus) r) {
                    case AUTHORIZED:
                        ru.rustore.sdk.pay.internal.l5 payComponent = ru.rustore.sdk.pay.internal.w1.q3_2;
                        // Resolves the pay interactor through two getValue() lookups; the same
                        // chain appears in the PAID branch below.
                        ru.rustore.sdk.pay.e_2 payInteractor = (ru.rustore.sdk.pay.e_2) ((ru.rustore.sdk.pay.f) com.mbridge.msdk.internal.i4.a_2.f().j3.getValue()).a.getValue();

                        com.mbridge.msdk.internal.x0.b_2 purchasesTask = payInteractor.b();
                        // The first argument of f registers a success listener and the second a
                        // failure listener. The kind-1 handler processes the list; the kind-2
                        // handler reports the error and then still starts a purchase.
                        purchasesTask.f(new PurchaseResultHandler(owner, callback, resultCallback, (byte) 1), null);
                        purchasesTask.f(null, new PurchaseResultHandler(owner, callback, resultCallback, (byte) 2));
                        break;
                    case UNAUTHORIZED:
                        Context context = owner.parent.context;
                        // Deeplink into the store's auth flow, identifying this app by its package
                        // name.
                        String authUri = "rustore://auth/sdk_flow?packageName=" + context.getPackageName();
                        io.bidmachine.p0 fallback = new io.bidmachine.p0(context, (byte) 6);
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(authUri));
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException ex) {
                            // Reached when no activity can handle the deeplink; the p0 kind-6
                            // object handles that case instead.
                            fallback.invoke();
                        }
                        // Runs without touching success, so the dialog task keeps whatever flag it
                        // already held.
                        callback.run();
                        break;
                }
                break;
            default:
                // Reached with kind 1, where r is the purchase list. The cast is unchecked, so a
                // list holding other element types would fail inside the loop.
                for (ru.rustore.sdk.pay.model.Purchase purchase : (java.util.List<ru.rustore.sdk.pay.model.Purchase>) r) {
                    if (purchase instanceof ru.rustore.sdk.pay.model.ProductPurchase) {
                        ru.rustore.sdk.pay.model.ProductPurchase productPurchase = (ru.rustore.sdk.pay.model.ProductPurchase) purchase;

                        // The first CONFIRMED purchase wins. Both callbacks get success and
                        // resultCallback gets its ID, then return skips the rest of the list and
                        // the purchase fallback.
                        if (productPurchase.getStatus() == ru.rustore.sdk.pay.model.ProductPurchaseStatus.CONFIRMED) {
                            callback.success = Boolean.TRUE;
                            callback.run();

                            resultCallback.success = Boolean.TRUE;
                            resultCallback.purchaseId = productPurchase.getPurchaseId().getValue();
                            resultCallback.run();
                            return;
                        } else if (productPurchase.getStatus() == ru.rustore.sdk.pay.model.ProductPurchaseStatus.PAID) {
                            ru.rustore.sdk.pay.internal.l5 payComponent = ru.rustore.sdk.pay.internal.w1.q3_2;
                            ru.rustore.sdk.pay.e_2 payInteractor = (ru.rustore.sdk.pay.e_2) ((ru.rustore.sdk.pay.f) com.mbridge.msdk.internal.i4.a_2.f().j3.getValue()).a.getValue();

                            com.mbridge.msdk.internal.x0.b_2 confirmationTask = payInteractor.a(productPurchase.getPurchaseId());
                            confirmationTask.f(new androidx.transition.i_2(callback, resultCallback, productPurchase, (byte) 18), null);
                            confirmationTask.f(null, new PurchaseResultHandler(owner, callback, resultCallback, (byte) 3));
                            return;
                        }
                    }
                    // A ProductPurchase with any other status also reaches this test, fails it,
                    // and the loop moves on.
                    if (purchase instanceof ru.rustore.sdk.pay.model.SubscriptionPurchase) {
                        ru.rustore.sdk.pay.model.SubscriptionPurchase subscriptionPurchase = (ru.rustore.sdk.pay.model.SubscriptionPurchase) purchase;
                        if (subscriptionPurchase.getStatus() == ru.rustore.sdk.pay.model.SubscriptionPurchaseStatus.ACTIVE) {
                            callback.success = Boolean.TRUE;
                            callback.run();

                            resultCallback.success = Boolean.TRUE;
                            resultCallback.purchaseId = subscriptionPurchase.getPurchaseId().getValue();
                            resultCallback.run();
                            return;
                        }
                    }
                }
                // Reached for an empty list or when no purchase matched, so a fresh checkout
                // starts.
                owner.purchase(callback, resultCallback);
                break;
        }
    }

    @Override
    public final void onFailure(final Throwable e) {
        final RuStorePurchaseProduct owner = this.owner;
        final DialogShowTask callback = this.callback;
        final PurchaseFulfillmentTask resultCallback = this.resultCallback;
        // Both branches are identical, so kinds 2 and 3 behave alike on failure.
        switch (kind) {
            case 2:
                try {
                    // SDK exceptions are wrapped with a "Billing error" prefix. Any other
                    // throwable is rethrown unchanged, and the catch sends both into one
                    // print-and-report path.
                    if (e instanceof ru.rustore.sdk.core.exception.c || e instanceof ru.rustore.sdk.pay.model.RuStorePaymentException) {
                        throw new Exception("Billing error " + e.getMessage(), e);
                    }
                    throw e;
                } catch (Throwable t) {
                    t.printStackTrace();
                    App.reportException(null, t);
                }
                // Even after a failed list query, the purchase screen is still opened.
                owner.purchase(callback, resultCallback);
                break;
            default:
                try {
                    if (e instanceof ru.rustore.sdk.core.exception.c || e instanceof ru.rustore.sdk.pay.model.RuStorePaymentException) {
                        throw new Exception("Billing error " + e.getMessage(), e);
                    }
                    throw e;
                } catch (Throwable t) {
                    t.printStackTrace();
                    App.reportException(null, t);
                }
                // Any other kind, including a failed confirmation (kind 3), also retries through a
                // new purchase.
                owner.purchase(callback, resultCallback);
                break;
        }
    }
}
