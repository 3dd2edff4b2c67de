package ru.rustore.sdk.pay.internal

/**
 * Holds one coupon's details as shown to a user: texts, deep link, validity intervals, nominal,
 * limits and status. A null publisher description, date interval, duration, minimum price or
 * coupon id means that value is absent.
 */
internal data class UserCouponInfoDto(
    val deepLink: String,
    val name: String,
    val deepLinkCouponType: String,
    val isFirstPurchaseOnly: Boolean,
    val userShortDescription: String,
    val userFullDescription: String,
    val publisherDescription: String?,
    val deepLinkDateInterval: CouponInterval,
    val intervalCouponType: String,
    val couponDateInterval: CouponInterval?,
    val couponDuration: Long?,
    val couponNominal: Long,
    val couponMaxQuantity: Long,
    val minProductPrice: Long?,
    val couponUserStatus: String,
    val couponId: String?
)
