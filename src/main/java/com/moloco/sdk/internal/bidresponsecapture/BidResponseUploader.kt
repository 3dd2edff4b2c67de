package com.moloco.sdk.internal.bidresponsecapture

import com.moloco.sdk.acm.MetricsEvent2
import com.moloco.sdk.acm.recorder.MetricsRecorder
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.services.encryption.ServiceFactory
import com.moloco.sdk.publisher.AdFormatType
import io.ktor.client.HttpClient
import io.ktor.client.plugins.timeout
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import java.util.concurrent.CancellationException

/**
 * Uploads a raw bid response to the configured upload URL.
 *
 * Each call attempts the upload once: a non-2xx response or an error is
 * recorded as a failure; errors other than cancellation are logged at error
 * level and never rethrown.
 *
 * Metrics recorded (via the acm module):
 *  - an attempt, recorded immediately before the HTTP call.
 *  - a success, recorded when the HTTP response is 2xx.
 *  - a failure, recorded on a non-2xx response *and* on any thrown exception
 *    other than cancellation (transport, serialization, etc.).
 *
 * Failures never trigger a retry within the same invocation.
 *
 * @param httpClient client used for the upload request.
 * @param captureGate the gate deciding which bid responses are uploaded;
 *   this uploader does not call it directly.
 * @param keyProvider resolves the app key included in the request body;
 *   resolved per call.
 * @param scope coroutine scope for uploads. Defaults to
 *   [BidResponseCaptureScope.scope].
 */
internal class BidResponseUploader(
    private val httpClient: HttpClient,
    private val captureGate: BidResponseCaptureGate,
    private val keyProvider: ServiceFactory<String?>,
    private val scope: CoroutineScope = BidResponseCaptureScope.scope,
) {

    internal suspend fun upload(
        config: CaptureConfig,
        rawBidResponse: String,
        errorCode: Int,
        adFormatType: AdFormatType,
        recorder: MetricsRecorder
    ) {
        // Upload attempt
        recordStatus(recorder, 69, adFormatType)
        // The attempt metric is recorded before this try block. Every call therefore records an
        // attempt, even when building the body throws, and that case is then recorded as a
        // failure.
        try {

            // A null or blank key is sent as null rather than as an empty string.
            val appKey = keyProvider()?.takeIf { it.isNotBlank() }

            val body = Json.encodeToString(
                BidResponseRequest.serializer(),
                BidResponseRequest(
                    bidResponse = rawBidResponse,
                    errorCode = errorCode,
                    appKey = appKey,
                )
            )

            // Only the response length is logged, never its content.
            MolocoLogger.info(TAG, "POST bid response → ${config.uploadUrl} " + "(${rawBidResponse.length} chars, error_code=$errorCode)")

            val response = httpClient.post {
                method = HttpMethod.Post
                url(config.uploadUrl)
                setBody(body)
                android.adservices.topics.a_2.o(this, io.ktor.http.c.c)
                timeout {
                    // A request that runs past 5000 ms throws and ends in one of the catch blocks
                    // below.
                    requestTimeoutMillis = 5000L
                }
            }

            val status = response.status.value
            MolocoLogger.info(TAG, "Bid response upload response: $status")
            // Only 2xx counts as success. Any other status, including 3xx, is recorded as a
            // failure.
            if (status in 200..299) {
                // Upload success
                recordStatus(recorder, 70, adFormatType)
            } else {
                // Upload failure
                recordStatus(recorder, 71, adFormatType)
            }
        } catch(e: CancellationException) {
            // This catch must stay before the generic one. Otherwise cancellation would be
            // swallowed and recorded as an upload failure.
            throw e // rethrow due to structured concurrency
        } catch(e: Exception) {
            MolocoLogger.error(TAG, "Bid response upload failed", e)
            recordStatus(recorder, 71, adFormatType)
        }
    }

    private companion object {
        private const val TAG = "BidResponseUploader"

        private fun recordStatus(
            recorder: MetricsRecorder,
            statusCode: Int,
            adFormatType: AdFormatType
        ) {
            // The metric name is resolved from the status code.
            recorder.record(
                MetricsEvent2(com.mbridge.msdk.advanced.manager.e_2.f(statusCode)).apply {
                    // The enum name is lowercased, so the value depends on the AdFormatType
                    // constant name.
                    addParam("ad_type", adFormatType.name.lowercase())
                }
            )
        }
    }
}
