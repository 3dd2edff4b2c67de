/*
 * Screen state for a loaded payment: purchase params, the available and chosen methods (chosen may
 * be null), and the product image and title.
 */
package ru.rustore.sdk.pay.internal

internal data class Content(
    val productPurchase: PaymentParams,
    val methods: ArrayList<PayMethod>,
    val activePayMethod: PayMethod?,
    val productImageUrl: String,
    val productTitle: String,
) : PaymentState
