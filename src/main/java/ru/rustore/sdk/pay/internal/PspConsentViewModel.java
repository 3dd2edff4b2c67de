/*
 * Drives the PSP consent step of the pay sheet: it reports that consent was shown, sends a consent
 * answer and handles the result through callbacks bound to this ViewModel. The constructor pulls
 * the repositories and the reporter from the AppComponent that a_2.f() returns. It creates
 * consentState at InitialConsentState, builds videoRenderer over it, and sends the
 * "PaySheetPaymentPSPConsentShowed" event. requestPspConsent turns a PermissionState into an
 * agreement flag, builds the request chain and keeps its subscription in consentSubscription,
 * which onCleared disposes.
 */
package ru.rustore.sdk.pay.internal;

import androidx.lifecycle.ViewModel;

import ru.rustore.sdk.pay.model.InvoiceId;
import ru.rustore.sdk.pay.model.ProductType;
import ru.rustore.sdk.pay.model.PurchaseId;

public final class PspConsentViewModel extends ViewModel {

    public final PurchaseId purchaseId;
    public final PermissionState arguments;
    public final ResultConfigPair repository;
    public final PaymentExtrasRepository paymentSystemRepository;
    public final CouponRepository purchaseInfoRepository;
    public final ValueHolderC7 bindingRepository;
    public final ConsentResultReporter analytics;
    public final com.mbridge.msdk.internal.x0.b_2 consentState;
    public final io.bidmachine.rendering.internal.adform.video.c videoRenderer;
    /**
     * Null until the first requestPspConsent call; afterwards it holds the subscription of the
     * most recent request, and onCleared checks it for null.
     */
    public ru.rustore.sdk.reactive.observable.c consentSubscription;

    public PspConsentViewModel(PermissionState consentStatus, PurchaseId purchaseId) {
        super();

        AppComponent dependencies = com.mbridge.msdk.internal.i4.a_2.f();

        this.arguments = consentStatus;
        this.purchaseId = purchaseId;

        this.repository = (ResultConfigPair) dependencies.resultConfigPair.getValue();
        this.paymentSystemRepository = (PaymentExtrasRepository) dependencies.paymentExtrasRepository.getValue();
        this.purchaseInfoRepository = (CouponRepository) dependencies.couponRepository.getValue();
        this.bindingRepository = (ValueHolderC7) dependencies.valueHolderC7.getValue();
        this.analytics = (ConsentResultReporter) dependencies.consentResultReporter.getValue();

        // consentState starts at InitialConsentState.instance, and videoRenderer wraps this same
        // instance, so the two must be assigned in this order.
        this.consentState = new com.mbridge.msdk.internal.x0.b_2(InitialConsentState.instance);
        this.videoRenderer = new io.bidmachine.rendering.internal.adform.video.c(this.consentState);

        // Category and invoice id come from the CouponRepository's current payment params and are
        // read once, here, only for the shown event.
        int paymentType = this.getProductCategory();
        PaymentParams paymentParamsValue = this.purchaseInfoRepository.store.state.paymentParams;
        InvoiceId invoiceId;
        if (paymentParamsValue != null) {
            invoiceId = paymentParamsValue.invoiceId;
        } else {
            invoiceId = null;
        }

        ConsentResultReporter storageManager = this.analytics;
        storageManager.getClass();

        kotlin.collections.builders.e_2 parameters = new kotlin.collections.builders.e_2();

        // The event map starts from the reporter's base params, and the keys put below replace any
        // base entry with the same name.
        parameters.putAll(storageManager.baseParams.collect());

        // getProductCategory returns 0 when there are no payment params or no product type, and a
        // category of 0 leaves out the "rustore_payment" key.
        if (paymentType != 0) {
            String value = (String) parameters.put("rustore_payment", io.bidmachine.rendering.model.j0.b(paymentType));
        }

        // invoiceId is added only when the payment params and the id's value are both non-null;
        // purchaseId is always added.
        if (invoiceId != null) {
            String value2 = invoiceId.getValue();

            if (value2 != null) {
                String value3 = (String) parameters.put("invoiceId", value2);
            }
        }

        parameters.put("purchaseId", purchaseId.getValue());

        kotlin.collections.builders.e_2 analyticsMap = parameters.s();

        // Sent on every construction, so a recreated ViewModel reports the screen again.
        storageManager.eventSender.sendEvent("PaySheetPaymentPSPConsentShowed", analyticsMap);
    }

    /**
     * Returns CouponType.codeOf for the current product type, or 0 when the payment params or
     * their product type are missing; with no params loaded, for example, the result is 0.
     */
    public final int getProductCategory() {
        PaymentParams paymentParamsValue = this.purchaseInfoRepository.store.state.paymentParams;

        if (paymentParamsValue != null) {
            ProductType productCategory = paymentParamsValue.productType;

            if (productCategory != null) {
                return CouponType.codeOf(productCategory);
            }
        }

        return 0;
    }

    /**
     * Ordinal 0 sends agreed=true and ordinal 1 sends agreed=false. Ordinals 2 to 4 pass the
     * status and an "Unsupported PSP consent status" message to m_2.t and return. Any other
     * ordinal calls k_2.f() and returns. Both early returns happen before a request is built.
     */
    public final void requestPspConsent(PermissionState status) {
        // Runs before the status check, so consentState receives NoopFeatureFlags.instance even
        // when the method returns early.
        this.consentState.q(NoopFeatureFlags.instance);

        ResultConfigPair resultConfigPair = this.repository;
        resultConfigPair.getClass();

        io.bidmachine.media3.exoplayer.dash.e_2 requestSource = (io.bidmachine.media3.exoplayer.dash.e_2) resultConfigPair.result.dataSource;

        boolean agreed = true;

        int ordinal = status.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2 && ordinal != 3 && ordinal != 4) {
                    io.bidmachine.core.k_2.f();

                    return;
                }
                io.ktor.http.m_2.t(status, "Unsupported PSP consent status for agreement: ");

                return;
            }

            agreed = false;
        }

        // The request body carries the agreement flag together with the fixed byte 1.
        io.bidmachine.iab.mraid.e0 requestBody = new io.bidmachine.iab.mraid.e0((byte) 1, agreed);
        ru.rustore.sdk.reactive.single.c single = new ru.rustore.sdk.reactive.single.c(requestBody);

        kotlin.q_2 schedulersLazy = ru.rustore.sdk.reactive.core.d_2.a;

        ru.rustore.sdk.reactive.core.a_2 underlySchedulers = ru.rustore.sdk.reactive.core.d_2.a();

        ru.rustore.sdk.reactive.single.i_2 singleSubscribeOn = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.z.k(underlySchedulers, single, underlySchedulers);

        PaymentApi target = (PaymentApi) requestSource.a;

        // The stages take function references, in order: PaymentApi.createRequest on
        // requestSource.a, then MappingLambda over the response, then
        // PayInternalHolder.mapToModel, whose descriptor turns a PspConsentResponseDto into a
        // PspConsentStatus.
        androidx.compose.ui.focus.s function1 = new androidx.compose.ui.focus.s(1, target, PaymentApi.class, "createRequest", "createRequest(Lru/rustore/sdk/pay/internal/network/connection/RequestType;)Lru/rustore/sdk/reactive/single/Single;", 0, (byte) 29);
        ru.rustore.sdk.reactive.single.g_2 singleFlatMap = new ru.rustore.sdk.reactive.single.g_2(singleSubscribeOn, function1, (byte) 1);
        MappingLambda responseMapper = new MappingLambda(1, (byte) 1);
        ru.rustore.sdk.reactive.single.g_2 singleMap = new ru.rustore.sdk.reactive.single.g_2(singleFlatMap, responseMapper);

        PayInternalHolder payInternalHolder = resultConfigPair.options;
        PaymentActionHandler paymentActionHandler = new PaymentActionHandler(1, payInternalHolder, PayInternalHolder.class, "mapToModel", "mapToModel(Lru/rustore/sdk/pay/internal/psp/consent/data/PspConsentResponseDto;)Lru/rustore/sdk/pay/internal/psp/consent/domain/PspConsentStatus;", 0, (byte) 9);
        ru.rustore.sdk.reactive.single.g_2 singleMap2 = new ru.rustore.sdk.reactive.single.g_2(singleMap, paymentActionHandler);

        // FlowStepCallback with byte 0 is chained after mapToModel. A second FlowStepCallback,
        // with byte 1, goes to the subscriber below along with PaySheetCardsAddErrorHandler, which
        // also receives the original status.
        FlowStepCallback flowStepCallback = new FlowStepCallback(this, (byte) 0);
        ru.rustore.sdk.reactive.single.g_2 singleDoOnSuccess = new ru.rustore.sdk.reactive.single.g_2(singleMap2, flowStepCallback, (byte) 1);

        ru.rustore.sdk.reactive.core.a_2 backgroundExecutor = ru.rustore.sdk.reactive.core.d_2.b();
        backgroundExecutor.getClass();

        ru.rustore.sdk.reactive.single.i_2 singleSubscribeOn2 = new ru.rustore.sdk.reactive.single.i_2(singleDoOnSuccess, backgroundExecutor, (byte) 0);

        PaySheetCardsAddErrorHandler paySheetCardsAddErrorHandler = new PaySheetCardsAddErrorHandler(this, status);
        FlowStepCallback flowStepCallback2 = new FlowStepCallback(this, (byte) 1);
        ru.rustore.sdk.reactive.observable.c disposable = new ru.rustore.sdk.reactive.observable.c(paySheetCardsAddErrorHandler, flowStepCallback2);

        ru.rustore.sdk.reactive.observable.c previousSubscription = this.consentSubscription;

        if (previousSubscription != null) {
            previousSubscription.dispose();
        }

        singleSubscribeOn2.a(disposable);

        this.consentSubscription = disposable;
    }

    @Override
    public final void onCleared() {
        // Disposes the consent request, if one was made, before the ViewModel's own cleanup runs.
        ru.rustore.sdk.reactive.observable.c subscription = this.consentSubscription;

        if (subscription != null) {
            subscription.dispose();
        }

        super.onCleared();
    }

}
