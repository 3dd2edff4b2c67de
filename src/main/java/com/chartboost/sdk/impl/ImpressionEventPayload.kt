/*
 * Carries an auction id, impression ids, mediation and optional error fields, and flattens them
 * into a string map for event reporting. toPayloadMap builds the error entries itself and merges
 * in the shared error and auction parameters.
 */
package com.chartboost.sdk.impl

import com.chartboost.sdk.Mediation

internal data class ImpressionEventPayload(
    override val auctionId: String,
    override val impressionIds: List<String>,
    val errorString: String? = null,
    val errorCode: String? = null,
    val errorConstant: String? = null,
    val errorCauseDescription: String? = null,
    override val mediation: Mediation?,
) : BaseEventPayload(), EventPayloadSource, ErrorReportable {
    override fun toPayloadMap(): Map<String, String> {
        val errorMessage = ErrorFormatter.formatErrorMessage(errorString, errorCauseDescription)
        val impressionFinishStateMap =
            mapOf(
                "CB_ERROR" to errorMessage,
                "CB_ERROR_CODE" to (errorCode ?: ""),
                "CB_ERROR_CONSTANT" to (errorConstant ?: ""),
            )
        // Map plus lets later maps win on duplicate keys, so auction params override earlier
        // entries.
        return impressionFinishStateMap +
            ErrorFormatter.toErrorParams(this) +
            toAuctionParams(this)
    }
}
