/*
 * Drives the captcha screen. It builds the page URL with the current theme appended as a query
 * parameter and tracks that the captcha loaded. On a captcha error it records analytics, passes
 * the exception to the tracer and emits a PurchaseFailure through the captcha result publisher.
 * The publisher, coupon repository, tracer holder, result holder and analytics are all taken from
 * one PayComponent when the ViewModel is created.
 */
package ru.rustore.sdk.pay.internal;

import androidx.lifecycle.ViewModel;

import java.util.Locale;

import ru.rustore.sdk.pay.model.InvoiceId;
import ru.rustore.sdk.pay.model.OrderId;
import ru.rustore.sdk.pay.model.ProductId;
import ru.rustore.sdk.pay.model.ProductType;
import ru.rustore.sdk.pay.model.PurchaseId;
import ru.rustore.sdk.pay.model.PurchaseType;
import ru.rustore.sdk.pay.model.Quantity;
import ru.rustore.sdk.pay.model.RuStorePaymentException;
import ru.rustore.sdk.pay.model.Url;

public final class CaptchaViewModel extends ViewModel {
    public final CaptchaResultPublisher captchaRepository;
    public final CaptchaAnalytics analytics;
    /**
     * Despite the name, this is the TracerHolder whose tracer receives captcha exceptions.
     */
    public final TracerHolder paymentState;
    /**
     * Source of the current PaymentParams copied into failure reports.
     */
    public final CouponRepository purchaseState;
    public final CaptchaResultHolder resultState;
    public final io.bidmachine.rendering.internal.adform.video.c captchaFlow;

    public CaptchaViewModel(Url url) {
        // touching the companion makes sure the component class is initialized
        PayComponentCompanion companion = PayComponent.Companion;
        PayComponent component = com.mbridge.msdk.internal.i4.a_2.f();
        this.captchaRepository = (CaptchaResultPublisher) component.captchaResultPublisher.getValue();
        this.purchaseState = (CouponRepository) component.couponRepository.getValue();
        this.paymentState = (TracerHolder) component.tracerHolder.getValue();
        ThemeProvider themeProvider = (ThemeProvider) component.themeProvider.getValue();
        this.resultState = (CaptchaResultHolder) component.captchaResultHolder.getValue();
        this.analytics = (CaptchaAnalytics) component.captchaAnalytics.getValue();
        // Throws NullPointerException early if no ThemeProvider was supplied.
        themeProvider.getClass();
        // Locale.ROOT keeps the lowercase form the same on every device locale; a theme constant
        // named DARK gives "dark".
        String lowerCase = themeProvider.themeStore.current().name().toLowerCase(Locale.ROOT);
        String themeParam = "theme=".concat(lowerCase);
        // Picks "&" when the check for "?" in the URL passes, otherwise "?". For example, /c
        // becomes /c?theme=dark and /c?a=1 becomes /c?a=1&theme=dark.
        String separator = kotlin.text.m_2.c0(url.getValue(), "?", false) ? "&" : "?";
        String themedUrl = url.getValue() + separator + themeParam;
        CaptchaPageState pageState = new CaptchaPageState(new Url(themedUrl));
        this.captchaFlow = new io.bidmachine.rendering.internal.adform.video.c(new com.mbridge.msdk.internal.x0.b_2(pageState));
        // The load event is sent once per ViewModel, at construction, with the provider's base
        // params.
        this.analytics.tracker.track("paySheetCaptcha.loaded", this.analytics.paramsProvider.params());
    }

    /**
     * Order matters for observers: analytics first, then the tracer, then the PurchaseFailure
     * emitted to the publisher.
     */
    public final void handleCaptchaError(RuStorePaymentException ruStorePaymentException) {
        String message = ruStorePaymentException.getMessage();
        CaptchaAnalytics captchaAnalytics = this.analytics;
        captchaAnalytics.getClass();
        kotlin.collections.builders.e_2 resultParams = new kotlin.collections.builders.e_2();
        // Base params go in first, so the captcha_result and error_message put afterwards replace
        // any keys of the same name.
        resultParams.putAll(captchaAnalytics.paramsProvider.params());
        resultParams.put("captcha_result", "0");
        if (message == null) {
            // A null exception message is sent as an empty string, so error_message is always
            // present.
            message = "";
        }
        resultParams.put("error_message", message);
        captchaAnalytics.tracker.track("paySheetCaptcha.result", resultParams.s());
        ru.ok.tracer.lite.crash.report.a_2.a(this.paymentState.tracer, ruStorePaymentException);
        // When no PaymentParams are stored, the failure carries null purchase fields and only the
        // exception.
        PaymentParams paymentParams = this.purchaseState.store.current.params;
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
        PurchaseFailure failure = new PurchaseFailure(orderId, purchaseId, productId, invoiceId, quantity, purchaseType, bool, productType, ruStorePaymentException);
        this.captchaRepository.events.emit(failure, false);
    }
}
