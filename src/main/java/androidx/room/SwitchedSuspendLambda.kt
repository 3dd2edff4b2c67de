/*
 * Implements one suspend lambda class whose body is chosen by caseIndex, so a single type serves
 * many different coroutine bodies. A constructor stores the captured values in the four argument
 * slots and the case number. create copies them into a fresh instance bound to a new completion.
 * invoke calls create and then starts invokeSuspend with a unit result. invokeSuspend runs the
 * chosen body as a small state machine: the resumed flag tells a first entry apart from a
 * resumption after suspension, and slots overwritten before a suspension carry state across it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package androidx.room

import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import com.chartboost.sdk.impl.nm
import com.inmobi.media.kr
import com.moloco.sdk.acm.db.MetricsDb_Impl
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.MediationInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.I
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.E
import com.lanletra.MeanBackgroundCalculator
import com.unity3d.ads.core.domain.d2
import com.unity3d.ads.core.domain.i3
import com.unity3d.ads.core.domain.v2
import com.unity3d.ads.core.domain.w2
import io.ktor.client.HttpClient
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.TypeInfo
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.ArrayList
import java.util.concurrent.CancellationException
import java.util.zip.GZIPOutputStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KType
import kotlinx.coroutines.AwaitKt
import kotlinx.coroutines.BuildersKt
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.AbstractFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowKt
import kotlinx.coroutines.flow.SharedFlowImpl
import kotlinx.coroutines.internal.ThreadLocalElement

/**
 * Suspend lambda shared by several call sites: [caseIndex] selects the body that runs,
 * the four argument slots hold the values it captured.
 */
class SwitchedSuspendLambda : SuspendLambda, Function2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * Selects the branch in both create and invokeSuspend. Values 0 to 11 have their own branch;
     * any other value, such as the 12 set by the repository constructor, falls to the last branch
     * in both methods.
     */
    val caseIndex: Byte
    /**
     * Mutable because create fills it with the receiver for some cases after construction, and
     * case 0 overwrites it with the continuation it must resume after a suspension.
     */
    var firstArg: Any? = null
    /**
     * Mutable because the last case replaces the captured list with the cache manager before it
     * suspends, so the resumed pass can read the manager back from here.
     */
    var secondArg: Any? = null
    /**
     * thirdArg and fourthArg never change after construction. create reads them into locals and
     * passes them back in the same slot positions.
     */
    val thirdArg: Any?
    val fourthArg: Any?
    var resumed: Boolean = false

    /**
     * Builds the media-caching case. caseIndex is 12, so invokeSuspend takes its else branch.
     * value lands in firstArg and is later handed to the cache manager together with the cached
     * file.
     */
    constructor(
        repository: io.bidmachine.rendering.internal.repository.l_2,
        list: List<*>,
        value: Any?,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        caseIndex = 12
        thirdArg = repository
        fourthArg = list
        firstArg = value
    }

    /**
     * Fills all four slots and the case number directly. Used for cases whose body reads firstArg
     * as a captured value rather than as the coroutine receiver.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        completion: Continuation<Any?>?,
        index: Byte
    ) : super(2, completion) {
        caseIndex = index
        firstArg = first
        secondArg = second
        thirdArg = third
        fourthArg = fourth
    }

    /**
     * Leaves firstArg null so that create can put the coroutine's receiver there afterwards. Cases
     * 0, 1 and 9 are rebuilt through this form.
     */
    constructor(
        second: Any?,
        third: Any?,
        fourth: Any?,
        completion: Continuation<Any?>?,
        index: Byte
    ) : super(2, completion) {
        caseIndex = index
        secondArg = second
        thirdArg = third
        fourthArg = fourth
    }

    /**
     * Builds case 11. The Boolean is kept in resumed, which case 11 never uses as a suspension
     * marker; it passes the flag straight to calculate instead.
     */
    constructor(
        calculator: MeanBackgroundCalculator,
        background: io.bidmachine.rendering.internal.meanbackground.b_2,
        rect: Rect,
        location: IntArray,
        flag: Boolean,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        caseIndex = 11
        firstArg = calculator
        secondArg = background
        thirdArg = rect
        fourthArg = location
        // Because the flag lives in resumed, create rebuilds case 11 through this constructor. The
        // generic constructors would leave resumed false and lose it.
        resumed = flag
    }

    /**
     * Returns a fresh instance for every run, so one run's slot changes (firstArg in case 0,
     * secondArg in the last case) never leak into another run. completion becomes the continuation
     * that receives the final result. Only cases 0, 1 and 9 store the receiver value; every other
     * case copies firstArg from this instance and ignores value.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // arg1 holds the fourth slot and arg2 the third, so each rebuilt instance keeps every
        // captured value in its original position.
        val arg1 = fourthArg
        val arg2 = thirdArg
        val continuation = completion as Continuation<Any?>
        when (caseIndex.toInt()) {
            0 -> {
                // The receiver goes into firstArg after construction because case 0 later reads it
                // as the CoroutineScope whose interceptor it needs.
                val r = SwitchedSuspendLambda(
                    secondArg as MetricsDb_Impl,
                    arg2 as CancellableContinuationImpl<*>,
                    arg1 as androidx.compose.foundation.a_2,
                    continuation,
                    0
                )
                r.firstArg = value
                return r
            }
            // Case 1 stores the receiver as well, although its body reads only the second to
            // fourth slots.
            1 -> {
                val r = SwitchedSuspendLambda(
                    secondArg as String,
                    arg2 as ByteArray,
                    arg1 as com.google.firebase.crashlytics.internal.network.a_2,
                    continuation,
                    1
                )
                r.firstArg = value
                return r
            }
            2 -> {
                return SwitchedSuspendLambda(
                    firstArg as MotionEvent?,
                    secondArg as I,
                    arg2 as com.moloco.sdk.internal.publisher.n_2,
                    arg1 as SharedFlowImpl<*>,
                    continuation,
                    2
                )
            }
            3 -> {
                return SwitchedSuspendLambda(
                    firstArg as com.moloco.sdk.internal.services.init.n_2,
                    secondArg as String,
                    arg2 as MediationInfo,
                    arg1 as com.moloco.sdk.acm.recorder.c,
                    continuation,
                    3
                )
            }
            4 -> {
                return SwitchedSuspendLambda(
                    firstArg as kotlin.jvm.internal.e0,
                    secondArg as kotlin.jvm.internal.g0,
                    arg2 as kotlin.jvm.internal.e0,
                    arg1 as ProducerScope<*>,
                    continuation,
                    4
                )
            }
            5 -> {
                return SwitchedSuspendLambda(
                    firstArg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.q_2,
                    secondArg as String,
                    arg2 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.v,
                    arg1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.v,
                    continuation,
                    5
                )
            }
            6 -> {
                return SwitchedSuspendLambda(
                    firstArg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.x,
                    secondArg as Context?,
                    arg2 as Int?,
                    arg1 as Int?,
                    continuation,
                    6
                )
            }
            7 -> {
                return SwitchedSuspendLambda(
                    firstArg as d2,
                    secondArg as com.unity3d.ads.adplayer.b_2?,
                    arg2 as com.unity3d.ads.adplayer.b0?,
                    arg1 as CoroutineScope,
                    continuation,
                    7
                )
            }
            8 -> {
                return SwitchedSuspendLambda(
                    firstArg as d2,
                    secondArg as kotlin.jvm.internal.g0,
                    arg2 as kotlin.jvm.internal.g0,
                    arg1 as CoroutineScope,
                    continuation,
                    8
                )
            }
            // Case 9 needs the receiver in firstArg, because it is the scope in which one job per
            // list item is started.
            9 -> {
                val r = SwitchedSuspendLambda(
                    secondArg as ArrayList<*>,
                    arg2 as w2,
                    arg1 as com.unity3d.ads.core.data.model.a_2,
                    continuation,
                    9
                )
                r.firstArg = value
                return r
            }
            10 -> {
                return SwitchedSuspendLambda(
                    firstArg as String,
                    secondArg as CoroutineScope,
                    arg2 as Lazy<*>,
                    arg1 as Lazy<*>,
                    continuation,
                    10
                )
            }
            // Passes resumed through so the copy keeps the Boolean that case 11 forwards to
            // calculate.
            11 -> {
                return SwitchedSuspendLambda(
                    firstArg as MeanBackgroundCalculator,
                    secondArg as io.bidmachine.rendering.internal.meanbackground.b_2,
                    arg2 as Rect,
                    arg1 as IntArray,
                    resumed,
                    continuation
                )
            }
            else -> {
                // Every caseIndex of 12 or above is rebuilt through the repository constructor,
                // which fixes caseIndex at 12. The value argument is ignored here, and the
                // existing firstArg is kept.
                return SwitchedSuspendLambda(
                    arg2 as io.bidmachine.rendering.internal.repository.l_2,
                    arg1 as List<*>,
                    firstArg,
                    continuation
                )
            }
        }
    }

    /**
     * Entry point when the lambda is called with a scope. create makes the per-run copy with the
     * scope as receiver, and invokeSuspend starts it with Result.success(Unit). Every first pass
     * checks that result with throwOnFailure and otherwise ignores it.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? {
        return (create(scope, continuation) as SwitchedSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    /**
     * Called once to start a run and again each time a suspended call resumes; result then carries
     * that call's value or exception. Each branch that can suspend sets resumed to true before the
     * suspending call, so the next entry takes the resume path and reads result instead of
     * repeating its start-up steps.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val unit: Any? = Unit
        // When a call returns this marker it has suspended. The branch must return the marker
        // unchanged so the caller waits; this method is re-entered later with the real result.
        val suspended = COROUTINE_SUSPENDED
        val arg2 = fourthArg
        val arg3 = thirdArg
        when (caseIndex.toInt()) {
            0 -> {
                // Runs the block inside a transaction context and resumes the waiting continuation with its result
                val wasResumed = resumed
                val continuation: Continuation<Any?>
                val blockResult: Any?
                if (wasResumed) {
                    if (!wasResumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // On resumption the continuation comes from firstArg, where the first pass
                    // stored it; firstArg no longer holds the scope at this point.
                    continuation = firstArg as Continuation<Any?>
                    result.throwOnFailure()
                    blockResult = result.getOrNull()
                } else {
                    result.throwOnFailure()
                    // The scope must carry a ContinuationInterceptor. The !! throws
                    // NullPointerException if the scope's context has none.
                    val interceptor = (firstArg as CoroutineScope).coroutineContext[ContinuationInterceptor.Key]!!
                    val database = secondArg as MetricsDb_Impl
                    // The new context is the current interceptor plus a TransactionElement
                    // wrapping it, plus a thread-local element keyed by that element's identity
                    // hash and carrying the database's suspending transaction id.
                    val transactionElement = TransactionElement(interceptor)
                    val suspendingTransactionId = database.getSuspendingTransactionId()
                    val identityHash = System.identityHashCode(transactionElement)
                    val threadLocalElement = ThreadLocalElement(identityHash, suspendingTransactionId)
                    val transactionContext = interceptor.plus(transactionElement).plus(threadLocalElement)
                    continuation = thirdArg as CancellableContinuationImpl<Any?>
                    val block = arg2 as androidx.compose.foundation.a_2
                    // Stores the waiting continuation in firstArg before the call that may
                    // suspend. The scope is no longer needed, and the resume path reads the
                    // continuation back from here.
                    firstArg = continuation
                    resumed = true
                    // The value returned here is either the suspension marker or the block's
                    // result, which is used right away.
                    blockResult = BuildersKt.g(block, transactionContext, this)
                    if (blockResult === suspended) {
                        return suspended
                    }
                }
                // Both paths end here. The continuation taken from the third slot is resumed with
                // the block's value, and this lambda itself completes with Unit.
                continuation.resumeWith(Result.success(blockResult))
                return unit
            }
            1 -> {
                // Posts a crash envelope, gzip-compressed when compression succeeds
                val byteArrayClass = ByteArray::class.java
                val endpoint = secondArg as String
                val payload = thirdArg as ByteArray
                val dataSource = fourthArg as com.google.firebase.crashlytics.internal.network.a_2
                // auth is read as a nullable string. When it is present, an extra header is added
                // and the log line reports auth=true.
                val auth = dataSource.b as String?
                val wasResumed = resumed
                val response: Any?
                if (wasResumed) {
                    if (!wasResumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // A failure from the suspended request arrives here as the result's exception.
                    // It is logged and mapped to the same fallback value used for failures before
                    // sending.
                    try {
                        result.throwOnFailure()
                        response = result.getOrNull()
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown rather than logged, so the coroutine still
                        // cancels; every other exception becomes the fallback value.
                        throw e
                    } catch (e: Exception) {
                        MolocoLogger.error("CrashReportNetworkDataSource", "Crash report POST failed", e)
                        return com.moloco.sdk.internal.error.crash.data.network.d_2.a
                    }
                } else {
                    result.throwOnFailure()
                    // Compression failure is not fatal. gzipped becomes null, and the raw payload
                    // is sent without the compression-only header.
                    val gzipped: ByteArray? = try {
                        // The buffer starts at half the payload size (500 bytes for a 1000-byte
                        // payload). ByteArrayOutputStream grows as needed, so this only sets the
                        // initial capacity.
                        val byteStream = ByteArrayOutputStream(payload.size / 2)
                        // use closes the GZIP stream, which finishes it and writes the trailer.
                        // The buffer is read only after this, so it holds the complete compressed
                        // data.
                        GZIPOutputStream(byteStream).use { it.write(payload) }
                        byteStream.toByteArray()
                    } catch (t: Throwable) {
                        null
                    }
                    try {
                        // Example: a 1000-byte payload that compresses to 300 bytes logs "(1000
                        // bytes, gzip 300 bytes, auth=true)" when auth is set.
                        MolocoLogger.info(
                            "CrashReportNetworkDataSource",
                            "POST crash envelope \u2192 $endpoint (${payload.size} bytes${if (gzipped != null) ", gzip ${gzipped.size} bytes" else ""}, auth=${auth != null})"
                        )
                        val client = dataSource.c_3 as HttpClient
                        val builder = HttpRequestBuilder()
                        builder.method = HttpMethod.Post
                        builder.url(endpoint)
                        // Compressed bytes are preferred when present. The body is a ByteArray
                        // either way.
                        val body: Any = gzipped ?: payload
                        // A ByteArray is never OutgoingContent, so the else branch runs. It
                        // records ByteArray type info so the client can serialize the body.
                        if (body is OutgoingContent) {
                            builder.body = body
                            builder.bodyType = null
                        } else {
                            builder.body = body
                            val kotlinClass = Reflection.getOrCreateKotlinClass(byteArrayClass)
                            var kotlinType: KType? = null
                            // If typeOf throws, the type stays null and TypeInfo is built from the
                            // class alone.
                            try {
                                kotlinType = Reflection.typeOf(byteArrayClass)
                            } catch (t: Throwable) {
                            }
                            builder.bodyType = TypeInfo(kotlinClass, kotlinType)
                        }
                        if (gzipped != null) {
                            // This header is added only when a compressed body is sent.
                            builder.headers(kr(26.toByte()))
                        }
                        com.facebook.appevents.cloudbridge.b_2.n(
                            builder,
                            io.ktor.http.w.a("application/x-sentry-envelope")
                        )
                        // The authorization header is added only when dataSource supplied a
                        // non-null value.
                        if (auth != null) {
                            builder.headers(nm(auth, 2.toByte()))
                        }
                        builder.timeout(com.moloco.sdk.acm.http.d_2(1.toByte(), 10000L))
                        builder.method = HttpMethod.Post
                        val statement = HttpStatement(builder, client)
                        // resumed is set before execute. If execute suspends, the next entry reads
                        // the response from result instead of sending the request again.
                        resumed = true
                        // HttpStatement.execute runs the request with this lambda as its
                        // continuation.
                        response = statement.execute(this)
                        if (response === suspended) {
                            return suspended
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        MolocoLogger.error("CrashReportNetworkDataSource", "Crash report POST failed", e)
                        return com.moloco.sdk.internal.error.crash.data.network.d_2.a
                    }
                }
                // Both the immediate and the resumed response reach this block. The status is
                // logged, and dataSource.r turns the response into the returned value; any
                // non-cancellation exception gives the same fallback as before.
                try {
                    val httpResponse = response as HttpResponse
                    MolocoLogger.info(
                        "CrashReportNetworkDataSource",
                        "Crash envelope response: ${httpResponse.status.value} from $endpoint"
                    )
                    return dataSource.r(httpResponse)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    MolocoLogger.error("CrashReportNetworkDataSource", "Crash report POST failed", e)
                    return com.moloco.sdk.internal.error.crash.data.network.d_2.a
                }
            }
            2 -> {
                // On touch-down, records the tracking time and forwards the touch position relative to the view
                val wasResumed = resumed
                // Only the click handler call can suspend in this case, so a resumed entry just
                // checks for failure and returns Unit.
                if (wasResumed) {
                    if (wasResumed) {
                        result.throwOnFailure()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    result.throwOnFailure()
                    val event = firstArg as MotionEvent?
                    if (event != null) {
                        val view: View = secondArg as I
                        val publisher = arg3 as com.moloco.sdk.internal.publisher.n_2
                        val flow = arg2 as SharedFlowImpl<Any?>
                        val clickHandler = publisher.m
                        val adData = publisher.t
                        val trackingUrl = adData.i
                        val clickUrl = adData.h
                        val uiState = publisher.u
                        resumed = true
                        // The tracker is fetched from a lazily held value before the action is
                        // inspected, so it is resolved even for actions that are then ignored.
                        val tracker = com.moloco.sdk.internal.a_2.a.value as com.moloco.sdk.internal.v0
                        // Action 0 is MotionEvent.ACTION_DOWN. Every other action yields Unit
                        // without tracking or forwarding.
                        val outcome: Any? = when (event.action) {
                            0 -> {
                                // getLocationOnScreen fills the view's top-left screen x and y.
                                // Adding the event's view-relative x and y gives screen
                                // coordinates. Example: a view at (100, 200) touched at (10.5,
                                // 20.7) gives (110, 220) after truncation.
                                val location = IntArray(2)
                                view.getLocationOnScreen(location)
                                // The arguments are the view's screen x and y, then height before
                                // width, then the touch point in screen coordinates.
                                val clickInfo = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.model.a_2(
                                    location[0],
                                    location[1],
                                    view.height,
                                    view.width,
                                    (event.x + location[0]).toInt(),
                                    (event.y + location[1]).toInt()
                                )
                                // The tracking call is made only when the ad has a tracking URL,
                                // and it uses the current time in milliseconds.
                                if (trackingUrl != null) {
                                    tracker.a(trackingUrl, System.currentTimeMillis(), null)
                                }
                                if (clickUrl != null) {
                                    // The click is forwarded only when a click URL exists. This
                                    // call may suspend, and its marker is checked below.
                                    clickHandler.a(clickUrl, clickInfo, uiState, flow, this)
                                } else {
                                    unit
                                }
                            }
                            else -> {
                                unit
                            }
                        }
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                }
                return unit
            }
            3 -> {
                // Runs the init fetch once. On resumption only failure is checked, and the fetch's
                // own value is discarded in favour of Unit.
                val wasResumed = resumed
                if (wasResumed) {
                    if (wasResumed) {
                        result.throwOnFailure()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    result.throwOnFailure()
                    MolocoLogger.info("InitService", "Async fetching init response")
                    val initService = firstArg as com.moloco.sdk.internal.services.init.n_2
                    val key = secondArg as String
                    val info = thirdArg as MediationInfo
                    val recorderEvent = fourthArg as com.moloco.sdk.acm.recorder.c
                    resumed = true
                    // Passes the key, mediation info and recorder event with true and this lambda
                    // as continuation. A suspended return is propagated unchanged.
                    if (initService.b(key, info, recorderEvent, true, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            4 -> {
                // The shared reference is cleared whether collection finishes or fails
                val ref = secondArg as kotlin.jvm.internal.g0
                val counter = firstArg as kotlin.jvm.internal.e0
                val wasResumed = resumed
                // Holds a throwable caught on either pass, so the shared reference is cleared
                // before that throwable is rethrown at the end.
                val error: Throwable
                if (wasResumed) {
                    if (!wasResumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    try {
                        result.throwOnFailure()
                        ref.b = null
                        return unit
                    } catch (t: Throwable) {
                        error = t
                    }
                } else {
                    result.throwOnFailure()
                    try {
                        // The count is read once, at start, from counter's field and used to build
                        // the flow. Later changes to counter do not rebuild it.
                        val count = counter.b
                        val flow: Flow<*> = FlowKt.q(
                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.t0(count, null)
                        )
                        // The collector receives counter, the value from the third slot and the
                        // producer scope from the fourth slot.
                        val collector = androidx.compose.animation.e_2(
                            counter,
                            arg3 as kotlin.jvm.internal.e0,
                            arg2 as ProducerScope<Any?>,
                            1.toByte()
                        )
                        resumed = true
                        // collect may suspend. In that case the reference is cleared on the
                        // resumed entry instead of on the next line.
                        if ((flow as AbstractFlow<*>).collect(collector, this) === suspended) {
                            return suspended
                        }
                        ref.b = null
                        return unit
                    } catch (t: Throwable) {
                        error = t
                    }
                }
                // Reached only after a caught throwable. The reference is nulled before the error
                // propagates.
                ref.b = null
                throw error
            }
            5 -> {
                val wasResumed = resumed
                if (wasResumed) {
                    if (wasResumed) {
                        result.throwOnFailure()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    result.throwOnFailure()
                    // The block built below runs with this MainCoroutineDispatcher in its context
                    // argument. A suspended return is propagated; otherwise the lambda returns
                    // Unit.
                    val mainDispatcher: MainCoroutineDispatcher = E.n
                    val block = com.moloco.sdk.internal.services.init.f(
                        firstArg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.q_2,
                        secondArg as String,
                        arg3 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.v,
                        arg2 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.v,
                        null,
                        1.toByte()
                    )
                    resumed = true
                    if (BuildersKt.g(block, mainDispatcher, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            6 -> {
                // Publishes the loaded ad; on failure the loaded ad and the owner are destroyed
                val owner = firstArg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.x
                val wasResumed = resumed
                // Starts null and is set only after the loaded value has been cast, so any cleanup
                // before that point destroys only the owner.
                var renderer: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.s? = null
                val loaded: Any?
                if (wasResumed) {
                    if (!wasResumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    try {
                        result.throwOnFailure()
                        loaded = result.getOrNull()
                    } catch (e: Exception) {
                        renderer?.destroy()
                        owner.destroy()
                        return unit
                    }
                } else {
                    result.throwOnFailure()
                    try {
                        val ad = owner.b
                        // A missing ad leaves loaded null, and that null is then published as the
                        // renderer value.
                        if (ad == null) {
                            loaded = null
                        } else {
                            val context = secondArg as Context?
                            val eventsService = owner.d
                            val adComponent = owner.e
                            // Null Int arguments default to 0. For example, a null third slot
                            // gives firstValue 0.
                            val firstValue = (arg3 as Int?) ?: 0
                            val secondValue = (arg2 as Int?) ?: 0
                            val renderOptions = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.t(2.toByte())
                            val httpHandler = com.moloco.sdk.internal.http.b_2(19.toByte())
                            resumed = true
                            loaded = kotlin.math.a_2.e(
                                ad, context, eventsService, adComponent, firstValue, secondValue,
                                renderOptions, httpHandler, false, null, this
                            )
                            // The load may suspend. The loaded value then arrives through result
                            // on the next entry and is handled by the same code below.
                            if (loaded === suspended) {
                                return suspended
                            }
                        }
                    } catch (e: Exception) {
                        renderer?.destroy()
                        owner.destroy()
                        return unit
                    }
                }
                // The cast is guarded, so a value of another type destroys the owner and returns
                // Unit instead of throwing.
                try {
                    renderer = loaded as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.s?
                } catch (e: Exception) {
                    renderer?.destroy()
                    owner.destroy()
                    return unit
                }
                try {
                    // Publishes the renderer, or null when no ad was present, through owner.h. A
                    // failure while publishing destroys both the renderer and the owner.
                    owner.h.value = renderer
                    return unit
                } catch (e: Exception) {
                    renderer?.destroy()
                    owner.destroy()
                    return unit
                }
            }
            7 -> {
                val wasResumed = resumed
                if (wasResumed) {
                    if (wasResumed) {
                        result.throwOnFailure()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    result.throwOnFailure()
                    val adPlayer = secondArg as com.unity3d.ads.adplayer.b_2?
                    val fallbackPlayer = thirdArg as com.unity3d.ads.adplayer.b0?
                    val scope = arg2 as CoroutineScope
                    resumed = true
                    // The primary player is used whenever it exists, and the fallback only when
                    // the primary is null. With neither, the scope from the fourth slot is
                    // cancelled and Unit is returned without suspending.
                    val outcome: Any? = if (adPlayer != null) {
                        adPlayer.e(this)
                    } else if (fallbackPlayer != null) {
                        fallbackPlayer.b(this)
                    } else {
                        scope.cancel(null)
                        unit
                    }
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            8 -> {
                val wasResumed = resumed
                if (wasResumed) {
                    if (wasResumed) {
                        result.throwOnFailure()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    result.throwOnFailure()
                    // Makes the same choice as case 7, but both players are read through reference
                    // holders when the body starts. Values assigned to those holders after
                    // creation are therefore seen.
                    val adPlayer = (secondArg as kotlin.jvm.internal.g0).b as com.unity3d.ads.adplayer.b_2?
                    val fallbackPlayer = (arg3 as kotlin.jvm.internal.g0).b as com.unity3d.ads.adplayer.b0?
                    val scope = arg2 as CoroutineScope
                    resumed = true
                    val outcome: Any? = if (adPlayer != null) {
                        adPlayer.e(this)
                    } else if (fallbackPlayer != null) {
                        fallbackPlayer.b(this)
                    } else {
                        scope.cancel(null)
                        unit
                    }
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            9 -> {
                // Starts one job per item and waits for all of them
                val wasResumed = resumed
                val outcome: Any?
                if (wasResumed) {
                    if (wasResumed) {
                        result.throwOnFailure()
                        outcome = result.getOrNull()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    result.throwOnFailure()
                    val scope = firstArg as CoroutineScope
                    val list = secondArg as ArrayList<*>
                    val handler = thirdArg as w2
                    val adData = arg2 as com.unity3d.ads.core.data.model.a_2
                    // Sized to the list's item count; an empty list starts no jobs.
                    val deferreds = ArrayList<Any?>(list.collectionSizeOrDefault(10))
                    for (item in list) {
                        // Each item is cast to the protocol type and paired with the handler and
                        // ad data. Jobs are started in the scope that create placed in firstArg.
                        deferreds.add(
                            BuildersKt.b(
                                scope,
                                null,
                                v2(handler, item as quasavel.v1.f0, adData, null, 1.toByte()),
                                3
                            )
                        )
                    }
                    resumed = true
                    // The combined awaited value of all jobs becomes the lambda's result, whether
                    // it returns at once or arrives later through result.
                    outcome = AwaitKt.a(deferreds, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                return outcome
            }
            10 -> {
                val wasResumed = resumed
                if (wasResumed) {
                    if (!wasResumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // Reading value forces the Lazy's initialisation on first use, so the use case
                    // is created only when this case runs.
                    val useCase = (arg3 as Lazy<*>).value as i3
                    val id = firstArg as String
                    val adData = useCase.a.c(com.google.protobuf.i_2.O(id))
                    // The second step runs only when the lookup finds ad data. In every
                    // non-failing outcome, including after that step resumes, the scope in
                    // secondArg is cancelled before Unit is returned.
                    if (adData != null) {
                        val omUseCase = (arg2 as Lazy<*>).value as com.unity3d.ads.core.domain.om.d_2
                        resumed = true
                        if (omUseCase.a(adData, this) === suspended) {
                            return suspended
                        }
                    }
                }
                (secondArg as CoroutineScope).cancel(null)
                return unit
            }
            // Never suspends by itself. calculate gets null as its continuation and its value is
            // returned directly, with resumed forwarded as the constructor's Boolean.
            11 -> {
                result.throwOnFailure()
                return (firstArg as MeanBackgroundCalculator).calculate(
                    secondArg as io.bidmachine.rendering.internal.meanbackground.b_2,
                    arg3 as Rect,
                    arg2 as IntArray,
                    resumed,
                    null
                )
            }
            else -> {
                // Caches the media file and returns its Uri, or the failure that prevented it
                val repository = arg3 as io.bidmachine.rendering.internal.repository.l_2
                val wasResumed = resumed
                val cacheManager: io.bidmachine.util.cache.o_2
                val fileResult: Any?
                if (wasResumed) {
                    if (!wasResumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // On resumption the cache manager is read back from secondArg, where the first
                    // pass stored it in place of the list.
                    cacheManager = secondArg as io.bidmachine.util.cache.o_2
                    result.throwOnFailure()
                    // The resumed value is itself a Result. Its raw value is either a File or a
                    // failure holder, which is examined below.
                    fileResult = (result.getOrNull() as Result<*>).value
                } else {
                    result.throwOnFailure()
                    // A missing manager ends the case at once with a failure Result, and firstArg
                    // is never passed on.
                    val manager = repository.d.value as io.bidmachine.util.cache.o_2?
                    if (manager == null) {
                        return Result.failure<Any?>(Exception("`MediaFileCacheManager` not found, check initialization"))
                    }
                    cacheManager = manager
                    val list = secondArg as List<*>
                    secondArg = cacheManager
                    resumed = true
                    // The manager caches the list of media entries. A suspended return hands the
                    // outcome back later through result.
                    fileResult = cacheManager.c(list, this)
                    if (fileResult === suspended) {
                        return suspended
                    }
                }
                // A failure yields a null file. For example, a failure wrapping an IOException
                // makes file null, and that same exception is returned below in a failure Result.
                val file = (if (fileResult is Result.Failure) null else fileResult) as File?
                var uri: Uri? = null
                if (file != null) {
                    try {
                        // Any throwable from Uri.fromFile is swallowed, and the case then behaves
                        // as if no file had been produced.
                        uri = Uri.fromFile(file)
                    } catch (t: Throwable) {
                    }
                }
                if (uri != null) {
                    // Only after a Uri has been made does the manager receive the file together
                    // with firstArg, the value given to the constructor.
                    cacheManager.g(file, firstArg)
                    return Result.success(uri)
                }
                val error = (fileResult as? Result.Failure)?.exception
                // With no file and no recorded exception, as when the raw value was null, the
                // result is a failure carrying the message Unknown error.
                return Result.failure<Any?>(error ?: Exception("Unknown error"))
            }
        }
    }
}
