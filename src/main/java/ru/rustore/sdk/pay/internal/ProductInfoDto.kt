/*
 * Holds one product's id, title, image URL and an optional, untyped list of subscription tariffs.
 */
package ru.rustore.sdk.pay.internal

internal data class ProductInfoDto(
    val id: String,
    val title: String,
    val imageUrl: String,
    val subscriptionTariffs: List<*>?
)
