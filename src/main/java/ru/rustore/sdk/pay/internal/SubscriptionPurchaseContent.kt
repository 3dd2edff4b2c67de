/*
 * Immutable screen payload for a subscription purchase: payment methods, coupon and bonus states,
 * the chosen method, mode flags, tariffs, the user and consent status.
 */
package ru.rustore.sdk.pay.internal

internal data class SubscriptionPurchaseContent(
    val methods: List<PaymentMethodData?>,
    val couponState: ListVisibility,
    val bonusesState: BonusesState,
    val productPurchase: PaymentParams,
    val activePayMethod: MethodResult?,
    val sandboxEnabled: Boolean,
    val whiteLabelEnabled: Boolean,
    val userUnauthorized: Boolean,
    val subscriptionTariffs: ArrayList<*>,
    val tariffDetailsVisible: Boolean,
    val user: User?,
    val pspConsentStatus: PermissionState
) : Payload
