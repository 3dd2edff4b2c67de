/*
 * Holds a structured user-agent description as optional fields, each defaulting to null, for
 * kotlinx.serialization encoding and decoding.
 */
package com.chartboost.sdk.internal.Model.openrtb26

import kotlinx.serialization.Serializable

/**
 * Because every field has a default, input may omit any of them when decoding.
 */
@Serializable
data class StructuredUserAgent(
    val browsers: List<BrandVersion>? = null,
    val platform: BrandVersion? = null,
    val mobile: Int? = null,
    val architecture: String? = null,
    val bitness: String? = null,
    val model: String? = null,
    val source: Int? = null,
)
