/*
 * Content state for the payment-method screen: items, active method, amount label, optional
 * subscription tariff and white-label flag.
 */
package ru.rustore.sdk.pay.internal

import ru.rustore.sdk.pay.model.AmountLabel

data class PaymentMethodsContent(
    val paymentMethods: List<UiPaymentMethodItem>,
    val activeMethod: MethodResult,
    val amountLabel: AmountLabel,
    val subscriptionTariff: SubscriptionState?,
    val whiteLabelEnabled: Boolean
) : PaymentContentState {

    /**
     * Combines the fields in declaration order with factor 31 and adds false's hash as a fixed
     * term before whiteLabelEnabled. The generated equals still agrees with it, because that term
     * is the same for every instance.
     */
    override fun hashCode(): Int {
        var result = paymentMethods.hashCode()
        result = result * 31 + activeMethod.hashCode()
        result = result * 31 + amountLabel.hashCode()
        result = result * 31 + (subscriptionTariff?.hashCode() ?: 0)
        // updateSubscription is always false for this state
        result = result * 31 + false.hashCode()
        return result * 31 + whiteLabelEnabled.hashCode()
    }

    /**
     * Printed under the name Content, always with updateSubscription=false.
     */
    override fun toString(): String =
        "Content(paymentMethods=$paymentMethods, activeMethod=$activeMethod, amountLabel=$amountLabel, " +
            "subscriptionTariff=$subscriptionTariff, updateSubscription=false, whiteLabelEnabled=$whiteLabelEnabled)"
}
