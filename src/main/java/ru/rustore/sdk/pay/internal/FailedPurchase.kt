/*
 * Payment state for a failed purchase, holding a purchase id and an invoice id, either of which
 * may be null. Two failed states are equal when both ids match, and null matches only null.
 */
package ru.rustore.sdk.pay.internal

import ru.rustore.sdk.pay.model.InvoiceId
import ru.rustore.sdk.pay.model.PurchaseId

class FailedPurchase(
    @JvmField val purchaseId: PurchaseId?,
    @JvmField val invoiceId: InvoiceId?,
) : PaymentState {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FailedPurchase) {
            return false
        }
        if (purchaseId != other.purchaseId) {
            return false
        }
        if (invoiceId != other.invoiceId) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val purchaseId = this.purchaseId
        // For example, with both ids null the hash is 0, and with only purchaseId set it is that
        // id's hash times 31.
        val iHashCode = (purchaseId?.hashCode() ?: 0) * 31
        val invoiceId = this.invoiceId
        return iHashCode + (invoiceId?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "Failed(purchaseId=" + purchaseId + ", invoiceId=" + invoiceId + ")"
    }
}
