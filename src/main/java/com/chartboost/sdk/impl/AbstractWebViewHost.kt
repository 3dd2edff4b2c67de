package com.chartboost.sdk.impl

import android.content.Context

/**
 * Web view host that supplies a [ChromeClientImpl] built from the given display settings and callbacks.
 *
 * @param context The Android context.
 * @param location The placement location string.
 * @param adViewController The [AdViewController] passed to the base host.
 * @param adUnitParams Ad unit parameters.
 * @param placement UI placement hint.
 * @param adViewSettings Ad view display settings used by the chrome client.
 * @param callbackHolder Callback holder used by the chrome client.
 * @param adViewConfig Environment configuration.
 * @param viewFactory Creates a [NativeAdView2] for a context.
 */
internal abstract class AbstractWebViewHost(
    context: Context,
    location: String,
    adViewController: AdViewController,
    adUnitParams: AdUnitParams,
    placement: String?,
    adViewSettings: AdViewSettings,
    callbackHolder: CallbackHolder = CallbackHolder(),
    adViewConfig: AdViewConfig,
    viewFactory: (Context) -> NativeAdView2 = { NativeAdView2(it) },
) : BaseWebViewHost(
        context,
        location,
        adViewController,
        adUnitParams,
        placement,
        adViewConfig,
        viewFactory,
        { view -> ChromeClientImpl(view, adViewSettings, callbackHolder) },
    )
