/*
 * Maps a payment DTO into a SberPay payment by wrapping its ids and resolving a scheme from the
 * DTO type. Unlike the saved-card mapper, the URL here is required: a null or blank URL is passed
 * with errorReporter.tracer to a_2.a and then thrown.
 */
package ru.rustore.sdk.pay.internal

import ru.rustore.sdk.pay.model.InvoiceId
import ru.rustore.sdk.pay.model.PurchaseId
import ru.rustore.sdk.pay.model.RuStorePaymentException
import ru.rustore.sdk.pay.model.Url

internal class PaymentWithSberPayMapper(
    private val deeplinkSchemeMapper: DeeplinkSchemeMapper,
    private val errorReporter: ErrorReporter
) : (PaymentDto) -> SberPayPayment {
    override fun invoke(data: PaymentDto): SberPayPayment = data.let { paymentWithSberPayDto ->
        SberPayPayment(
            sberUrl = paymentWithSberPayDto.paymentUrl?.takeIf { it.isNotBlank() }?.let { Url(it) } ?: run {
                val error: RuStorePaymentException.RuStorePaymentCommonException = RuStorePaymentException.RuStorePaymentCommonException(
                    message = "The payment URL for sber pay is invalid"
                )
                ru.ok.tracer.lite.crash.report.a_2.a(errorReporter.tracer, error)
                throw error
            },
            invoiceId = InvoiceId(paymentWithSberPayDto.invoiceId),
            purchaseId = PurchaseId(paymentWithSberPayDto.purchaseId),
            scheme = deeplinkSchemeMapper.map(paymentWithSberPayDto.type),
        )
    }

}
