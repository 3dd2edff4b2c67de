/*
 * Price breakdown for display. The four discount strings are nullable, while the original and
 * total prices are not.
 */
package ru.rustore.sdk.pay.internal

internal data class PriceInfoUi(
    val originalPrice: String,
    val couponDiscount: String?,
    val bonusesDiscount: String?,
    val promotionDiscount: String?,
    val additionalDiscount: String?,
    val totalPrice: String,
    val detailsVisible: Boolean
)
