/*
 * Runs one of two jobs for a FreezeFrameOverlay, chosen by label. Label 0 collects owner.enabled
 * and, each time it is false, clears loading, drops the bitmap and hides the view. Any other label
 * extracts a frame from owner.kind at owner.target() on owner.dispatchers.c and shows it only when
 * extraction succeeded and enabled is still true.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze

import android.view.View

import com.moloco.sdk.internal.MolocoLogger

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.withContext

class FreezeFrameOverlayCoroutine(
    private val owner: FreezeFrameOverlay,
    private val label: Byte,
) {
    suspend fun run() {
        if (label == 0.toByte()) {
            observeEnabled()
        } else {
            loadFrame()
        }
    }

    private suspend fun observeEnabled() {
        owner.enabled.collect { enabled ->
            if (!enabled) {
                owner.loading = false
                owner.frameBitmap = null
                owner.setImageBitmap(null)
                owner.visibility = View.GONE
            }
        }
    }

    private suspend fun loadFrame() {
        val sourcePath = owner.kind
        val timeMillis = owner.target().toLong()
        val bitmap = withContext(owner.dispatchers.c as CoroutineContext) {
            FreezeFrameExtractor(
                sourcePath = sourcePath,
                timeMillis = timeMillis,
            ).extract()
        }

        owner.loading = false
        when {
            bitmap == null ->
                MolocoLogger.info("FreezeFrameOverlay", "[freeze] no frame extracted — overlay stays hidden")

            // Enabled may turn false while extraction runs; the bitmap is then discarded, and the
            // view stays as the enabled observer left it.
            !owner.enabled.value ->
                Unit

            else -> {
                owner.frameBitmap = bitmap
                owner.setImageBitmap(bitmap)
                owner.visibility = View.VISIBLE
            }
        }
    }
}
