package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Build

import com.moloco.sdk.internal.MolocoLogger

/**
 * Extracts a single-frame [Bitmap] from a video source at a given playback time.
 */
class FreezeFrameExtractor(private val sourcePath: String, private val timeMillis: Long) {

    /**
     * Returns the frame at [timeMillis] ms into the video, or null on failure.
     */
    fun extract(): Bitmap? {
        // A new retriever is made per call and released in the finally block, so an instance is
        // never reused across calls.
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(sourcePath)
            // OPTION_CLOSEST needs API 27; older devices fall back to the
            // closest sync frame.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                // getFrameAtTime takes microseconds, so the millisecond time is scaled by 1000;
                // for example, 2500 ms becomes 2,500,000 µs. A null frame from the retriever is
                // passed through as the result.
                retriever.getFrameAtTime(
                    timeMillis * 1000L,
                    MediaMetadataRetriever.OPTION_CLOSEST,
                )
            } else {
                retriever.getFrameAtTime(
                    timeMillis * 1000L,
                    MediaMetadataRetriever.OPTION_CLOSEST_SYNC,
                )
            }
        } catch (e: Exception) {
            // Any failure, including a bad source path in setDataSource, is logged and turned into
            // null, so callers only ever see a Bitmap or null.
            MolocoLogger.warn("VideoFrameExtractor", "Failed to extract freeze frame at ${timeMillis}ms", e)
            return null
        } finally {
            // Release failures are ignored so an extracted frame is still returned.
            try { retriever.release() } catch (ignored: Throwable) {}
        }
    }
}
