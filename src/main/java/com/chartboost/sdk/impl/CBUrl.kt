package com.chartboost.sdk.impl

/**
 * This data class represents a Chartboost url.
 *
 * @property url Returns the url.
 * @property shouldDismiss Returns whether the url should dismiss.
 *
 */
data class CBUrl(
    val url: String,
    val shouldDismiss: Boolean?
)
