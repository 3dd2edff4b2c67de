/*
 * Holds one purchase: its ids, description, amount with its label, status and type strings, an
 * optional time and its product.
 */
package ru.rustore.sdk.pay.internal

data class ApplicationPurchaseDto(
    val purchaseId: String,
    val invoiceId: String,
    val description: String,
    val amount: Int,
    val amountLabel: String,
    val purchaseStatus: String,
    val productType: String,
    val purchaseType: String,
    val purchaseTime: String?,
    val product: Product,
)
