/*
 * View model behind a payment sheet that resolves its collaborators from the shared application
 * component and turns error messages into failure results. reportError hands the message, as an
 * exception, to the analytics reporter's tracer and then calls handleError. handleError decides
 * whether stored payment parameters go with the failure. sendPurchaseResult packs those parameters
 * into a Failure2 and passes it to the result dispatcher. Subscriptions placed in disposables are
 * released when the view model is cleared.
 */
package ru.rustore.sdk.pay.internal;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import ru.rustore.sdk.pay.model.InvoiceId;
import ru.rustore.sdk.pay.model.OrderId;
import ru.rustore.sdk.pay.model.ProductId;
import ru.rustore.sdk.pay.model.ProductType;
import ru.rustore.sdk.pay.model.PurchaseId;
import ru.rustore.sdk.pay.model.PurchaseType;
import ru.rustore.sdk.pay.model.Quantity;
import ru.rustore.sdk.pay.model.RuStorePaymentException;

public final class PaySheetViewModel2 extends ViewModel {
    public final SessionHolder purchaseRepository;
    public final ReceiptRepository receiptRepository;
    public final CouponRepository paymentStateStore;
    public final CouponStore couponStore;
    public final PayEmptyHolder subscriptionStore;
    public final BindingStore bindingStore;
    public final SourceHolder resultRouter;
    public final TracerHolder analyticsReporter;
    public final ConfigHolder2 configStore;
    public final com.mbridge.msdk.internal.x0.b_2 eventBus;
    public final io.bidmachine.rendering.internal.adform.video.c eventBusAdapter;
    /**
     * Holds reactive subscriptions owned by this view model. onCleared casts every element to
     * ru.rustore.sdk.reactive.core.f, so any other object added here fails with ClassCastException
     * when the view model is cleared.
     */
    public final ArrayList disposables;
    public int attemptCount;

    public PaySheetViewModel2() {
        AppComponentCompanion companion = AppComponent.Companion;
        // Every collaborator below is read from this one component instance through getValue on
        // its holder fields.
        AppComponent appComponent = com.mbridge.msdk.internal.i4.a_2.f();
        this.configStore = (ConfigHolder2) appComponent.configHolder.getValue();
        this.purchaseRepository = (SessionHolder) appComponent.sessionHolder.getValue();
        this.receiptRepository = (ReceiptRepository) appComponent.receiptRepository.getValue();
        DependencyHolder dependencyHolder = (DependencyHolder) appComponent.dependencyHolder.getValue();
        this.paymentStateStore = (CouponRepository) appComponent.couponRepository.getValue();
        this.couponStore = (CouponStore) appComponent.couponStore.getValue();
        this.subscriptionStore = (PayEmptyHolder) appComponent.payEmptyHolder.getValue();
        this.bindingStore = (BindingStore) appComponent.bindingStore.getValue();
        this.resultRouter = (SourceHolder) appComponent.sourceHolder.getValue();
        this.analyticsReporter = (TracerHolder) appComponent.tracerHolder.getValue();
        // The bus must be assigned before the next line, because eventBusAdapter is built around
        // this exact instance.
        this.eventBus = new com.mbridge.msdk.internal.x0.b_2(DefaultAnalyticsSink.INSTANCE);
        this.eventBusAdapter = new io.bidmachine.rendering.internal.adform.video.c(this.eventBus);
        this.disposables = new ArrayList();
    }

    public final void reportError(String message) {
        RuStorePaymentException.RuStorePaymentCommonException exception =
            new RuStorePaymentException.RuStorePaymentCommonException(message, null, 2, null);
        // The tracer call comes first, and handleError runs only after it returns.
        ru.ok.tracer.lite.crash.report.a_2.a(this.analyticsReporter.tracer, exception);
        handleError(message);
    }

    public final void sendPurchaseResult(PaymentParams params, String message) {
        OrderId orderId = null;
        PurchaseId purchaseId = null;
        ProductId productId = null;
        InvoiceId invoiceId = null;
        Quantity quantity = null;
        PurchaseType purchaseType = null;
        Boolean sandbox = null;
        ProductType productType = null;

        // With null params every identifying field stays null and the Failure2 carries only the
        // exception. When params is present, purchaseParams must be non-null, because getQuantity
        // is called on it without a check.
        if (params != null) {
            purchaseId = params.purchaseId;
            invoiceId = params.invoiceId;
            orderId = params.orderId;
            quantity = params.purchaseParams.getQuantity();
            productId = params.productId;
            purchaseType = params.purchaseType;
            productType = params.productType;
            sandbox = params.sandbox;
        }

        Failure2 result = new Failure2(
            orderId,
            purchaseId,
            productId,
            invoiceId,
            quantity,
            purchaseType,
            sandbox,
            productType,
            new RuStorePaymentException.RuStorePaymentCommonException(message, null, 2, null)
        );
        this.resultRouter.resultDispatcher.dispatch(result, false);
    }

    public final void handleError(String message) {
        // A non-null PurchaseSession in the receipt repository decides whether the stored payment
        // parameters are attached. Those parameters may themselves be null, and then the result
        // matches the no-session branch.
        PurchaseSession state = (PurchaseSession) this.receiptRepository.storage.state.session;
        if (state != null) {
            PaymentParams paymentParams = this.paymentStateStore.storage.state.params;
            sendPurchaseResult(paymentParams, message);
        } else if (state == null) {
            sendPurchaseResult(null, message);
        }
    }

    @Override
    public final void onCleared() {
        // Disposes every collected subscription before delegating to the superclass. The list
        // itself is not emptied.
        for (Object disposable : this.disposables) {
            ((ru.rustore.sdk.reactive.core.f) disposable).dispose();
        }
        super.onCleared();
    }
}
