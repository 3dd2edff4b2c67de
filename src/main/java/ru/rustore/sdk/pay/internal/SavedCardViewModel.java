/*
 * Builds the saved-card screen state once, when the ViewModel is created. If there is an active
 * purchase and the coupon repository holds PaymentParams, the state becomes a SavedCardContent
 * with those params, the user from SelectedPurchaseSource and a flag snapshot. Otherwise the error
 * is passed to the tracer and reported as a PurchaseFailure through handleError, and the state
 * stays SavedCardEmptyState. Failures travel handleError → reportResult →
 * savedCardResultPublisher. onCleared disposes the held subscriptions and touches the screen's
 * shared dependencies before the ViewModel is released.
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

public final class SavedCardViewModel extends ViewModel {
    public final PayComponent appComponent;
    /**
     * Each element is disposed in onCleared, so anything added here must be a
     * ru.rustore.sdk.reactive.core.f.
     */
    public final ArrayList disposables;
    public final com.mbridge.msdk.internal.x0.b_2 purchaseFlow;
    public final io.bidmachine.rendering.internal.adform.video.c stateFlow;

    public SavedCardViewModel() {
        // touching the companion makes sure the component class is initialized
        PayComponentCompanion companion = PayComponent.Companion;
        PayComponent a = com.mbridge.msdk.internal.i4.a_2.f();
        // appComponent is assigned before any error branch, because handleError, called later in
        // this constructor, reads it.
        this.appComponent = a;
        TracerHolder tracerHolder = (TracerHolder) a.tracerHolder.getValue();
        SelectedPurchaseSource selectedPurchaseSource = (SelectedPurchaseSource) a.selectedPurchaseSource.getValue();
        FlagProvider flagProvider = (FlagProvider) a.flagProvider.getValue();
        this.disposables = new ArrayList();
        // Reads the active purchase once; a null value takes the invalid-purchase branch below.
        ActivePurchase activePurchase = (ActivePurchase) ((ActivePurchaseSource) a.activePurchaseSource.getValue()).store.state.value;
        // Starting state; both error branches leave it unchanged, so an error still produces an
        // empty screen state rather than no state.
        Object obj = SavedCardEmptyState.INSTANCE;
        if (activePurchase != null) {
            // The params come from the coupon repository's current store entry, not from the
            // active purchase object.
            PaymentParams paymentParams = ((CouponRepository) a.couponRepository.getValue()).store.current.params;
            if (paymentParams == null) {
                RuStorePaymentException.RuStorePaymentCommonException error = new RuStorePaymentException.RuStorePaymentCommonException("Could not retrieve product purchase details", null, 2, null);
                ru.ok.tracer.lite.crash.report.a_2.a(tracerHolder.tracer, error);
                // Runs before purchaseFlow exists; handleError touches only appComponent, so the
                // order is valid.
                handleError(error);
            } else {
                User purchaseDetails = selectedPurchaseSource.getPurchaseDetails();
                // The flag is copied as a plain boolean, so SavedCardContent holds its value at
                // construction time.
                boolean flag = flagProvider.store.flag.value;
                obj = new SavedCardContent(null, paymentParams, purchaseDetails, flag);
            }
        } else {
            if (activePurchase != null) {
                io.bidmachine.core.k_2.f();
                throw null;
            }
            RuStorePaymentException.RuStorePayInvalidActivePurchase error = com.mbridge.msdk.internal.e5.b_2.g("Invalid active purchase type on saved card screen", 2, tracerHolder);
            ru.ok.tracer.lite.crash.report.a_2.a(tracerHolder.tracer, error);
            handleError(error);
        }
        // Whatever obj ends up as, content or empty, becomes the initial value wrapped by
        // purchaseFlow, and stateFlow wraps purchaseFlow.
        this.purchaseFlow = new com.mbridge.msdk.internal.x0.b_2(obj);
        this.stateFlow = new io.bidmachine.rendering.internal.adform.video.c(this.purchaseFlow);
    }

    /**
     * Looks up the active purchase again, and with it the repository params, so the failure
     * carries purchase details only while a purchase is active.
     */
    public final void handleError(Throwable th) {
        PayComponent a = this.appComponent;
        ActivePurchase activePurchase = (ActivePurchase) ((ActivePurchaseSource) a.activePurchaseSource.getValue()).store.state.value;
        if (activePurchase != null) {
            reportResult(((CouponRepository) a.couponRepository.getValue()).store.current.params, th);
            return;
        }
        if (activePurchase == null) {
            reportResult(null, th);
        }
    }

    /**
     * Copies each purchase field from the params into a PurchaseFailure. When params are null,
     * every field is null and only the Throwable is reported. Non-null params must have a non-null
     * quantityInfo.
     */
    public final void reportResult(PaymentParams paymentParams, Throwable th) {
        PurchaseType purchaseType;
        PurchaseId purchaseId;
        OrderId orderId;
        ProductId productId;
        Quantity quantity;
        InvoiceId invoiceId;
        ProductType productType;
        Boolean bool;
        if (paymentParams != null) {
            purchaseId = paymentParams.purchaseId;
            invoiceId = paymentParams.invoiceId;
            orderId = paymentParams.orderId;
            quantity = paymentParams.quantityInfo.getQuantity();
            productId = paymentParams.productId;
            purchaseType = paymentParams.purchaseType;
            productType = paymentParams.productType;
            bool = paymentParams.flag;
        } else {
            orderId = null;
            purchaseId = null;
            productId = null;
            invoiceId = null;
            quantity = null;
            purchaseType = null;
            bool = null;
            productType = null;
        }
        PurchaseFailure failure = new PurchaseFailure(orderId, purchaseId, productId, invoiceId, quantity, purchaseType, bool, productType, th);
        SavedCardResultPublisher publisher = (SavedCardResultPublisher) this.appComponent.savedCardResultPublisher.getValue();
        // The failure goes to the shared savedCardResultPublisher, so listeners outside this
        // ViewModel receive it.
        publisher.events.emit(failure, false);
    }

    @Override
    public final void onCleared() {
        ArrayList list = this.disposables;
        int size = list.size();
        int i = 0;
        int index = 0;
        // The size is captured before the loop, and each disposable is disposed exactly once, in
        // list order.
        while (index < size) {
            Object o = list.get(index);
            index++;
            ((ru.rustore.sdk.reactive.core.f) o).dispose();
        }
        PaymentScreenDependencies paymentScreenDependencies = (PaymentScreenDependencies) this.appComponent.paymentScreenDependencies.getValue();
        ConfigHolder2 configHolder2 = paymentScreenDependencies.configHolder;
        SessionHolder sessionHolder = paymentScreenDependencies.sessionHolder;
        PaymentStateHolder paymentStateHolder = paymentScreenDependencies.paymentStateHolder;
        ActivePurchaseSource activePurchaseSource = paymentScreenDependencies.activePurchaseSource;
        DependencyHolder dependencyHolder = paymentScreenDependencies.dependencyHolder;
        CouponRepository couponRepository = paymentScreenDependencies.couponRepository;
        PaymentEventSource paymentEventSource = paymentScreenDependencies.paymentEventSource;
        SchedulerProvider schedulerProvider = paymentScreenDependencies.schedulerProvider;
        TracerHolder tracerHolder = paymentScreenDependencies.tracerHolder;
        // Calling getClass on each dependency throws NullPointerException if any is null, so
        // clearing fails at this point rather than later.
        configHolder2.getClass();
        sessionHolder.getClass();
        paymentStateHolder.getClass();
        activePurchaseSource.getClass();
        dependencyHolder.getClass();
        couponRepository.getClass();
        paymentEventSource.getClass();
        schedulerProvider.getClass();
        tracerHolder.getClass();
        ArrayList pending = new ArrayList();
        ClearSignal signal = ClearSignal.INSTANCE;
        new androidx.media3.common.util.f(2).l(signal);
        int pendingSize = pending.size();
        while (i < pendingSize) {
            Object o = pending.get(i);
            i++;
            ((ru.rustore.sdk.reactive.core.f) o).dispose();
        }
        // The parent's onCleared runs last, after this class's own cleanup.
        super.onCleared();
    }
}
