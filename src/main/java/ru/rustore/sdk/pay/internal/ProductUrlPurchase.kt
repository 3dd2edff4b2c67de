/*
 * Product purchase details with an optional URL, the payment parameters, an optional user and the
 * white-label flag.
 */
package ru.rustore.sdk.pay.internal

import ru.rustore.sdk.pay.model.Url

internal data class ProductUrlPurchase(
    val url: Url?,
    val purchase: PaymentParams,
    val user: User?,
    val whiteLabelEnabled: Boolean
) : ProductUrlDetails {

    override fun toString(): String =
        "Product(url=$url, purchase=$purchase, user=$user, whiteLabelEnabled=$whiteLabelEnabled)"
}
