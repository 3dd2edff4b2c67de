/*
 * Successful purchase state holding product params, the user and mode flags, and the bonus accrual
 * amount.
 */
package ru.rustore.sdk.pay.internal

internal data class ProductPurchaseSuccess(
    val productPurchase: PaymentParams,
    val userUnauthorized: Boolean,
    val sandboxEnabled: Boolean,
    val whiteLabelEnabled: Boolean,
    val user: User?,
    val bonusesAccrual: AmountState,
) : ProductPurchaseState()
