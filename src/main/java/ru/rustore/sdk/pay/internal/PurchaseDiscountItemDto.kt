/*
 * Describes one discount by type and value, with an optional code.
 */
package ru.rustore.sdk.pay.internal

internal data class PurchaseDiscountItemDto(
    val type: String,
    val discountValue: Int,
    val code: String?,
)
