/*
 * Product purchase details holding the payment parameters, an optional user and the white-label
 * flag.
 */
package ru.rustore.sdk.pay.internal

internal data class ProductPurchaseInfo(
    val purchase: PaymentParams,
    val user: User?,
    val whiteLabelEnabled: Boolean
) : ProductPurchaseDetails {

    override fun toString(): String =
        "Product(purchase=$purchase, user=$user, whiteLabelEnabled=$whiteLabelEnabled)"
}
