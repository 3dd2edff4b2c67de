/*
 * Holds the details of one render event, tied to an auction and its impression ids, and flattens
 * them into a string-to-string map under CB_ keys alongside the shared error and mediation fields.
 */
package com.chartboost.sdk.impl

import com.chartboost.sdk.Mediation

internal data class RenderEventPayload(
    override val auctionId: String,
    override val impressionIds: List<String>,
    val errorString: String?,
    val errorCode: String?,
    val errorConstant: String?,
    val errorCauseDescription: String?,
    val playbackOffsetSeconds: Double?,
    val latency: Long?,
    val adm: String?,
    val progressiveDownloadDurationSeconds: Long?,

    override val mediation: Mediation?,
    override val logContext: String?,
) : BaseEventPayload(), EventPayloadSource, ErrorReportable {

    /**
     * Each key listed here is always present: null fields become empty strings, and the error text
     * and cause are combined by formatError.
     */
    override fun toMap(): Map<String, String> {
        // Because Map + Map lets the right side win, keys from errorReportFields and then
        // mediationFields override any same-named entries here.
        return mapOf(
            "CB_ERROR" to formatError(errorString, errorCauseDescription),
            "CB_ERROR_CODE" to (errorCode ?: ""),
            "CB_ERROR_CONSTANT" to (errorConstant ?: ""),
            "CB_MEDIA_PLAYBACK_OFFSET" to (playbackOffsetSeconds?.toString() ?: ""),
            "CB_LATENCY" to (latency?.toString() ?: ""),
            "CB_BASE64_ADM" to (adm ?: ""),
            "CB_PROGRESSIVE_DOWNLOAD_DURATION" to (progressiveDownloadDurationSeconds?.toString() ?: ""),
        ) + errorReportFields(this) + mediationFields(this)
    }
}
