/*
 * Carries one promotion's raw fields; currency, end date and product codes may be absent.
 */
package ru.rustore.sdk.pay.internal

internal data class PromotionDto(
    val code: String,
    val name: String,
    val type: String,
    val value: Int,
    val currency: String?,
    val status: String,
    val startDate: String,
    val endDate: String?,
    val productCodes: List<String>?,
)
