/*
 * Carries out the payer's choice on the payment sheet. proceedPayment first sends a
 * PaySheetPaymentProceed analytics event built from common, app and user parameters plus purchase,
 * method and coupon details. It then branches on the method's class. Direct and SberPay methods
 * start a payment request and hand the subscription back. Saved card, retry, SBP, cancel and
 * loading choices navigate to their screens. Unavailable or unsupported methods are reported and
 * routed to failure. handleFailure reads the shared pending purchase to describe the failure.
 */
package ru.rustore.sdk.pay.internal;

import kotlin.collections.builders.e_2;
import ru.rustore.sdk.pay.model.InvoiceId;
import ru.rustore.sdk.pay.model.ProductType;
import ru.rustore.sdk.pay.model.PurchaseId;
import ru.rustore.sdk.pay.model.Quantity;
import ru.rustore.sdk.pay.model.RuStorePaymentException;
import ru.rustore.sdk.reactive.core.a_2;
import ru.rustore.sdk.reactive.core.d_2;
import ru.rustore.sdk.reactive.single.g_2;
import ru.rustore.sdk.reactive.single.i_2;

public final class PaymentMethodHandler {
    public final CreatePaymentUseCase paySheetState;
    public final PaymentUseCase paymentCreator;
    public final PurchaseTypeUpdater purchaseTypeUpdater;
    public final StateHolder bankAppsRepository;
    public final CouponRepository couponRepository;
    public final ValueHolder navigator;
    public final AnalyticsLogger analyticsLogger;
    public final TracerHolder errorTracker;

    public PaymentMethodHandler(CreatePaymentUseCase paySheetState, PaymentUseCase paymentCreator, EmptyState paymentStatusStore, PurchaseTypeUpdater purchaseTypeUpdater, StateHolder bankAppsRepository, CouponRepository couponRepository, ValueHolder navigator, AnalyticsLogger analyticsLogger, TracerHolder errorTracker) {
        this.paySheetState = paySheetState;
        this.paymentCreator = paymentCreator;
        this.purchaseTypeUpdater = purchaseTypeUpdater;
        this.bankAppsRepository = bankAppsRepository;
        this.couponRepository = couponRepository;
        this.navigator = navigator;
        this.analyticsLogger = analyticsLogger;
        this.errorTracker = errorTracker;
    }

    /**
     * Builds a Failure2 snapshot of the pending purchase, read at call time, and routes to the
     * failure screen. When nothing is pending, every purchase field is null and only the error is
     * filled.
     */
    public final void handleFailure(Throwable error) {
        PaymentParams currentPaymentParams = this.couponRepository.stateHolder.pendingPurchaseHolder.pendingPurchase;
        PurchaseDetails details = currentPaymentParams != null ? currentPaymentParams.details : null;
        // Quantity is filled only when the purchase details are QuantityDetails; any other kind of
        // details leaves it null.
        QuantityDetails quantityDetails = details instanceof QuantityDetails ? (QuantityDetails) details : null;
        Quantity quantity = quantityDetails != null ? quantityDetails.quantity : null;
        Failure2 failure = new Failure2(
                currentPaymentParams != null ? currentPaymentParams.orderId : null,
                currentPaymentParams != null ? currentPaymentParams.purchaseId : null,
                currentPaymentParams != null ? currentPaymentParams.productId : null,
                currentPaymentParams != null ? currentPaymentParams.invoiceId : null,
                quantity,
                currentPaymentParams != null ? currentPaymentParams.purchaseType : null,
                currentPaymentParams != null ? currentPaymentParams.sandbox : null,
                currentPaymentParams != null ? currentPaymentParams.productType : null,
                error
        );
        this.navigator.router.goToFailure(failure, false);
    }

    public final void proceedPayment(PurchaseId purchaseId, InvoiceId invoiceId, ProductType productType, MethodResult method, int errorType, VoidCallback onFinally, Callback2 onSubscribe) {
        int productKind = CouponType.productTypeCode(productType);
        AnalyticsLogger analyticsLogger = this.analyticsLogger;
        if (productKind == 0) {
            throw null;
        }
        // A new map is built on each call, so parameters from one event never carry over to the
        // next.
        e_2 map = new e_2();
        map.putAll(analyticsLogger.params.commonParams());
        map.putAll(analyticsLogger.params.appParams());
        map.putAll(analyticsLogger.params.userParams());
        com.mbridge.msdk.out.p_2.g(map, io.bidmachine.rendering.model.j0.b(productKind), invoiceId);
        map.put("purchaseId", purchaseId.getValue());
        map.put("method_type", CouponType.methodTypeName(method));
        // The bank name is added only for SBP bindings; other methods send no selectedBankName
        // key.
        if (method instanceof SbpBinding) {
            map.put("selectedBankName", ((SbpBinding) method).bank.name);
        }
        // A zero errorType leaves out the coupon_type key entirely; any other value is converted
        // through CouponType.couponTypeName.
        if (errorType != 0) {
            map.put("coupon_type", CouponType.couponTypeName(errorType));
        }
        // The event is sent before any branching, so even unsupported methods are logged as
        // proceeding.
        analyticsLogger.eventSender.send("PaySheetPaymentProceed", map.s());
        // The first matching instanceof branch wins and returns. Order matters only if a method
        // implements several of these types.
        if (method instanceof DirectPaymentMethod) {
            // onFinally runs before the payment request is created, not after the request
            // completes.
            onFinally.invoke();
            g_2 single = this.paySheetState.createPayment(purchaseId, invoiceId);
            a_2 scheduler = d_2.b();
            i_2 singleSubscribeOn = new i_2(single, scheduler, (byte) 0);
            // Both handlers receive this handler, and the error handler also gets productType,
            // invoiceId and purchaseId. They differ from the SberPay branch only in the trailing
            // byte tag.
            ru.rustore.sdk.reactive.observable.c subscribe = new ru.rustore.sdk.reactive.observable.c(new PaymentSuccessMapper(this, (byte) 1), new PaymentErrorMapper(this, productType, invoiceId, purchaseId, (byte) 1));
            singleSubscribeOn.a(subscribe);
            // The caller is given the subscription object only after it has been subscribed.
            onSubscribe.invoke(subscribe);
            return;
        }
        // Saved cards skip payment creation here; the flow moves to CVV entry with the card id.
        if (method instanceof SavedCardMethod) {
            String savedCardId = ((SavedCardMethod) method).cardId;
            ValueHolder valueHolder = this.navigator;
            valueHolder.router.navigateForCvv(savedCardId);
            return;
        }
        // A RetryMethod opens card input for the same purchase.
        if (method instanceof RetryMethod) {
            ValueHolder valueHolder2 = this.navigator;
            valueHolder2.router.navigateForCardInput(purchaseId);
            return;
        }
        // SBP bindings open verification with both the binding id and the purchase id.
        if (method instanceof SbpBinding) {
            SbpBinding sbpBinding = (SbpBinding) method;
            String bindingId = sbpBinding.bindingId;
            ValueHolder valueHolder3 = this.navigator;
            valueHolder3.router.navigateForSbpVerification(bindingId, purchaseId);
            return;
        }
        // CancelMethod routes to the payment-failure screen for this purchase without sending
        // anything to the error tracker.
        if (method instanceof CancelMethod) {
            ValueHolder valueHolder4 = this.navigator;
            valueHolder4.router.navigateForPaymentFailure(purchaseId);
            return;
        }
        // Mirrors the direct branch, but creates the payment through paymentCreator instead of
        // paySheetState.
        if (method instanceof SberPayMethod) {
            onFinally.invoke();
            g_2 single2 = this.paymentCreator.createPayment(purchaseId, invoiceId);
            a_2 scheduler2 = d_2.b();
            i_2 singleSubscribeOn = new i_2(single2, scheduler2, (byte) 0);
            PaymentSuccessMapper paymentSuccessMapper = new PaymentSuccessMapper(this, (byte) 0);
            PaymentErrorMapper paymentErrorMapper = new PaymentErrorMapper(this, productType, invoiceId, purchaseId, (byte) 0);
            ru.rustore.sdk.reactive.observable.c subscribe2 = new ru.rustore.sdk.reactive.observable.c(paymentSuccessMapper, paymentErrorMapper);
            singleSubscribeOn.a(subscribe2);
            onSubscribe.invoke(subscribe2);
            return;
        }
        // A DefaultSessionListener method sends the user to loading for this purchase.
        if (method instanceof DefaultSessionListener) {
            ValueHolder valueHolder5 = this.navigator;
            valueHolder5.router.navigateToLoading(purchaseId);
            return;
        }
        // A method type matching none of these branches falls through with only the analytics
        // event sent.
        if (method instanceof UnavailableMethod || method instanceof UnsupportedMethod) {
            RuStorePaymentException.RuStorePaymentCommonException error = new RuStorePaymentException.RuStorePaymentCommonException("Unsupported payment method: " + method, null, 2, null);
            TracerHolder tracerHolder = this.errorTracker;
            // The same exception object is passed to the tracer and then stored in the failure
            // record.
            ru.ok.tracer.lite.crash.report.a_2.a(tracerHolder.tracer, error);
            handleFailure(error);
        }
    }
}
