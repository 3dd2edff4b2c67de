/*
 * Runs one of five suspending jobs chosen by mode. All of them share the fields scope, argument,
 * config and timeoutMillis, whose meaning depends on the constructor used. Each invoke builds a
 * fresh copy through create and starts it with invokeSuspend. The started flag records whether the
 * body has already launched its inner suspending call, so a resume skips setup and only unwraps
 * the awaited result. Modes 1 and 2 fan a list out into one async child per item and await them
 * all, with mode 0 serving as the per-item body for mode 1.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.moloco.sdk.internal.publisher.nativead.parser

import android.webkit.WebView
import androidx.compose.animation.i0
import com.iap.common.model.k_2
import com.moloco.sdk.internal.publisher.nativead.model.NativeAssetModel
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdEventPayload
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRendererHost
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ReadinessAwaiter
import io.bidmachine.media3.extractor.ts.o_2
import io.bidmachine.rendering.internal.detector.engagedclick.f
import io.bidmachine.rendering.model.engagedclick.d_2
import kotlin.collections.collectionSizeOrDefault
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.math.a_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Suspend lambda shared by several call sites; [mode] selects the body: handling one asset
 * with a timeout, handling a list of assets concurrently (two variants), scheduling the
 * renderer host callback once ready, and engaged-click detection on a web view.
 */
class MultiSourceSuspendLambda : SuspendLambda, (Any?, Any?) -> Any? {
    /**
     * False on the first pass through invokeSuspend. It is set just before the inner suspending
     * call starts, so any later resume takes the branch that only reads the result.
     */
    @JvmField var started: Boolean = false
    @JvmField val mode: Byte
    /**
     * Holds the detector or awaiter given to the constructor. In modes 1 and 2, create replaces it
     * with the receiving CoroutineScope. In mode 0 it keeps the model across a suspension.
     */
    @JvmField var scope: Any? = null
    @JvmField val argument: Any?
    @JvmField val timeoutMillis: Long
    @JvmField val config: Any?

    constructor(detector: f?, view: WebView?, engagedClick: d_2?, timeout: Long, completion: Continuation<Any?>?) : super(2, completion) {
        mode = 4
        scope = detector
        argument = view
        config = engagedClick
        timeoutMillis = timeout
    }

    /**
     * Constructor for modes 0, 1 and 2. Here scope starts null and is filled in later by create or
     * by the mode 0 body.
     */
    constructor(source: Any?, options: Any?, timeout: Long, completion: Continuation<Any?>?, mode: Byte) : super(2, completion) {
        this.mode = mode
        argument = source
        config = options
        timeoutMillis = timeout
    }

    /**
     * Constructor for mode 3, which waits for readiness and then hands the event to the host's
     * scheduler.
     */
    constructor(awaiter: ReadinessAwaiter?, host: AdRendererHost?, timeout: Long, event: AdEventPayload?, completion: Continuation<Any?>?) : super(2, completion) {
        mode = 3
        scope = awaiter
        argument = host
        timeoutMillis = timeout
        config = event
    }

    /**
     * Copies the stored fields into a new instance of the same mode. Only modes 1 and 2 keep
     * value, the receiver scope, because they launch children in it. Any mode outside 0 to 3 is
     * rebuilt in the mode 4 form.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        val configValue = config
        val argumentValue = argument
        return when (mode.toInt()) {
            0 -> MultiSourceSuspendLambda(argumentValue as NativeAssetModel?, configValue as kotlin.h_2?, timeoutMillis, continuation, 0.toByte())
            1 -> {
                val lambda = MultiSourceSuspendLambda(argumentValue as List<*>?, configValue as kotlin.h_2?, timeoutMillis, continuation, 1.toByte())
                lambda.scope = value
                lambda
            }
            2 -> {
                val lambda = MultiSourceSuspendLambda(argumentValue as List<*>?, configValue as kotlin.q_2?, timeoutMillis, continuation, 2.toByte())
                lambda.scope = value
                lambda
            }
            3 -> MultiSourceSuspendLambda(scope as ReadinessAwaiter?, argumentValue as AdRendererHost?, timeoutMillis, configValue as AdEventPayload?, continuation)
            else -> MultiSourceSuspendLambda(scope as f?, argumentValue as WebView?, configValue as d_2?, timeoutMillis, continuation)
        } as Continuation<Unit>
    }

    /**
     * Every branch builds a new instance and runs it at once with a successful Unit result, so
     * this instance's own started flag never changes here. The return value is either the body's
     * result or COROUTINE_SUSPENDED.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        val coroutineScope = value as CoroutineScope?
        val continuation = completion as Continuation<*>
        return when (mode.toInt()) {
            0 -> (create(coroutineScope, continuation) as MultiSourceSuspendLambda).invokeSuspend(Result.success(Unit))
            1 -> (create(coroutineScope, continuation) as MultiSourceSuspendLambda).invokeSuspend(Result.success(Unit))
            2 -> (create(coroutineScope, continuation) as MultiSourceSuspendLambda).invokeSuspend(Result.success(Unit))
            3 -> (create(coroutineScope, continuation) as MultiSourceSuspendLambda).invokeSuspend(Result.success(Unit))
            else -> (create(coroutineScope, continuation) as MultiSourceSuspendLambda).invokeSuspend(Result.success(Unit))
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val timeout = timeoutMillis
        var unit: Any? = Unit
        val configValue = config
        val argumentValue = argument
        val suspended = COROUTINE_SUSPENDED
        when (mode.toInt()) {
            0 -> {
                val resumed = started
                val model: NativeAssetModel?
                val parsed: Any?
                if (resumed) {
                    if (!resumed) {
                        o_2.y("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    model = scope as NativeAssetModel?
                    parsed = result.getOrThrow()
                } else {
                    // Rethrows a failure delivered on first entry before any work begins.
                    result.getOrThrow()
                    model = argumentValue as NativeAssetModel?
                    val options = configValue as kotlin.h_2?
                    scope = model
                    started = true
                    val parse: suspend () -> Any? = { a_2.l(model, options, timeout) }
                    // Starts the timed a_2.l call with this object as its continuation. A value
                    // returned at once is used directly; otherwise this body is resumed later with
                    // the value in result.
                    parsed = parse.startCoroutineUninterceptedOrReturn(this)
                    if (parsed === suspended) {
                        return suspended
                    }
                }
                // Hands the model and the parse outcome to kotlin.l_2 together, whether the
                // outcome arrived immediately or on resume.
                return kotlin.l_2(model, parsed)
            }
            1 -> {
                val resumed = started
                val results: Any?
                if (resumed) {
                    if (resumed) {
                        results = result.getOrThrow()
                    } else {
                        o_2.y("call to 'resume' before 'invoke' with coroutine")
                        results = null
                    }
                } else {
                    result.getOrThrow()
                    val coroutineScope = scope as CoroutineScope
                    val models = argumentValue as List<NativeAssetModel>
                    val options = configValue as kotlin.h_2?
                    val deferreds = ArrayList<Deferred<Any?>>(models.collectionSizeOrDefault(10))
                    for (model in models) {
                        // Launches one mode 0 child per model in the caller's scope, so the items
                        // run concurrently under the same options and timeout. The null completion
                        // is enough because async calls create with its own continuation.
                        deferreds.add(coroutineScope.async(block = MultiSourceSuspendLambda(model, options, timeoutMillis, null, 0.toByte()) as suspend CoroutineScope.() -> Any?))
                    }
                    started = true
                    // awaitAll returns results in the same order as the models and fails if any
                    // child fails. An empty model list launches nothing and yields an empty list.
                    val awaitResults: suspend () -> Any? = { deferreds.awaitAll() }
                    results = awaitResults.startCoroutineUninterceptedOrReturn(this)
                }
                // Returns either the result list or COROUTINE_SUSPENDED. On resume, the list
                // arrives through result.
                return results
            }
            2 -> {
                val resumed = started
                val results: Any?
                if (resumed) {
                    if (resumed) {
                        results = result.getOrThrow()
                    } else {
                        o_2.y("call to 'resume' before 'invoke' with coroutine")
                        results = null
                    }
                } else {
                    result.getOrThrow()
                    val coroutineScope = scope as CoroutineScope
                    val models = argumentValue as List<NativeAssetModel>
                    val options = configValue as kotlin.q_2?
                    val deferreds = ArrayList<Deferred<Any?>>(models.collectionSizeOrDefault(10))
                    for (model in models) {
                        // Same fan-out as mode 1, except each child is an i0 lambda of kind 4 and
                        // the options have type kotlin.q_2.
                        deferreds.add(coroutineScope.async(block = i0(model, options, timeoutMillis, null, 4.toByte()) as suspend CoroutineScope.() -> Any?))
                    }
                    started = true
                    val awaitResults: suspend () -> Any? = { deferreds.awaitAll() }
                    results = awaitResults.startCoroutineUninterceptedOrReturn(this)
                }
                return results
            }
            3 -> {
                val host = argumentValue as AdRendererHost?
                val resumed = started
                if (resumed) {
                    if (!resumed) {
                        o_2.y("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Suspends until the awaiter reports ready. The scheduling below runs only
                    // after that, either straight away or on resume.
                    val awaiter = scope as ReadinessAwaiter
                    started = true
                    val awaitReady: suspend () -> Any? = { awaiter.awaitReady() }
                    if (awaitReady.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                }
                // If the host yields no scheduler, nothing is scheduled and the lambda still
                // completes with Unit.
                val scheduler = AdRendererHost.schedulerOf(host)
                // Passes timeout and a k_2 task built from the event, the host, false and kind 8.
                scheduler?.schedule(timeout, k_2(configValue as AdEventPayload?, host, false, 8.toByte()))
                return unit
            }
            else -> {
                val resumed = started
                if (resumed) {
                    if (resumed) {
                        result.getOrThrow()
                    } else {
                        o_2.y("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    result.getOrThrow()
                    val detector = scope as f
                    val view = argumentValue as WebView
                    val engagedClick = configValue as d_2
                    started = true
                    f.o
                    // Runs detection on the web view with the click settings and timeout. The
                    // lambda returns Unit once detection finishes, or COROUTINE_SUSPENDED while it
                    // is waiting.
                    val detect: suspend () -> Any? = { detector.a(view, engagedClick, timeoutMillis) }
                    if (detect.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
        }
    }
}
