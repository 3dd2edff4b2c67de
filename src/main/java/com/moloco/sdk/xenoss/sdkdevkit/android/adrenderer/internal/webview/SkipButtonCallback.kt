/*
 * Runs one of two skip-button actions on an AdWebViewContainer, chosen by kind: 0 handles a skip
 * tap, and any other value logs and reports that the skip button was shown.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import com.moloco.sdk.internal.MolocoLogger

class SkipButtonCallback(
    val target: AdWebViewContainer,
    val kind: Byte,
) : () -> Unit {
    override fun invoke() {
        when (kind.toInt()) {
            0 -> {
                val cont = target
                // A tap before canSkip becomes true is ignored.
                if (cont.canSkip.value) {
                    cont.onSkip.invoke()
                }
            }
            else -> {
                MolocoLogger.info(
                    LOG_TAG,
                    "Skip button shown callback triggered in MraidAdContainerView",
                )
                target.onSkipButtonShown.invoke()
            }
        }
    }

    private companion object {
        private const val LOG_TAG = "AdWebViewRenderer"
    }
}
