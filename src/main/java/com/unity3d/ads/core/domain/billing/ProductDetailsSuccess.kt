/*
 * Success result of a billing query, carrying the product details as JSON.
 */
package com.unity3d.ads.core.domain.billing

public data class Success(

    val productDetailsJson: String,
) : BillingResult()
