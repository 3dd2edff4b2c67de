/*
 * Converts a promotion DTO into the public Promotion model, checking the type and status strings
 * and parsing dates through the injected DateParser. Any unknown or missing required value throws
 * IllegalStateException through error, so one bad field fails the whole conversion. Because
 * toPromotion is a member extension, callers need a PromotionMapper as receiver, for example
 * inside with(mapper).
 */
package ru.rustore.sdk.pay.internal

import ru.rustore.sdk.pay.model.Currency
import ru.rustore.sdk.pay.model.ProductId
import ru.rustore.sdk.pay.model.Promotion
import ru.rustore.sdk.pay.model.PromotionCode
import ru.rustore.sdk.pay.model.PromotionDiscountType
import ru.rustore.sdk.pay.model.PromotionStatus

internal class PromotionMapper(
    private val dateParser: DateParser
) {
    fun PromotionDto.toPromotion(): Promotion {
        val code = code.let(::PromotionCode)
        val name = name

        val discountType = when (type) {
            "PROMO_COST" -> {
                // A fixed-cost promotion converts value with toLong, while a percent discount
                // passes value on unchanged.
                val promoCost = value.toLong()
                val currency = currency
                // A currency is required only for PROMO_COST, so a null currency throws here.
                if (currency == null) {
                    error("Invalid promotion currency, value: $currency")
                }
                val currencyValue = Currency(value = currency)
                PromotionDiscountType.PromoCost(
                    value = promoCost,
                    currency = currencyValue
                )
            }

            "PERCENT_DISCOUNT" -> {
                PromotionDiscountType.PercentDiscount(
                    value = value
                )
            }

            else -> {
                error("Invalid promotion type, value: $type")
            }
        }

        val status = when (status) {
            "ACTIVE" -> PromotionStatus.ACTIVE
            "SCHEDULED" -> PromotionStatus.SCHEDULED
            else -> {
                error("Invalid promotion status, value: $status")
            }
        }

        // startDate must always parse; endDate is optional, and null stays null.
        val startDate = dateParser.parseUtcDate(startDate)
        val endDate = endDate?.let { dateParser.parseUtcDate(it) }

        // A null productCodes list stays null rather than becoming an empty list.
        val productCodes = productCodes?.map(::ProductId)

        return Promotion(
            code = code,
            name = name,
            type = discountType,
            status = status,
            startDate = startDate,
            endDate = endDate,
            productIds = productCodes
        )
    }
}
