/*
 * Converts a purchase outcome into the public API result. A success becomes a
 * ProductPurchaseResult, while a cancellation, a failure or any unexpected type is thrown as a
 * RuStorePaymentException subclass.
 */
package ru.rustore.sdk.pay.internal

import ru.rustore.sdk.pay.model.ProductPurchaseResult
import ru.rustore.sdk.pay.model.RuStorePaymentException

internal class PurchaseResultMapper(private val owner: com.tappx.a.p2) : Function1<PurchaseOutcome, ProductPurchaseResult> {
    /**
     * A cancellation carries only purchaseId and the two types. A Failure2 passes all its fields
     * and its cause into ProductPurchaseException. Any other type builds a common exception that
     * names its simple class, hands it to the tracer taken from owner's k field cast to
     * CrashReporter, and then throws it.
     */
    override fun invoke(result: PurchaseOutcome): ProductPurchaseResult = when (result) {
        is Success -> result.value.let {
            // The quantity comes from the nested product, not from PaymentParams itself.
            ProductPurchaseResult(
                purchaseId = it.purchaseId,
                orderId = it.orderId,
                invoiceId = it.invoiceId,
                productId = it.productId,
                purchaseType = it.purchaseType,
                productType = it.productType,
                quantity = it.product.quantity,
                sandbox = it.sandbox,
            )
        }

        is CancelledPurchase -> throw RuStorePaymentException.ProductPurchaseCancelled(
            purchaseId = result.purchaseId,
            purchaseType = result.purchaseType,
            productType = result.productType,
        )

        is Failure2 -> throw RuStorePaymentException.ProductPurchaseException(
            orderId = result.orderId,
            purchaseId = result.purchaseId,
            productId = result.productId,
            invoiceId = result.invoiceId,
            quantity = result.quantity,
            purchaseType = result.purchaseType,
            sandbox = result.sandbox,
            productType = result.productType,
            cause = result.cause,
        )

        else -> RuStorePaymentException.RuStorePaymentCommonException(
            message = "Incorrect type of purchase result: ${result.javaClass.simpleName}",
        ).also { ru.ok.tracer.lite.crash.report.a_2.a((owner.k as CrashReporter).tracer, it) }.let { throw it }
    }
}
