/*
 * Describes a failed purchase. Every identifying field may be null when it is unknown, but cause
 * is always required.
 */
package ru.rustore.sdk.pay.internal

import ru.rustore.sdk.pay.model.InvoiceId
import ru.rustore.sdk.pay.model.OrderId
import ru.rustore.sdk.pay.model.ProductId
import ru.rustore.sdk.pay.model.ProductType
import ru.rustore.sdk.pay.model.PurchaseId
import ru.rustore.sdk.pay.model.PurchaseType
import ru.rustore.sdk.pay.model.Quantity

/**
 * PurchaseResultMapper copies each of these fields, along with cause, into a
 * ProductPurchaseException.
 */
internal data class Failure2(
    val purchaseId: PurchaseId?,
    val invoiceId: InvoiceId?,
    val orderId: OrderId?,
    val quantity: Quantity?,
    val productId: ProductId?,
    val purchaseType: PurchaseType?,
    val productType: ProductType?,
    val sandbox: Boolean?,
    val cause: Throwable,
) : PurchaseResult {
    /**
     * The string is labelled Failure instead of the class name, and null fields print as null, for
     * example purchaseId=null.
     */
    override fun toString(): String =
        "Failure(purchaseId=" + purchaseId + ", invoiceId=" + invoiceId + ", orderId=" + orderId +
            ", quantity=" + quantity + ", productId=" + productId + ", purchaseType=" + purchaseType +
            ", productType=" + productType + ", sandbox=" + sandbox + ", cause=" + cause + ")"
}
