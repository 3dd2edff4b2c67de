/*
 * Wraps an ad web view in a container view: during construction it adds the inherited web view
 * container as a child, then notifies the view controller.
 */
package com.chartboost.sdk.impl

import android.content.Context

internal class AdWebContainerView(
    context: Context,
    location: String,
    viewController: AdViewController,
    adUnitParams: AdUnitParams,
    adUnitId: String?,
    settings: AdViewSettings,
    config: AdViewConfig,
    helperFactory: (Context) -> NativeAdView2 = { NativeAdView2(it) },
) : AbstractWebViewHost(
        context = context,
        location = location,
        viewController = viewController,
        adUnitParams = adUnitParams,
        adUnitId = adUnitId,
        settings = settings,
        config = config,
        helperFactory = helperFactory,
    ) {
    init {
        addView(webViewContainer)
        // Attachment is reported before initialization, and both only after the child view has
        // been added.
        viewController.onContainerAttached()
        viewController.onContainerInitialized()
    }
}
