/*
 * Handles RuStore payment task results, and the mode picks the step. Mode 0 receives the user's
 * authorization status. When the user is authorized, it attaches new instances in mode 2 (success)
 * and mode 3 (failure) to a result obtained from the payment process. The success side then reads
 * a list of purchases and sets callback.success and purchaseToken before running the callback.
 */
package com.lanletra;

import java.util.List;

import ru.rustore.sdk.pay.model.ProductPurchase;
import ru.rustore.sdk.pay.model.ProductPurchaseStatus;
import ru.rustore.sdk.pay.model.Purchase;
import ru.rustore.sdk.pay.model.RuStorePaymentException;
import ru.rustore.sdk.pay.model.SubscriptionPurchase;
import ru.rustore.sdk.pay.model.SubscriptionPurchaseStatus;
import ru.rustore.sdk.pay.model.UserAuthorizationStatus;

public final class PurchaseResultCallback implements ru.rustore.sdk.core.tasks.d_2, ru.rustore.sdk.core.tasks.c {

    public final byte mode;
    public final PurchaseCallback callback;

    public PurchaseResultCallback(PurchaseCallback callback, byte mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onSuccess(Object result) {
        switch (mode) {
        case 0:
            UserAuthorizationStatus auth = (UserAuthorizationStatus) result;
            switch (auth) {
            case AUTHORIZED:
                ru.rustore.sdk.pay.internal.l5 core = ru.rustore.sdk.pay.internal.w1.q3_2;
                ru.rustore.sdk.pay.e_2 process = (ru.rustore.sdk.pay.e_2) ((ru.rustore.sdk.pay.f) com.mbridge.msdk.internal.i4.a_2.f().j3
                        .getValue()).a.getValue();
                // The same result gets two handlers: a mode 2 instance for success, which reads a
                // purchase list, and a mode 3 instance for failure.
                com.mbridge.msdk.internal.x0.b_2 res = process.b();
                res.f(new PurchaseResultCallback(callback, (byte) 2), null);
                res.f(null, new PurchaseResultCallback(callback, (byte) 3));
                break;

            case UNAUTHORIZED:
                // An unauthorized user gets the callback with callback.success left untouched.
                callback.run();
                break;
            }
            break;

        default:
            List<Purchase> list = (List<Purchase>) result;
            // Starts at FALSE, so an empty list reports no purchase.
            callback.success = Boolean.FALSE;
            for (Purchase p : list) {
                if (p instanceof ProductPurchase) {
                    ProductPurchase pp = (ProductPurchase) p;
                    if (pp.getStatus() == ProductPurchaseStatus.CONFIRMED) {
                        callback.success = Boolean.TRUE;
                        // The first confirmed product or active subscription wins: success becomes
                        // TRUE, the purchase id becomes the token, and the callback runs at once
                        // without checking later entries.
                        callback.purchaseToken = pp.getPurchaseId().getValue();
                        callback.run();
                        return;
                    } else if (pp.getStatus() == ProductPurchaseStatus.PAID) {
                        ru.rustore.sdk.pay.internal.l5 core = ru.rustore.sdk.pay.internal.w1.q3_2;
                        ru.rustore.sdk.pay.e_2 process = (ru.rustore.sdk.pay.e_2) ((ru.rustore.sdk.pay.f) com.mbridge.msdk.internal.i4.a_2.f().j3
                                .getValue()).a.getValue();
                        // A paid but unconfirmed product is passed to a with its purchase id, and
                        // the method returns here. The callback is then left to the handlers on
                        // that result, and a failure reaches mode 4.
                        com.mbridge.msdk.internal.x0.b_2 res = process.a(pp.getPurchaseId());
                        res.f(new androidx.media3.exoplayer.analytics.e_2(callback, pp, (byte) 25), null);
                        res.f(null, new PurchaseResultCallback(callback, (byte) 4));
                        return;
                    } else if (pp.getStatus() == ProductPurchaseStatus.INVOICE_CREATED || pp.getStatus() == ProductPurchaseStatus.EXECUTING || pp.getStatus() == ProductPurchaseStatus.PROCESSING) {
                        // Pending statuses mark the result as null, but the scan continues, so a
                        // later confirmed entry can still set TRUE. A later entry that matches
                        // nothing does not reset success to FALSE.
                        callback.success = null;  // pending
                    }
                }
                if (p instanceof SubscriptionPurchase) {
                    SubscriptionPurchase sp = (SubscriptionPurchase) p;
                    if (sp.getStatus() == SubscriptionPurchaseStatus.ACTIVE) {
                        callback.success = Boolean.TRUE;
                        callback.purchaseToken = sp.getPurchaseId().getValue();
                        callback.run();
                        return;
                    } else if (sp.getStatus() == SubscriptionPurchaseStatus.INVOICE_CREATED || sp.getStatus() == SubscriptionPurchaseStatus.PROCESSING) {
                        callback.success = null;  // pending
                    }
                }
            }
            // Reached only when nothing was confirmed, active or paid. Success is then FALSE, or
            // null if any entry was pending.
            callback.run();
            break;
        }
    }

    @Override
    public final void onFailure(Throwable e) {
        switch (mode) {
        // Modes 1 and 3 leave callback.success as it was before running the callback.
        case 1:
            try {
                // Both branches throw so that every failure takes the same catch path. Payment SDK
                // exceptions are wrapped with a "Billing error" message, and all others are
                // rethrown unchanged.
                if (!(e instanceof ru.rustore.sdk.core.exception.c) && !(e instanceof RuStorePaymentException)) {
                    throw e;
                }
                throw new Exception("Billing error " + e.getMessage(), e);
            } catch (Throwable ex) {
                ex.printStackTrace();
                App.reportError(null, ex);
                callback.run();
            }
            break;

        case 3: {
            try {
                if (!(e instanceof ru.rustore.sdk.core.exception.c) && !(e instanceof RuStorePaymentException)) {
                    throw e;
                }
                throw new Exception("Billing error " + e.getMessage(), e);
            } catch (Throwable ex) {
                ex.printStackTrace();
                App.reportError(null, ex);
                callback.run();
            }
            break;
        }

        default:
            try {
                if (!(e instanceof ru.rustore.sdk.core.exception.c) && !(e instanceof RuStorePaymentException)) {
                    throw e;
                }
                throw new Exception("Billing error " + e.getMessage(), e);
            } catch (Throwable ex) {
                ex.printStackTrace();
                App.reportError(null, ex);
                // All other modes, including 4 after a paid product, set success to null before
                // running the callback.
                callback.success = null;
                callback.run();
            }
            break;
        }
    }

}
