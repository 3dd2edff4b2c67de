/*
 * Groups payment methods with an optional discount and an optional consent status string.
 */
package ru.rustore.sdk.pay.internal

data class PaymentExtrasResponseDto(
    val paymentMethods: PaymentMethodsDto,
    val discount: DiscountDto?,
    val pspConsentStatus: String?
)
