/*
 * Starts an ERIP payment for one purchase as soon as the view model is built, and reports failures
 * as Failure2 states on the shared result holder. The constructor takes its collaborators from the
 * PayComponent and records the loaded purchase parameters in gpuInfo. It then resets the session's
 * payment state and posts PaymentStarted when an invoice is known. Finally it subscribes to a
 * chain that creates the request, extracts a PaymentDto, maps it to an ERIP payment and passes it
 * through PurchaseIdMatcher. Errors from any stage reach handleError, which builds the failure
 * from whatever parameters gpuInfo holds at that moment.
 */
package ru.rustore.sdk.pay.internal;

import androidx.lifecycle.ViewModel;

import ru.rustore.sdk.pay.model.InvoiceId;
import ru.rustore.sdk.pay.model.OrderId;
import ru.rustore.sdk.pay.model.ProductId;
import ru.rustore.sdk.pay.model.ProductType;
import ru.rustore.sdk.pay.model.PurchaseId;
import ru.rustore.sdk.pay.model.PurchaseType;
import ru.rustore.sdk.pay.model.Quantity;
import ru.rustore.sdk.pay.model.RuStorePaymentException;

public final class PaymentWithEripViewModel extends ViewModel {
    /**
     * Purchase this screen pays for; used in the request, in PurchaseIdMatcher, and as the only
     * known id in failures built without loaded parameters.
     */
    public final PurchaseId purchaseId;
    /**
     * Shared holder whose results stream receives every Failure2 produced by handleError.
     */
    public final PaymentResultHolder resultSubject;
    /**
     * Starts as PaymentParamsEmpty and is given a PaymentParamsLoaded through q only when an
     * active purchase and its cached product purchase both exist; the invoice lookup and
     * handleError read its field e to tell the two cases apart.
     */
    public final com.mbridge.msdk.internal.x0.b_2 gpuInfo;
    /**
     * Observer attached at the end of the constructor, kept so onCleared can dispose it.
     */
    public final ru.rustore.sdk.reactive.observable.c subscription;

    public final PurchaseTypeUpdater purchaseTypeUpdater;
    public final StateHolder stateHolder;

    public final TracerHolder tracerHolder;

    public final io.bidmachine.rendering.internal.adform.video.c videoAdapter;

    public PaymentWithEripViewModel(PurchaseId purchaseId) {
        PayComponentCompanion companion = PayComponent.Companion;
        // Every dependency below comes from this component, each read through getValue and cast to
        // its expected type.
        PayComponent component = com.mbridge.msdk.internal.i4.a_2.f();

        this.purchaseId = purchaseId;
        ActivePurchaseHolder activePurchaseHolder = (ActivePurchaseHolder) component.activePurchaseHolder.getValue();
        DependencyHolder dependencyHolder = (DependencyHolder) component.dependencyHolder.getValue();
        ProductPurchaseRepository couponRepository =
                (ProductPurchaseRepository) component.productPurchaseRepository.getValue();
        PaymentSessionHolder sessionHolder = (PaymentSessionHolder) component.sessionHolder.getValue();
        stateHolder = (StateHolder) component.stateHolder.getValue();
        PaymentDependency paymentDependency = (PaymentDependency) component.paymentDependency.getValue();
        purchaseTypeUpdater = (PurchaseTypeUpdater) component.purchaseTypeUpdater.getValue();
        resultSubject = (PaymentResultHolder) component.paymentResultHolder.getValue();
        tracerHolder = (TracerHolder) component.tracerHolder.getValue();
        PurchaseSource purchaseSource = (PurchaseSource) component.purchaseSource.getValue();
        PaymentFlow paymentFlow = (PaymentFlow) component.paymentFlow.getValue();

        // Assigned here even though the field is declared after the constructor; Java allows a
        // final field to be declared anywhere in the class.
        gatewayPair = (PaymentGatewayPair) component.gatewayPair.getValue();

        gpuInfo = new com.mbridge.msdk.internal.x0.b_2(PaymentParamsEmpty.instance);
        videoAdapter = new io.bidmachine.rendering.internal.adform.video.c(gpuInfo);

        // There are two failure paths: no active purchase, or an active purchase with no cached
        // product purchase. Both record the exception on the tracer, emit a failure through
        // handleError and leave gpuInfo as PaymentParamsEmpty. The constructor does not return
        // early, so the session reset and the request below still run.
        ActivePurchase activePurchase = (ActivePurchase) activePurchaseHolder.store.state.value;
        if (activePurchase != null) {
            PaymentParams productPurchase = couponRepository.store.cache.productPurchase;
            if (productPurchase == null) {
                // The message, code 2 and the tracer holder go to g; the exception it returns is
                // both recorded on the tracer and passed to handleError.
                RuStorePaymentException.RuStorePayInvalidActivePurchase cause =
                        com.mbridge.msdk.internal.e5.b_2.g("Product purchase is null.",
                                2,
                                tracerHolder);
                ru.ok.tracer.lite.crash.report.a_2.a(tracerHolder.tracer, cause);
                handleError(cause);
            } else {
                // This is the only path that loads parameters: the cached product purchase is
                // combined with the current purchase source and the payment flow state.
                gpuInfo.q(new PaymentParamsLoaded(productPurchase,
                        purchaseSource.current(),
                        paymentFlow.store.state.current));
            }
        } else if (activePurchase == null) {
            RuStorePaymentException.RuStorePayInvalidActivePurchase cause = com.mbridge.msdk.internal.e5.b_2.g(
                    "Active purchase is null",
                    2,
                    tracerHolder);
            ru.ok.tracer.lite.crash.report.a_2.a(tracerHolder.tracer, cause);
            handleError(cause);
        }

        // The invoice id comes from the parameters just recorded, so it is null whenever gpuInfo
        // still holds PaymentParamsEmpty, and no PaymentStarted is posted.
        InvoiceId invoiceId;
        com.mbridge.msdk.internal.x0.b_2 paymentParams = gpuInfo;
        Callback3 callback = (Callback3) paymentParams.e;
        if (callback instanceof PaymentParamsEmpty) {
            invoiceId = null;
        } else if (callback instanceof PaymentParamsLoaded) {
            invoiceId = ((PaymentParamsLoaded) callback).params.invoiceId;
        } else {
            io.bidmachine.core.k_2.f();
            throw null;
        }
        sessionHolder.getClass();
        PaymentStateHolder paymentStateHolder = sessionHolder.paymentStateHolder;
        PaymentStateInitial paymentStateInitial = PaymentStateInitial.instance;
        paymentStateHolder.getClass();
        // The session's payment state is overwritten with PaymentStateInitial before any event or
        // request, so a value from an earlier payment is not kept.
        paymentStateHolder.state = paymentStateInitial;
        if (invoiceId != null) {
            // PaymentStarted pairs this purchase id with the loaded invoice id and is handed to l
            // on the dash source's b.
            PaymentStarted paymentStarted = new PaymentStarted(purchaseId, invoiceId);
            DashSourceHolder dashSourceHolder = sessionHolder.dashSourceHolder;
            dashSourceHolder.getClass();
            ((androidx.media3.common.util.f) dashSourceHolder.dashSource.b).l(
                    paymentStarted);
        }


        PaymentModule paymentModule = sessionHolder.paymentModule;
        paymentModule.getClass();
        PurchaseParser purchaseParser = paymentModule.purchaseParser;
        PaymentRequestFactory requestFactory = purchaseParser.requestFactory;
        // The request is built with the method name "ERIP" and this view model's purchaseId; the
        // other arguments are null, plus the final 31.
        ru.rustore.sdk.reactive.single.i_2 request = PaymentRequestFactory.buildRequest(requestFactory,
                null,
                null,
                null,
                null,
                null,
                "ERIP", this.purchaseId, 31);
        // Each stage wraps the previous one. createRequest on PaymentApi takes the request type to
        // a Single, getPaymentDto takes the network result to a PaymentDto, mapToPaymentWithErip
        // yields a Payment.Erip, and the result then passes through PurchaseIdMatcher, built from
        // purchaseId and the session holder.
        androidx.compose.ui.focus.s createRequest = new androidx.compose.ui.focus.s(1,
                (PaymentApi) requestFactory.paymentApi,
                PaymentApi.class,
                "createRequest",
                "createRequest(Lru/rustore/sdk/pay/internal/network/connection/RequestType;)Lru/rustore/sdk/reactive/single/Single;",
                0,
                (byte) 28);
        ru.rustore.sdk.reactive.single.g_2 requestResult =
                new ru.rustore.sdk.reactive.single.g_2(request, createRequest, (byte) 1);
        PaymentActionHandler getPaymentDto = new PaymentActionHandler(1,
                purchaseParser,
                PurchaseParser.class,
                "getPaymentDto",
                "getPaymentDto(Lru/rustore/sdk/pay/internal/network/NetworkRequestResult;)Lru/rustore/sdk/pay/internal/payment/data/PaymentDto;",
                0,
                (byte) 1);
        ru.rustore.sdk.reactive.single.g_2 paymentDto = new ru.rustore.sdk.reactive.single.g_2(requestResult, getPaymentDto);
        PaymentActionHandler mapToPayment = new PaymentActionHandler(1,
                paymentModule.paymentMapper,
                PaymentMapper.class,
                "mapToPaymentWithErip",
                "mapToPaymentWithErip(Lru/rustore/sdk/pay/internal/payment/data/PaymentDto;)Lru/rustore/sdk/pay/internal/payment/domain/Payment$Erip;",
                0,
                (byte) 19);
        ru.rustore.sdk.reactive.single.g_2 payment = new ru.rustore.sdk.reactive.single.g_2(paymentDto, mapToPayment);
        PurchaseIdMatcher purchaseIdMatcher = new PurchaseIdMatcher(purchaseId, sessionHolder);
        ru.rustore.sdk.reactive.single.g_2 matched = new ru.rustore.sdk.reactive.single.g_2(payment, purchaseIdMatcher);
        kotlin.q_2 lazy = ru.rustore.sdk.reactive.core.d_2.a;
        ru.rustore.sdk.reactive.core.a_2 scheduler = ru.rustore.sdk.reactive.core.d_2.b();
        scheduler.getClass();
        // The scheduler comes from d_2.b() with byte 0, whereas ConnectionFactory.sendRequest uses
        // d_2.a() with byte 1.
        ru.rustore.sdk.reactive.single.i_2 observed = new ru.rustore.sdk.reactive.single.i_2(matched, scheduler, (byte) 0);
        // Errors from any stage are routed to handleError, and successes to PurchaseMapper, which
        // receives this view model.
        PhoneItemListener errorHandler = new PhoneItemListener(1,
                this,
                PaymentWithEripViewModel.class,
                "handleError",
                "handleError(Ljava/lang/Throwable;)V",
                0,
                (byte) 19);
        PurchaseMapper successHandler = new PurchaseMapper(this, (byte) 1);
        ru.rustore.sdk.reactive.observable.c observer =
                new ru.rustore.sdk.reactive.observable.c(errorHandler, successHandler);
        observed.a(observer);
        subscription = observer;
    }

    public final PaymentGatewayPair gatewayPair;

    /**
     * Builds the failure from params when they are given. With null, purchaseId is taken from this
     * view model and every other detail is null; for example, a failure before parameters load
     * carries this purchaseId, a null invoiceId, a null orderId and the error.
     */
    public final Failure2 buildState(PaymentParams params, Throwable error) {
        Boolean sandbox;
        ProductType productType;
        PurchaseType purchaseType;
        Quantity quantity;
        ProductId productId;
        InvoiceId invoiceId;
        OrderId orderId;
        PurchaseId purchaseId;

        if (params != null) {
            purchaseId = params.purchaseId;
            invoiceId = params.invoiceId;
            orderId = params.orderId;
            quantity = params.quantityInfo.getQuantity();
            productId = params.productId;
            purchaseType = params.purchaseType;
            productType = params.productType;
            sandbox = params.sandbox;
        } else {
            orderId = null;
            purchaseId = this.purchaseId;
            productId = null;
            invoiceId = null;
            quantity = null;
            purchaseType = null;
            sandbox = null;
            productType = null;
        }
        return new Failure2(orderId,
                purchaseId,
                productId,
                invoiceId,
                quantity,
                purchaseType,
                sandbox,
                productType,
                error);
    }

    /**
     * Reads the parameters gpuInfo holds right now, so an error after they were loaded carries the
     * full order, product and invoice details, and an earlier one carries only the purchase id.
     */
    public final void handleError(Throwable error) {
        Failure2 state;
        Callback3 callback = (Callback3) gpuInfo.e;
        if (callback instanceof PaymentParamsEmpty) {
            state = buildState(null, error);
        } else if (callback instanceof PaymentParamsLoaded) {
            state = buildState(((PaymentParamsLoaded) callback).params, error);
        } else {
            io.bidmachine.core.k_2.f();
            return;
        }
        resultSubject.results.emit(state, false);
    }

    @Override
    public final void onCleared() {
        ru.rustore.sdk.reactive.observable.c observer = subscription;
        if (observer != null) {
            // Disposed before super.onCleared, so the chain started in the constructor is released
            // together with the view model.
            observer.dispose();
        }
        super.onCleared();
    }
}
