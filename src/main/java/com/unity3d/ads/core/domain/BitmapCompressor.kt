/*
 * Builds a suspend block that, once run in a coroutine scope, shrinks a bitmap, encodes it as PNG
 * or JPEG bytes and hands them to the snapshot cache's view provider under the given key. Encoding
 * runs on whatever dispatcher the scope uses, while storing switches to the provider's dispatcher.
 * Because everything sits inside runCatching, any failure is dropped rather than thrown to the
 * launcher.
 */
package com.unity3d.ads.core.domain

import android.graphics.Bitmap

import java.io.ByteArrayOutputStream

import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

// Scales and encodes the bitmap, then stores the image under the given key; any failure is ignored
internal fun compress(
    scale: Double,
    bitmap: Bitmap,
    png: Boolean,
    quality: Int,
    viewSnapshotCache: ViewSnapshotCache,
    key: String,
): suspend CoroutineScope.() -> Unit = {
    runCatching {

        // A scale of 1.0 or more reuses the original bitmap, so images are never enlarged; smaller
        // scales round each side and clamp it to at least 1 pixel, e.g. 0.1 on a 4x4 bitmap gives
        // 0.4, which rounds to 0 and is raised to 1x1.
        val bitmapScaled = if (scale >= 1.0) bitmap else with(bitmap) {
            Bitmap.createScaledBitmap(
                this,
                (scale * width).roundToInt().coerceAtLeast(1),
                (scale * height).roundToInt().coerceAtLeast(1),
                true
            )
        }

        val byteArrayOutputStream = ByteArrayOutputStream()

        // PNG is a lossless format, quality is ignored
        if (png) {
            bitmapScaled.compress(
                Bitmap.CompressFormat.PNG,
                100,
                byteArrayOutputStream
            )
        } else {
            bitmapScaled.compress(
                Bitmap.CompressFormat.JPEG,
                quality,
                byteArrayOutputStream
            )
        }
        // Only a scaled copy is recycled, and only after encoding; when no scaling happened this
        // is the caller's bitmap and must stay usable.
        if (bitmapScaled !== bitmap) {
            bitmapScaled.recycle()
        }
        val byteArray = byteArrayOutputStream.toByteArray()

        val imageFormatMimeType = if (png) "image/png" else "image/jpeg"

        // The encoded bytes are stored on the view provider's own dispatcher rather than the
        // scope's.
        withContext(viewSnapshotCache.viewProvider.dispatcher) {
            viewSnapshotCache.viewProvider.storeImage(
                key,
                byteArray,
                imageFormatMimeType
            )
        }
    }
}
