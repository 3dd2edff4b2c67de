/*
 * Pairs an optional type with an optional UniversalAdId, compared by value.
 */
package com.chartboost.sdk.impl

internal data class CreativeExtension(
    val type: String?,
    val universalAdId: UniversalAdId?
) {}
