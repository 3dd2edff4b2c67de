/*
 * Chooses which of three supplied actions to pair with the unchanged load parameters, based on the
 * request's ad unit and on whether placements are configured for the ad kind.
 */
package com.chartboost.sdk.impl

import com.chartboost.sdk.internal.Model.EndpointConfig
import kotlin.jvm.functions.p_2

internal object LoadActionSelector {
    /**
     * True only when the flag is on and the spec's config list is non-empty; a false flag skips
     * reading config.
     */
    fun isPlacementEnabled(adSpecs: AdSpecs, isDataUseConsentFeatureEnabled: Boolean, config: EndpointConfig) =
        isDataUseConsentFeatureEnabled && when (adSpecs) {
            AdSpecs.BannerSpec -> config.banner
            AdSpecs.InterstitialSpec -> config.interstitial
            AdSpecs.RewardedSpec -> config.rewarded
        }.isNotEmpty()

    fun pickCallback(
        appRequest: AppRequest,
        loadParams: LoadParams,
        loadAction: p_2,
        actionDuringPrefetching: p_2,
        actionWithDataUsePlacements: p_2,
        adSpecs: AdSpecs,
        isDataUseConsentFeatureEnabled: Boolean,
        config: EndpointConfig,
    ): Pair<*, *> {
        // A non-null adUnit wins first. For example, with adUnit null, the flag on and an empty
        // config.rewarded, RewardedSpec gives actionDuringPrefetching.
        return when {
            appRequest.adUnit() != null -> Pair(loadAction, loadParams)
            !isPlacementEnabled(adSpecs, isDataUseConsentFeatureEnabled, config) -> Pair(actionDuringPrefetching, loadParams)
            else -> Pair(actionWithDataUsePlacements, loadParams)
        }
    }
}
