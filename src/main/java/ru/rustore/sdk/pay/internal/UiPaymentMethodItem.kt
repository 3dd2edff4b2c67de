/*
 * List row model pairing a payment method with its selected and white-label flags.
 */
package ru.rustore.sdk.pay.internal

data class UiPaymentMethodItem(
    val paymentMethod: MethodResult,
    val selected: Boolean,
    val whiteLabelEnabled: Boolean
)
