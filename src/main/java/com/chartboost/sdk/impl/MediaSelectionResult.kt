/*
 * Immutable record of a media selection outcome: latency, chosen mode, mime type, playback mode,
 * failure count, optional timings, codec details and candidate lists.
 */
package com.chartboost.sdk.impl

internal data class MediaSelectionResult(
    val latencyMs: Long,
    val mode: MediaMode,
    val failures: Int,
    val selectedMimeType: String,
    val playbackMode: PlaybackMode,
    val progressiveDownloadDurationMs: Long?,
    val videoRenderableLoadDurationMs: Long?,
    val unsupportedMediaTokens: List<String>,
    val allCandidates: List<String>,
    val requestCount: Int?,
    val actualCodecMime: String?,
    val actualContainerMime: String?,
)
