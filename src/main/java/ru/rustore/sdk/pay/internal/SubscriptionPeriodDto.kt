/*
 * Subscription period data: period and duration strings, with an optional currency and price.
 */
package ru.rustore.sdk.pay.internal

internal data class SubscriptionPeriodDto(
    val period: String,
    val duration: String,
    val currency: String?,
    val price: Int?
)
