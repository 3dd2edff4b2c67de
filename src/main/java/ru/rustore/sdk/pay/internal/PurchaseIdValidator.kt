/*
 * Checks that the value equals the expected PurchaseId and returns Unit on a match. On a mismatch,
 * it passes a common payment exception with the context's tracer to a_2.a and then throws it. A
 * value of any other type fails the cast.
 */
package ru.rustore.sdk.pay.internal

import ru.rustore.sdk.pay.model.PurchaseId
import ru.rustore.sdk.pay.model.RuStorePaymentException

class PurchaseIdValidator(
    val purchaseIdValidator: PurchaseId,
    val purchaseContext: PurchaseContext
) : (Any?) -> Any {

    override fun invoke(value: Any?): Any {
        val purchaseId = value as PurchaseId

        if (purchaseId == purchaseIdValidator) {
            return Unit
        }

        val exception = RuStorePaymentException.RuStorePaymentCommonException("Mismatched purchase id on purchase confirmation")
        ru.ok.tracer.lite.crash.report.a_2.a(purchaseContext.tracerHolder.tracer, exception)
        throw exception
    }
}
