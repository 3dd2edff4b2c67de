package com.moloco.sdk.internal.bidresponsecapture

import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.services.encryption.ServiceFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * Decides whether a given bid response should be uploaded.
 *
 * Decisions are made from the capture config resolved on each call. The
 * upload cap is counted in memory for the lifetime of the gate.
 */
internal class BidResponseCaptureGate(
    /**
     * Resolves the capture config each time a bid response is checked,
     * rather than caching it at construction time.
     */
    private val configProvider: ServiceFactory<CaptureConfig>,
) {
    /**
     * Source of the sampling draw; [DefaultRandomSource].
     */
    private val randomSource: () -> Double = DefaultRandomSource

    private val uploadCount = AtomicInteger(0)

    internal companion object {
        /**
         * Logs a reason for skipping an upload.
         */
        internal fun logSkip(reason: String) {
            MolocoLogger.debug(TAG, "Skipping bid response upload: $reason")
        }

        /**
         * Tag used for [MolocoLogger] calls emitted by the gate.
         */
        internal const val TAG: String = "BidResponseCaptureGate"
    }

    /**
     * Returns the [CaptureConfig] under which the response must be
     * uploaded, or `null` when the response must not be uploaded.
     *
     * Gates, in order (first failure returns `null` and logs a reason):
     *  1. A raw bid response was captured (non-blank).
     *  2. [CaptureConfig.enabled] is set.
     *  3. [CaptureConfig.uploadUrl] is non-blank — without a target there is
     *     nothing to POST to.
     *  4. Sampling: random draw < [CaptureConfig.sampleRate].
     *  5. Upload cap not yet reached (counter < [CaptureConfig.maxUploads]);
     *     passing this gate counts as one upload.
     *
     * All reasons are emitted via `MolocoLogger.debug`.
     *
     * @param rawBidResponse the raw bid response.
     */
    fun shouldCapture(rawBidResponse: String): CaptureConfig? {
        // A whitespace-only response counts as blank. This check runs before the config is
        // resolved, so empty responses never cause a config lookup.
        if (rawBidResponse.isBlank()) {
            logSkip("no raw bid response captured")
            return null
        }

        // The config is read fresh on every call, so a changed config applies to the next response
        // without rebuilding the gate.
        val config = configProvider()
        val enabled = config.enabled
        val uploadUrl = config.uploadUrl
        val maxUploads = config.maxUploads
        val sampleRate = config.sampleRate

        if (!enabled) {
            logSkip("disabled; init response had no bid_response_collection_config")
            return null
        }
        if (uploadUrl.isBlank()) {
            logSkip("enabled but upload_url is blank")
            return null
        }

        val draw = randomSource()
        // A draw exactly equal to sampleRate is sampled out. Responses dropped here never touch
        // the upload counter.
        if (draw >= sampleRate) {
            logSkip("sampled out (draw=$draw, sample_rate=$sampleRate)")
            return null
        }

        // The compare-and-set loop keeps concurrent callers from both taking the last slot. A
        // caller that loses the race re-reads the counter and checks the cap again. With
        // maxUploads = 3, the fourth caller to get this far gets null. A maxUploads of zero or
        // less blocks every upload.
        while (true) {
            val current = uploadCount.get()
            if (current >= maxUploads) {
                logSkip("cap of $maxUploads reached")
                return null
            }
            // A slot is taken before any upload happens and is never given back, so uploads that
            // later fail still count toward the cap.
            if (uploadCount.compareAndSet(current, current + 1)) {
                return config
            }
        }
    }
}
