/*
 * Cancellation state carrying the optional purchase id, purchase type and product type.
 */
package ru.rustore.sdk.pay.internal

import ru.rustore.sdk.pay.model.ProductType
import ru.rustore.sdk.pay.model.PurchaseId
import ru.rustore.sdk.pay.model.PurchaseType

internal data class CancelledPurchase(
    val purchaseId: PurchaseId?,
    val purchaseType: PurchaseType?,
    val productType: ProductType?
) : CancellationState {

    /**
     * Labels the text "Cancelled", not the class name.
     */
    override fun toString(): String =
        "Cancelled(purchaseId=$purchaseId, purchaseType=$purchaseType, productType=$productType)"
}
