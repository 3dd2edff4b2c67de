/*
 * Turns a failed ad load session into a load_error operative event and sends it. The failure
 * reason becomes an error type. An error data message is then built from the failure text, extra
 * data, elapsed time and scar metadata, and passed to the operative event sender. Nothing is sent
 * when the throwable is a gateway exception that is not a network exception, or when the reason is
 * not recognised. Send failures are logged and not propagated, except cancellation, which is
 * rethrown.
 */
package com.unity3d.ads.core.domain.events

import com.google.protobuf.ByteString
import com.unity3d.ads.core.data.model.AdSessionState
import com.unity3d.ads.core.data.model.exception.GatewayException
import com.unity3d.ads.core.data.model.exception.NetworkException
import com.unity3d.ads.core.domain.CachedDataHolder
import com.unity3d.ads.core.log.Logger2
import quasavel.v1.AdFormat
import quasavel.v1.OperativeEventErrorData
import quasavel.v1.OperativeEventErrorType
import quasavel.v1.OperativeEventType
import java.util.concurrent.CancellationException

internal class OperativeLoadErrorSender(
    private val repository: OperativeEventSender,
    private val logger: Logger2,
) {
    suspend fun sendLoadErrorEvent(
        adSessionState: AdSessionState,
        operativeEvents: ByteString,
        cachedDataHolder: CachedDataHolder?,
        isBannerRequest: Boolean
    ) {
        val throwable = adSessionState.throwable
        // Gateway failures are only reported when they are network failures
        val scarErrorType = if (throwable !is GatewayException || throwable is NetworkException) {
            // Several reasons map to the same type, for example "timeout" and
            // "timeout_initialization" both give TIMEOUT. An unmatched reason gives null, and the
            // elvis return after this expression then ends the call with no event.
            when (adSessionState.reason) {
                "timeout" -> OperativeEventErrorType.OPERATIVE_EVENT_ERROR_TYPE_TIMEOUT
                "no_webview_entry_point" -> OperativeEventErrorType.OPERATIVE_EVENT_ERROR_TYPE_DOWNLOAD_FAILED
                "invalid_url" -> OperativeEventErrorType.OPERATIVE_EVENT_ERROR_TYPE_DOWNLOAD_FAILED
                "adviewer" -> OperativeEventErrorType.OPERATIVE_EVENT_ERROR_TYPE_AD_VIEWER
                "gateway" -> OperativeEventErrorType.OPERATIVE_EVENT_ERROR_TYPE_GATEWAY
                "timeout_initialization" -> OperativeEventErrorType.OPERATIVE_EVENT_ERROR_TYPE_TIMEOUT
                "invalid_admarkup" -> OperativeEventErrorType.OPERATIVE_EVENT_ERROR_TYPE_INVALID_AD_MARKUP
                "webview_assets_cache" -> OperativeEventErrorType.OPERATIVE_EVENT_ERROR_TYPE_DOWNLOAD_FAILED
                "asset_cache" -> OperativeEventErrorType.OPERATIVE_EVENT_ERROR_TYPE_DOWNLOAD_FAILED
                else -> null
            }
        } else {
            null
        } ?: return

        val adRequest = cachedDataHolder?.cachedData

        try {
            val errorData = OperativeEventErrorData.newBuilder()

            errorData.setErrorType(scarErrorType)
            // When a throwable exists, its message is used, or an empty string if that message is
            // null, even if the session's message or reasonDebug is set. Only without a throwable
            // does it fall back to message, then reasonDebug, then an empty string.
            errorData.setErrorMessage(
                adSessionState.throwable?.let { it.message ?: "" }
                    ?: adSessionState.message ?: adSessionState.reasonDebug ?: ""
            )
            adSessionState.extraData?.let { errorData.setExtraData(it) }
            // Elapsed time is set only when a holder is supplied, and is measured from the
            // holder's own time mark.
            cachedDataHolder?.let {
                errorData.setElapsedTimeMs(it.timeSource.elapsedNow().inWholeMilliseconds)
            }

            // Each scar field is written only when the metadata holds a non-null value, so missing
            // values stay unset.
            adRequest?.let {
                val scarMetadata = it.scarMetadataProvider.get()
                scarMetadata.available?.let { valueNotNull -> errorData.setScarAvailable(valueNotNull) }
                scarMetadata.requestTimeMs?.let { valueNotNull -> errorData.setScarRequestTimeMs(valueNotNull.toLong()) }
                scarMetadata.responseTimeMs?.let { valueNotNull -> errorData.setScarResponseTimeMs(valueNotNull.toLong()) }
                scarMetadata.signalCount?.let { valueNotNull -> errorData.setScarSignalCount(valueNotNull.toInt()) }
                scarMetadata.errorCode?.let { valueNotNull -> errorData.setScarErrorCode(valueNotNull.toInt()) }
            }
            val errorDataBytes = errorData.build().toByteString()

            // Without cached data, the session token is sent as an empty ByteString and the
            // opportunity id as null. The format is set only for banner requests.
            repository.sendEvent(
                id = OperativeEventType.OPERATIVE_EVENT_TYPE_LOAD_ERROR,
                state = operativeEvents,
                sessionToken = adRequest?.sessionToken ?: ByteString.EMPTY,
                data = errorDataBytes,
                opportunityId = adRequest?.opportunityId,
                format = if (isBannerRequest) {
                    AdFormat.AD_FORMAT_BANNER
                } else {
                    null
                }
            )
        } catch (ex: CancellationException) {
            // This catch must come before the general Exception catch, because the cancellation
            // exception is an Exception subclass and would otherwise be logged and swallowed,
            // stopping cancellation from reaching the caller.
            throw ex
        } catch (ex: Exception) {
            logger.error(
                "Failed to send load_error operative event",
                ex
            )
        }
    }
}
