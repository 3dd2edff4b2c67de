/*
 * Purchase content marked as PaymentMarker, holding payment params, an optional user and a
 * white-label flag; toString prints the Product(...) format.
 */
package ru.rustore.sdk.pay.internal

data class ProductPurchaseDetails(
    override val purchase: PaymentParams,
    override val user: User?,
    override val whiteLabelEnabled: Boolean
) : PaymentMarker {

    // Reported under the short state name
    override fun toString(): String =
        "Product(purchase=$purchase, user=$user, whiteLabelEnabled=$whiteLabelEnabled)"
}
