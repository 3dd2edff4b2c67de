/*
 * Packs several unrelated suspend bodies into one callable object: each constructor stores up to
 * four untyped slots plus a Byte selector, and invoke casts those slots back to the types the
 * chosen branch expects. Branches run a block in a database transaction context, post a gzipped
 * crash envelope over HTTP, forward touch-down data, start an async init fetch, relay a counted
 * flow, run a built block on a dispatcher, build a video renderer, forward background color data,
 * and cache media files into a Uri result. Callers must pair each switchId with slot contents of
 * matching types, or the casts throw ClassCastException.
 */
package androidx.room

import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.view.MotionEvent
import com.google.android.play.core.assetpacks.d0
import com.moloco.sdk.acm.db.MetricsDb_Impl
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.MediationInfo
import com.lanletra.SessionHolder
import io.ktor.client.HttpClient
import io.ktor.client.plugins.timeout
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/**
 * Holds several coroutine bodies; [switchId] selects the one that [invoke] runs.
 */
public class r0 private constructor(
    public val switchId: Byte,
    public var flag: Boolean,
    public var first: Any?,
    public var second: Any?,
    public val third: Any?,
    public val fourth: Any?
) : suspend (CoroutineScope) -> Any? {

    /**
     * Selects the else branch (switchId 8); repository goes to third, the list of strings to
     * fourth, and first is later handed to the cache manager's g call.
     */
    public constructor(
        repository: io.bidmachine.rendering.internal.repository.k_2,
        list: List<*>,
        first: Any?
    ) : this(8, false, first, null, repository, list)

    /**
     * Fills all four slots; the caller supplies the switchId, and flag stays false.
     */
    public constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, switchId: Byte) :
        this(switchId, false, first, second, third, fourth)

    /**
     * Leaves first null, so it fits branches 0 and 1, which never read first; for branch 2 a null
     * first makes the body return Unit at once.
     */
    public constructor(second: Any?, third: Any?, fourth: Any?, switchId: Byte) :
        this(switchId, false, null, second, third, fourth)

    /**
     * Selects branch 7 and is the only constructor that sets flag, which that branch passes to
     * sessionHolder.a.
     */
    public constructor(
        sessionHolder: SessionHolder,
        meanColorData: io.bidmachine.rendering.internal.meanbackground.b_2,
        targetOffset: Rect,
        targetScale: IntArray,
        flag: Boolean
    ) : this(7, flag, sessionHolder, meanColorData, targetOffset, targetScale)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (switchId) {
            0.toByte() -> {
                // The non-null assertion requires the calling scope to carry a dispatcher; the
                // same interceptor is reused, so the transaction block runs on the caller's
                // dispatcher.
                val continuationInterceptor = scope.coroutineContext[ContinuationInterceptor]!!
                val theMetricsDb = second as MetricsDb_Impl
                val transactionElement = TransactionElement(continuationInterceptor)
                // While the block runs on a thread in this context, suspendingTransactionId holds
                // the identity hash of the new transaction element, and the previous thread value
                // is restored when the coroutine leaves the thread.
                val threadLocalElement = theMetricsDb.suspendingTransactionId
                    .asContextElement(System.identityHashCode(transactionElement))
                // The block's result resumes the continuation in third; if the block throws, the
                // exception leaves invoke and this code does not resume that continuation.
                val transactionContext = continuationInterceptor + transactionElement + threadLocalElement
                (third as CancellableContinuation<Any?>).resume(
                    withContext(transactionContext, fourth as suspend CoroutineScope.() -> Any?)
                )
                Unit
            }
            1.toByte() -> {
                val url = second as String
                val payload = third as ByteArray
                val dataSource = fourth as d0
                // A null value from c_3 means no X-Sentry-Auth header is sent and the log shows
                // auth=false.
                val sentryAuthHeader = dataSource.c_3 as String?
                // Gzip the payload. On failure (OOM, etc.) we just send the original.
                val gzipped: ByteArray? = run {
                    try {
                        // Half the payload size is only the starting capacity; a 10,000-byte
                        // payload starts with a 5,000-byte buffer, which grows if the compressed
                        // output is larger.
                        val outBuf = ByteArrayOutputStream(payload.size / 2)
                        // use closes the GZIP stream, which writes the trailer; reading outBuf
                        // before the close would give an incomplete archive.
                        GZIPOutputStream(outBuf).use { it.write(payload) }
                        outBuf.toByteArray()
                    } catch (e: Throwable) {
                        null
                    }
                }
                // Any failure other than cancellation, from the request or from dataSource.m, is
                // logged and turned into the fixed value d_2.a instead of being thrown.
                return try {
                    MolocoLogger.info(
                        "CrashReportNetworkDataSource",
                        "POST crash envelope → $url (${payload.size} bytes" +
                                (if (gzipped != null) ", gzip ${gzipped.size} bytes" else "") +
                                ", auth=${sentryAuthHeader != null})"
                    )
                    val response = (dataSource.d as HttpClient).post(url) {
                        // Compressed bytes are sent when compression succeeded and raw bytes
                        // otherwise, and the gzip Content-Encoding header is added only in the
                        // first case, so the label always matches the body.
                        setBody(gzipped ?: payload)
                        if (gzipped != null) headers { append(HttpHeaders.ContentEncoding, "gzip") }
                        contentType(ContentType.parse("application/x-sentry-envelope"))
                        if (sentryAuthHeader != null) headers { set("X-Sentry-Auth", sentryAuthHeader) }
                        // Only the socket timeout is set here, 10,000 ms of inactivity between
                        // packets; other limits come from the client's own configuration.
                        timeout { socketTimeoutMillis = 10_000L }
                    }
                    MolocoLogger.info(
                        "CrashReportNetworkDataSource",
                        "Crash envelope response: ${response.status.value} from $url"
                    )
                    // dataSource.m turns the response into the value that invoke returns.
                    dataSource.m(response)
                } catch (e: CancellationException) {
                    // Rethrowing here comes before the generic handler because
                    // CancellationException is itself an Exception and would otherwise be logged
                    // as a failed POST and swallowed.
                    throw e
                } catch (e: Exception) {
                    MolocoLogger.error(
                        "CrashReportNetworkDataSource",
                        "Crash report POST failed",
                        e
                    )
                    com.moloco.sdk.internal.error.crash.data.network.d_2.a
                }
            }
            2.toByte() -> {
                // A null event ends this branch with Unit without casting the other slots.
                val event = first as MotionEvent?
                if (event != null) {
                    val view = second as androidx.appcompat.widget.g_2
                    val impressionInfo = third as com.moloco.sdk.internal.publisher.u0
                    val adSession = fourth as MutableSharedFlow<*>
                    val metricsManager = impressionInfo.m
                    val adInfo = impressionInfo.u
                    val requestId = adInfo.i as String?
                    val impressionId = adInfo.h as String?
                    val isProductionAdType = impressionInfo.v
                    val stopAdReadinessTracking =
                        com.moloco.sdk.internal.a_2.a.value as com.moloco.sdk.internal.u0
                    // Only ACTION_DOWN is handled; moves, ups and other actions do nothing.
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        val location = IntArray(2)
                        view.getLocationOnScreen(location)
                        // Arguments are the view's screen x and y, its height and width, then the
                        // touch point moved from view-local to screen coordinates; a view at (100,
                        // 300) touched at (20.5, 40.9) gives (120, 340) after truncation to Int.
                        val ad = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.model.a_2(
                            location.first(),
                            location.last(),
                            view.height,
                            view.width,
                            (event.x + location.first()).toInt(),
                            (event.y + location.last()).toInt()
                        )
                        // With a request id, the object read from a_2.a.value receives that id and
                        // the current wall-clock time; without one, that call is skipped.
                        requestId?.let { requestId ->
                            stopAdReadinessTracking.a(requestId, System.currentTimeMillis(), null)
                        }
                        // Touch data goes to metricsManager.a only when an impression id exists,
                        // together with the production flag and the shared flow from fourth.
                        impressionId?.let {
                            metricsManager.a(it, ad, isProductionAdType, adSession)
                        }
                    }
                }
                Unit
            }
            3.toByte() -> {
                MolocoLogger.info(
                    "InitService",
                    "Async fetching init response"
                )
                val initService = first as com.moloco.sdk.internal.services.init.n_2
                // The trailing true is the last argument to initService.b; this branch waits for
                // that call and then returns Unit, discarding its result.
                initService.b(
                    second as String,
                    third as MediationInfo,
                    fourth as com.moloco.sdk.acm.recorder.c,
                    true
                )
                Unit
            }
            4.toByte() -> {
                // heldRef is cleared in the finally block whether collection ends normally, fails
                // or is cancelled.
                val heldRef = second as Ref.ObjectRef<Any?>
                val countRef = first as Ref.IntRef
                try {
                    val count = countRef.element
                    // countRef.element is read once when the flow is built, so later changes do
                    // not alter that producer; the collector gets countRef itself, the IntRef in
                    // third and the ProducerScope in fourth.
                    flow(
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.o0(count, null)
                                as suspend FlowCollector<Any?>.() -> Unit
                    ).collect(
                        androidx.compose.animation.e_2(countRef, third as Ref.IntRef, fourth as ProducerScope<*>, 1)
                    )
                } finally {
                    heldRef.element = null
                }
                Unit
            }
            5.toByte() -> {
                // The block built from the four slots runs on the dispatcher read from k_2.n, and
                // invoke suspends until it completes.
                val dispatcher = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.k_2.n
                val block = com.moloco.sdk.internal.services.init.f(
                    first as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.n_2,
                    second as String,
                    third as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.v,
                    fourth as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.v,
                    null,
                    1
                )
                withContext(dispatcher, block as suspend CoroutineScope.() -> Any?)
                Unit
            }
            6.toByte() -> {
                val videoModel = first as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.x
                // renderer is declared outside the try so the catch block can destroy one that was
                // already built before a later failure.
                var renderer: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.t? = null
                try {
                    val modelId = videoModel.b
                    // When b is null no renderer is built and h is set to null.
                    if (modelId != null) {
                        // Null Ints in third and fourth are passed as 0.
                        renderer = androidx.datastore.preferences.protobuf.n1.c(
                            modelId,
                            second as Context,
                            videoModel.d,
                            videoModel.e,
                            (third as Int?) ?: 0,
                            (fourth as Int?) ?: 0,
                            com.moloco.sdk.service_locator.n_2(22),
                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.fullscreen.a_2(11),
                            false,
                            null
                        ) as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.t
                    }
                    videoModel.h.setValue(renderer)
                } catch (e: Exception) {
                    // On any Exception the renderer, if one exists, and the model are destroyed,
                    // and the exception is not rethrown.
                    renderer?.destroy()
                    videoModel.destroy()
                }
                Unit
            }
            7.toByte() -> {
                val sessionHolder = (first as SessionHolder)
                val meanColorData = second as io.bidmachine.rendering.internal.meanbackground.b_2
                val targetOffset = third as Rect
                val targetScale = fourth as IntArray
                // Returns whatever sessionHolder.a returns, with the flag from the constructor.
                sessionHolder.a(meanColorData, targetOffset, targetScale, flag, null)
            }
            else -> {
                val cacheNotFoundException =
                    Exception("`MediaFileCacheManager` not found, check initialization")
                // If d holds no cache manager, the branch returns a failure carrying the not-found
                // exception without reading fourth.
                val fileCacheManager =
                    (third as io.bidmachine.rendering.internal.repository.k_2).d.value
                            as io.bidmachine.util.cache.n_2? ?: return Result.failure<Uri>(
                        cacheNotFoundException
                    )
                // c receives the strings in fourth and yields a Result whose value, when present,
                // goes to Uri.fromFile.
                val savedResult = fileCacheManager.c(fourth as List<String>)
                val savedFile = savedResult.getOrNull()
                // A failing Uri.fromFile is turned into null, which sends control to the failure
                // branch.
                val resultFile = savedFile?.let { runCatching { Uri.fromFile(it) }.getOrNull() }
                if (resultFile != null) {
                    // g runs only after a Uri was made, so a failed save or conversion never
                    // reaches it.
                    fileCacheManager.g(savedFile, first)
                    Result.success(resultFile)
                } else {
                    // The save error is preferred; when the save succeeded but gave no file or the
                    // Uri conversion failed, the failure carries a generic Unknown error
                    // exception.
                    Result.failure(savedResult.exceptionOrNull() ?: Exception("Unknown error"))
                }
            }
        }
    }
}
