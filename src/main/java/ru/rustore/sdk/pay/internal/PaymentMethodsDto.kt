/*
 * Pairs the available payment methods with the selected one, which is null when none is chosen.
 */
package ru.rustore.sdk.pay.internal

internal data class PaymentMethodsDto(
    val availablePaymentMethods: kotlin.collections.builders.b_2<*>,
    val selectedPaymentMethod: PaymentMethodDto?,
)
