/*
 * Runs the sheet shown once a receipt has been sent. The constructor pulls its dependencies from
 * the app component and builds the view state around a SuccessReceiptSendingState. It then records
 * one analytics event tagged with the current payment's type, invoice id and purchase id. Last, it
 * starts a reactive task whose result goes to a PurchaseMapper that holds this model. The handle
 * from that task is the only long-lived resource, and onCleared releases it.
 */
package ru.rustore.sdk.pay.internal;

import androidx.lifecycle.ViewModel;

import ru.rustore.sdk.pay.model.InvoiceId;
import ru.rustore.sdk.pay.model.ProductType;
import ru.rustore.sdk.pay.model.PurchaseId;

public final class PaySheetViewModel extends ViewModel {
    public final ClientHolder holder;
    public final io.bidmachine.rendering.internal.adform.video.c viewState;
    public final ru.rustore.sdk.reactive.observable.c subscription;

    /**
     * str becomes the first argument of SuccessReceiptSendingState, next to the app name read from
     * the store config.
     */
    public PaySheetViewModel(String str) {
        AppComponentCompanion companion = AppComponent.companion;
        AppComponent component = com.mbridge.msdk.internal.i4.a_2.f();
        CouponRepository repository = (CouponRepository) component.couponRepository.getValue();
        this.holder = (ClientHolder) component.clientHolder.getValue();
        PayAnalytics analytics = (PayAnalytics) component.analytics.getValue();
        PayConfigHolder storeConfig = (PayConfigHolder) component.configHolder.getValue();
        com.mbridge.msdk.internal.x0.b_2 stateWrapper = new com.mbridge.msdk.internal.x0.b_2(
                new SuccessReceiptSendingState(str, storeConfig.config.appInfo.name));
        this.viewState = new io.bidmachine.rendering.internal.adform.video.c(stateWrapper);

        // Get paymentParams from repository
        PaymentParams params = repository.store.state.params;

        ProductType productType;
        int paymentType;
        // Payment type 0 means no params or no product type are known, and the event then leaves
        // out the payment key.
        if (params != null && (productType = params.productType) != null) {
            paymentType = CouponEntity.fromProductType(productType);
        } else {
            paymentType = 0;
        }

        // Get invoiceId and purchaseId from params
        InvoiceId invoiceId;
        PurchaseId purchaseId;
        if (params != null) {
            invoiceId = params.invoiceId;
            purchaseId = params.purchaseId;
        } else {
            invoiceId = null;
            purchaseId = null;
        }

        // Build event params map
        kotlin.collections.builders.e_2 eventParams = new kotlin.collections.builders.e_2();
        // Default analytics params are copied first, then each payment key is added only when its
        // value is present.
        eventParams.putAll(analytics.defaultParams.getParams());

        if (paymentType != 0) {
            eventParams.put("rustore_payment", io.bidmachine.rendering.model.j0.b(paymentType));
        }

        // The invoiceId and purchaseId keys are skipped when the id object or its value is null,
        // so the event never carries a null for either key.
        if (invoiceId != null) {
            String invoiceIdValue = invoiceId.getValue();
            if (invoiceIdValue != null) {
                eventParams.put("invoiceId", invoiceIdValue);
            }
        }

        if (purchaseId != null) {
            String purchaseIdValue = purchaseId.getValue();
            if (purchaseIdValue != null) {
                eventParams.put("purchaseId", purchaseIdValue);
            }
        }

        kotlin.collections.builders.e_2 finalParams = eventParams.s();

        analytics.tracker.track("PaySheetGetReceiptSended", finalParams);

        ReceiptSentCallable callable = ReceiptSentCallable.INSTANCE;
        // ReceiptSentCallable is wrapped in a single and passed with 3000L to a helper. The result
        // is then wrapped twice, with schedulers from d_2 and byte arguments 1 and 0, before being
        // subscribed.
        ru.rustore.sdk.reactive.single.g_2 delayed = ru.rustore.sdk.install.identifier.internal.di.a_2.n(
                new ru.rustore.sdk.reactive.single.c(callable), 3000L);
        kotlin.q_2 ioDispatcher = ru.rustore.sdk.reactive.core.d_2.a;
        ru.rustore.sdk.reactive.core.a_2 mainScheduler = ru.rustore.sdk.reactive.core.d_2.a();
        // getClass here only null-checks the scheduler before it is wrapped around the single.
        mainScheduler.getClass();
        ru.rustore.sdk.reactive.single.i_2 mainSingle = new ru.rustore.sdk.reactive.single.i_2(delayed, mainScheduler, (byte) 1);
        ru.rustore.sdk.reactive.core.a_2 ioScheduler = ru.rustore.sdk.reactive.core.d_2.b();
        ioScheduler.getClass();
        // K subscribes PurchaseMapper(this, 4) to the chained single. The returned handle must be
        // kept in this field so onCleared can dispose it.
        this.subscription = _COROUTINE.c.K(new ru.rustore.sdk.reactive.single.i_2(mainSingle, ioScheduler, (byte) 0),
                new PurchaseMapper(this, (byte) 4));
    }

    @Override
    public final void onCleared() {
        // Disposes the constructor's subscription, whose subscriber holds this model, before the
        // base cleanup runs.
        ru.rustore.sdk.reactive.observable.c subscription = this.subscription;
        if (subscription != null) {
            subscription.dispose();
        }
        super.onCleared();
    }
}
