/*
 * Packs twenty-nine small coroutine bodies into one suspend function object that picks its body
 * from a byte tag. Each constructor stores the tag and up to three captured values, and invoke
 * casts those values, and the receiver, to whatever types the selected branch needs. The branches
 * share no state with each other; each reaches out to the objects it was handed, such as Compose
 * state, a DataStore actor, image requests, ad renderers and event senders. Variant 22 builds a
 * variant 21 instance of this class and runs it in a child scope, and variant 28 hands off to
 * processEvent. The companion helper forwards lifecycle events into a producer channel.
 */
@file:Suppress("UNCHECKED_CAST")

package androidx.compose.animation

import android.app.Application
import android.net.Uri
import android.os.Bundle
import android.os.StatFs
import android.view.InputEvent
import android.view.View
import androidx.compose.animation.core.v0
import androidx.compose.runtime.b2
import androidx.compose.runtime.f1
import androidx.compose.runtime.i1
import androidx.compose.runtime.t1
import androidx.compose.runtime.v2
import androidx.room.o0
import com.google.android.gms.net.CronetProviderInstaller
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.publisher.g1
import com.moloco.sdk.internal.r0
import com.moloco.sdk.internal.s0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.y0
import com.tappx.core.n0
import com.unity3d.ads.adplayer.FullScreenWebViewDisplay
import com.unity3d.ads.core.data.datasource.w0
import com.unity3d.ads.core.domain.b1
import com.unity3d.ads.core.domain.l1
import com.unity3d.ads.core.domain.m0
import com.unity3d.ads.core.domain.t4
import com.unity3d.ads.core.domain.u5
import quasavel.v1.x5
import io.bidmachine.y1
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Instances never change after construction; if the tag and the stored values disagree, the first
 * cast in invoke throws ClassCastException.
 */
class f : suspend (Any?) -> Any? {
    /**
     * Selects the branch in invoke; values 0 through 28 have their own branch and every other
     * value falls through to the final else.
     */
    val variant: Byte
    /**
     * Stays null when either shorter constructor is used, so branches that read first need the
     * four-argument constructor.
     */
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(second: Any?, third: Any?, variant: Byte) {
        this.variant = variant
        this.first = null
        this.second = second
        this.third = third
    }

    /**
     * Fixes the tag at 6 so the channel sits in third, which is the only field branch 6 reads.
     */
    constructor(channel: Channel<Unit>) {
        this.variant = 6
        this.first = null
        this.second = null
        this.third = channel
    }

    /**
     * The only constructor that sets first; it is used by variants 1, 2, 3, 8, 13, 16, 17, 21 and
     * 26.
     */
    constructor(first: Any?, second: Any?, third: Any?, variant: Byte) {
        this.variant = variant
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Variant 28's body: it casts second and third, then passes the event together with
     * holder.g.a() to holder.f.a. Any Throwable from that call is discarded and Unit is returned.
     */
    private suspend fun processEvent(): Any? {
        val holder = second as com.unity3d.ads.core.domain.events.j_2
        val event = third as x5
        try {
            holder.f.a(event, holder.g.a())
        } catch (e: Throwable) {
            // Send failures are ignored
        }
        return Unit
    }

    /**
     * What the receiver means depends on the branch: a coroutine scope, a producer scope, a
     * pointer scope, or nothing. Most branches return Unit, but 7, 10, 11, 26 and 27 return a
     * computed value, and 11 and 13 can also return null.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        return when (variant.toInt()) {
            // Wraps the animation through d_2 into a flow with b_2.r, then suspends collecting it
            // with e_2 over the scope, the animation and the i1 value until the flow ends or the
            // coroutine is cancelled.
            0 -> {
                val animation = second as v0
                val scope = receiver as t1
                val flow = androidx.compose.runtime.b_2.r(d_2(animation, 0))
                flow.collect(e_2(scope, animation, third as i1, 0))
                Unit
            }
            // Calls a on first with second before disposing third; a null third skips the dispose.
            1 -> {
                (first as androidx.compose.foundation.interaction.f).a(second as androidx.compose.foundation.interaction.e_2)
                (third as DisposableHandle?)?.dispose()
                Unit
            }
            2 -> {
                val handler = first as androidx.compose.foundation.s
                val target = second as androidx.compose.foundation.gestures.h_2
                // Only field c of the pointer value is passed on to the handler, together with the
                // target.
                val position = (third as androidx.compose.ui.input.pointer.n_2).c
                handler.invoke(target, position)
                Unit
            }
            // The finally removes the interaction from the ripple map even when a() throws or the
            // coroutine is cancelled.
            3 -> {
                val interaction = third as androidx.compose.foundation.interaction.h_2
                val ripples = (second as androidx.compose.material.ripple.b_2).f
                try {
                    (first as androidx.compose.material.ripple.j_2).a()
                } finally {
                    ripples.remove(interaction)
                }
                Unit
            }
            4 -> {
                val scope = receiver as CoroutineScope
                // Suspends collecting the interaction flow, with an e_2 built from third and the
                // receiver scope; the branch returns whatever collect returns.
                val interactions = (second as androidx.compose.foundation.interaction.f).a
                interactions.collect(androidx.compose.material.ripple.e_2(third as androidx.compose.material.ripple.k_2, scope, 0))
            }
            5 -> {
                val scope = receiver as CoroutineScope
                (second as b2).invoke(scope, third as f1)
            }
            // Handles each Unit signal until the channel closes: it clears the i1.b flag, checks
            // under the o_2.c lock whether j.h is non-null and its h() is true, and calls o_2.c()
            // only after the lock is released.
            6 -> {
                (third as Channel<Unit>).consumeEach {
                    androidx.compose.ui.platform.i1.b.set(false)
                    // Apply pending snapshot changes, if any
                    val hasChanges = synchronized(androidx.compose.runtime.snapshots.o_2.c) {
                        val modified = androidx.compose.runtime.snapshots.o_2.j.h
                        modified != null && modified.h()
                    }
                    if (hasChanges) {
                        androidx.compose.runtime.snapshots.o_2.c()
                    }
                }
                Unit
            }
            7 -> {
                val store = second as androidx.datastore.core.i0
                val scope = receiver as CoroutineScope
                // The acknowledgement is completed by whoever handles the message, and awaiting it
                // at the end makes this branch return that result or throw its failure.
                val ack = CompletableDeferred<Any?>()
                val lastState = store.h.b()
                // The message bundles the update block, the ack, the state read just before from
                // store.h.b() and the caller's coroutine context.
                val message = androidx.datastore.core.w0(third as suspend (Any?) -> Any?, ack, lastState, scope.coroutineContext)
                val actor = store.l
                // trySend never suspends: a closed channel rethrows its cause or a
                // ClosedSendChannelException, and any other failure makes check throw
                // IllegalStateException.
                val result = actor.c.trySend(message)
                if (result.isClosed) {
                    throw result.exceptionOrNull() ?: ClosedSendChannelException("Channel was closed normally")
                }
                check(result.isSuccess)
                // Start the consumer when the queue was empty
                if ((actor.d.c_3 as AtomicInteger).getAndIncrement() == 0) {
                    actor.a.launch(block = v2(actor, null, 1) as suspend CoroutineScope.() -> Unit)
                }
                ack.await()
            }
            8 -> {
                val measurement = (first as androidx.privacysandbox.ads.adservices.java.measurement.a_2).a
                measurement.N(second as Uri, third as InputEvent?)
                Unit
            }
            // runCatching catches every Throwable, CancellationException included, so a failing or
            // cancelled block completes the deferred exceptionally instead of throwing here.
            9 -> {
                val scope = receiver as CoroutineScope
                val deferred = second as CompletableDeferred<Any?>
                val block = third as suspend (CoroutineScope) -> Any?
                val result = runCatching { block(scope) }
                val error = result.exceptionOrNull()
                if (error == null) {
                    deferred.complete(result.getOrNull())
                } else {
                    deferred.completeExceptionally(error)
                }
                Unit
            }
            10 -> {
                val request = second as coil.request.h_2
                val scope = receiver as CoroutineScope
                // Main.immediate starts the request without a dispatch when the caller is already
                // on the main thread.
                val job = scope.async(
                    Dispatchers.Main.immediate,
                    block = coil.f(third as coil.i_2, request, null, 1) as suspend CoroutineScope.() -> Any?
                )
                val target = request.c
                // Only targets of type a_2 get the job registered through util.f.c on target.c;
                // the branch then returns the awaited result.
                if (target is coil.target.a_2) {
                    coil.util.f.c(target.c).a(job)
                }
                job.await()
            }
            11 -> {
                // A null ad returns null at once. Otherwise the loader gets the ad and an extra
                // value, which is null when bid or bid.d is null; any Exception returns the
                // original ad unchanged.
                val ad = second as y0? ?: return null
                val source = third as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.d_2
                try {
                    val loader = source.d
                    val bid = source.c
                    val extra = bid?.d?.b
                    loader.a(ad, extra) as y0
                } catch (e: Exception) {
                    ad
                }
            }
            12 -> {
                val task = third as n0
                val controller = second as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.u
                val scope = receiver as CoroutineScope
                // Launches four children of t with selectors 0 to 3 in the receiver scope and
                // gathers their jobs through b_2.u so q_2 can reach them.
                val jobs = android.support.v4.media.b_2.u(
                    arrayOf<Job>(
                        scope.launch(block = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.t(controller, task, null, 0) as suspend CoroutineScope.() -> Unit),
                        scope.launch(block = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.t(controller, task, null, 1) as suspend CoroutineScope.() -> Unit),
                        scope.launch(block = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.t(controller, task, null, 2) as suspend CoroutineScope.() -> Unit),
                        scope.launch(block = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.t(controller, task, null, 3) as suspend CoroutineScope.() -> Unit)
                    )
                )
                val events = controller.g.d
                // collectLatest cancels the running q_2 body each time controller.g.d emits a new
                // value.
                events.collectLatest(
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.q_2(jobs, controller, null) as suspend (Any?) -> Unit
                )
                Unit
            }
            13 -> {
                val listener = second as g1
                val ad = first as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.a0
                val isShowing = ad.h
                val recorder = ad.e
                val context = ad.b
                val adState = ad.g
                // A load result of type r0 reports its error and ends the branch; any type other
                // than r0 or s0 calls e_2.e() and returns null; only s0 goes on to show.
                val loadResult = adState.h
                if (loadResult is r0) {
                    listener.d(loadResult.a as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c)
                    return Unit
                }
                if (loadResult !is s0) {
                    io.bidmachine.ads.networks.adaptiverendering.e_2.e()
                    return null
                }
                val media = loadResult.a as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a_2
                // A missing media file is never shown: the branch collects diagnostics, records an
                // event, reports the missing-file error and returns Unit.
                if (!media.a.b.exists()) {
                    MolocoLogger.info("VastFullscreenAdImpl", "VAST ad media file does not exist")
                    val mediaFile = media.a.b
                    val cacheDir = context.cacheDir
                    var storage: com.moloco.sdk.internal.utils.c? = null
                    try {
                        // Uses the parent of the cache dir, or the cache dir itself when it has no
                        // parent; any failure leaves storage null and the bucket null.
                        val stats = StatFs(cacheDir.parent ?: cacheDir.absolutePath)
                        storage = com.moloco.sdk.internal.utils.c(stats.availableBytes, stats.totalBytes)
                    } catch (e: Exception) {
                        // Storage stats are optional
                    }
                    val storageBucketAtShow: String?
                    if (storage != null) {
                        val total = storage.b
                        // Uses storage.b as the total and subtracts storage.a, with integer
                        // division; a total of zero gives null. For example, b=200 and a=60 give
                        // 140*100/200=70.
                        val usedPercent: Int? = if (total > 0L) ((total - storage.a) * 100L / total).toInt() else null
                        if (usedPercent != null) {
                            // Below 50 is low, 50 to 74 is medium, and 75 or more is high, so the
                            // 70 above becomes medium.
                            storageBucketAtShow = if (usedPercent < 50) {
                                "low"
                            } else if (usedPercent < 75) {
                                "medium"
                            } else {
                                "high"
                            }
                        } else {
                            storageBucketAtShow = null
                        }
                    } else {
                        storageBucketAtShow = null
                    }
                    val externalCacheDir = context.externalCacheDir
                    val absolutePath = mediaFile.absolutePath
                    // Case-sensitive prefix test on absolute paths, with the external cache
                    // checked first; a path under neither directory gives null.
                    val cacheLocationType: String? =
                        if (externalCacheDir != null && absolutePath.startsWith(externalCacheDir.absolutePath, false)) {
                            "external"
                        } else if (absolutePath.startsWith(context.cacheDir.absolutePath, false)) {
                            "internal"
                        } else {
                            null
                        }
                    val parentFile = mediaFile.parentFile
                    // Reads adState.h again instead of reusing loadResult, so the status reflects
                    // the state at this moment.
                    val currentResult = adState.h
                    val loaded = if (currentResult is s0) currentResult else null
                    val downloadPercent: Int?
                    if (loaded != null) {
                        val loadedMedia = loaded.a as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a_2?
                        if (loadedMedia != null) {
                            // The status is looked up by loadedMedia.a.d. Type c means 100, e_2
                            // means progress.a*100/progress.b (30 of 120 gives 25, a zero total
                            // gives null), and d_2 means null. Any other type calls e_2.e() and
                            // returns null before anything is reported.
                            val status = adState.d.c.a(loadedMedia.a.d)
                            if (status is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.c) {
                                downloadPercent = 100
                            } else if (status is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.e_2) {
                                val progress = status.b
                                val total = progress.b
                                downloadPercent = if (total > 0L) (progress.a * 100L / total).toInt() else null
                            } else {
                                if (status !is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.d_2) {
                                    io.bidmachine.ads.networks.adaptiverendering.e_2.e()
                                    return null
                                }
                                downloadPercent = null
                            }
                        } else {
                            downloadPercent = null
                        }
                    } else {
                        downloadPercent = null
                    }
                    // 25 falls in "0-33" and 66 in "34-66"; 99 is the highest value in "67-99",
                    // and 100 or more becomes "100".
                    val downloadBucketAtShow: String? = if (downloadPercent != null) {
                        if (downloadPercent <= 33) "0-33"
                        else if (downloadPercent <= 66) "34-66"
                        else if (downloadPercent < 100) "67-99"
                        else "100"
                    } else {
                        null
                    }
                    // In this log text, absent values print as "null", while the event below only
                    // carries the attributes that are non-null.
                    MolocoLogger.info(
                        "VastFullscreenAdImpl",
                        ("\n                    ACM Event: vast_show_file_not_exists\n                    - storage_bucket_at_show: " + storageBucketAtShow +
                            "\n                    - storage_bucket_at_load: " + adState.m +
                            "\n                    - download_bucket_at_show: " + downloadBucketAtShow +
                            "\n                    - cache_location_type: " + cacheLocationType +
                            "\n                    - cache_dir_exists: " + (parentFile != null && parentFile.exists()) +
                            "\n                ").trimIndent()
                    )
                    // A pending adState.l event is passed to recorder.b before the new event is
                    // recorded.
                    val pendingEvent = adState.l
                    if (pendingEvent != null) {
                        recorder.b(pendingEvent)
                    }
                    val event = com.moloco.sdk.acm.f("vast_show_file_not_exists")
                    // cache_dir_exists is the only attribute that is always set; it is false when
                    // the file has no parent directory.
                    event.a("cache_dir_exists", (parentFile != null && parentFile.exists()).toString())
                    if (storageBucketAtShow != null) {
                        event.a("storage_bucket_at_show", storageBucketAtShow)
                    }
                    val storageBucketAtLoad = adState.m
                    if (storageBucketAtLoad != null) {
                        event.a("storage_bucket_at_load", storageBucketAtLoad)
                    }
                    if (downloadBucketAtShow != null) {
                        event.a("download_bucket_at_show", downloadBucketAtShow)
                    }
                    if (cacheLocationType != null) {
                        event.a("cache_location_type", cacheLocationType)
                    }
                    recorder.a(event)
                    // The listener hears of the error only after the event has been handed to the
                    // recorder.
                    listener.d(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.l_2.VAST_AD_EXOPLAYER_SET_MEDIA_FILE_NOT_EXISTS_ERROR)
                    return Unit
                }
                try {
                    val options = third as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.u
                    // A function-reference object pointing to the ad's onClose, built with
                    // focus.f.
                    val onClose = androidx.compose.ui.focus.f(
                        0, ad, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.a0::class.java,
                        "onClose", "onClose()V", 0, 17
                    )
                    val rendererOptions = ad.d
                    val adUnitId = ad.c.f
                    val activityRecorder = ad.e
                    val onEvent = androidx.activity.compose.d_2(ad, listener, 19)
                    // These static fields of VastActivity are assigned before the main-thread
                    // block n_2 starts.
                    VastActivity.w = rendererOptions
                    VastActivity.u = onClose
                    VastActivity.x = activityRecorder
                    // Suspends until the main-thread block built from the media, options, event
                    // callback, context and ad unit id finishes.
                    withContext(
                        Dispatchers.Main,
                        androidx.compose.foundation.gestures.n_2(media, options, onEvent, context, adUnitId, null, 4) as suspend CoroutineScope.() -> Any?
                    )
                } finally {
                    // Clears the showing flag whether the show returns, throws or is cancelled;
                    // the earlier returns happen before this try and leave the flag unchanged.
                    isShowing.value = false
                }
                Unit
            }
            14 -> {
                val view = second as View
                val scope = receiver as ProducerScope<*>
                // Builds the flow from the view through v2 with selector 5, FlowKt.e and s0.f.
                val flow = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.s0.f(
                    kotlinx.coroutines.flow.FlowKt.e(v2(view, null, 5))
                )
                // For each value, o0 runs with the view, the producer scope and the d0 value, and
                // a newer value cancels the previous run.
                flow.collectLatest(
                    o0(view, scope, third as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.d0, null) as suspend (Any?) -> Unit
                )
                Unit
            }
            15 -> {
                val bridge = third as androidx.profileinstaller.b_2
                val command = (second as s0).a as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.x
                (bridge.d as MutableSharedFlow<Any?>).emit(command)
                // JSONObject.quote escapes the text and wraps it in double quotes, so a command
                // text close becomes "close" inside the call string.
                bridge.h("mraidbridge.nativeCallComplete(" + JSONObject.quote(command.a) + ")")
                Unit
            }
            16 -> {
                val renderer = first as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.d_2
                // Passes the string and model together with the renderer's own e and l values to
                // renderer.d.a.
                renderer.d.a(
                    second as String,
                    third as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.model.a_2,
                    renderer.e,
                    renderer.l
                )
                Unit
            }
            17 -> {
                // Any Exception raised while collecting is logged and swallowed, and the branch
                // returns Unit.
                try {
                    val webView = first as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.f
                    val events = webView.b.d
                    events.collect(
                        e_2(
                            webView,
                            second as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid.b_2,
                            third as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.c,
                            2
                        )
                    )
                } catch (e: Exception) {
                    MolocoLogger.info("TemplateWebView", "Error collecting playlist item displaying events", e)
                }
                Unit
            }
            18 -> {
                val pointerScope = receiver as androidx.compose.ui.input.pointer.q_2
                // Builds a handler with b0 from the two captured values and selector 5, then hands
                // it, with the pointer receiver, to y1.c.
                val handler = androidx.compose.runtime.b0(
                    second as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.g_2,
                    third as kotlin.jvm.functions.a_2,
                    5
                )
                y1.c(pointerScope, handler)
                Unit
            }
            19 -> {
                val pointerScope = receiver as androidx.compose.ui.input.pointer.q_2
                // Same pattern as variant 18, but with the captured values swapped in order and
                // selector 7.
                val handler = androidx.compose.runtime.b0(
                    second as kotlin.jvm.functions.a_2,
                    third as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b_2,
                    7
                )
                y1.c(pointerScope, handler)
                Unit
            }
            20 -> {
                val pointerScope = receiver as androidx.compose.ui.input.pointer.q_2
                // Same pattern as variant 19, but with the linear renderer value and selector 8.
                val handler = androidx.compose.runtime.b0(
                    second as kotlin.jvm.functions.a_2,
                    third as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.g_2,
                    8
                )
                y1.c(pointerScope, handler)
                Unit
            }
            21 -> {
                val detector = first as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.touch.b_2
                // The result of tryLock is ignored; both flags are cleared before the gesture is
                // built and handed to n0.
                detector.e.tryLock()
                detector.c = false
                detector.d = false
                val gesture = androidx.compose.foundation.gestures.c(detector, third as Function2<*, *, *>, null, 1)
                (second as androidx.compose.ui.input.pointer.b0).n0(gesture)
                Unit
            }
            22 -> {
                // Re-creates itself as variant 21, with the receiver stored as second, and runs it
                // in coroutineScope, which returns only after every child launched there has
                // finished.
                coroutineScope(f(second, receiver, third, 21))
                Unit
            }
            23 -> {
                val scope = receiver as CoroutineScope
                val display = second as FullScreenWebViewDisplay
                // The !! throws NullPointerException when display.n is null, and in that case the
                // continuation is never resumed.
                com.unity3d.ads.adplayer.q_2.r.emit(com.unity3d.ads.adplayer.s0(display.n!!))
                kotlinx.coroutines.CoroutineScopeKt.f(scope)
                (third as CancellableContinuation<Unit>).resume(Unit)
                Unit
            }
            24 -> {
                val source = second as w0
                try {
                    // A null parse result is logged as a failure. A parsed event is sent with the
                    // two fixed constants and then logged with its b and d fields.
                    val event = source.b(third as Bundle)
                    if (event == null) {
                        source.c.f("Failed to parse revenue event", null)
                    } else {
                        source.a.a(
                            event,
                            quasavel.v1.n0.MEDIATION_PROVIDER_MAX,
                            com.unity3d.ads.core.data.model.g_2.AUTOMATIC_COLLECTION
                        )
                        source.c.f("Ad revenue event sent: revenue=" + event.b + ", network=" + event.d, null)
                    }
                } catch (e: Exception) {
                    // Any Exception from parsing, sending or logging is logged together with the
                    // exception and not rethrown.
                    source.c.f("Failed to process ad revenue event", e)
                }
                Unit
            }
            25 -> {
                val application = second as Application
                val scope = receiver as ProducerScope<*>
                val callbacks = com.google.android.play.core.hsdp.service.g_2(scope, third as m0)
                // The callbacks are built from the producer scope and m0, so lifecycle events flow
                // into the channel.
                application.registerActivityLifecycleCallbacks(callbacks)
                // awaitClose keeps the producer running until the channel is closed or the scope
                // is cancelled, and then runs b_2 with the application and the callbacks.
                scope.awaitClose(com.ogury.ad.async.b_2(application, callbacks, 7) as () -> Unit)
                Unit
            }
            26 -> {
                val repository = first as b1
                try {
                    repository.h.a(second as com.unity3d.ads.core.data.model.a_2, third as ArrayList<*>)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    false
                }
            }
            27 -> {
                val clientType = second as t4
                val provider = third as l1
                val config = provider.a
                // Ordinal 2 builds e_2 from the config directly and ordinal 3 uses provider.b();
                // every other ordinal goes through the provider install below.
                val ordinal = clientType.ordinal
                if (ordinal == 2) {
                    return com.unity3d.services.core.network.core.e_2(config)
                }
                if (ordinal == 3) {
                    return provider.b()
                }
                val context = com.unity3d.services.core.properties.b_2.b
                // Without an application context the error is logged and provider.b() is returned,
                // so this branch still yields a client.
                if (context == null) {
                    provider.g.c("AndroidHttpClientProvider: ApplicationContext not initialized", null)
                    return provider.b()
                }
                // Suspends until the install task completes; its listener, i1, runs on the
                // executor of config.a and is handed the continuation to resume.
                suspendCancellableCoroutine<Any?> { continuation ->
                    CronetProviderInstaller.installProvider(context).addOnCompleteListener(
                        config.a.asExecutor(),
                        com.unity3d.ads.core.domain.i1(provider, context, continuation, config, clientType)
                    )
                } as com.unity3d.services.core.network.core.d_2
            }
            28 -> processEvent()
            else -> {
                // Reached by variant 28 and by every tag outside 0 to 28; it follows the same
                // pattern as processEvent, using the fields e and f of b0.
                val holder = second as com.unity3d.ads.core.domain.events.b0
                val event = third as x5
                try {
                    holder.e.a(event, holder.f.a())
                } catch (e: Throwable) {
                    // Send failures are ignored
                }
                Unit
            }
        }
    }

    companion object {
        @JvmStatic
        fun observeLifecycle(scope: ProducerScope<u5>, provider: m0, event: u5) {
            try {
                scope.trySend(event)
            } catch (e: Throwable) {
                provider.b.c("Unity Ads failed to observe the activity lifecycle: " + e.javaClass.name, null)
            }
        }
    }
}
