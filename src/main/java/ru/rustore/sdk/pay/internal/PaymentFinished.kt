/*
 * Internal result that carries the final purchase payment result once payment ends.
 */
package ru.rustore.sdk.pay.internal

data class PaymentFinished(
    val purchaseResult: PurchasePaymentResult
) : InternalResult
