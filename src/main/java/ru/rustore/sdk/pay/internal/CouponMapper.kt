/*
 * Turns a loyalty summary into a PaymentSource. Each coupon is validated and mapped, and the
 * coupons status plus the gift-card list choose one CouponSelection variant. Settings are mapped
 * by settingsMapper, and discount items are summed per type. An unknown coupon status or
 * resolution reason goes through fail, which hands the exception and the error reporter's tracer
 * to an external call before throwing. An unknown coupon type string silently becomes
 * CouponType.A.
 */
package ru.rustore.sdk.pay.internal

internal class CouponMapper(
    private val converter: CouponConverter,
    private val settingsMapper: SettingsMapper,
) {

    companion object {
        /**
         * Order matters: the discount mapping below picks the DiscountItem class by index 0, 1 and
         * 2 of this list, so reordering it swaps the item classes.
         */
        private val supportedTypes = listOf("COUPON", "BONUSES", "PROMOTION")
    }

    /**
     * A null couponsState leaves both the coupon list and the gift-card list null, which always
     * yields CouponSelection.Unavailable.
     */
    fun map(loyaltySummary: LoyaltySummary): PaymentSource {
        val couponsState = loyaltySummary.couponsState

        val couponsStatus = couponsState?.status

        // check throws IllegalStateException for a blank id or a discount of zero or less. That
        // error does not pass through fail, so it is not sent to the tracer.
        val couponEoems = couponsState?.coupons?.map { couponEoems ->
            check(couponEoems.id.isNotBlank())

            check(couponEoems.discountAmount > 0L)

            val startDate = converter.dateParser.parse(couponEoems.dateInterval.start)

            val endDate = converter.dateParser.parse(couponEoems.dateInterval.end)

            // Only CLOSED needs a resolution reason; an ACTIVE coupon's resolutionReason is never
            // read.
            val status = when (couponEoems.status) {
                "ACTIVE" -> CouponStatus.Active

                "PROCESSING" -> CouponStatus.Processing

                "CLOSED" -> {
                    val resolution = when (couponEoems.resolutionReason) {
                        "USED" -> ResolutionReason.USED

                        "CANCELLED" -> ResolutionReason.CANCELLED

                        "EXPIRED" -> ResolutionReason.EXPIRED

                        else -> fail("Unsupported resolution reason: ${couponEoems.resolutionReason}")
                    }
                    CouponStatus.Closed(resolution)
                }

                else -> fail("Unsupported coupon status: ${couponEoems.status}")
            }


            // Unlike status, an unmatched type string does not fail and is mapped to CouponType.A.
            val type = when (couponEoems.type) {
                "A" -> CouponType.A

                "B" -> CouponType.B

                "C" -> CouponType.C

                "D" -> CouponType.D

                "E" -> CouponType.E

                "F" -> CouponType.F

                "G" -> CouponType.G

                "H" -> CouponType.H

                "Z" -> CouponType.Z

                else -> CouponType.A
            }

            // The match is exact and case-sensitive; any other value, including
            // "first_purchase_only", gives DEFAULT.
            val requirement = if (couponEoems.requirement == "FIRST_PURCHASE_ONLY")
                CouponRequirement.FIRST_PURCHASE_ONLY
            else
                CouponRequirement.DEFAULT

            Coupon(
                couponEoems.id,
                couponEoems.discountAmount,
                startDate,
                endDate,
                status,
                couponEoems.period,
                type,
                requirement
            )
        }

        val giftCards = couponsState?.giftCards?.map { giftCardEoems ->
            GiftCard(giftCardEoems.id)
        }

        // A selection needs a non-empty coupon list and a non-null gift-card list, and the status
        // is compared ignoring case. For example, status "locked" with 2 coupons and no gift cards
        // gives Locked. A null or other status falls to Unavailable.
        val selectionOptions = if (couponEoems != null && couponEoems.isNotEmpty() && giftCards != null) {
            when {
                couponsStatus.equals("LOCKED", true) && giftCards.isEmpty() -> {
                    CouponSelection.Locked(couponEoems)
                }

                couponsStatus.equals("LOCKED", true) && giftCards.isNotEmpty() -> {
                    CouponSelection.LockedWithGiftCards(couponEoems, giftCards)
                }

                couponsStatus.equals("UNLOCKED", true) && giftCards.isEmpty() -> {
                    CouponSelection.Unlocked(couponEoems)
                }

                couponsStatus.equals("UNLOCKED", true) && giftCards.isNotEmpty() -> {
                    CouponSelection.UnlockedWithGiftCards(couponEoems, giftCards)
                }

                else -> {
                    CouponSelection.Unavailable
                }
            }

        } else {
            CouponSelection.Unavailable
        }

        val settings = settingsMapper.map(loyaltySummary.settings)

        val discount = loyaltySummary.discount

        val baseAmount = discount.baseAmount

        val amountToPay = discount.amountToPay

        val discountAmount = discount.discountAmount

        // Unknown discount types are summed up under "ADDITIONAL"
        val items = discount.items.asSequence()
            .filter { it.type.isNotBlank() }
            .groupBy { if (it.type in supportedTypes) it.type else "ADDITIONAL" }
            .mapValues { (_, dtos) -> dtos.sumOf { it.amount } }
            .filter { it.value > 0L }
            .map { (type, value) ->
                when (type) {
                    // Blank types were dropped and each group's amounts summed. For example,
                    // COUPON 100, X 30 and Y 20 become Coupon(100) and Additional(50). A group
                    // totalling zero or less was filtered out.
                    supportedTypes[0] -> DiscountItem.Coupon(value)

                    supportedTypes[1] -> DiscountItem.Bonuses(value)

                    supportedTypes[2] -> DiscountItem.Promotion(value)

                    else -> DiscountItem.Additional(value)
                }
            }

        return PaymentSource(
            selectionOptions,

            settings,

            DiscountSummary(
                baseAmount,
                amountToPay,
                discountAmount,
                items
            )
        )


    }

    /**
     * Returning Nothing lets a call stand as a when branch value without breaking the branch's
     * type.
     */
    private fun fail(message: String): Nothing {
        val exc = IllegalArgumentException(message)
        // The exception goes to this external call together with the tracer first, and is then
        // thrown to the caller of map.
        ru.ok.tracer.lite.crash.report.a.a(converter.statusMapper.errorReporter.tracer, exc)
        throw exc
    }
}
