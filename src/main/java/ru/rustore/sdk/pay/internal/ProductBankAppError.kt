/*
 * Bank app payment error holding the failure, bank name and optional user.
 */
package ru.rustore.sdk.pay.internal

internal data class ProductBankAppError(
    val sandboxEnabled: Boolean,
    val failureResult: Failure2,
    val bankName: String,
    val whiteLabelEnabled: Boolean,
    val user: User?,
) : PaymentUiError()
