package com.chartboost.sdk.impl

/**
 * Parameters of an ad load request. The tracker is not part of equality.
 */
internal data class LoadParams(
    val appRequest: AppRequest,
    val isCacheRequest: Boolean,
    val bannerHeight: Int?,
    val bannerWidth: Int?
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it; every instance and copy gets a
     * new tracker.
     */
    val tracker: LoadTracker = LoadTracker()
}
