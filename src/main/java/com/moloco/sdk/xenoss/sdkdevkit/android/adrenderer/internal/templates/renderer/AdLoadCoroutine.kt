/*
 * Loads HTML into an ad renderer's WebView and turns the outcome into a result plus metrics, runs
 * a deferred initialization step with a timing report, and picks one media entry from several URLs
 * downloaded at once. loadHtml starts a timer and hands the markup to the WebView. It then waits
 * with a timeout and classifies the outcome from the renderer's load state, recording one count
 * event and one timer event on every path. initWithTimeout resolves two lazy dependencies, reports
 * how long the second took, runs the work on the worker's context and only then cancels the
 * supplied scope. fetchBestCacheEntry downloads all URLs in parallel, scores the successful ones
 * and applies a threshold with a smallest-file fallback.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer

import android.os.SystemClock
import androidx.compose.animation.i0
import com.moloco.sdk.internal.Failure
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.Result
import com.moloco.sdk.internal.Success
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.RendererError
import com.unity3d.ads.core.domain.f6
import com.unity3d.ads.core.domain.p1
import com.unity3d.ads.core.domain.r1
import io.bidmachine.util.cache.a_2
import io.bidmachine.util.cache.e_2
import io.bidmachine.util.cache.n_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.DurationUnit
import kotlin.time.TimeSource
import kotlin.time.toDuration

// Extension function for AdRenderer to load the HTML content into the WebView
internal suspend fun AdRenderer.loadHtml(html: String, timeoutMS: Long): Result<Unit, RendererError> {
    // The timer starts before the load call, so every recorded duration covers both the handoff
    // and the wait for the page.
    val timer = metricsRecorder.startTimerEvent("webview_load_ad_ms")
    val webViewVersion = AdRenderer.getWebViewVersion()
    val tag = "TemplateWebView"
    val method = "loadHtml"
    MolocoLogger.info(tag, "Loading ad in webView, with webview version: $webViewVersion")

    try {
        // A null base URL is passed here. Any exception ends the call at once with
        // WEBVIEW_DATA_WITH_DEFAULT_BASE_URL_ERROR and the "invalid_url" reason, without waiting.
        this.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
    } catch (e: Exception) {
        MolocoLogger.error(tag, "$method failed to load the provided html", e)

        val failureMetricPayload = com.mbridge.msdk.advanced.manager.e_2.l(
            "webview_load_ad",
            "result",
            "failure",
            "reason",
            "invalid_url"
        )
        failureMetricPayload.withTag("webview_version", webViewVersion)
        metricsRecorder.recordCountEvent(failureMetricPayload)

        timer.withTag("result", "failure")
        timer.withTag("reason", "invalid_url")
        timer.withTag("webview_version", webViewVersion)
        metricsRecorder.recordTimerEvent(timer)

        return Failure(RendererError.WEBVIEW_DATA_WITH_DEFAULT_BASE_URL_ERROR)
    }

    // A null from withTimeoutOrNull is treated as a timeout once timeoutMS milliseconds pass. A
    // non-null result only means the wait ended, and the real outcome is read from loadState
    // below.
    return when (withTimeoutOrNull(timeoutMS) { awaitWebViewLoad() }) {
        null -> {
            MolocoLogger.error(tag, "Ad failed to load due to timeout")

            val timeoutMetricPayload = com.mbridge.msdk.advanced.manager.e_2.l(
                "webview_load_ad",
                "result",
                "failure",
                "reason",
                "timeout_error"
            )
            timeoutMetricPayload.withTag("webview_version", webViewVersion)
            metricsRecorder.recordCountEvent(timeoutMetricPayload)

            timer.withTag("result", "failure")
            timer.withTag("reason", "timeout_error")
            timer.withTag("webview_version", webViewVersion)
            metricsRecorder.recordTimerEvent(timer)

            Failure(RendererError.WEBVIEW_TIMEOUT_ERROR)
        }
        else -> {
            // The error is checked before isLoaded, so a recorded error wins even if the page also
            // reports as loaded. When neither is set, the result falls through to UNKNOWN_ERROR.
            val isLoaded = loadState.isLoaded.value
            val error = loadState.error.value

            if (error != null) {
                MolocoLogger.error(tag, "Ad failed to load due to unrecoverable error: ${error.name}")

                // The reason is added as a separate tag because it comes from the error's enum
                // name rather than a fixed string.
                val unrecoverableErrorMetricPayload = com.mbridge.msdk.advanced.manager.e_2.k("webview_load_ad", "result", "failure")
                unrecoverableErrorMetricPayload.withTag("reason", error.name)
                unrecoverableErrorMetricPayload.withTag("webview_version", webViewVersion)
                metricsRecorder.recordCountEvent(unrecoverableErrorMetricPayload)

                timer.withTag("result", "failure")
                timer.withTag("reason", error.name)
                timer.withTag("webview_version", webViewVersion)
                metricsRecorder.recordTimerEvent(timer)

                Failure(error)
            } else if (isLoaded) {
                // Ad loaded successfully
                MolocoLogger.info(tag, "Ad loaded successfully in webView")
                // The success count event takes the WebView version in its initial arguments, so
                // no extra tag is added afterwards, unlike the failure paths.
                val successTimeSpentMetricPayload = com.mbridge.msdk.advanced.manager.e_2.l(
                    "webview_load_ad",
                    "result",
                    "success",
                    "webview_version",
                    webViewVersion,
                )
                metricsRecorder.recordCountEvent(successTimeSpentMetricPayload)
                timer.withTag("result", "success")
                timer.withTag("webview_version", webViewVersion)
                metricsRecorder.recordTimerEvent(timer)
                Success(Unit)
            } else {
                // Ad failed to load due to unknown error
                MolocoLogger.warn(tag, "Ad failed to load due to unknown error")

                val unknownErrorFailureMetricPayload = com.mbridge.msdk.advanced.manager.e_2.l(
                    "webview_load_ad",
                    "result",
                    "failure",
                    "reason",
                    "unknown_error"
                )
                unknownErrorFailureMetricPayload.withTag("webview_version", webViewVersion)
                metricsRecorder.recordCountEvent(unknownErrorFailureMetricPayload)

                timer.withTag("result", "failure")
                timer.withTag("reason", "unknown_error")
                timer.withTag("webview_version", webViewVersion)
                metricsRecorder.recordTimerEvent(timer)

                Failure(RendererError.UNKNOWN_ERROR)
            }
        }
    }
}


/**
 * Resolves the lazy dependencies, reports how long resolving the init worker took,
 * runs the initialization on the worker's dispatcher and then cancels [scope].
 */
private suspend fun initWithTimeout(
    sessionId: String,
    initStartMark: TimeSource.Monotonic.ValueTimeMark,
    scope: CoroutineScope,
    adEventSink: Lazy<f6>,
    initWorker: Lazy<r1>,
) {
    // The event sink is resolved before the mark is taken, so its resolution time is left out of
    // the reported value.
    val eventSink = adEventSink.value

    // Start the timing measurement
    val elapsedTime = TimeSource.Monotonic.markNow()

    // Only this resolution falls inside the measured span.
    val worker = initWorker.value

    // The elapsed time is reported in milliseconds as a double.
    com.facebook.appevents.ml.f.u(
        eventSink,
        "native_init_di_resolution_time",
        elapsedTime.elapsedNow().toDouble(DurationUnit.MILLISECONDS),
        null,
        null,
        null,
        null,
        null,
        252
    )

    // The initialization block runs on the context held by the worker, and this call suspends
    // until the block finishes.
    withContext(worker.a, p1(initStartMark, worker, sessionId, null) as suspend CoroutineScope.() -> Any?)

    // The scope is cancelled only when the block above returns normally; an exception from it
    // skips this line.
    scope.cancel()
}



/**
 * Downloads all [urls] concurrently, scores the results and returns the best entry.
 * When no entry scores above the threshold, the smallest file is returned.
 */
private suspend fun CoroutineScope.fetchBestCacheEntry(
    fileCache: n_2,
    keys: a_2,
    urls: List<String>
): e_2? {
    fileCache.e.b("MediaFileCacheManager", io.bidmachine.iab.script.b_2(urls, 1.toByte()))
    val scorer = keys.c.b
    val needTtl = keys.b.a

    // elapsedRealtime is monotonic, so wall-clock changes don't affect the span, which covers both
    // downloading and scoring.
    val startTime = SystemClock.elapsedRealtime()

    // Download every url concurrently
    val downloads = urls.map { remoteUri ->
        async(
            block = i0(fileCache, remoteUri, needTtl, null, 10.toByte())
                as suspend CoroutineScope.() -> kotlin.Result<io.bidmachine.util.download.a_2>
        )
    }.awaitAll()

    // Map the list to CacheEntries
    val cacheEntries = downloads.mapIndexedNotNull { index, result ->
        result.getOrNull()?.let { resultData ->
            val headers = resultData.b

            // Indexing into urls is valid because map and awaitAll keep the order of urls, and
            // mapIndexedNotNull keeps the original index while dropping failed downloads, for
            // which getOrNull gives null. A missing Content-Type becomes an empty string. A
            // missing or unparsable Content-Length becomes Long.MAX_VALUE, so such an entry loses
            // the smallest-file fallback to any entry with a known size.
            e_2(
                a = urls[index],
                b = resultData.a,
                c = headers["Content-Type"]?.firstOrNull() ?: "",
                d = headers["Content-Length"]?.firstOrNull()?.toLongOrNull() ?: Long.MAX_VALUE
            )
        }
    }.map { cacheEntry ->
        // Assess each and add a score to it
        val ageScore = scorer.a.a(cacheEntry.b)
        // The score is the size part plus the age part, so 0.3 from size and 0.2 from age gives
        // 0.5.
        val assessmentResult = scorer.b.a(cacheEntry.d) + ageScore
        cacheEntry.copy(e = assessmentResult)
    }

    val endTime = SystemClock.elapsedRealtime()
    val elapsedTime = endTime - startTime

    if (cacheEntries.isEmpty()) {
        // This is a fail path
        val remoteUri = urls.last()
        // When every download failed, the last url is returned together with the elapsed
        // milliseconds. urls must be non-empty here, since last() throws on an empty list.
        return e_2(
            a = remoteUri, // We are putting the last url found
            b = elapsedTime.toDuration(DurationUnit.MILLISECONDS)
        )
    } else {
        // Pick the one with highlest score
        val maxScoreEntry = cacheEntries.maxBy { it.e }
        fileCache.e.b("MediaFileCacheManager", io.bidmachine.internal.s(cacheEntries, 16.toByte()))
        // Scores of 0.00005 and 0.00002 both miss the threshold, so the entry with the smaller
        // content length is returned. On ties, maxBy and minBy each keep the first matching entry
        // in url order.
        if (maxScoreEntry.e > 0.0001) {
            // Good to go! We are over the threshold
            return maxScoreEntry
        }

        // Since they are all under threshold, the smallest file wins
        return cacheEntries.minBy { it.d }
    }
}
