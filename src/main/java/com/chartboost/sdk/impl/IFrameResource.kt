/*
 * Data class wrapping a nullable url string as a Resource implementation.
 */
package com.chartboost.sdk.impl

internal data class IFrameResource(val url: String?) : Resource
