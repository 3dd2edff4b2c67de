/*
 * Checks that a SberPay payload belongs to the expected purchase. A matching purchaseId returns
 * the payload unchanged. A mismatch builds a RuStorePaymentCommonException, passes it with the
 * environment's errorAnalytics to a_2.a, then throws it.
 */
package ru.rustore.sdk.pay.internal

import ru.rustore.sdk.pay.model.PurchaseId
import ru.rustore.sdk.pay.model.RuStorePaymentException

internal class PurchaseIdCheck(
    private val purchaseId: PurchaseId,
    private val dependencies: PaymentDependencies,
) : (SberPayPayload) -> SberPayPayload {
    override fun invoke(payload: SberPayPayload): SberPayPayload =
        if (payload.purchaseId == purchaseId) payload
        else RuStorePaymentException.RuStorePaymentCommonException("Invalid purchase id for purchase with sber pay")
            .also { ru.ok.tracer.lite.crash.report.a_2.a(dependencies.environment.errorAnalytics, it) }
            .let { throw it }
}
