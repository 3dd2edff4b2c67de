/*
 * Starts a card payment for a purchase and returns a chain of g_2 steps. createPayment first
 * resets the shared PaymentStateHolder, then publishes PaymentStarted when an invoice id is known.
 * It then builds a request with fixed success and failure redirect Urls, the current theme and the
 * CARD method. The chain sends that request through PaymentApi.createRequest and extracts a
 * PaymentDto with PurchaseParser.getPaymentDto. It then maps the result with
 * PaymentMapper.mapToPaymentWithNewCard and passes it to PaymentResultHandler2 together with the
 * purchase id and this use case.
 */
package ru.rustore.sdk.pay.internal;

import ru.rustore.sdk.pay.model.InvoiceId;
import ru.rustore.sdk.pay.model.PurchaseId;
import ru.rustore.sdk.pay.model.SdkTheme;
import ru.rustore.sdk.pay.model.Url;

public final class CreatePaymentUseCase {
    public final ConfigHolder2 configHolder;
    public final DashSourceHolder eventBus;
    public final PaymentModule paymentServiceHolder;
    public final PaymentStateHolder paymentState;
    public final SessionHolder sessionHolder;
    public final ThemeProvider themeProvider;
    public final TracerHolder tracerHolder;

    public CreatePaymentUseCase(PaymentStateHolder paymentState, SessionHolder sessionHolder, TracerHolder tracerHolder, PaymentModule paymentServiceHolder, DashSourceHolder eventBus, ThemeProvider themeProvider, ConfigHolder2 configHolder) {
        this.paymentServiceHolder = paymentServiceHolder;
        this.configHolder = configHolder;
        this.sessionHolder = sessionHolder;
        this.themeProvider = themeProvider;
        this.paymentState = paymentState;
        this.eventBus = eventBus;
        this.tracerHolder = tracerHolder;
    }

    public final ru.rustore.sdk.reactive.single.g_2 createPayment(PurchaseId purchaseId, InvoiceId invoiceId) {
        // The state is reset before anything else, so a previous payment's state is dropped even
        // if building the request below throws.
        this.paymentState.state = PaymentStateInitial.INSTANCE;
        // With a null invoiceId no PaymentStarted event is published, but the request is still
        // built and returned.
        if (invoiceId != null) {
            ((androidx.media3.common.util.f) this.eventBus.dashSource.listeners).l(new PaymentStarted(purchaseId, invoiceId));
        }
        ApiConfig config = this.configHolder.config;
        Url successUrl = new Url("https://api-m.rustore.ru/payment/redirect/success");
        ApiConfig shopConfig = this.sessionHolder.shopConfig;
        Url failureUrl = new Url("https://api-m.rustore.ru/payment/redirect/fail");
        // The theme is read once per call, so a later theme change does not affect a request
        // already built.
        SdkTheme theme = this.themeProvider.getTheme();
        PurchaseParser purchaseParser = this.paymentServiceHolder.purchaseParser;
        PaymentRequestFactory requestFactory = purchaseParser.requestFactory;
        // 9 is the default-arguments mask for the parameters passed as null
        ru.rustore.sdk.reactive.single.i_2 request = PaymentRequestFactory.createWithDefaults(requestFactory, null, successUrl, failureUrl, null, theme, "CARD", purchaseId, 9);
        // Each g_2 wraps the previous step with a method reference. Here the factory's paymentApi
        // is cast to PaymentApi and its createRequest receives the built request.
        ru.rustore.sdk.reactive.single.g_2 response = new ru.rustore.sdk.reactive.single.g_2(request, new MethodReference(1, (PaymentApi) requestFactory.paymentApi, PaymentApi.class, "createRequest", "createRequest(Lru/rustore/sdk/pay/internal/network/connection/RequestType;)Lru/rustore/sdk/reactive/single/Single;", 0, (byte) 4), (byte) 1);
        ru.rustore.sdk.reactive.single.g_2 paymentDto = new ru.rustore.sdk.reactive.single.g_2(response, new MethodReference(1, purchaseParser, PurchaseParser.class, "getPaymentDto", "getPaymentDto(Lru/rustore/sdk/pay/internal/network/NetworkRequestResult;)Lru/rustore/sdk/pay/internal/payment/data/PaymentDto;", 0, (byte) 7));
        ru.rustore.sdk.reactive.single.g_2 payment = new ru.rustore.sdk.reactive.single.g_2(paymentDto, new MethodReference(1, this.paymentServiceHolder.paymentMapper, PaymentMapper.class, "mapToPaymentWithNewCard", "mapToPaymentWithNewCard(Lru/rustore/sdk/pay/internal/payment/data/PaymentDto;)Lru/rustore/sdk/pay/internal/payment/domain/Payment$NewCard;", 0, (byte) 24));
        // The last step gets this use case itself, so PaymentResultHandler2 can reach the same
        // paymentState and other holders.
        return new ru.rustore.sdk.reactive.single.g_2(payment, new PaymentResultHandler2(purchaseId, this));
    }
}
