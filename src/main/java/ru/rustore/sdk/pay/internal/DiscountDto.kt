/*
 * Discount data where coupons and bonuses may be null, info never.
 */
package ru.rustore.sdk.pay.internal

internal data class DiscountDto(
    val coupons: CouponsDto?,
    val bonuses: BonusesDto?,
    val info: DiscountInfo
)
