/*
 * Holds one price breakdown: base price, total discount, amount to pay and the individual discount
 * items.
 */
package ru.rustore.sdk.pay.internal

public data class DiscountInfoDto(public final val basePrice: Long, public final val totalDiscount: Long, public final val amountToPay: Long, public final val discounts: List<DiscountItem>)
