/*
 * Maps a payment DTO into a saved-card payment by wrapping its invoice and purchase ids and
 * resolving a deeplink scheme from the DTO type. The redirect URL may be absent. A blank URL is
 * passed, with errorReporter.tracer, to a_2.a and then thrown as a common payment exception.
 */
package ru.rustore.sdk.pay.internal

import ru.rustore.sdk.pay.model.InvoiceId
import ru.rustore.sdk.pay.model.PurchaseId
import ru.rustore.sdk.pay.model.RuStorePaymentException
import ru.rustore.sdk.pay.model.Url

internal class PaymentWithSavedCardMapper(
    private val deeplinkSchemeMapper: DeeplinkSchemeMapper,
    private val errorReporter: ErrorReporter
) : (PaymentDto) -> SavedCardPayment {
    override fun invoke(data: PaymentDto): SavedCardPayment = data.let { paymentWithSavedCardDto ->
        SavedCardPayment(
            // A missing URL is allowed, a blank one is reported and rejected
            saveCardRedirectUrl = paymentWithSavedCardDto.paymentUrl?.let {
                // For example, null stays null, a string of spaces throws, and any other string
                // becomes Url(it).
                if (it.isBlank()) {
                    val error = RuStorePaymentException.RuStorePaymentCommonException(
                        message = "The payment URL for saved card is invalid",
                    )
                    ru.ok.tracer.lite.crash.report.a_2.a(errorReporter.tracer, error)
                    // Reporting happens before the throw, so the error reaches a_2.a and the
                    // caller also receives it.
                    throw error
                }
                Url(it)
            },
            invoiceId = InvoiceId(paymentWithSavedCardDto.invoiceId),
            purchaseId = PurchaseId(paymentWithSavedCardDto.purchaseId),
            scheme = deeplinkSchemeMapper.map(paymentWithSavedCardDto.type),
        )
    }

}
