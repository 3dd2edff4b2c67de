/*
 * Runs one of thirteen unrelated suspend bodies, chosen by the byte z. Each body casts the untyped
 * fields C and B, and sometimes the invoke argument, to the types it needs. The constructors only
 * store these values, so a caller must supply the types that the chosen branch expects, or the
 * cast in that branch throws when invoked. The bodies collect flows into collectors, drain a
 * counted queue, gate a listener registration, report a timing metric, and watch view attachment.
 * Others dispatch player actions, send an event request, and capture and downscale a view bitmap.
 */
package androidx.compose.runtime

import android.graphics.Bitmap
import android.util.Log
import android.view.View
import com.google.android.gms.common.internal.Preconditions
import com.lanletra.bjnp.GatewayRequests
import com.ogury.ad.internal.ch
import quasavel.v1.u5
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Several suspend lambda bodies merged into one class; [z] selects the body that [invoke] runs.
 */
class v2 : suspend (Any?) -> Any? {

    /**
     * B keeps its null default here unless it is assigned later; branches 0, 1, 5 and 11 read only
     * C and fit this form.
     */
    constructor(
        C: Any?,
        z: Byte,
    ) {
        this.z = z
        this.C = C
    }

    /**
     * Needed by every branch that casts B (2, 3, 4, 6 to 10, and 12), since a null B would fail
     * their cast.
     */
    constructor(
        B: Any?,
        C: Any?,
        z: Byte,
    ) {
        this.z = z
        this.B = B
        this.C = C
    }

    /**
     * Any z outside 0..11 falls through to runCase12, so an unexpected value runs the bitmap body
     * rather than being rejected. p1 is cast only for branches 0, 5 and 11; the other branches
     * ignore it.
     */
    override suspend fun invoke(p1: Any?): Any? =
        when (z.toInt()) {
            0 -> runCase0(p1 as t1)
            1 -> runCase1()
            2 -> runCase2()
            3 -> runCase3()
            4 -> runCase4()
            5 -> runCase5(p1 as ProducerScope<Boolean>)
            6 -> runCase6()
            7 -> runCase7()
            8 -> runCase8()
            9 -> runCase9()
            10 -> runCase10()
            11 -> runCase11(p1 as quasavel.v1.v)
            else -> runCase12()
        }

    /**
     * Collecting a StateFlow never completes normally, so this body suspends until its coroutine
     * is cancelled, passing each value to a k_2 built from the invoke argument.
     */
    private suspend fun runCase0(scope: t1) {
        val flow: Flow<Any?> = C as StateFlow<Any?>
        flow.collect(androidx.compose.material.k_2(scope, 1))
    }

    // Handles queued messages until the pending count drops to zero.
    private suspend fun runCase1() {
        val consumer = C as androidx.datastore.core.j1
        // check throws IllegalStateException unless the counter is already positive, so the loop
        // starts only after at least one item was counted.
        check((consumer.d.c_3 as AtomicInteger).get() > 0)
        // Each pass takes one element from c.h(), hands it to b.invoke and then decrements the
        // counter; a count of 3 gives three passes, ending when decrementAndGet returns 0.
        do {
            // Checking a's job on every pass lets cancellation stop the loop between elements
            // instead of after the queue is drained.
            consumer.a.ensureActive()
            val element = consumer.c.h()
            consumer.b.invoke(element)
        } while ((consumer.d.c_3 as AtomicInteger).decrementAndGet() != 0)
    }

    private suspend fun runCase2() {
        val sessions = B as com.google.firebase.sessions.n_2
        val settings = sessions.b
        val subscribers = com.google.firebase.sessions.api.c.a.b().values
        // Stops early when no subscriber's a.g() returns true, which includes an empty subscriber
        // map.
        if (subscribers.none { (it as com.google.firebase.crashlytics.internal.common.i_2).a.g() }) {
            Log.d("FirebaseSessions", "No Sessions subscribers. Not listening to lifecycle events.")
            return
        }
        settings.b()
        // The first non-null of settings.a.c() and settings.b.c() wins; when both are null, the
        // flag defaults to true.
        val isSdkEnabled = settings.a.c() ?: settings.b.c() ?: true
        if (!isSdkEnabled) {
            Log.d("FirebaseSessions", "Sessions SDK disabled. Not listening to lifecycle events.")
            return
        }
        val app = sessions.a
        val listener = com.google.firebase.crashlytics.internal.model.serialization.a_2(14)
        app.a()
        Preconditions.checkNotNull(listener)
        // The listener is appended to app.j only after app.a() has run and the null check has
        // passed.
        app.j.add(listener)
    }

    private suspend fun runCase3() {
        val sessionDetails = C as com.google.firebase.sessions.g0
        val manager = B as com.google.firebase.sessions.y0
        // A successful updateData returns at once, so the code below runs only when updateData
        // throws an Exception, which is logged before continuing.
        try {
            manager.e.updateData(com.google.firebase.sessions.w0(manager, null, 1))
            return
        } catch (e: Exception) {
            Log.d("FirebaseSessions", "App foregrounded, failed to update data. Message: " + e.message)
        }
        // manager.d decides whether the fallback proceeds; false ends the body with no new
        // session.
        if (!manager.d(sessionDetails)) return
        val session = manager.b.a(sessionDetails.a)
        manager.h = com.google.firebase.sessions.g0.a(sessionDetails, session, null, null, 4)
        val publisher = manager.c_3
        // launch does not wait, so manager.e below can run before n0 finishes on publisher.e.
        CoroutineScope(publisher.e).launch(block = com.google.firebase.sessions.n0(publisher, session, null))
        manager.e(session.a, com.google.firebase.sessions.v0.FALLBACK)
    }

    private suspend fun runCase4() {
        val event = B as com.moloco.sdk.acm.j_2
        val duration = event.b
        val tags = event.c
        val metricName = event.d
        val metricReporter = C as com.bumptech.glide.util.pool.b_2
        // A positive duration is reported under metricName. Zero or negative is reported under a
        // prefixed name: a duration of -5 for name load reports negative_time_load, still with -5
        // as the value.
        if (duration > 0L) {
            val mappedTags = tags.map { tag ->
                com.facebook.appevents.n_2.b(tag as com.moloco.sdk.acm.g_2)
            }
            // Both paths pass 1 as the second argument and convert each tag through n_2.b in the
            // same way.
            metricReporter.n(metricName, 1, duration, mappedTags)
        } else {
            val finalMetricName = "negative_time_".concat(metricName)
            val mappedTags = tags.map { tag ->
                com.facebook.appevents.n_2.b(tag as com.moloco.sdk.acm.g_2)
            }
            metricReporter.n(finalMetricName, 1, event.b, mappedTags)
        }
    }

    private suspend fun runCase5(scope: ProducerScope<Boolean>) {
        val view = C as View
        // The current attachment state is sent first, so a collector gets a value before any
        // change arrives through the listener.
        scope.send(view.isAttachedToWindow)
        val listener = androidx.appcompat.view.menu.e_2(scope, 5)
        view.addOnAttachStateChangeListener(listener)
        // awaitClose suspends until the channel closes and then runs b_2 with the same view and
        // listener that were registered.
        scope.awaitClose(androidx.activity.compose.b_2(view, listener, 24))
    }

    private suspend fun runCase6() {
        val renderer = C as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.f
        val layoutData = B as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.c
        // When f_3 is set, d0.a.e runs with no delay and b is called only for a non-null result;
        // otherwise the body waits layoutData.d and then calls renderer.a.
        if (layoutData.f_3 != null) {
            val result = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.d0.a.e(
                renderer,
                layoutData,
            )
            if (result != null) {
                renderer.b(layoutData, result)
            }
            return
        }
        delay(layoutData.d)
        renderer.a(layoutData)
    }

    private suspend fun runCase7(): Any? {
        val player = B as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.n_2
        player.a()
        val blur = C as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.blur.b_2
        blur.s = true
        val flow = blur.h
        // With no flow in blur.h, blur.a() runs and Unit is returned; blur.s is already true on
        // both paths.
        if (flow == null) {
            blur.a()
            return Unit
        }
        flow.collect(androidx.compose.material.ripple.e_2(blur, player, 5))
        // Reached only if collection of h completes rather than being cancelled.
        com.google.firebase.crashlytics.internal.model.serialization.a_2.i()
        return null
    }

    private suspend fun runCase8(): Any? {
        val adPlayer = B as com.unity3d.ads.adplayer.f
        // C's a is passed to adPlayer.b.g before the event flow c is collected; the call below it
        // runs only if that collection ends.
        adPlayer.b.g((C as com.unity3d.ads.adplayer.r_2).a)
        val events = (adPlayer.f as com.unity3d.ads.core.data.datasource.w).c
        events.collect(androidx.compose.material.k_2(adPlayer, 18))
        com.google.firebase.crashlytics.internal.model.serialization.a_2.i()
        return null
    }

    private suspend fun runCase9() {
        val action = B as com.unity3d.ads.adplayer.u0
        val adPlayer = C as com.unity3d.ads.adplayer.q_2
        // An action of any subtype not listed here falls through and does nothing.
        when (action) {
            is com.unity3d.ads.adplayer.l0 -> {
                // Only an l0 whose c is false forwards b.
                if (!action.c) {
                    adPlayer.b.g(action.b)
                }
            }
            is com.unity3d.ads.adplayer.s0 -> {
                com.unity3d.ads.adplayer.q_2.r.emit(
                    com.unity3d.ads.adplayer.t0(action.a, (adPlayer.d as com.unity3d.ads.adplayer.b0).a),
                )
            }
            is com.unity3d.ads.adplayer.r0 -> {
                // r0 and n0 differ only in the first argument given to t0, 2 versus 1.
                adPlayer.b.h(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.t0(2, action.b))
            }
            is com.unity3d.ads.adplayer.n0 -> {
                adPlayer.b.h(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.t0(1, action.b))
            }
            is com.unity3d.ads.adplayer.i0 -> {
                // When i0.b is false and q exists, q.p given the current value of p can return
                // true and skip h(ch(6)); in every other case h(ch(6)) runs.
                if (!action.b) {
                    val handler = adPlayer.q
                    if (handler != null && handler.p(adPlayer.p.get())) {
                        return
                    }
                }
                adPlayer.b.h(ch(6))
            }
            is com.unity3d.ads.adplayer.j0 -> {
                adPlayer.e()
            }
        }
    }

    private suspend fun runCase10() {
        // A non-null b on B selects the e() path on that value; null falls back to c() on C.
        val activeStep = (B as kotlin.jvm.internal.g0<*>).b
        if (activeStep != null) {
            (activeStep as com.unity3d.ads.adplayer.b_2).e()
        } else {
            (C as com.unity3d.ads.adplayer.b0).c()
        }
    }

    private suspend fun runCase11(adRevenue: quasavel.v1.v) {
        val sender = C as com.unity3d.ads.core.domain.events.a_2
        try {
            // The invoke argument is wrapped in a built u5 request and converted by sender.a.a
            // before sending.
            val builder = u5.i()
            builder.i(adRevenue)
            val request = builder.build() as u5
            val response = sender.a.a(request)
            // The continuation goes straight to GatewayRequests.request, so the body resumes when
            // that call completes it, or continues at once if it returns a value; the result is
            // discarded.
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                GatewayRequests.request(
                    sender.d,
                    response,
                    sender.e.a(),
                    com.unity3d.ads.core.data.model.j0.AD_REVENUE_EVENT,
                    null,
                    continuation,
                    17,
                )
            }
        } catch (ignored: com.unity3d.ads.core.data.model.exception.d_2) {
        } catch (e: Exception) {
            // d_2 exceptions are dropped silently, while any other Exception is passed to
            // sender.f.f with this message.
            sender.f.f("Unexpected error processing ad revenue event", e)
        }
    }

    private suspend fun runCase12(): Bitmap? {
        val view = C as View
        val meanBlurParams = B as io.bidmachine.rendering.internal.meanbackground.y
        val meanBlurConfig = meanBlurParams.a
        // b.a.value must already be a CoroutineDispatcher; b_2 runs on it with the view before the
        // capture starts.
        val mainDispatcher = meanBlurParams.b.a.value as CoroutineDispatcher
        withContext(mainDispatcher, io.bidmachine.nativead.tasks.b_2(view, null, 3))
        // The capture suspends until the a_2 wrapper resumes the continuation; a null bitmap makes
        // the whole body return null.
        val viewBitmap = suspendCancellableCoroutine<Bitmap?> { continuation ->
            com.facebook.appevents.cloudbridge.b_2.c(
                view,
                meanBlurParams.c,
                meanBlurConfig.a,
                com.unity3d.ads.core.domain.billing.a_2(continuation),
            )
            continuation.invokeOnCancellation(io.bidmachine.rendering.internal.meanbackground.x.i)
        } ?: return null
        val viewWidth = view.width
        val viewHeight = view.height
        var maxSize = meanBlurConfig.b
        val referenceSize = meanBlurConfig.c
        // When d.a is 1, maxSize stays at config.b. Otherwise p_2.t receives b, the reference size
        // and reference divided by the longer view side, and the result is clamped to at least 0.
        // For example, a reference of 100 on a 400 by 200 view gives a ratio of 0.25.
        when (meanBlurConfig.d.a) {
            1 -> {}
            else -> {
                val reference = referenceSize.toFloat()
                val size = io.bidmachine.util.p_2.t(maxSize, reference, reference / max(viewWidth, viewHeight))
                maxSize = size.coerceAtLeast(0f).toInt()
            }
        }
        // Downscale so that neither side exceeds maxSize; the original is recycled once replaced.
        val scaledBitmap = runCatching {
            val bitmapWidth = viewBitmap.width
            val bitmapHeight = viewBitmap.height
            if (bitmapWidth <= maxSize && bitmapHeight <= maxSize) {
                viewBitmap
            } else {
                val limit = maxSize.toFloat()
                val width = bitmapWidth.toFloat()
                val height = bitmapHeight.toFloat()
                // The smaller ratio keeps the aspect ratio: maxSize 512 with a 1024 by 768 bitmap
                // gives a scale of min(0.5, 0.667) = 0.5, so the result is 512 by 384.
                val scale = min(limit / width, limit / height)
                val resized = Bitmap.createScaledBitmap(
                    viewBitmap,
                    (width * scale).toInt(),
                    (height * scale).toInt(),
                    true,
                )
                // createScaledBitmap can return its source bitmap, so the capture is recycled only
                // when a different object came back, and any error from recycle is ignored.
                if (resized != viewBitmap) {
                    try {
                        viewBitmap.recycle()
                    } catch (ignored: Throwable) {
                    }
                }
                resized
            }
        }.getOrNull()
        // If scaling throws, getOrNull yields null and the unscaled capture is returned instead.
        return scaledBitmap ?: viewBitmap
    }

    /**
     * Set once by either constructor and cast per branch; branch 2 is the only one that never
     * reads it.
     */
    @JvmField
    val C: Any?

    @JvmField
    val z: Byte

    /**
     * Mutable and null unless the three-value constructor or a later assignment sets it.
     */
    @JvmField
    var B: Any? = null
}
