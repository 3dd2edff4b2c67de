package com.chartboost.sdk.impl

/**
 * VAST <IconClicks> container.
 *
 * @property iconClickThrough Click-through URL.
 * @property iconClickTracking Tracking URLs.
 * @property iconClickFallbackImages Fallback images.
 */
data class IconClicks(
    val iconClickThrough: String?,
    val iconClickTracking: List<String>,
    val iconClickFallbackImages: List<String>
)
