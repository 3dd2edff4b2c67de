/*
 * Turns an ad's JSON settings into a SessionParams, asks the AdSessionRepository to start a
 * measurement session for that ad's request, and then reports the result through the event sink.
 * startSession first gets the web view from the request's ad player. It then maps each numeric
 * JSON code to an Owner, ImpressionType or CreativeType value and runs the repository call on the
 * repository's own dispatcher. An out-of-range owner code falls back to NONE, but an unknown
 * impression or creative type ends the call before any session is attempted.
 */
package com.unity3d.ads.core.domain.om

import android.webkit.WebView
import com.iab.omid.library.unity3d.adsession.CreativeType
import com.iab.omid.library.unity3d.adsession.ImpressionType
import com.iab.omid.library.unity3d.adsession.Owner
import com.unity3d.ads.adplayer.WebViewInvoker
import com.unity3d.ads.core.data.model.AdLoadRequest
import com.unity3d.ads.core.data.model.OmSdkError
import com.unity3d.ads.core.data.model.OmSdkSuccess
import com.unity3d.ads.core.data.model.SessionParams
import com.unity3d.ads.core.data.repository.AdSessionRepository
import com.unity3d.ads.core.domain.AdEventSink
import kotlinx.coroutines.withContext
import org.json.JSONObject

class OmSessionStarter(
    private val repository: AdSessionRepository,
    private val eventLogger: AdEventSink
) {

    /**
     * Expects codes 1 to 8 for impressionType and 1 to 5 for creativeType. Any other value ends
     * the call without starting a session or logging a start event, and that includes a missing
     * key, which optInt reads as 0.
     */
    suspend fun startSession(adLoadRequest: AdLoadRequest, jsonObject: JSONObject) {
        val requestId = adLoadRequest.requestId
        // If there is no ad player or no container, webView stays null and is passed to the
        // repository as null.
        val adPlayer = adLoadRequest.adPlayer?.webViewContainer
        var webView: WebView? = null
        if (adPlayer != null) {
            webView = (adPlayer as WebViewInvoker).webView
        }

        val isolateVerificationScripts = jsonObject.optBoolean(TAG_ISOLATE_VERIFICATION_SCRIPTS)

        // The throw in the else branch is caught at once, so an impressionOwner of 7, or a missing
        // key read as 0, gives Owner.NONE and does not stop the call.
        val impressionOwner = try {
            when (jsonObject.optInt(TAG_IMPRESSION_OWNER)) {
                1 -> Owner.JAVASCRIPT
                2 -> Owner.NATIVE
                3 -> Owner.NONE
                else -> throw IllegalArgumentException("Invalid impressionOwner")
            }
        } catch (e: IllegalArgumentException) {
            Owner.NONE
        }

        // Uses the same fallback as impressionOwner: any code outside 1 to 3 becomes Owner.NONE.
        val videoEventsOwner = try {
            when (jsonObject.optInt(TAG_VIDEO_EVENTS_OWNER)) {
                1 -> Owner.JAVASCRIPT
                2 -> Owner.NATIVE
                3 -> Owner.NONE
                else -> throw IllegalArgumentException("Invalid videoEventsOwner")
            }
        } catch (e: IllegalArgumentException) {
            Owner.NONE
        }

        val customReferenceData = jsonObject.optString(TAG_CUSTOM_REFERENCE_DATA)

        val impressionType = when (jsonObject.optInt(TAG_IMPRESSION_TYPE)) {
            1 -> ImpressionType.DEFINED_BY_JAVASCRIPT
            2 -> ImpressionType.UNSPECIFIED
            3 -> ImpressionType.LOADED
            4 -> ImpressionType.BEGIN_TO_RENDER
            5 -> ImpressionType.ONE_PIXEL
            6 -> ImpressionType.VIEWABLE
            7 -> ImpressionType.AUDIBLE
            8 -> ImpressionType.OTHER
            else -> {
                // Unlike the owner fields, an unknown impression type returns from startSession,
                // so the repository is never called and neither a success nor a failure event is
                // sent.
                io.bidmachine.media3.extractor.ts.a_2.u("Invalid impressionType")
                return
            }
        }

        val creativeType = when (jsonObject.optInt(TAG_CREATIVE_TYPE)) {
            1 -> CreativeType.DEFINED_BY_JAVASCRIPT
            2 -> CreativeType.HTML_DISPLAY
            3 -> CreativeType.NATIVE_DISPLAY
            4 -> CreativeType.VIDEO
            5 -> CreativeType.AUDIO
            else -> {
                // An unknown creative type also returns here, after the impression type has
                // already been checked.
                io.bidmachine.media3.extractor.ts.a_2.u("Invalid creativeType")
                return
            }
        }

        val mediaEventsOwner = try {
            when (jsonObject.optInt(TAG_MEDIA_EVENTS_OWNER)) {
                1 -> Owner.JAVASCRIPT
                2 -> Owner.NATIVE
                3 -> Owner.NONE
                else -> throw IllegalArgumentException("Invalid mediaEventsOwner")
            }
        } catch (e: IllegalArgumentException) {
            Owner.NONE
        }

        val sessionParams = SessionParams(
            isolateVerificationScripts,
            impressionOwner,
            videoEventsOwner,
            customReferenceData,
            impressionType,
            creativeType,
            mediaEventsOwner
        )

        // The repository call runs on the repository's dispatcher, and this coroutine then resumes
        // in its original context to log the result.
        val result = withContext(repository.dispatcher) {
            repository.startSession(requestId, sessionParams, webView)
        }

        when (result) {
            is OmSdkError -> {
                // reason_debug is added only when the error carries one, so the label map holds
                // either one or two entries.
                val errorLabels = buildMap {
                    put("reason", result.reason)

                    result.reasonDebug?.let {
                        put("reason_debug", it)
                    }
                }

                com.facebook.appevents.ml.f.u(
                    eventLogger = eventLogger,
                    message = "om_session_start_failure",
                    errorLabels = errorLabels,
                    adRequest = adLoadRequest
                    )
            }

            is OmSdkSuccess -> {
                // On success only the message and the request are passed, with no error labels.
                com.facebook.appevents.ml.f.u(
                    eventLogger = eventLogger, message = "om_session_start_success", adRequest = adLoadRequest
                    )
            }
        }
    }

    companion object {
        private const val TAG_IMPRESSION_TYPE = "impressionType"
        private const val TAG_CREATIVE_TYPE = "creativeType"
        private const val TAG_ISOLATE_VERIFICATION_SCRIPTS = "isolateVerificationScripts"
        private const val TAG_IMPRESSION_OWNER = "impressionOwner"
        private const val TAG_VIDEO_EVENTS_OWNER = "videoEventsOwner"
        private const val TAG_CUSTOM_REFERENCE_DATA = "customReferenceData"
        private const val TAG_MEDIA_EVENTS_OWNER = "mediaEventsOwner"
    }
}
