/*
 * Mode 3 marks the shared flow true, logs that skip is available, and always runs callback. Every
 * other mode runs callback only if the flow is already true.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import com.moloco.sdk.internal.MolocoLogger
import kotlinx.coroutines.flow.MutableStateFlow

internal class SkipCountdownAction(
    val flow: MutableStateFlow<Boolean>,
    val callback: (() -> Unit),
    val mode: Byte,
) : (() -> Unit) {
    override fun invoke() {
        when (mode) {
            // Modes 0 to 2 behave the same as the fallback branch.
            0.toByte(), 1.toByte(), 2.toByte() -> {
                if (flow.value) {
                    callback()
                }
            }
            3.toByte() -> {
                MolocoLogger.info("AdWebViewRenderer", "Countdown finished - skip button is now available")
                flow.value = true
                callback()
            }
            else -> if (flow.value) {
                callback()
            }
        }
    }
}
