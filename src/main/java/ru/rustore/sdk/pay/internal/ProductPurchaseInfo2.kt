/*
 * Purchase content state holding payment params, an optional user and a white-label flag; its
 * toString uses the Product(...) format also used by ProductPurchaseDetails.
 */
package ru.rustore.sdk.pay.internal

data class ProductPurchaseInfo2(
    override val purchase: PaymentParams,
    override val user: User?,
    override val whiteLabelEnabled: Boolean
) : ProductPurchaseContent {

    // Reported under the short state name
    override fun toString(): String =
        "Product(purchase=$purchase, user=$user, whiteLabelEnabled=$whiteLabelEnabled)"
}
