/*
 * Runs as a suspend block on a coroutine scope and carries out one of two banner layout steps on
 * the ad WebView. The argument order of the public constructor picks the step: holder first sizes
 * the view, and banner first attaches it. The scope argument is not used.
 */
package com.unity3d.ads.adplayer

import android.view.ViewGroup
import com.unity3d.services.banners.BannerView
import kotlinx.coroutines.CoroutineScope

/**
 * Block that either sizes the ad [WebView] to the banner or adds it to the banner.
 */
class WebViewBannerLayout private constructor(
    private val mode: Byte,
    private val holder: BannerAdHolder,
    private val banner: BannerView
) : suspend (CoroutineScope) -> Unit {

    constructor(holder: BannerAdHolder, banner: BannerView) : this(0, holder, banner)

    constructor(banner: BannerView, holder: BannerAdHolder) : this(1, holder, banner)

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            // Update layout params to reflect the banner size.
            0.toByte() -> {
                val webView = holder.webViewHolder.webView
                val context = holder.context
                // Transform the banner size to device pixels.
                val width = (banner.size.width * context.resources.displayMetrics.density).toInt()
                val height = (banner.size.height * context.resources.displayMetrics.density).toInt()
                webView.layoutParams = ViewGroup.LayoutParams(width, height)
            }
            // Add the WebView as a child view of the banner.
            else -> {
                banner.addView(holder.webViewHolder.webView)
            }
        }
    }
}
