/*
 * A suspendable action, chosen by a mode byte, either collects the overlay's shouldShowFrame flow
 * without end (mode 0) or extracts one frame and shows it. To extract, it reads the video source
 * and playback position, runs FrameExtractionTask on the dispatcher provider's context, then
 * updates the overlay back on the caller's context.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze

import android.view.View
import androidx.compose.material.k_2
import com.moloco.sdk.internal.MolocoLogger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class FreezeFrameLoader(
    private val overlay: FreezeFrameOverlay,
    private val mode: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (this.mode) {
            0.toByte() -> {
                // Never returns: keeps observing the overlay state
                overlay.shouldShowFrame.collect(k_2(overlay, 16.toByte()))
            }
            else -> {
                val extractedBitmap = overlay.videoSource
                // The position is read once, before the context switch, so the task works on the
                // position at call time.
                val invoker = overlay.playbackPosition.invoke()
                val collector = withContext(
                    overlay.dispatcherProvider.c_3 as CoroutineContext,
                    FrameExtractionTask(extractedBitmap, invoker, null),
                )
                overlay.apply {
                    // Cleared whether or not a frame came back, so a null result also ends the
                    // extracting state.
                    isExtracting = false
                    when (collector) {
                        null -> "no frame extracted — overlay stays hidden".also {
                            MolocoLogger.info("FreezeFrameOverlay", "[freeze] $it")
                        }
                        else -> if (shouldShowFrame.value) {
                            frameBitmap = collector
                            setImageBitmap(collector)
                            visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }
}
