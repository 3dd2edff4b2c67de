/*
 * In mode 0, onVisibilityChanged runs only while the renderer's visibilityState is true. Any other
 * mode logs and calls triggerClickFromInput without checking state.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import com.moloco.sdk.internal.MolocoLogger

internal class SkipShownCallback(
    val renderer: MraidAdContainerView,
    val mode: Byte,
) : (() -> Unit) {
    override fun invoke() {
        when (mode) {
            0.toByte() -> {
                if (renderer.visibilityState.value) {
                    renderer.onVisibilityChanged()
                }
            }
            else -> {
                MolocoLogger.info("AdWebViewRenderer", "Skip button shown callback triggered in MraidAdContainerView")
                renderer.triggerClickFromInput()
            }
        }
    }
}
