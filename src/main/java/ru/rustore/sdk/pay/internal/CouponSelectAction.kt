/*
 * Sends one analytics event each time it is invoked: mode picks the event name, and the parameter
 * map merges the provider's common parameters with the coupon id, the mapped coupon type and
 * entries derived from sourceType and invoiceId.
 */
package ru.rustore.sdk.pay.internal

import kotlin.jvm.internal.Lambda
import ru.rustore.sdk.pay.model.InvoiceId

// Mode 0 logs a coupon selection, any other mode a deselection.
class CouponSelectAction(
    val owner: PaySheetContext,
    val couponId: String,
    val sourceType: Int,
    val invoiceId: InvoiceId,
    val couponType: Int,
    val mode: Byte
) : Lambda<Unit>(1), (PaySheetEvent) -> Unit {
    override fun invoke(event: PaySheetEvent) {
        val analytics = owner.analyticsLogger
        analytics.eventSender.send(
            when (mode.toInt()) {
                0 -> "paySheetCouponSheet.select"
                else -> "paySheetCouponSheet.deselect"
            },
            buildMap<String, Any?> {
                // Common parameters go in first, so the coupon entries put afterwards replace any
                // common ones with the same key.
                putAll(analytics.paramsProvider.provide())
                put("id_coupon", couponId)
                put("coupon_type", CouponTypeMapper.toAnalyticsValue(couponType))
                com.mbridge.msdk.out.p_2.g(this, io.bidmachine.rendering.model.j0.b(sourceType), invoiceId)
            }
        )
    }
}
