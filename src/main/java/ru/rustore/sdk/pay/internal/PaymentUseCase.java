/*
 * Starts a mobile payment for a purchase. createPayment resets the shared payment state and
 * announces the start on the event bus when an invoice exists. It then builds a request carrying
 * fixed success and fail return URLs, the current theme, the MOBILE string and the purchase id.
 * The returned chain sends the request through PaymentApi.createRequest, extracts a PaymentDto,
 * maps it to a phone payment and ends with a PaymentFlowTask bound to this use case.
 */
package ru.rustore.sdk.pay.internal;

import ru.rustore.sdk.pay.model.InvoiceId;
import ru.rustore.sdk.pay.model.PurchaseId;
import ru.rustore.sdk.pay.model.SdkTheme;
import ru.rustore.sdk.pay.model.Url;
import ru.rustore.sdk.reactive.single.g_2;
import ru.rustore.sdk.reactive.single.i_2;

public final class PaymentUseCase {
    public final ThemeProvider themeProvider;
    public final PaymentStateHolder paymentStateStore;
    public final DashSourceHolder eventBus;
    public final TracerHolder errorTracker;
    public final SessionHolder userRepository;
    public final PaymentModule paymentModule;
    public final ConfigHolder2 redirectUrlProvider;

    public PaymentUseCase(PaymentStateHolder paymentStateStore, SessionHolder userRepository, TracerHolder errorTracker, PaymentModule paymentModule, DashSourceHolder eventBus, ThemeProvider themeProvider, ConfigHolder2 redirectUrlProvider) {
        this.paymentModule = paymentModule;
        this.redirectUrlProvider = redirectUrlProvider;
        this.userRepository = userRepository;
        this.themeProvider = themeProvider;
        this.paymentStateStore = paymentStateStore;
        this.eventBus = eventBus;
        this.errorTracker = errorTracker;
    }

    public final g_2 createPayment(PurchaseId purchaseId, InvoiceId invoiceId) {
        // State is reset on every call, before any request is built, so each attempt begins from
        // PaymentStateInitial.
        this.paymentStateStore.state = PaymentStateInitial.INSTANCE;
        // Without an invoice id no PaymentStarted event is emitted, but the request is still built
        // and returned.
        if (invoiceId != null) {
            PaymentStarted event = new PaymentStarted(purchaseId, invoiceId);
            DashSourceHolder eventBus = this.eventBus;
            ((androidx.media3.common.util.f) eventBus.source.sink).l(event);
        }
        ReturnUrlConfig successConfig = this.redirectUrlProvider.config;
        Url successReturnUrl = new Url("https://api-m.rustore.ru/payment/redirect/success");
        ReturnUrlConfig failConfig = this.userRepository.config;
        Url failReturnUrl = new Url("https://api-m.rustore.ru/payment/redirect/fail");
        // The theme is read at call time, so a theme change applies to the next payment created.
        SdkTheme theme = this.themeProvider.getTheme();
        PaymentModule paymentModule = this.paymentModule;
        PurchaseParser purchaseParser = paymentModule.parser;
        PaymentRequestFactory paymentRequestFactory = purchaseParser.requestFactory;
        i_2 request = PaymentRequestFactory.buildRequest(paymentRequestFactory, null, successReturnUrl, failReturnUrl, null, theme, "MOBILE", purchaseId, 9);
        PaymentApi paymentApi = (PaymentApi) paymentRequestFactory.api;
        // Stages are nested innermost first: built request, API call, DTO extraction, phone
        // mapping, then the PaymentFlowTask for this purchase.
        return new g_2(new g_2(new g_2(new g_2(request, new BoundMethodReference(1, paymentApi, PaymentApi.class, "createRequest", "createRequest(Lru/rustore/sdk/pay/internal/network/connection/RequestType;)Lru/rustore/sdk/reactive/single/Single;", 0, (byte) 2), (byte) 1), new BoundMethodReference(1, purchaseParser, PurchaseParser.class, "getPaymentDto", "getPaymentDto(Lru/rustore/sdk/pay/internal/network/NetworkRequestResult;)Lru/rustore/sdk/pay/internal/payment/data/PaymentDto;", 0, (byte) 3)), new BoundMethodReference(1, paymentModule.mapper, PaymentMapper.class, "mapToPaymentWithPhone", "mapToPaymentWithPhone(Lru/rustore/sdk/pay/internal/payment/data/PaymentDto;)Lru/rustore/sdk/pay/internal/payment/domain/Payment$MobilePhone;", 0, (byte) 21)), new PaymentFlowTask(purchaseId, this));
    }
}
