/*
 * Holds one purchase as flat values: ids, type and status strings, integer amount and quantity,
 * plus nested meta, subscription and discount parts. orderId, developerPayload,
 * acknowledgementState, subscriptionInfo and discount may be null.
 */
package ru.rustore.sdk.pay.internal

data class PurchaseDto(
    val purchaseId: String,
    val productId: String,
    val invoiceId: String,
    val orderId: String?,
    val purchaseType: String,
    val productType: String,
    val description: String,
    val amountLabel: String,
    val amount: Int,
    val currency: String,
    val quantity: Int,
    val purchaseStatus: String,
    val purchaseTime: String,
    val developerPayload: String?,
    val acknowledgementState: String?,
    val metaInfoDto: MetaInfoDto,
    val subscriptionInfo: SubscriptionRecord?,
    val discount: PurchaseDiscountDto?,
)
