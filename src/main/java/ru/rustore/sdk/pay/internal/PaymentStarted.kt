/*
 * Payment state pairing a purchase id with its invoice id.
 */
package ru.rustore.sdk.pay.internal

import ru.rustore.sdk.pay.model.InvoiceId
import ru.rustore.sdk.pay.model.PurchaseId

data class PaymentStarted(val purchaseId: PurchaseId, val invoiceId: InvoiceId) : PaymentState
