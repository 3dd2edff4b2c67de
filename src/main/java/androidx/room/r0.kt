/*
 * Packs many unrelated suspend tasks into one function object that picks its work by the byte
 * caseId and reads its inputs from four untyped slots. Each constructor fixes how the slots are
 * filled, and invoke casts them back per branch, so the constructor used must match the slot
 * layout that the chosen branch expects, or a ClassCastException follows. The branches cover a
 * database transaction hand-off, a gzip crash-report POST, touch-to-click tracking, init fetching,
 * flow collection, VAST renderer creation, ad-player calls, concurrent requests, lookups that end
 * by cancelling a scope, background measurement and media-file caching. The value returned is
 * either Unit or the branch's own result.
 */
package androidx.room

import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import com.moloco.sdk.acm.db.MetricsDb_Impl
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.MediationInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.I
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.E
import com.lanletra.TaskHandler
import com.unity3d.ads.adplayer.g2
import com.unity3d.ads.core.domain.d2
import com.unity3d.ads.core.domain.i3
import com.unity3d.ads.core.domain.v2
import com.unity3d.ads.core.domain.w2
import io.ktor.client.HttpClient
import io.ktor.client.plugins.timeout
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.CancellationException
import java.util.zip.GZIPOutputStream
import kotlin.coroutines.ContinuationInterceptor
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/**
 * Suspend block whose work is chosen by [caseId]; the slots hold the values captured for that case.
 */
class r0 private constructor(
    internal val caseId: Byte,
    internal var slot1: Any?,
    internal var slot2: Any?,
    internal val slot3: Any?,
    internal val slot4: Any?,
    internal val started: Boolean,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Always sets caseId 12, which no explicit branch matches, so invoke runs the final else
     * branch with target in slot1, repository in slot3 and list in slot4.
     */
    constructor(
        repository: io.bidmachine.rendering.internal.repository.l_2,
        list: List<*>,
        target: Any?,
    ) : this(12.toByte(), target, null, repository, list, false)

    /**
     * General form: the caller supplies caseId and all four slots, and started is always false.
     */
    constructor(
        slot1: Any?,
        slot2: Any?,
        slot3: Any?,
        slot4: Any?,
        caseId: Byte,
    ) : this(caseId, slot1, slot2, slot3, slot4, false)

    /**
     * Leaves slot1 null, so it fits only the branches that never read slot1.
     */
    constructor(
        slot2: Any?,
        slot3: Any?,
        slot4: Any?,
        caseId: Byte,
    ) : this(caseId, null, slot2, slot3, slot4, false)

    /**
     * Always sets caseId 11, and it is the only constructor that lets started be true, since that
     * branch passes started on to measureBackground.
     */
    constructor(
        handler: TaskHandler,
        background: io.bidmachine.rendering.internal.meanbackground.b_2,
        rect: Rect,
        location: IntArray,
        flag: Boolean,
    ) : this(11.toByte(), handler, background, rect, location, flag)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Every branch reads its slots through unchecked casts, so a caseId paired with the wrong
        // slot layout fails at the first cast.
        return when (caseId) {
            0.toByte() -> {
                // Runs the block inside a transaction context bound to the current dispatcher.
                val interceptor = scope.coroutineContext[ContinuationInterceptor]!!
                val db = slot2 as MetricsDb_Impl
                val transactionElement = TransactionElement(interceptor)
                // The transaction id element is keyed by the identity hash of this
                // TransactionElement, which ties the id to this one element.
                val context = interceptor + transactionElement +
                    db.suspendingTransactionId.asContextElement(System.identityHashCode(transactionElement))
                val continuation = slot3 as CancellableContinuation<Any?>
                // Runs the block from slot4 in the transaction context, then hands its result to
                // the waiting continuation from slot3, and the branch itself returns Unit.
                val result = withContext(context, slot4 as suspend CoroutineScope.() -> Any?)
                continuation.resumeWith(Result.success(result))
                Unit
            }

            1.toByte() -> {
                // slot2 = url, slot3 = rawBytes, slot4 = data source
                val url = slot2 as String
                val rawBytes = slot3 as ByteArray
                val d = slot4 as com.moloco.sdk.internal.error.crash.data.network.b_2
                val token = d.d as String?
                val gzipBytes: ByteArray? = try {
                    // Starts the buffer at half the raw size as a guess that grows as needed, so
                    // 1000 raw bytes start at 500 capacity, and an empty array starts at 0.
                    val bos = ByteArrayOutputStream(rawBytes.size / 2)
                    GZIPOutputStream(bos).use { it.write(rawBytes) }
                    bos.toByteArray()
                } catch (_: Throwable) { null }
                // Any Throwable during compression leaves gzipBytes null, so the raw bytes are
                // sent and the gzip header below is left out.
                val postBytes = gzipBytes ?: rawBytes

                try {
                    MolocoLogger.info(
                        "CrashReportNetworkDataSource",
                        "POST crash envelope → $url (${rawBytes.size} bytes" +
                            (if (gzipBytes != null) ", gzip ${gzipBytes.size} bytes" else "") +
                            ", auth=${token != null})",
                    )
                    val client = d.c_3 as HttpClient
                    val response: HttpResponse = client.post(url) {
                        setBody(postBytes)
                        // Content-Encoding is added only when compression succeeded, so the header
                        // always matches the body actually sent.
                        if (gzipBytes != null) {
                            headers {
                                append(HttpHeaders.ContentEncoding, "gzip")
                            }
                        }
                        contentType(ContentType.parse("application/x-sentry-envelope"))
                        // Authorization is sent only when the data source holds a token, and the
                        // log line above reports only whether one was present.
                        if (token != null) {
                            headers {
                                append(
                                    HttpHeaders.Authorization,
                                    "Bearer $token",
                                )
                            }
                        }
                        timeout {
                            // Ten seconds for the whole request; a timeout is an Exception and
                            // ends in the failure result below.
                            requestTimeoutMillis = 10000L
                        }
                    }
                    MolocoLogger.info(
                        "CrashReportNetworkDataSource",
                        "Crash envelope response: ${response.status.value} from $url",
                    )
                    // A completed POST of any status is handed to the data source's own response
                    // mapping.
                    return d.f(response)

                } catch (cancellation: CancellationException) {
                    // Cancellation is rethrown so that it stops the coroutine instead of being
                    // logged and turned into the failure value.
                    throw cancellation

                } catch (e: Exception) {
                    MolocoLogger.error("CrashReportNetworkDataSource", "Crash report POST failed", e)
                    // Any other failure is logged and mapped to this fixed value, so callers get a
                    // result instead of an exception.
                    return com.moloco.sdk.internal.error.crash.data.network.e_2.a
                }
            }

            2.toByte() -> {
                val event = slot1 as MotionEvent?
                if (event != null) {
                    val view: View = slot2 as I
                    val ad = slot3 as com.moloco.sdk.internal.publisher.n_2
                    val clickFlow = slot4 as MutableSharedFlow<*>
                    val tracker = ad.m
                    val payload = ad.t
                    val timedEventKey = payload.i
                    val clickPayload = payload.h
                    val state = ad.u
                    val recorder = com.moloco.sdk.internal.a_2.a.value as com.moloco.sdk.internal.u0
                    // Only ACTION_DOWN is tracked; moves, ups and cancels are ignored.
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        val location = IntArray(2)
                        view.getLocationOnScreen(location)
                        // Arguments go in the order view x, view y, height, width, then the touch
                        // point in screen space: with the view at (100, 300) and a touch at local
                        // (20, 40), the click point is (120, 340).
                        val click = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.model.a_2(
                            location.first(),
                            location.last(),
                            view.height,
                            view.width,
                            (event.x + location.first()).toInt(),
                            (event.y + location.last()).toInt(),
                        )
                        // The timed event and the click are checked independently, so either can
                        // fire without the other.
                        if (timedEventKey != null) {
                            recorder.a(timedEventKey, System.currentTimeMillis(), null)
                        }
                        if (clickPayload != null) {
                            tracker.a(clickPayload, click, state, clickFlow)
                        }
                    }
                }
                Unit
            }

            // Logs before the fetch, then calls the init fetch with its final flag fixed to true,
            // and its result is discarded.
            3.toByte() -> {
                MolocoLogger.info("InitService", "Async fetching init response")
                (slot1 as com.moloco.sdk.internal.services.init.n_2).b(
                    slot2 as String,
                    slot3 as MediationInfo,
                    slot4 as com.moloco.sdk.acm.recorder.c,
                    true,
                )
                Unit
            }

            4.toByte() -> {
                val pending = slot2 as Ref.ObjectRef<Any?>
                val counter = slot1 as Ref.IntRef
                try {
                    // The flow is seeded with the counter's value at the time of the call, while
                    // the collector shares the same counter and the IntRef from slot3 and can
                    // change them.
                    val ticks = flow(
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.t0(counter.element, null)
                            as suspend FlowCollector<Any?>.() -> Unit,
                    )
                    ticks.collect(
                        androidx.compose.animation.e_2(
                            counter,
                            slot3 as Ref.IntRef,
                            slot4 as ProducerScope<*>,
                            1.toByte(),
                        ) as FlowCollector<Any?>,
                    )
                } finally {
                    // Clears the pending reference whether collection completes, throws or is
                    // cancelled.
                    pending.element = null
                }
                Unit
            }

            5.toByte() -> {
                // Switches to the E.n context for the nested block and waits for it, discarding
                // its result.
                withContext(
                    E.n,
                    com.moloco.sdk.internal.services.init.f(
                        slot1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.q_2,
                        slot2 as String,
                        slot3 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.u,
                        slot4 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.u,
                        null,
                        1.toByte(),
                    ) as suspend CoroutineScope.() -> Any?,
                )
                Unit
            }

            6.toByte() -> {
                val renderer = slot1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.w
                var created: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.s? = null
                try {
                    val vast = renderer.b
                    if (vast != null) {
                        // A missing width or height is passed as 0.
                        val width = slot3 as Int?
                        val height = slot4 as Int?
                        created = _COROUTINE.b_2.b(
                            vast,
                            slot2 as Context,
                            renderer.d,
                            renderer.e,
                            width ?: 0,
                            height ?: 0,
                            com.moloco.sdk.service_locator.n_2(22.toByte()),
                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.fullscreen.a_2(11.toByte()),
                            false,
                            null,
                        ) as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.s
                    }
                    // Stores the new renderer, or null when renderer.b was null, so observers of h
                    // always get a value.
                    renderer.h.value = created
                } catch (e: Exception) {
                    // Because CancellationException is an Exception, cancellation is caught here
                    // as well; on any failure the partly created object, if any, and the outer
                    // renderer are destroyed and the branch returns Unit.
                    created?.destroy()
                    renderer.destroy()
                }
                Unit
            }

            7.toByte() -> {
                // Passes the slot values as captured when the block was built.
                d2.b(slot2 as com.unity3d.ads.adplayer.b_2, slot3 as g2, slot4 as CoroutineScope)
                Unit
            }

            8.toByte() -> {
                // The cast only checks the type of slot1, which is not otherwise used.
                slot1 as d2
                // Reads the two ObjectRef holders at invoke time, so whatever was last stored in
                // them is used rather than the values present at construction.
                d2.b(
                    (slot2 as Ref.ObjectRef<*>).element as com.unity3d.ads.adplayer.b_2,
                    (slot3 as Ref.ObjectRef<*>).element as g2,
                    slot4 as CoroutineScope,
                )
                Unit
            }

            9.toByte() -> {
                val requests = slot2 as ArrayList<*>
                val handler = slot3 as w2
                val model = slot4 as com.unity3d.ads.core.data.model.a_2
                // Starts one async child in the caller's scope per request, all running at once;
                // awaitAll returns their results in request order, returns an empty list for no
                // requests, and throws if any child fails.
                requests.map { request ->
                    scope.async(
                        block = v2(handler, request as quasavel.v1.f0, model, null, 1.toByte())
                            as suspend CoroutineScope.() -> Any?,
                    )
                }.awaitAll()
            }

            10.toByte() -> {
                // Both Lazy values are resolved only when first read in this branch.
                val repository = (slot3 as Lazy<i3>).value
                val id = slot1 as String
                // The string id is converted before the lookup, and a null result skips the
                // follow-up call.
                val model = repository.a.c(com.google.protobuf.i_2.b0(id))
                if (model != null) {
                    (slot4 as Lazy<com.unity3d.ads.core.domain.om.d_2>).value.a(model)
                }
                (slot2 as CoroutineScope).cancel(null)
                Unit
            }

            11.toByte() -> {
                (slot1 as TaskHandler).measureBackground(
                    slot2 as io.bidmachine.rendering.internal.meanbackground.b_2,
                    slot3 as Rect,
                    slot4 as IntArray,
                    started,
                    null,
                )
            }

            else -> {
                val progress = slot3 as io.bidmachine.rendering.internal.repository.l_2
                // Without the cache service the branch returns a failure Result instead of
                // throwing.
                val lockService = progress.d.value as io.bidmachine.util.cache.n_2?
                    ?: return Result.failure<Uri>(Exception("`MediaFileCacheManager` not found, check initialization"))
                val cached = lockService.c(slot4 as List<*>)
                val file = cached.getOrNull() as File?
                val uri: Uri? = if (file != null) {
                    // A failed conversion to a Uri is swallowed and handled like a missing file.
                    runCatching { Uri.fromFile(file) }.getOrNull()
                } else {
                    null
                }
                if (uri != null) {
                    // The file is registered with the target from slot1 only after a Uri was made,
                    // and the uri is returned.
                    lockService.g(file!!, slot1)
                    Result.success(uri)
                } else {
                    // Keeps the cache's own error when it has one; a successful lookup that gave
                    // no file or no Uri reports Unknown error instead.
                    Result.failure<Uri>(cached.exceptionOrNull() ?: Exception("Unknown error"))
                }
            }
        }
    }
}
