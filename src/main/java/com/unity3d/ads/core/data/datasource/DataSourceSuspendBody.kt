/*
 * Runs many unrelated suspend bodies through one coroutine lambda class, with the byte kind
 * choosing the branch in invokeSuspend. The coroutine machinery calls create to build a fresh
 * instance for each call. That instance copies kind and second, and for some kinds it stores the
 * call's argument into first. invoke then runs the new instance's invokeSuspend once with a
 * successful Unit result. Branches cover a datastore message update, open-measurement activation
 * and session teardown, activity orientation and lifecycle counters, wasm warm-up, one-time flow
 * subscriptions, media and animator cleanup, callback forwarding and decoding a bitmap from a
 * file.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.unity3d.ads.core.data.datasource

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.net.Uri
import android.provider.Settings
import android.util.Log
import com.google.protobuf.ByteString
import com.iab.omid.library.unity3d.Omid
import com.iab.omid.library.unity3d.adsession.AdSession
import com.lanletra.MultiPurposeHandler
import quasavel.v1.u2
import quasavel.v1.x4
import java.io.File
import java.lang.ref.WeakReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

/** Shared suspend lambda: [kind] picks which body runs, [first] and [second] hold the captured values. */
class DataSourceSuspendBody : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Values 0 to 21 each pick their own body. create turns any other value into 22, which
     * invokeSuspend handles in its else branch.
     */
    val kind: Byte
    /**
     * Captured when the lambda is built; create always passes it to the new instance unchanged.
     */
    val second: Any?
    var first: Any?

    constructor(first: Any?, second: Any?, continuation: Continuation<Any?>?, kind: Byte) : super(2, continuation) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Leaves first null so that create can fill it with the lambda's argument for the kinds that
     * take one.
     */
    constructor(second: Any?, continuation: Continuation<Any?>?, kind: Byte) : super(2, continuation) {
        this.kind = kind
        this.second = second
        this.first = null
    }

    // The trailing flag only tells this overload apart from the others
    constructor(kind: Byte, second: Any?, first: Any?, continuation: Continuation<Any?>?, overloadMarker: Boolean) :
        super(2, continuation) {
        this.kind = kind
        this.second = second
        this.first = first
    }

    /**
     * Kinds 0, 3, 4, 6–9, 14 and 15 move the call argument into first. Kinds 1, 2, 5, 10–13, 16
     * and 18–20 keep the captured first. Kinds 17 and 21 do the same through the flagged overload.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        val body = when (kind.toInt()) {
            // Example: the kind-3 lambda built in branch 9 captures the activity tracker as
            // second. Each flow element, a WeakReference<Activity>, arrives as value and becomes
            // first.
            0, 3, 4, 6, 7, 8, 9, 14, 15 -> DataSourceSuspendBody(second, continuation, kind).also { it.first = value }
            1, 2, 5, 10, 11, 12, 13, 16, 18, 19, 20 -> DataSourceSuspendBody(first, second, continuation, kind)
            17, 21 -> DataSourceSuspendBody(kind, second, first, continuation, false)
            else -> DataSourceSuspendBody(first, second, continuation, 22)
        }
        return body as Continuation<Unit>
    }

    /**
     * Kinds 3–7 and 9–21 report Unit whatever the body returned, even the null from branch 4.
     * Kinds 0, 1, 2, 8 and 22 return the body's own value, such as the rebuilt message, the
     * activation outcome, the equality result or the decoded bitmap.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val result = (create(p1, p2 as Continuation<*>) as DataSourceSuspendBody).invokeSuspend(Result.success(Unit))
        return when (kind.toInt()) {
            in 3..7, in 9..21 -> Unit
            else -> result
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows a failure handed in by the continuation before any branch runs.
        result.getOrThrow()
        when (kind.toInt()) {
            0 -> {
                // Builds a new message from first's builder with the ByteString applied through b
                // and returns it, rather than editing first in place.
                val builder = (first as com.unity3d.ads.datastore.b_2).toBuilder() as com.unity3d.ads.datastore.a_2
                builder.b(second as ByteString)
                return builder.build()
            }
            1 -> {
                val it = first as com.unity3d.ads.core.data.repository.w
                // When a() returns true, the body ends with om_already_active. Otherwise Omid is
                // activated with the captured Context and Omid.isActive is written into f. a() is
                // then checked again, so a failed activation still yields
                // om_activate_failure_time.
                val returnValue = if (it.a()) {
                    com.unity3d.ads.core.data.model.e0("om_already_active")
                } else try {
                    val context = second as Context
                    Omid.activate(context)
                    val isOmActive = Omid.isActive()
                    it.f.update { isOmActive }
                    if (it.a()) com.unity3d.ads.core.data.model.f0.a
                    else com.unity3d.ads.core.data.model.e0("om_activate_failure_time")
                } catch (e: Throwable) {
                    com.unity3d.ads.core.data.model.e0(
                        "uncaught_exception",
                        com.facebook.appevents.ml.f.G(e)
                    )
                }
                return returnValue
            }
            2 -> {
                val sessionId = second as ByteString
                val it = first as com.unity3d.ads.core.data.repository.w
                // The id is used as a UTF-8 string key. On a hit the session is finished first,
                // then the key is removed from e and d. While a() stays true, a second call with
                // the same id therefore yields om_session_not_found.
                val returnValue = when {
                    !it.a() -> com.unity3d.ads.core.data.model.e0("om_not_active")
                    else -> {
                        val session: AdSession? =
                            it.d.value[sessionId.toStringUtf8()]
                        if (session == null) com.unity3d.ads.core.data.model.e0("om_session_not_found")
                        else {
                            session.finish()
                            it.e.update {
                                it.minus(sessionId.toStringUtf8())
                            }
                            it.d.update {
                                it.minus(sessionId.toStringUtf8())
                            }
                            com.unity3d.ads.core.data.model.f0.a
                        }
                    }
                }
                return returnValue
            }
            // Writes the activity's requested orientation into f, or -1 once the weak reference
            // has been cleared.
            3 -> {
                (first as WeakReference<Activity>).let { activityRef ->
                    (second as com.unity3d.ads.core.data.repository.t0).f.value = activityRef.get()?.requestedOrientation
                        ?: -1
                }
                return Unit
            }
            4 -> {
                val old = (first as com.unity3d.ads.core.data.repository.n0)
                (second as com.unity3d.ads.core.domain.z0).let { vm ->
                    val replaced = vm.i.getAndUpdate { old }
                    // getAndUpdate stores the incoming event in i and returns the previous one. r
                    // is set to g() + 1 only when a previous event exists and is of a different
                    // class. A repeat of the same event class leaves that counter alone.
                    if (replaced != null && old.javaClass != replaced.javaClass) {
                        (vm.a as com.unity3d.ads.core.data.repository.e0).n.update { state ->
                            val builder = state.toBuilder() as x4
                            builder.r(builder.g() + 1)
                            builder.build()
                        }
                    }
                    // A cleared reference falls back to the unknown_activity_name label, which is
                    // then encoded and checked like any real name.
                    val activity = old.getActivity().get() as Activity?
                    val activityName = activity?.let { it::class.qualifiedName } ?: "unknown_activity_name"
                    // Only activities whose encoded name is in the list are tracked
                    val nameKey = com.moloco.sdk.acm.eventprocessing.d_2.d(
                        com.unity3d.ads.core.extensions.e_2.a(activityName)
                    )
                    // On a match, s is set to h() + 1. The event class then decides whether a mark
                    // is stored or consumed.
                    if ((vm.c.b.value as List<*>).contains(nameKey)) {
                        (vm.a as com.unity3d.ads.core.data.repository.e0).n.update { state ->
                            val builder = state.toBuilder() as x4
                            builder.s(builder.h() + 1)
                            builder.build()
                        }
                        // For l0, the name goes into g and vm.f.a() is kept in h under that name,
                        // so a later m0 for the same activity can remove it.
                        when (old) {
                            is com.unity3d.ads.core.data.repository.l0 -> {
                                vm.g = activityName
                                vm.h[activityName] = vm.f.a()
                            }
                            is com.unity3d.ads.core.data.repository.m0 -> {
                                val lastName = vm.g
                                // An m0 adds to the total only when g is unset or equals this
                                // name. The removed mark, or a fresh vm.f.a() when none was
                                // stored, goes through b0() and f. The resulting Int is added to
                                // i() through t.
                                if (lastName == null || lastName == activityName) {
                                    val mark = vm.h.remove(activityName) as kotlin.time.a_2?
                                    val elapsed = (mark ?: vm.f.a()).b0()
                                    val elapsedTotal = kotlin.time.b_2.f(elapsed).toInt()
                                    (vm.a as com.unity3d.ads.core.data.repository.e0).n.update { state ->
                                        val builder = state.toBuilder() as x4
                                        builder.t(builder.i() + elapsedTotal)
                                        builder.build()
                                    }
                                }
                            }
                            else -> {
                                // Any other event class calls f() and ends the body with null.
                                io.bidmachine.core.k_2.f()
                                return null
                            }
                        }
                    }
                }
                return Unit
            }
            5 -> {
                val coherence = (first as com.unity3d.ads.core.domain.c1).m
                val wasmBytes = (second as u2).h().k().n0()
                try {
                    coherence.b()
                    // b() runs on every call, but an empty byte array skips the warm-up and the
                    // timing report.
                    if (wasmBytes.isNotEmpty()) {
                        val start = kotlin.time.g_2.b()
                        // Holding the lock on e lets only one caller create f_3. An existing
                        // runtime is just given the bytes through b; otherwise a new g_2 is built
                        // from the library.
                        synchronized(coherence.e) {
                            val runtime = coherence.f_3
                            if (runtime != null) {
                                runtime.b(wasmBytes)
                            } else {
                                // clone gives the new runtime its own copy of the array.
                                val bytesCopy = wasmBytes.clone()
                                val library = com.unity3d.coherence.f.d
                                    ?: throw IllegalStateException("CoherenceLibrary not initialized \u2014 call CoherenceLibrary.init(CoherenceInitConfig) first")
                                coherence.f_3 = com.unity3d.coherence.g_2(library.b.a.c, bytesCopy)
                            }
                        }
                        // Reports the time measured from start under
                        // native_coherence_warm_wasm_time.
                        com.facebook.appevents.cloudbridge.b_2.t(
                            coherence.c, "native_coherence_warm_wasm_time",
                            kotlin.time.b_2.k(kotlin.time.h_2.a(start)), null, null, null, null, null, 252
                        )
                    }
                } catch (e: Throwable) {
                    // Every failure, including the uninitialized-library exception, is passed to c
                    // on coherence.b and swallowed, so the body still returns Unit.
                    coherence.b.c("CoherenceLibrary WASM warm-up failed", e)
                }
                return Unit
            }
            6 -> {
                val coroutineScope = first as CoroutineScope
                val it = second as com.unity3d.ads.core.domain.events.j_2
                // Subscribes only once; later calls find the flag already set
                if (!it.i.getAndUpdate { true }) {
                    // Collection is launched in it.j, not in the caller's scope. The caller's
                    // scope is only captured inside the kind-6 l1 handler.
                    it.c.k.onEach(
                        androidx.room.l1(it, coroutineScope, null, 6) as suspend (Any?) -> Unit
                    ).launchIn(it.j)
                }
                return Unit
            }
            7 -> {
                val coroutineScope = first as CoroutineScope
                val it = second as com.unity3d.ads.core.domain.events.b0
                // Mirrors branch 6 for b0: the i flag admits only the first caller, which collects
                // b.b in j through a kind-7 l1 handler.
                if (!it.i.getAndUpdate { true }) {
                    it.b.b.onEach(
                        androidx.room.l1(it, coroutineScope, null, 7) as suspend (Any?) -> Unit
                    ).launchIn(it.j)
                }
                return Unit
            }
            8 -> {
                // Reference equality between the lambda argument, which create placed in first,
                // and the captured value.
                return (first === second)
            }
            9 -> {
                // The looked-up instance is not used; lookup failures are ignored
                try {
                    com.unity3d.services.core.di.m_2.b.s("", h_2::class) as h_2
                } catch (e: Throwable) {
                }
                val activityTracker =
                    com.unity3d.services.core.di.m_2.b.s("", com.unity3d.ads.core.data.repository.t0::class)
                        as com.unity3d.ads.core.data.repository.t0
                // The d flag guards the lifecycle subscription. It is reset to false when a()
                // returns no flow, so a later call can try again.
                if (!activityTracker.d.getAndUpdate { true }) {
                    val flow = activityTracker.a.a()
                    if (flow == null) {
                        activityTracker.c.c("Unity Ads could not observe the activity lifecycle: no Application", null)
                        activityTracker.d.value = false
                    } else {
                        // Each element is handled by a kind-3 body that records the orientation.
                        // The new scope's SupervisorJob keeps one failing child from cancelling
                        // the others, and b and e are added to its context.
                        androidx.datastore.core.u(coil.compose.l_2(flow, 19))
                            .onEach(DataSourceSuspendBody(activityTracker, null, 3) as suspend (Any?) -> Unit)
                            .launchIn(
                                CoroutineScope(
                                    SupervisorJob() + activityTracker.b + activityTracker.e
                                )
                            )
                    }
                }
                // A failure here is dropped, so the body always completes with Unit.
                try {
                    com.google.android.gms.net.a_2.a(second as Context)
                } catch (e: Throwable) {
                }
                return Unit
            }
            10 -> {
                val collector = second as kotlin.collections.builders.e_2
                (first as io.bidmachine.m_2).e.onCollected(collector)
                return Unit
            }
            11 -> {
                val context = first as Context
                val debugFile = second as File
                try {
                    val config = Settings.Global.getString(context.getContentResolver(), "bmsdk_dfp")
                    if (config != null) {
                        Log.d("Debugger", "Debug config found, restart the app to apply")
                        // Parent directories are created before the write so a missing folder does
                        // not make it fail. A missing setting writes nothing.
                        debugFile.getParentFile()?.mkdirs()
                        kotlin.io.l_2.O(debugFile, config)
                    }
                } catch (e : Throwable) {
                    Log.w("Debugger", e)
                }
                return Unit
            }
            12 -> {
                val nextUri = second as Uri
                val it = first as com.google.android.gms.measurement.internal.i0
                val handler = it.f as io.bidmachine.media3.exoplayer.video.r_2
                (handler.c as (Uri) -> Any?).invoke(nextUri)
                (handler.d as com.google.firebase.crashlytics.internal.persistence.d_2).E(it)
                return Unit
            }
            13 -> {
                val uri = second as Uri
                (first as com.google.android.gms.measurement.internal.i0).run {
                    (f as io.bidmachine.nativead.tasks.g_2).j(this, uri)
                }
                return Unit
            }
            14 -> {
                val mp = second as MediaPlayer
                // reset and release are guarded separately, so a failing reset still lets release
                // run.
                try { mp.reset() } catch (ignored: Throwable) {}
                try { mp.release() } catch (ignored: Throwable) {}
                return Unit
            }
            15 -> {
                (second as q_2).run {
                    try {
                        val animators = e as MutableMap<*, *>
                        // Every animator is cancelled while the map's lock is held, then the map
                        // is cleared. A failing cancel is ignored, so the remaining animators are
                        // still cancelled.
                        synchronized(animators) {
                            for (animatorSet in animators.values) {
                                try {
                                    (animatorSet as Animator).cancel()
                                } catch (ignore: Throwable) {
                                    // ignore
                                }
                            }
                            animators.clear()
                        }
                    } catch (ignore: Throwable) {
                        // ignore
                    }
                }
                return Unit
            }
            16 -> {
                val bitmap = first
                val it = second as io.bidmachine.rendering.internal.meanbackground.k_2
                // A non-null first is passed to f. A null first calls e with no arguments instead.
                if (bitmap != null) {
                    it.f.invoke(bitmap)
                } else {
                    it.e.invoke()
                }
                return Unit
            }
            // Passes first to h on the value currently held in d, and does nothing when that value
            // is null.
            17 -> {
                ((second as io.bidmachine.rendering.internal.repository.l_2).d.value as io.bidmachine.util.cache.o_2?)
                    ?.h(first)
                return Unit
            }
            // Kinds 18 and 20 forward a log to f0, while 19 and 21 forward a result to onSuccess.
            // 18 and 19 reach the target through d of the captured MultiPurposeHandler; 20 and 21
            // hold it directly.
            18 -> {
                val innerArgs = first as MultiPurposeHandler
                val innerLog = second as io.bidmachine.util.d_2
                (innerArgs.d as io.bidmachine.rendering.c).f0(innerLog)
                return Unit
            }
            19 -> {
                val innerArgs = first as MultiPurposeHandler
                val filePath = second as String
                (innerArgs.d as io.bidmachine.rendering.c).onSuccess(filePath)
                return Unit
            }
            20 -> {
                val log = second as io.bidmachine.util.d_2
                (first as io.bidmachine.rendering.c).f0(log)
                return Unit
            }
            21 -> {
                (second as io.bidmachine.rendering.c).onSuccess(first)
                return Unit
            }
            else -> {
                // Returns null when no file was given, when v rejects the file, or when its length
                // is zero. A throw while decoding also maps to null. second supplies the
                // BitmapFactory.Options.
                return (first as File?)?.let {
                    if (io.ktor.util.pipeline.k_2.v(it) && it.length() > 0L) {
                        try {
                            BitmapFactory.decodeFile(it.path, second as BitmapFactory.Options)
                        } catch (ex: Throwable) {
                            null
                        }
                    } else {
                        null
                    }
                }
            }
        }
    }
}
