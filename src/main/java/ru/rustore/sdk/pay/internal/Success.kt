/*
 * A successful purchase result carrying the PaymentParams that PurchaseResultMapper turns into a
 * ProductPurchaseResult.
 */
package ru.rustore.sdk.pay.internal

internal data class Success(val value: PaymentParams) : PurchaseResult
