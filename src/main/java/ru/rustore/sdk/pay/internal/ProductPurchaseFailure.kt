/*
 * Failure state of a product purchase: error result, restart and mode flags, and an optional user.
 */
package ru.rustore.sdk.pay.internal

internal data class ProductPurchaseFailure(
    val failureResult: PurchasePaymentErrorResult,
    val restartPurchaseAvailable: Boolean,
    val sandboxEnabled: Boolean,
    val whiteLabelEnabled: Boolean,
    val user: User?,
) : ProductPurchaseState()
