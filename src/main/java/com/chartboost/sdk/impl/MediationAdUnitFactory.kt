/*
 * Creates rewarded, banner and interstitial ad units tied to an optional Mediation value. Each
 * creator extension puts three things into an AdUnitRequest and returns whatever execute() builds:
 * the matching spec from AdSpecs, a lambda that yields one of the constructor-reference factories
 * below, and its own receiver. The three factories take the same nine dependencies in the same
 * order and differ only in the ad unit type they return.
 */
package com.chartboost.sdk.impl

import com.chartboost.sdk.Mediation
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicReference

/**
 * Bound to the constructor through ::RewardedAdUnit, so each call builds a new instance from the
 * nine arguments in declaration order.
 */
internal val rewardedAdUnitFactory: (
    adUnitLoader: AdUnitLoader,
    renderer: AdUnitRenderer,
    uiPoster: UiPoster,
    fetchVerificationScriptResponse: AtomicReference<VerificationScriptResponse>,
    uiExecutor: ScheduledExecutorService,
    adApiCallbackSender: AdApiCallbackSender,
    session: Session,
    base64Wrapper: Base64Wrapper,
    eventTracker: EventTrackerExtensions,
) -> RewardedAdUnit = ::RewardedAdUnit

internal val bannerAdUnitFactory: (
    adUnitLoader: AdUnitLoader,
    renderer: AdUnitRenderer,
    uiPoster: UiPoster,
    fetchVerificationScriptResponse: AtomicReference<VerificationScriptResponse>,
    uiExecutor: ScheduledExecutorService,
    adApiCallbackSender: AdApiCallbackSender,
    session: Session,
    base64Wrapper: Base64Wrapper,
    eventTracker: EventTrackerExtensions,
) -> BannerAdUnit = ::BannerAdUnit

internal val interstitialAdUnitFactory: (
    adUnitLoader: AdUnitLoader,
    renderer: AdUnitRenderer,
    uiPoster: UiPoster,
    fetchVerificationScriptResponse: AtomicReference<VerificationScriptResponse>,
    uiExecutor: ScheduledExecutorService,
    adApiCallbackSender: AdApiCallbackSender,
    session: Session,
    base64Wrapper: Base64Wrapper,
    eventTracker: EventTrackerExtensions,
) -> InterstitialAdUnit = ::InterstitialAdUnit

/**
 * The receiver may be null; it is passed to the request unchanged as its third argument.
 */
internal fun Mediation?.createRewardedAdUnit(): RewardedAdUnit {
    val request =
        AdUnitRequest(
            AdSpecs.RewardedSpec,
            { rewardedAdUnitFactory },
            this,
        )
    return request.execute()
}

internal fun Mediation?.createBannerAdUnit(): BannerAdUnit {
    val request =
        AdUnitRequest(
            AdSpecs.BannerSpec,
            { bannerAdUnitFactory },
            this,
        )
    return request.execute()
}

internal fun Mediation?.createInterstitialAdUnit(): InterstitialAdUnit {
    val request =
        AdUnitRequest(
            AdSpecs.InterstitialSpec,
            { interstitialAdUnitFactory },
            this,
        )
    return request.execute()
}
