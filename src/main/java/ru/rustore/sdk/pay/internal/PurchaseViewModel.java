/*
 * Screen-level state for a single purchase. The constructor pulls its collaborators from the
 * shared PayDependencies and seeds the screen-state flow with either the loaded payment params or
 * an error. It then resets the payment registry's state and starts an SBP_BINDING payment request
 * chain. handleError turns any throwable into a Failure2 from whatever params the current screen
 * state holds and sends it through the PaymentResultRouter channel. onCleared disposes the request
 * subscription when the ViewModel is discarded.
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

public final class PurchaseViewModel extends ViewModel {
    public final PaymentStore paymentStore;
    /**
     * The subscription to the payment request chain. It is assigned at the end of the constructor
     * and disposed in onCleared.
     */
    public final ru.rustore.sdk.reactive.observable.c subscription;
    public final TracerHolder crashContext;
    /**
     * Holds the current PurchaseScreenState in its field e, starting as PurchaseScreenStateEmpty.
     * Both the constructor and handleError read e to decide which params, if any, are available.
     */
    public final com.mbridge.msdk.internal.x0.b_2 flow;
    public final io.bidmachine.rendering.internal.adform.video.c flowWrapper;
    public final PaymentResultRouter errorRouter;
    public final PurchaseStateStore purchaseState;
    /**
     * Identifies the purchase in the payment request. buildErrorState also uses it as the only
     * filled field when no params were loaded.
     */
    public final PurchaseId purchaseId;

    public PurchaseViewModel(String redirectUri, PurchaseId purchaseId) {
        PayDependenciesCompanion viewModelProvider = PayDependencies.Companion;
        PayDependencies dependencies = com.mbridge.msdk.internal.i4.a_2.f();
        this.purchaseId = purchaseId;
        ActivePurchaseSource _activePurchaseSource = (ActivePurchaseSource) dependencies.activePurchaseSource.getValue();
        DependencyHolder productPurchaseStore = (DependencyHolder) dependencies.dependencyHolder.getValue();
        CouponRepository paramsProvider = (CouponRepository) dependencies.couponRepository.getValue();
        PaymentRegistry paymentRegistry = (PaymentRegistry) dependencies.paymentRegistry.getValue();
        paymentStore = (PaymentStore) dependencies.paymentStore.getValue();
        EmptyState paySdkLifecycle = (EmptyState) dependencies.emptyState.getValue();
        purchaseState = (PurchaseStateStore) dependencies.purchaseStateStore.getValue();
        errorRouter = (PaymentResultRouter) dependencies.paymentResultRouter.getValue();
        crashContext = (TracerHolder) dependencies.tracerHolder.getValue();
        ActivePurchaseProvider activePurchaseProvider = (ActivePurchaseProvider) dependencies.activePurchaseProvider.getValue();
        PurchaseSource purchaseSource = (PurchaseSource) dependencies.purchaseSource.getValue();
        // The flow must exist before the branch below, because handleError reads flow.e and may
        // already be called during construction.
        flow = new com.mbridge.msdk.internal.x0.b_2(PurchaseScreenStateEmpty.instance);
        flowWrapper = new io.bidmachine.rendering.internal.adform.video.c(flow);

        // The flow moves to Loaded only when both an active purchase and PaymentParams exist. If
        // either is missing, the screen stays Empty, the exception is reported to the tracer and
        // it is passed to handleError.
        ActivePurchase activePurchase = (ActivePurchase) _activePurchaseSource.source.state.value;
        if (activePurchase != null) {
            PaymentParams params = paramsProvider.source.current.data;
            if (params == null) {
                RuStorePaymentException.RuStorePayInvalidActivePurchase exception = com.mbridge.msdk.internal.e5.b_2.g("Product purchase is null", 2, crashContext);
                ru.ok.tracer.lite.crash.report.a_2.a(crashContext.tracer, exception);
                handleError(exception);
            } else {
                flow.q(new PurchaseScreenStateLoaded(params, activePurchaseProvider.provide(), purchaseSource.source.state.data));
            }
        } else {
            RuStorePaymentException.RuStorePayInvalidActivePurchase exception = com.mbridge.msdk.internal.e5.b_2.g("Active purchase is null.", 2, crashContext);
            ru.ok.tracer.lite.crash.report.a_2.a(crashContext.tracer, exception);
            handleError(exception);
        }
        // Reads the state left by the branch above. Loaded supplies the invoice id from its params
        // and Empty gives null, so an invoice id exists only when params were found.
        PurchaseScreenState currentValue = (PurchaseScreenState) flow.e;
        InvoiceId invoiceId;
        if (currentValue instanceof PurchaseScreenStateEmpty) {
            invoiceId = null;
        } else if (currentValue instanceof PurchaseScreenStateLoaded) {
            invoiceId = ((PurchaseScreenStateLoaded) currentValue).params.invoiceId;
        } else {
            // Any other PurchaseScreenState type stops construction here, and nothing after this
            // line runs.
            io.bidmachine.core.k_2.f();
            throw null;
        }
        paymentRegistry.getClass();
        PaymentStateHolder paymentStateHolder = paymentRegistry.stateHolder;
        PaymentStateInitial initialState = PaymentStateInitial.instance;
        paymentStateHolder.getClass();
        // The registry's payment state is reset to initial on every construction, before any
        // started event or request.
        paymentStateHolder.state = initialState;
        // A PaymentStarted event with this purchase and invoice is handed to the tracker's dash
        // source only when the screen loaded. With an Empty screen no started event is sent, but
        // the request below still runs.
        if (invoiceId != null) {
            PaymentStarted startedState = new PaymentStarted(purchaseId, invoiceId);
            DashSourceHolder tracker = paymentRegistry.tracker;
            tracker.getClass();
            ((androidx.media3.common.util.f) tracker.dashSource.target).l(startedState);
        }
        PaymentModule repository = paymentRegistry.module;
        repository.getClass();
        PurchaseParser purchaseParser = repository.parser;
        // Builds the SBP binding payment request, maps its result and routes failures to handleError
        ru.rustore.sdk.reactive.single.i_2 requestSingle = PaymentRequestFactory.buildRequest(
                purchaseParser.transport, null, null, null, redirectUri, null, "SBP_BINDING", purchaseId, 23
        );
        // The stages are chained in order, each taking the previous one as its source.
        // PaymentApi.createRequest receives the built request, PurchaseParser.getPaymentDto parses
        // its NetworkRequestResult, and PaymentMapper.mapToPaymentWithSbpBinding maps the DTO.
        // PaymentStateCallback then receives the result with purchaseId and the registry.
        ru.rustore.sdk.reactive.single.g_2 requestSource = new ru.rustore.sdk.reactive.single.g_2(
                requestSingle, new PaymentActionHandler(1, (PaymentApi) purchaseParser.transport.api, PaymentApi.class, "createRequest", "createRequest(Lru/rustore/sdk/pay/internal/network/connection/RequestType;)Lru/rustore/sdk/reactive/single/Single;", 0, (byte) 18), (byte) 1
        );
        PaymentActionHandler paymentParser = new PaymentActionHandler(1, purchaseParser, PurchaseParser.class, "getPaymentDto", "getPaymentDto(Lru/rustore/sdk/pay/internal/network/NetworkRequestResult;)Lru/rustore/sdk/pay/internal/payment/data/PaymentDto;", 0, (byte) 20);
        ru.rustore.sdk.reactive.single.g_2 responseSource = new ru.rustore.sdk.reactive.single.g_2(requestSource, paymentParser);
        PhoneItemListener paymentMapper = new PhoneItemListener(1, repository.mapper, PaymentMapper.class, "mapToPaymentWithSbpBinding", "mapToPaymentWithSbpBinding(Lru/rustore/sdk/pay/internal/payment/data/PaymentDto;)Lru/rustore/sdk/pay/internal/payment/domain/Payment$SbpBinding;", 0, (byte) 9);
        ru.rustore.sdk.reactive.single.g_2 mappedSource = new ru.rustore.sdk.reactive.single.g_2(responseSource, paymentMapper);
        PaymentStateCallback stateCallback = new PaymentStateCallback(purchaseId, paymentRegistry);
        ru.rustore.sdk.reactive.single.g_2 finalSource = new ru.rustore.sdk.reactive.single.g_2(mappedSource, stateCallback);
        kotlin.q_2 schedulerHolder = ru.rustore.sdk.reactive.core.d_2.a;
        // The final stage is combined with the scheduler returned by d_2.b() before anything
        // subscribes.
        ru.rustore.sdk.reactive.core.a_2 scheduler = ru.rustore.sdk.reactive.core.d_2.b();
        scheduler.getClass();
        ru.rustore.sdk.reactive.single.i_2 observableSource = new ru.rustore.sdk.reactive.single.i_2(finalSource, scheduler, (byte) 0);
        // Refers to this instance's handleError, which turns a throwable into a Failure2 for
        // errorRouter. It is paired with an l_2 bound to this ViewModel to form the subscription.
        PaymentActionHandler errorHandler = new PaymentActionHandler(1, this, PurchaseViewModel.class, "handleError", "handleError(Ljava/lang/Throwable;)V", 0, (byte) 5);
        io.bidmachine.util.cache.l_2 errorConsumer = new io.bidmachine.util.cache.l_2(this, (byte) 11);
        subscription = new ru.rustore.sdk.reactive.observable.c(errorHandler, errorConsumer);
        // Subscribing starts the request during construction. subscription is assigned first, so
        // onCleared can always reach it.
        observableSource.a(subscription);
    }

    /**
     * With params, the order, purchase, product, invoice, quantity, purchase type, product type
     * and sandbox flag are copied from them. With null params, only purchaseId is set, from this
     * ViewModel, and every other Failure2 field is null. The throwable is always passed through
     * unchanged.
     */
    public final Failure2 buildErrorState(PaymentParams params, Throwable throwable) {
        Boolean isSandbox = null;
        ProductType productType = null;
        PurchaseId purchaseId = null;
        ProductId productId = null;
        InvoiceId invoiceId = null;
        Quantity quantity = null;
        PurchaseType purchaseType = null;
        OrderId orderId = null;
        if (params != null) {
            purchaseId = params.purchaseId;
            InvoiceId invoice = params.invoiceId;
            orderId = params.orderId;
            quantity = params.quantityInfo.getQuantity();
            productId = params.productId;
            purchaseType = params.purchaseType;
            productType = params.productType;
            isSandbox = params.isSandbox;
            invoiceId = invoice;
        } else {
            purchaseId = this.purchaseId;
        }
        return new Failure2(orderId, purchaseId, productId, invoiceId, quantity, purchaseType, isSandbox, productType, throwable);
    }

    /**
     * Chooses params from the current screen state: Empty gives null params and Loaded gives its
     * own params. The screen state itself is left unchanged.
     */
    public final void handleError(Throwable throwable) {
        PurchaseScreenState currentValue = (PurchaseScreenState) this.flow.e;
        Failure2 errorState;
        if (currentValue instanceof PurchaseScreenStateEmpty) {
            errorState = buildErrorState(null, throwable);
        } else if (currentValue instanceof PurchaseScreenStateLoaded) {
            errorState = buildErrorState(((PurchaseScreenStateLoaded) currentValue).params, throwable);
        } else {
            // Any other state type sends nothing to the router.
            io.bidmachine.core.k_2.f();
            return;
        }
        // Sends the error state to the router's channel, passing false as the second argument.
        errorRouter.channel.send(errorState, false);
    }

    @Override
    public final void onCleared() {
        ru.rustore.sdk.reactive.observable.c disposable = subscription;
        if (disposable != null) {
            // Stops the request chain started in the constructor, before the ViewModel's own
            // cleanup runs.
            disposable.dispose();
        }
        super.onCleared();
    }
}
