/*
 * Reports a failed card addition on the pay sheet. It collects the invoice, purchase, product
 * category and error details from the card-add view model and sends them as one
 * PaySheetPaymentPSPCardsAddError analytics event. It then dispatches an ErrorState that carries
 * the consent to the view model's consent state, so tracking always happens before the state
 * change.
 */
package ru.rustore.sdk.pay.internal

import ru.rustore.sdk.pay.model.RuStorePaymentException

internal class PaySheetCardsAddErrorHandler(
    private val cardsAddFlow: CardsAddViewModel,
    private val consent: PermissionState,
) : Function1<Throwable, Unit> {

    override fun invoke(
        error: Throwable,
    ) {

        val analyticsReporter = cardsAddFlow.analytics
        val productCategory = cardsAddFlow.getProductCategory()
        val invoiceInfo = cardsAddFlow.purchaseInfoRepository.storage.snapshot.invoiceInfo
        val invoiceId = invoiceInfo?.invoiceId
        val purchaseId = cardsAddFlow.purchaseId
        val errorMessage = error.message
        val errorType = CouponType.errorTypeOf(error)
        // Only network payment exceptions carry a code, so for any other throwable errorCode is
        // null and no error_code field is added.
        val errorCode = (error as? RuStorePaymentException.RuStorePaymentNetworkException)?.code

        val eventFields = buildMap<String, String> {

            putAll(analyticsReporter.paramsProvider.commonParams())

            // Any consent other than GRANTED is reported as not_now, not just an explicit refusal.
            put("consent_result", if (consent == PermissionState.GRANTED) "agree" else "not_now")

            put("error_message", errorMessage.orEmpty())
            put("error_type", errorType)

            if (errorCode != null) {
                put("error_code", errorCode)
            }

            // A category of 0 adds no rustore_payment field.
            if (productCategory != 0) {
                put("rustore_payment", io.bidmachine.rendering.model.j0.b(productCategory))
            }

            invoiceId?.value?.let {
                put("invoiceId", it)
            }

            put("purchaseId", purchaseId.value)
        }

        analyticsReporter.analytics.trackEvent(
            "PaySheetPaymentPSPCardsAddError",
            eventFields,
        )

        cardsAddFlow.consentState.dispatch(ErrorState(consent))
    }
}
