/*
 * Runs one of many small coroutine bodies, selected by the byte z, over the two captured values A
 * and B. The bodies cover several tasks: rebuilding a datastore message, activating or finishing
 * measurement sessions, tracking activity events and orientation, warming a WASM module, starting
 * flow collectors once, forwarding ad callbacks and decoding a bitmap file. create copies the
 * captured values into a fresh instance, and for some kinds it stores the call's argument in A.
 * invoke then runs invokeSuspend on that copy straight away. Each body casts A and B to fixed
 * types, so every z must be paired with arguments of the matching types.
 */
package com.unity3d.ads.core.data.datasource

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.net.Uri
import android.provider.Settings
import android.util.Log
import androidx.room.l1
import com.google.android.gms.internal.ads.jh
import com.google.android.gms.net.CronetProviderInstaller
import com.google.firebase.crashlytics.internal.model.b2
import com.google.protobuf.ByteString
import com.iab.omid.library.unity3d.Omid
import com.iab.omid.library.unity3d.adsession.AdSession
import com.lanletra.CallbackHolder
import com.tappx.core.g2
import com.unity3d.ads.core.data.repository.l0
import com.unity3d.ads.core.data.repository.m0
import com.unity3d.ads.core.data.repository.n0
import com.unity3d.ads.core.data.repository.t0
import com.unity3d.ads.core.data.repository.w
import com.unity3d.ads.core.domain.c1
import com.unity3d.ads.core.domain.z0
import com.unity3d.ads.core.domain.events.b0
import quasavel.v1.u2
import quasavel.v1.x4
import quasavel.v1.y4
import java.io.File
import java.lang.ref.WeakReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

/**
 * Suspend lambda that runs one of several bodies, chosen by the task kind in [z].
 *
 * - [A]: the lambda argument or the first captured value
 * - [B]: the second captured value
 */
class e_2(
    @JvmField var A: Any?,
    @JvmField val B: Any?,
    completion: Continuation<*>?,
    @JvmField val z: Byte,
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Continuation<Any?>, Any?> {

    /**
     * Leaves A null, so that create can fill A with the lambda argument through also for the kinds
     * that take an input.
     */
    constructor(
        B: Any?,
        completion: Continuation<*>?,
        z: Byte
    ) : this(null, B, completion, z)

    /**
     * Takes z first and A after B, unlike the primary constructor; the Boolean is ignored and
     * serves only to give this overload a different signature.
     */
    constructor(
        z: Byte,
        B: Any?,
        A: Any?,
        completion: Continuation<*>?,
        @Suppress("UNUSED_PARAMETER") flag: Boolean
    ) : this(A, B, completion, z)

    /**
     * Kinds 0, 3, 4, 6, 7, 8, 9, 14 and 15 store the invocation input in A of the new instance;
     * every other kind keeps the captured A and drops the input. For example, kind 3 is built with
     * a repository as B, and each WeakReference<Activity> passed in becomes A of a fresh copy.
     */
    override fun create(input: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (z.toInt()) {
            0 -> e_2(B, completion, 0).also { it.A = input }
            1 -> e_2(this.A, B, completion, 1)
            2 -> e_2(this.A, B, completion, 2)
            3 -> e_2(B, completion, 3).also { it.A = input }
            4 -> e_2(B, completion, 4).also { it.A = input }
            5 -> e_2(this.A, B, completion, 5)
            6 -> e_2(B, completion, 6).also { it.A = input }
            7 -> e_2(B, completion, 7).also { it.A = input }
            8 -> e_2(B, completion, 8).also { it.A = input }
            9 -> e_2(B, completion, 9).also { it.A = input }
            10 -> e_2(this.A, B, completion, 10)
            11 -> e_2(this.A, B, completion, 11)
            12 -> e_2(this.A, B, completion, 12)
            13 -> e_2(this.A, B, completion, 13)
            14 -> e_2(B, completion, 14).also { it.A = input }
            15 -> e_2(B, completion, 15).also { it.A = input }
            16 -> e_2(this.A, B, completion, 16)
            // Kinds 17 and 21 go through the flag constructor, but the copy ends up with the same
            // A, B and z as the primary constructor would give.
            17 -> e_2(17, B, this.A, completion, false)
            18 -> e_2(this.A, B, completion, 18)
            19 -> e_2(this.A, B, completion, 19)
            20 -> e_2(this.A, B, completion, 20)
            21 -> e_2(21, B, this.A, completion, false)
            else -> e_2(this.A, B, completion, 22) // z == 22
        }
    }

    /**
     * Kinds 0, 1, 2 and 8, and any value outside 0..21, return the body's value; kinds 3 through
     * 21 throw that value away and return Unit.
     */
    override fun invoke(p1: Any?, p2: Continuation<Any?>): Any? {
        return when (z.toInt()) {

            // Return the body's result
            0, 1, 2, 8 ->
                (create(p1, p2) as e_2).invokeSuspend(Result.success(Unit))

            // Run the body and return Unit
            3, 4, 5, 6, 7, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21 -> {
                (create(p1, p2) as e_2).invokeSuspend(Result.success(Unit))
                Unit
            }

            // Default: return the body's result
            else ->
                (create(p1, p2) as e_2).invokeSuspend(Result.success(Unit))
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrow if resumed with a failure.
        result.getOrThrow()
        when (z.toInt()) {
            0 -> {
                // Kind 0: copies message A into a builder, sets ByteString B through c and returns
                // the rebuilt message, leaving A itself as it was.
                val state = (A as com.unity3d.ads.datastore.b_2)
                    .run { toBuilder() as com.unity3d.ads.datastore.a_2 }
                    .apply { c(B as ByteString) }

                return state.build()
            }

            // Kind 1: activates Open Measurement with Context B and reports the outcome as f0 on
            // success or as an e0 result carrying a reason.
            1 -> {
                val repo = A as w
                val context = B as Context

                // Returns early when the repository already reports active, so Omid.activate is
                // not called a second time.
                if (repo.a()) {
                    return com.unity3d.ads.core.data.model.e0("om_already_active")
                }

                try {
                    Omid.activate(context)

                    // The state read back here is stored in repo.f, and success is then judged by
                    // repo.a(); if it still reports inactive, the result is the activation
                    // failure.
                    val activatedState = Omid.isActive()

                    repo.f.update { activatedState }

                    return if (repo.a()) com.unity3d.ads.core.data.model.f0
                    else com.unity3d.ads.core.data.model.e0("om_activate_failure_time")
                } catch (e: Throwable) {
                    // Any throwable becomes an error result carrying b2.m(e) instead of
                    // propagating to the caller.
                    return com.unity3d.ads.core.data.model.e0("uncaught_exception", b2.m(e))
                }
            }

            2 -> {
                val repo = A as w
                // Kind 2: converts ByteString B with A0 into the key used to look up the session
                // to finish.
                val sessionId = (B as ByteString)
                    .A0(com.google.protobuf.r0.a)

                if (!repo.a()) {
                    return com.unity3d.ads.core.data.model.e0("om_not_active")
                }

                val session = repo.d.value[sessionId] as AdSession? ?: run {
                    return com.unity3d.ads.core.data.model.e0("om_session_not_found")
                }

                // The session is finished first and only then removed from both repo.e and repo.d,
                // so a failing finish leaves it still registered.
                session.finish()
                repo.e.update { o -> kotlin.collections.h0.E(o, sessionId) }
                repo.d.update { sessions -> sessions.minus(sessionId) }
                return com.unity3d.ads.core.data.model.f0
            }

            3 -> {
                // Kind 3: stores the activity's requested orientation, or -1 when the weak
                // reference has been cleared.
                val ref = A as WeakReference<Activity>
                val repo = B as t0
                val activity = ref.get()
                repo.f.value = activity?.requestedOrientation ?: -1
                return Unit
            }

            4 -> {
                val incomingEvent = A as n0
                val repo = B as z0

                // Swaps in the incoming event atomically and returns the old one. The counter kept
                // through u/j goes up only when the event class changes: l0 followed by m0 adds
                // one, two l0 in a row add nothing, and the first event, with no previous one,
                // adds nothing.
                val previousEvent = repo.i.getAndUpdate {
                    incomingEvent
                }

                if (previousEvent != null && incomingEvent::class.java != previousEvent::class.java) {
                    (repo.a as com.unity3d.ads.core.data.repository.e0).n.update {
                        val builder = it.toBuilder() as x4
                        builder.u(builder.j() + 1)
                        builder.build() as y4
                    }
                }

                // Falls back to a fixed name when the activity is gone or its class has no
                // qualified name.
                val activityName = incomingEvent.activity.get()?.javaClass?.kotlin?.qualifiedName
                    ?: "unknown_activity_name"

                val attach = repo.c

                val adapter = com.unity3d.ads.core.extensions.e_2.a(activityName)
                val name = g2.j(adapter)

                // Only activities whose mapped name is in attach.b's set are counted through v/k
                // and timed below.
                if (attach.b.value.contains(name)) {
                    (repo.a as com.unity3d.ads.core.data.repository.e0).n.update {
                        val builder = it.toBuilder() as x4
                        builder.v(builder.k() + 1)
                        builder.build() as y4
                    }

                    when (incomingEvent) {
                        is l0 -> {
                            // An l0 event marks this activity as current and records its start
                            // reading from repo.f.a().
                            repo.g = activityName
                            repo.h[activityName] = repo.f.a()
                        }

                        is m0 -> {
                            // An m0 event adds time only when no activity is marked or the marked
                            // one matches. A missing start falls back to the current reading, and
                            // the duration derived from that start is added through w/l.
                            if (repo.g == null || repo.g == activityName) {
                                val startTime = repo.h.remove(activityName) ?: repo.f.a()
                                val instant = startTime.b0()
                                val duration = kotlin.time.b_2.f(instant)
                                (repo.a as com.unity3d.ads.core.data.repository.e0).n.update {
                                    val builder = it.toBuilder() as x4
                                    builder.w(builder.l() + duration.toInt())
                                    builder.build() as y4
                                }
                            }
                        }
                    }
                }
                return Unit
            }

            5 -> {
                // Kind 5: loads the WASM bytes from B into the manager's loader and reports how
                // long this took.
                val manager = (A as c1).m
                val rawWasm = (B as u2)
                    .h()
                    .k()
                    .v0()
                try {
                    manager.b()
                    val bytes = rawWasm
                    // An empty byte array skips loading and timing entirely.
                    if (bytes.isNotEmpty()) {
                        val start = kotlin.time.g_2.b()
                        // Under the manager.e lock, an existing loader receives the bytes through
                        // k; otherwise a new one is built from a copy of the bytes. If the library
                        // is not initialised, the exception thrown here is caught below.
                        synchronized(manager.e) {
                            val loader = manager.f_3
                            if (loader != null) {
                                loader.k(bytes)
                            } else {
                                val w = bytes.clone()
                                val library = com.unity3d.coherence.f.d
                                    ?: throw IllegalStateException(
                                        "CoherenceLibrary not initialized \u2014 call CoherenceLibrary.init(CoherenceInitConfig) first"
                                    )
                                manager.f_3 = com.unity3d.coherence.g_2(library.b.a.c, w)
                            }
                        }
                        // Reports the elapsed time since start under the warm-up metric name.
                        com.facebook.appevents.ml.f.u(
                            manager.c,
                            "native_coherence_warm_wasm_time",
                            kotlin.time.b_2.k(kotlin.time.h_2.a(start)),
                            null,
                            null,
                            null,
                            null,
                            null,
                            252
                        )
                    }
                } catch (t: Throwable) {
                    // Failures are logged through manager.b.c and not rethrown, so the caller
                    // always gets Unit.
                    manager.b.c(
                        "CoherenceLibrary WASM warm-up failed",
                        t
                    )
                }
                return Unit
            }

            6 -> {
                val scope = A as CoroutineScope
                val handler = B as com.unity3d.ads.core.domain.events.j_2

                // Kind 6: getAndUpdate { true } returns false only on the first call, so the
                // collector is launched once; it runs in handler.j while scope is only handed to
                // l1.
                if (!handler.i.getAndUpdate { true }) {
                    handler.c.k
                        .onEach(l1(handler, scope, null, 5) as suspend (Any?) -> Unit)
                        .launchIn(handler.j)
                }
                return Unit
            }

            7 -> {
                val scope = A as CoroutineScope
                val handler = B as b0

                // Kind 7: same once-only start as kind 6, collecting handler.b.b into handler.j.
                val started = handler.i.getAndUpdate { true }
                if (!started) {
                    handler.b.b
                        .onEach(l1(handler, scope, null, 6) as suspend (Any?) -> Unit)
                        .launchIn(handler.j)
                }

                return Unit
            }

            8 -> {
                val a = A as com.unity3d.ads.core.domain.work.d_2
                val b = B as com.unity3d.ads.core.domain.work.d_2
                // Kind 8: returns a Boolean that is true only when both values are the same
                // instance.
                return a === b
            }

            9 -> {
                val container = A as CoroutineScope
                runCatching {
                    // Resolves g_2 from the container; its result and any failure are discarded.
                    com.unity3d.services.core.di.m_2.b.a("", g_2::class) as g_2
                }

                val repo = com.unity3d.services.core.di.m_2.b.a("", t0::class)
                    as t0

                // Starts lifecycle observation once; a missing Application logs an error and
                // resets the flag below so that a later call can retry.
                if (!repo.d.getAndUpdate { true }) {
                    val application = repo.a.a()
                    if (application == null) {
                        repo.c.c(
                            "Unity Ads could not observe the activity lifecycle: no Application",
                            null
                        )

                        // Reset the flag so that a later call can try again.
                        repo.d.value = false
                    } else {

                        // Each emission is handled by a kind-3 lambda with repo as B. It is
                        // launched in a scope built from a new SupervisorJob, repo.b and repo.e.
                        androidx.datastore.core.u(coil.compose.l_2(application, 19))
                            .onEach(e_2(repo, null, 3) as suspend (Any?) -> Unit)
                            .launchIn(
                                CoroutineScope(
                                    com.facebook.appevents.j_2.E(SupervisorJob() as JobSupport, repo.b)
                                        .plus(repo.e)
                                )
                            )
                    }
                }

                // Installs the Cronet provider with Context B; any failure is ignored.
                runCatching {
                    (B as Context).let { ctx ->
                        CronetProviderInstaller.a(ctx)
                    }
                }
                return Unit
            }
            10 -> {
                // Kind 10: passes collection B to the collector's onCollected.
                val collector = A as io.bidmachine.m_2
                collector.e.onCollected(B as kotlin.collections.builders.e_2)
                return Unit
            }
            11 -> {
                // Kind 11: when the global setting bmsdk_dfp exists, writes its value to file B
                // after creating the parent directories. A missing setting leaves the file
                // untouched, and any error is only logged as a warning.
                val fileCache = B as File

                try {
                    val dfpString = Settings.Global.getString(
                        (A as Context).contentResolver,
                        "bmsdk_dfp"
                    )

                    if (dfpString != null) {
                        Log.d("Debugger", "Debug config found, restart the app to apply")
                        fileCache.parentFile?.mkdirs()
                        kotlin.io.k_2.P(fileCache, dfpString)
                    }
                } catch (e: Throwable) {
                    Log.w("Debugger", e)
                }
                return Unit
            }
            12 -> {
                // Kind 12: passes Uri B to renderer.b, then hands the result object to renderer.c
                // through B.
                val result = A as jh
                val renderer = result.e as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.d1

                (renderer.b as Function1<Any?, Any?>).invoke(B as Uri)

                (renderer.c as com.google.firebase.crashlytics.internal.persistence.d_2).B(result)
                return Unit
            }
            13 -> {
                // Kind 13: forwards the context object and Uri B to M on its e field.
                val ctx = A as jh
                (ctx.e as io.bidmachine.nativead.tasks.h_2).M(ctx, B as Uri)
                return Unit
            }
            14 -> {
                val scope = A as CoroutineScope
                val mediaPlayer = B as MediaPlayer

                // Kind 14: reset and release are each wrapped on their own, so release still runs
                // when reset throws.
                runCatching {
                    mediaPlayer.reset()
                }
                runCatching {
                    mediaPlayer.release()
                }
                return Unit
            }
            15 -> {
                val scope = A as CoroutineScope
                val adListener = B as io.bidmachine.x0

                // Kind 15: while holding the map's lock, cancels every Animator in adListener.d,
                // each cancel guarded so that one failure does not skip the rest, then empties the
                // map.
                runCatching {
                    synchronized(adListener.d as Map<*, *>) {
                        (adListener.d as Map<*, Animator>).values.forEach {
                            runCatching { it.cancel() }
                        }
                        (adListener.d as MutableMap<*, *>).clear()
                    }
                }
                return Unit
            }
            16 -> {
                val callbacks = B as io.bidmachine.rendering.internal.meanbackground.k_2
                // Kind 16: a non-null A goes to callbacks.f; a null A calls callbacks.e with no
                // argument.
                val value = A
                if (value != null) {
                    callbacks.f.invoke(value)
                } else {
                    callbacks.e.invoke()
                }
                return Unit
            }

            17 -> {
                val repo = B as io.bidmachine.rendering.internal.repository.l_2
                // Kind 17: passes A to the cache's h only when repo.d currently holds a cache.
                val cache = repo.d.value as io.bidmachine.util.cache.n_2?
                cache?.h(A)
                return Unit
            }

            18 -> {
                // Kind 18: delivers event B to the ad object held by the callback holder through
                // f0.
                val wrapper = A as CallbackHolder
                val adObject = wrapper.callback as io.bidmachine.rendering.c
                adObject.f0(B as io.bidmachine.util.e_2)
                return Unit
            }

            19 -> {
                // Kind 19: delivers message B to the held ad object's onSuccess.
                val wrapper = A as CallbackHolder
                val adObject = wrapper.callback as io.bidmachine.rendering.c
                val message = B as String
                adObject.onSuccess(message)
                return Unit
            }

            20 -> {
                // Kind 20: same as kind 18, but A is the ad object itself rather than a holder.
                val adObj = A as io.bidmachine.rendering.c
                val event = B as io.bidmachine.util.e_2
                adObj.f0(event)
                return Unit
            }

            21 -> {
                // Kind 21: passes A, which may be null, to onSuccess of ad object B.
                val adObj = B as io.bidmachine.rendering.c
                val value = A
                adObj.onSuccess(value)
                return Unit
            }

            else -> {
                // Default kind: decodes file A with options B. It returns null when A is null,
                // when the check through c.k fails, when the file is empty or when decoding
                // throws.
                val file = A as File?
                if (file != null) {
                    val options = B as BitmapFactory.Options
                    if (com.huawei.secure.android.common.ssl.util.c.k(file) && file.length() > 0L) {
                        try {
                            return BitmapFactory.decodeFile(file.path, options)
                        } catch (t: Throwable) {
                            // Decoding failed; no bitmap is returned.
                        }
                    }
                }
                return null
            }

        }
    }
}
