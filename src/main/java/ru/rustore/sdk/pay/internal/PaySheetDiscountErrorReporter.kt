/*
 * Handles a failed discount request on the pay sheet. It hides the sheet, reports a product or
 * subscription result, then sends a paySheetDiscountError analytics event. The three provider maps
 * are merged first, so the fixed keys put after them replace any provider keys with the same name.
 */
package ru.rustore.sdk.pay.internal

import io.bidmachine.rendering.model.j0
import ru.rustore.sdk.pay.model.InvoiceId
import ru.rustore.sdk.pay.model.PurchaseId
import ru.rustore.sdk.pay.model.RuStorePaymentException

internal class PaySheetDiscountErrorReporter(
    private val onHide: StateCallback,
    private val sheetState: PaySheetState,
    private val analyticsSink: AnalyticsSink,
    private val isSubscription: Boolean,
    private val paymentMethod: Int,
    private val invoiceId: InvoiceId,
    private val purchaseId: PurchaseId,
    private val onResult: StateCallback,
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // Hiding the sheet and sending the result run before any analytics work, so the sheet
        // state changes even if building the event throws.
        onHide.invoke(sheetState)
        onResult.invoke(if (isSubscription) SubscriptionPaySheetResult else ProductPaySheetResult)
        val errorType = CouponType.errorType(e)
        // Only network payment exceptions carry a code. For any other throwable, code stays null
        // and error_code is left out of the event.
        val code = (e as? RuStorePaymentException.RuStorePaymentNetworkException)?.code
        val message = e.message.orEmpty()
        val analytics = analyticsSink.analytics
        val paramsProvider = analytics.paramsProvider
        // a payment method value of 0 is rejected
        if (paymentMethod == 0) throw NullPointerException()
        val params = buildMap<String, String> {
            putAll(paramsProvider.baseParams())
            putAll(paramsProvider.extraParams())
            putAll(paramsProvider.contextParams())
            put("rustore_payment", j0.b(paymentMethod))
            // An id whose value is null is skipped, not sent as an empty string.
            invoiceId.value?.let { put("invoiceId", it) }
            purchaseId.value?.let { put("purchaseId", it) }
            put("error_message", message)
            put("error_type", errorType)
            if (code != null) {
                put("error_code", code)
            }
        }
        analytics.eventSender.send("paySheetDiscountError", params)
    }
}
