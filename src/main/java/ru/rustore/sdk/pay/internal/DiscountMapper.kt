/*
 * Converts a PurchaseDiscountDto into a PurchaseDiscount: COUPON and PROMOTION entries become
 * typed discounts, and all other types are merged into one unknown entry.
 */
package ru.rustore.sdk.pay.internal

import ru.rustore.sdk.pay.model.CouponDiscount
import ru.rustore.sdk.pay.model.Price
import ru.rustore.sdk.pay.model.PromotionCode
import ru.rustore.sdk.pay.model.PromotionDiscount
import ru.rustore.sdk.pay.model.PurchaseDiscount
import ru.rustore.sdk.pay.model.UnknownDiscount

internal object DiscountMapper {
    val discountTypes = listOf("COUPON", "PROMOTION")

    fun toPurchaseDiscount(dto: PurchaseDiscountDto): PurchaseDiscount {
        val price = Price(dto.amount)
        // Coupon and promotion entries keep their order from the DTO, and a null promotion code is
        // replaced by an empty string.
        val knownDiscounts =
            dto.discounts.filter { it.type in discountTypes }.map {
                when (it.type) {
                    "COUPON" -> CouponDiscount(
                        price = Price(it.amount)
                    )

                    "PROMOTION" -> PromotionDiscount(
                        price = Price(it.amount),
                        promotionCode = PromotionCode(it.code.orEmpty())
                    )

                    else -> UnknownDiscount(
                        price = Price(it.amount)
                    )
                }
            }
        // Amounts of all other types are summed into a single UnknownDiscount, so 100 and 50 give
        // one entry of 150; with none, nothing is added.
        val unknownDiscountsPrice =
            dto.discounts.filterNot { it.type in discountTypes }.takeIf { it.isNotEmpty() }
                ?.sumOf { it.amount }
                ?.let { listOf(UnknownDiscount(Price(it))) }
                .orEmpty()
        // The merged unknown entry, if present, comes before the known ones.
        return PurchaseDiscount(
            price = price,
            discount = unknownDiscountsPrice + knownDiscounts
        )
    }
}
