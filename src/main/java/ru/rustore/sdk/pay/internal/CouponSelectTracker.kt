/*
 * Called with a payment source, it sends the paySheetCouponSheet.select analytics event. The
 * event's attributes are the analytics provider's params plus the coupon id, the coupon type's
 * analytics name and payment params built from the invoice id.
 */
package ru.rustore.sdk.pay.internal

import ru.rustore.sdk.pay.model.InvoiceId

internal class CouponSelectTracker(
    private val owner: CouponSheetHandler,
    private val couponId: String,
    private val couponTypeInfo: CouponTypeInfo,
    private val invoiceId: InvoiceId,
    private val couponType: CouponTypeDto,
) : (PaymentSource) -> Unit {

    override fun invoke(
        paymentSource: PaymentSource
    ) {
        val analytics = owner.analytics
        val attributes = buildMap<String, String> {
            putAll(analytics.paramsProvider.provide())
            // These puts come after putAll, so they replace any provider value under the same key.
            put("id_coupon", couponId)
            put("coupon_type", couponType.toAnalyticsName())
            putPaymentParams(this, "rustore_payment", couponTypeInfo.type, invoiceId, "invoiceId")
        }
        analytics.eventSender.send("paySheetCouponSheet.select", attributes)
    }
}
