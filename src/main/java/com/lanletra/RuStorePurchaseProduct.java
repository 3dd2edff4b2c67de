/*
 * A purchasable product from the RuStore pay SDK. The constructor copies its ID, label and price.
 * startCheckout checks authorization, and PurchaseResultHandler decides whether to reuse an
 * existing purchase or call purchase. purchase performs the SDK's payment launch inline. It checks
 * the return-URL scheme and resets the previous payment state. It then subscribes to payment
 * events, stores the request and starts PayActivity. The resulting task is wired to the callbacks.
 * The dialog callback is told success as soon as the screen is launched, and the real outcome
 * later arrives through resultCallback.
 */
package com.lanletra;

import android.content.Context;
import android.content.Intent;

import com.ironsource.ji;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import ru.rustore.sdk.pay.internal.aj;
import ru.rustore.sdk.pay.internal.bf;
import ru.rustore.sdk.pay.internal.cb;
import ru.rustore.sdk.pay.internal.co;
import ru.rustore.sdk.pay.internal.d8;
import ru.rustore.sdk.pay.internal.ec;
import ru.rustore.sdk.pay.internal.fc;
import ru.rustore.sdk.pay.internal.g7;
import ru.rustore.sdk.pay.internal.gc;
import ru.rustore.sdk.pay.internal.mi;
import ru.rustore.sdk.pay.internal.n7;
import ru.rustore.sdk.pay.internal.n8;
import ru.rustore.sdk.pay.internal.ob;
import ru.rustore.sdk.pay.internal.presentation.ui.PayActivity;
import ru.rustore.sdk.pay.model.AppUserEmail;
import ru.rustore.sdk.pay.model.PreferredPurchaseType;
import ru.rustore.sdk.pay.model.Price;
import ru.rustore.sdk.pay.model.Product;
import ru.rustore.sdk.pay.model.ProductId;
import ru.rustore.sdk.pay.model.ProductPurchaseParams;
import ru.rustore.sdk.pay.model.RuStorePaymentException;
import ru.rustore.sdk.pay.model.SdkTheme;
import ru.rustore.sdk.pay.model.Url;

public final class RuStorePurchaseProduct extends ProductInfo2 {

    public final StoreFinder parent;

    public RuStorePurchaseProduct(StoreFinder parent, Product product) {
        super(parent);
        this.parent = parent;
        productId = product.getProductId().getValue();
        label = product.getAmountLabel().getValue();
        Price price = product.getPrice();
        // Without a price, amount and currency keep the base class values.
        if (price != null) {
            // The price is in hundredths, so a value of 19900 becomes an amount of 199.0.
            amount = price.getValue() / 100.0d;
            currency = product.getCurrency().getValue();
        }
    }

    @Override
    public final void startCheckout(final DialogShowTask callback, final PurchaseFulfillmentTask resultCallback) {
        ru.rustore.sdk.pay.internal.l5 payComponent = ru.rustore.sdk.pay.internal.w1.q3_2;
        ru.rustore.sdk.pay.j_2 authChecker = (ru.rustore.sdk.pay.j_2) ((ru.rustore.sdk.pay.f) com.mbridge.msdk.internal.i4.a_2.f().j3.getValue()).d.getValue();
        com.mbridge.msdk.internal.x0.b_2 checkTask = authChecker.a();
        // Success goes to a kind-0 PurchaseResultHandler; failure goes to ji kind 12, which gets
        // only the dialog callback.
        checkTask.f(new PurchaseResultHandler(this, callback, resultCallback, (byte) 0), null);
        checkTask.f(null, new ji(callback, (byte) 12));
    }

    public final void purchase(DialogShowTask callback, PurchaseFulfillmentTask resultCallback) {
        // Only the product ID is set; every other purchase parameter is null.
        ProductPurchaseParams purchaseParams = new ProductPurchaseParams(new ProductId(productId), null, null, null, null, null);
        ru.rustore.sdk.pay.internal.l5 payComponent = ru.rustore.sdk.pay.internal.w1.q3_2;
        ru.rustore.sdk.pay.e_2 payInteractor = (ru.rustore.sdk.pay.e_2) ((ru.rustore.sdk.pay.f) com.mbridge.msdk.internal.i4.a_2.f().j3.getValue()).a.getValue();
        PreferredPurchaseType purchaseType = PreferredPurchaseType.ONE_STEP;
        SdkTheme theme = SdkTheme.LIGHT;
        com.moloco.sdk.internal.bidtoken.c resultListener = new com.moloco.sdk.internal.bidtoken.c();
        // These getClass() calls throw NullPointerException if the receiver is null, so a missing
        // interactor, type or theme stops the launch here.
        payInteractor.getClass();
        purchaseType.getClass();
        theme.getClass();
        final com.tappx.a.p2 service = payInteractor.a;
        Url returnUrl = ((ru.rustore.sdk.pay.internal.b_2) service.l).a();
        ((ru.rustore.sdk.pay.internal.z1) service.m).getClass();
        String returnUrlValue = returnUrl.getValue();
        returnUrlValue.getClass();
        String value;
        // When n is -1 the scheme checked below is empty; otherwise it is the text before position
        // n.
        int n = kotlin.text.m_2.m0(returnUrlValue, "://", 0, false, 6);
        if (n != -1) {
            value = returnUrlValue.substring(0, n);
        } else {
            value = "";
        }
        com.mbridge.msdk.internal.x0.b_2 purchaseTask;
        // The return deeplink scheme must be valid before the payment screen can be opened
        if (!ru.rustore.sdk.pay.internal.z1.a.w(value)) {
            // On a failed check the task is completed with the error, and no payment screen is
            // opened.
            purchaseTask = new com.mbridge.msdk.internal.x0.b_2((byte) 6);
            RuStorePaymentException.RuStorePaymentCommonException error =
                    new RuStorePaymentException.
                            RuStorePaymentCommonException("Invalid deeplink scheme. " +
                            "Scheme must contain only ASCII letters, digits, " +
                            "'+', '-', '.' and start with a letter", null, 2, null);
            synchronized (purchaseTask) {
                // The task takes its first result only, then dispatches the error to the listener
                // lists c and d.
                if ((kotlin.o_2) purchaseTask.e == null) {
                    kotlin.n_2 failure = new kotlin.n_2(error);
                    purchaseTask.e = new kotlin.o_2(failure);
                    com.google.firebase.b_2.w((ArrayList) purchaseTask.c, new ru.rustore.sdk.core.tasks.g_2(purchaseTask, error, (byte) 1));
                    com.google.firebase.b_2.w((ArrayList) purchaseTask.d, new ru.rustore.sdk.core.tasks.g_2(purchaseTask, error, (byte) 0));
                }
            }
        } else {
            gc flowType;
            // purchaseType is fixed to ONE_STEP above, so the default branch cannot be reached
            // from this method.
            switch (purchaseType) {
                case ONE_STEP:
                    flowType = ec.a;
                    break;
                case TWO_STEP:
                    flowType = fc.a;
                    break;
                default:
                    io.bidmachine.core.k_2.f();
                    return;
            }
            // Reset the state left over from a previous payment
            n7 paymentState = (n7) service.e;
            io.bidmachine.rendering.internal.view.l_2 stateHolder = paymentState.a.a;
            synchronized (stateHolder) {
                stateHolder.b = null;
            }
            ((com.mbridge.msdk.internal.x0.b_2) paymentState.b.a.a).q(null);
            co productsState = paymentState.c;
            productsState.getClass();
            productsState.a = kotlin.collections.w.b;
            ob invoiceState = paymentState.d;
            invoiceState.a = null;
            invoiceState.b.l(null);
            ((com.mbridge.msdk.internal.x0.b_2) paymentState.e.b.b).q(null);
            ru.rustore.sdk.reactive.observable.g_2 subscription = (ru.rustore.sdk.reactive.observable.g_2) service.n;
            // Any earlier subscription is disposed before service.n is replaced, so only one event
            // subscription stays active.
            if (subscription != null) {
                subscription.dispose();
            }
            io.ktor.util.pipeline.k_2 events = ((androidx.media3.common.util.f) ((ru.rustore.sdk.pay.internal.t4) service.j).a.b)
                    .c(new ru.rustore.sdk.reactive.backpressure.a_2());
            kotlin.q_2 schedulers = ru.rustore.sdk.reactive.core.d_2.a;
            // The new subscription sends payment events to resultListener through e2 kind 23.
            service.n = org.chromium.support_lib_boundary.util.b_2.G(
                    kotlin.math.a_2.v(
                            ru.rustore.sdk.imaging.internal.m_2.M(
                                    events,
                                    ru.rustore.sdk.reactive.core.d_2.a()
                            ),
                            ru.rustore.sdk.reactive.core.d_2.e
                    )
                    , null
                    , new ru.rustore.sdk.pay.internal.e2(resultListener, (byte) 23)
                    , 3
            );
            mi requestStore = (mi) service.c;
            ru.rustore.sdk.pay.internal.u6 request = new ru.rustore.sdk.pay.internal.u6(purchaseParams, flowType);
            requestStore.getClass();
            n8 requestHolder = requestStore.a;
            requestHolder.getClass();
            // The request is stored before PayActivity is started.
            requestHolder.a.b = request;

            // Only applies when the params carry an email.
            AppUserEmail email = purchaseParams.getAppUserEmail();
            if (email != null) {
                cb emailHolder = (cb) service.f;
                emailHolder.getClass();
                emailHolder.a = email;
            }
            g7 themeProvider = (g7) service.g;
            themeProvider.getClass();
            ((AtomicReference) themeProvider.a.b).set(theme);
            aj contextHolder = (aj) service.h;
            contextHolder.getClass();
            Context ctx = contextHolder.a;
            int i = PayActivity.g;
            Intent intent = new Intent(ctx, PayActivity.class);
            intent.setFlags(268435456);
            intent.putExtra("SDK_THEME_TAG", theme);

            ctx.startActivity(intent);
            ru.rustore.sdk.reactive.observable.a_2 results = ru.rustore.sdk.imaging.internal.m_2.M(
                    ((androidx.media3.common.util.f) ((bf) service.d).a.a.b).c(new ru.rustore.sdk.reactive.backpressure.a_2()),
                    ru.rustore.sdk.reactive.core.d_2.a());
            ru.rustore.sdk.reactive.observable.h_2 firstResult = new ru.rustore.sdk.reactive.observable.h_2(results);
            ru.rustore.sdk.pay.internal.i2 resultMapper = new ru.rustore.sdk.pay.internal.i2(service);
            ru.rustore.sdk.reactive.observable.a_2 mappedResult = new ru.rustore.sdk.reactive.observable.a_2(firstResult, resultMapper, (byte) 2);
            // A new task is completed by the emitter: onNext, onError and onComplete forward the
            // mapped result into it.
            purchaseTask = new com.mbridge.msdk.internal.x0.b_2((byte) 6);
            io.bidmachine.y1 emitter = new io.bidmachine.y1(purchaseTask);
            d8 onNext = new d8(emitter, (byte) 2);
            ru.rustore.sdk.pay.internal.u onError = new ru.rustore.sdk.pay.internal.u(emitter, (byte) 14);
            d8 onComplete = new d8(emitter, (byte) 3);
            ru.rustore.sdk.reactive.observable.g_2 observer = new ru.rustore.sdk.reactive.observable.g_2(onNext, onError, onComplete);
            mappedResult.A(observer);
            // The observer is handed to the task through d_2 kind 23.
            purchaseTask.g(new io.bidmachine.media3.exoplayer.trackselection.d_2(observer, (byte) 23));
        }
        // Both the failed-scheme task and the launched-payment task get the same listeners.
        // Success goes to e_2 kind 26 with this product, and failure goes to ji kind 13.
        purchaseTask.f(new androidx.media3.exoplayer.analytics.e_2(this, resultCallback, (byte) 26), null);
        purchaseTask.f(null, new ji(resultCallback, (byte) 13));
        // Success here means only that checkout was started, not that payment went through.
        callback.success = Boolean.TRUE;
        callback.run();
    }

}
