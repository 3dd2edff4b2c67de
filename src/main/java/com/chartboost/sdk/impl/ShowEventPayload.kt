/*
 * Carries a show event's auction, impression, mediation and optional error details, and turns them
 * into string error parameters.
 */
package com.chartboost.sdk.impl

import com.chartboost.sdk.Mediation

internal data class ShowEventPayload(
    override val auctionId: String,
    override val impressionIds: List<*>,
    val errorString: String? = null,
    val errorCode: String? = null,
    val errorCauseDescription: String? = null,
    val errorConstant: String? = null,
    override val mediation: Mediation?,
    override val logContext: String? = null
):BaseEventPayload(),
    EventPayloadSource,
    ErrorReportable{

    override fun getErrorParams(): Map<String, String?> {
        val ret = mutableMapOf<String, String?>()
        ret += "CB_ERROR" to ErrorFormatter.formatError(errorString, errorCauseDescription)
        ret += "CB_ERROR_CODE" to (errorCode?:"")
        ret += "CB_ERROR_CONSTANT" to (errorConstant?:"")
        // These are added last, so any key they share with the CB_ entries replaces it; a null
        // code or constant becomes an empty string.
        ret += ErrorFormatter.contextParams(this)
        ret += this.toAuctionParams()
        return ret
    }
}
