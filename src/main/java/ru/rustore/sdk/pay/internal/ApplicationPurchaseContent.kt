/*
 * Bundles the pay methods and the active one, the coupon and bonus states, price info, and the
 * in-progress and sandbox flags into one Payload value.
 */
package ru.rustore.sdk.pay.internal

internal data class ApplicationPurchaseContent(
    val methods: List<PayMethod>,
    val couponState: CouponState,
    val bonusesState: BonusesState,
    val priceInfoUi: PriceInfoUi,
    val purchaseInProgress: Boolean,
    val applicationPurchase: com.google.uploader.shaded.guava.base.b_2?,
    val activePayMethod: PayMethod?,
    val sandboxEnabled: Boolean,
) : Payload
