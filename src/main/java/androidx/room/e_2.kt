/*
 * Runs one of thirty small background jobs in a single suspend-lambda class, where the byte z
 * picks the branch and A is the one object that branch works on. The caller builds an instance
 * with a captured object and a selector, and the coroutine machinery then calls invoke, which goes
 * through create to invokeSuspend. Most branches do one cleanup, tracking or reporting step and
 * return Unit. A few return a value: a Callable result, a creative type, a byte total, a protobuf
 * list or a View. The branches share no state with each other, only with the objects they are
 * handed.
 */
package androidx.room

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleObserver
import com.chartboost.sdk.impl.zn
import com.moloco.sdk.internal.MolocoLogger
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.InitializationListener
import com.unity3d.ads.UnityAdsInitModuleListener
import com.unity3d.ads.core.domain.t2
import quasavel.v1.e3
import java.io.File
import java.io.IOException
import java.util.LinkedHashSet
import java.util.concurrent.Callable
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * One suspend lambda class serving many call sites; [z] selects the body and [A] holds the captured object.
 */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
class e_2(
    @JvmField val A: Any?,
    continuation: Continuation<Any?>?,
    @JvmField val z: Byte
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    /**
     * Runs the branch chosen by z against A. Any z above 28 falls to the else branch, and create
     * rebuilds that case with selector 29. Each branch casts A to its own type, so pairing the
     * wrong object with a selector throws ClassCastException.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows a failed resume result before any branch runs, so a failure from the caller's
        // side never reaches the jobs below.
        result.throwOnFailure()
        when (z.toInt()) {
            // Returns whatever the Callable returns and lets its exceptions propagate to the
            // coroutine.
            0 -> return (A as Callable<*>).call()
            1 -> {
                val cache = A as coil.disk.d_2
                // Holds the cache's own monitor for the whole check, trim and rebuild, so no other
                // code that locks on the cache can change its fields halfway through.
                synchronized(cache) {
                    // Returns without any work unless flag m is set and flag n is clear.
                    if (!cache.m || cache.n) {
                        return Unit
                    }
                    try {
                        // An IOException here does not stop the journal step below. It only sets
                        // flag o.
                        cache.u()
                    } catch (e: IOException) {
                        cache.o = true
                    }
                    try {
                        // rewrite the journal once enough operations have piled up
                        if (cache.j >= 2000) {
                            // With j at 1999 nothing is rewritten. At 2000 or more, w runs.
                            cache.w()
                        }
                    } catch (e: IOException) {
                        // When the rewrite fails, flag p is set and writer k is replaced with a
                        // fresh okio sink, so later writes go to the new sink and not to the one
                        // that failed.
                        cache.p = true
                        cache.k = okio.g0(okio.f())
                    }
                }
                return Unit
            }
            2 -> {
                // Detaches the current request from its lifecycle and then forgets it. d is
                // cleared even when it was already null, so running this twice is harmless.
                val manager = A as coil.request.r_2
                val request = manager.d
                if (request != null) {
                    val lifecycle = request.e
                    // Passes null to w on f_3 before any observers are removed.
                    request.f_3.w(null)
                    val target = request.d
                    // The target is only unregistered when it is itself a LifecycleObserver. The
                    // request object is always unregistered.
                    if (target is LifecycleObserver) {
                        lifecycle.removeObserver(target)
                    }
                    lifecycle.removeObserver(request)
                }
                manager.d = null
                return Unit
            }
            3 -> {
                val mapper = A as com.google.ads.mediation.pubmatic.j_2
                // Leaves the mapper unchanged when i is null or has no media view. Video content
                // is flagged only together with setting the view.
                val mediaView = mapper.i?.getMediaView()
                if (mediaView != null) {
                    mapper.setMediaView(mediaView)
                    mapper.setHasVideoContent(true)
                }
                return Unit
            }
            // Returns the captured settings object as is, with no other work.
            4 -> return A as com.google.firebase.sessions.settings.g_2
            5 -> {
                ((A as com.mbridge.msdk.internal.i3.c).d as com.moloco.sdk.acm.eventprocessing.c).a()
                return Unit
            }
            6 -> {
                (A as com.moloco.sdk.acm.services.a_2).b.a()
                return Unit
            }
            7 -> {
                val crashHandler = A as com.moloco.sdk.internal.error.crash.a_2
                // c being non-null marks the handler as already installed. The earlier default
                // handler is saved in c before the new one is set, so a repeat run never wraps the
                // handler a second time.
                if (crashHandler.c == null) {
                    crashHandler.c = Thread.getDefaultUncaughtExceptionHandler()
                    Thread.setDefaultUncaughtExceptionHandler(zn(crashHandler, 1))
                }
                return Unit
            }
            8 -> {
                val configService = (A as com.moloco.sdk.internal.error.crash.i_2).j as com.moloco.sdk.internal.services.p_2
                return (configService.a() as? com.moloco.sdk.internal.services.m_2)?.n
            }
            9 -> {
                val holder = A as androidx.compose.ui.text.android.d_2
                // Reading value forces the lazy adapter list on first use. Every later run reuses
                // the same list.
                val ilrdAdapters = (holder.e as Lazy<List<com.moloco.sdk.internal.ilrd.q_2>>).value
                for (adapter in ilrdAdapters) {
                    val subscriptionState = adapter.state.value as com.moloco.sdk.internal.ilrd.v
                    // State s means subscribing already failed. The stored reason a is logged and
                    // the adapter is skipped.
                    if (subscriptionState is com.moloco.sdk.internal.ilrd.s) {
                        MolocoLogger.warn(
                            "IlrdService",
                            "Failed to subscribe to ${com.inmobi.ads.rendering.a_2.t(adapter.a())} ILRD: ${subscriptionState.a}"
                        )
                        continue
                    }
                    // State u means not yet subscribed. b is called, and on success the adapter is
                    // recorded in f and its flow c is collected in scope d.
                    if (subscriptionState is com.moloco.sdk.internal.ilrd.u) {
                        adapter.b()
                            .onFailure { exception ->
                                MolocoLogger.warn(
                                    "IlrdService",
                                    "Failed to subscribe to ${com.inmobi.ads.rendering.a_2.t(adapter.a())} ILRD: $exception"
                                )
                            }
                            .onSuccess {
                                (holder.f as MutableSet<Any?>).add(adapter)
                                // Each emission is handled by a q_2 block bound to the holder.
                                // launchIn returns at once, so the loop moves on without waiting
                                // for the flow.
                                adapter.c()
                                    .onEach(androidx.datastore.core.q_2(holder, null, 9) as suspend (Any?) -> Unit)
                                    .launchIn(holder.d as CoroutineScope)
                            }
                        // A failed b() is logged only. The adapter is not added to f, and its
                        // state is left for its own code to change.
                        continue
                    }
                    // State t passes through the loop unchanged. Any state other than s, u or t
                    // calls f and ends the branch with null, skipping the remaining adapters.
                    if (subscriptionState !is com.moloco.sdk.internal.ilrd.t) {
                        io.bidmachine.core.k_2.f()
                        return null
                    }
                }
                return Unit
            }
            10 -> {
                val nativeAdHolder = (A as com.moloco.sdk.internal.publisher.nativead.c).d
                // Destroys any privacy icon renderer held in n and clears the field, so a second
                // run finds null and does nothing.
                val privacyIcon = nativeAdHolder.n
                (privacyIcon as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.o_2?)?.destroy()
                nativeAdHolder.n = null
                return Unit
            }
            11 -> {
                (A as com.moloco.sdk.internal.services.init.g_2).a.edit().clear().commit()
                return Unit
            }
            12 -> {
                val fullscreenAd = A as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.r0
                // Works out the creative type from the ad's data and caches it in h before
                // returning it, so later readers of h see the same value.
                val creativeType = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.x0.a(fullscreenAd.d.a)
                fullscreenAd.h = creativeType
                MolocoLogger.debug("AggregatedFullscreenAd", "Native ad resolved creativeType: $creativeType")
                return creativeType
            }
            // Does nothing. invoke casts the first argument to FlowCollector for this selector,
            // but it is never used.
            13 -> return Unit
            14 -> {
                val veCompanionState = A as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.g_2
                // Fires the pending tracking URLs in c_3 once, then nulls them, so a second run
                // sends nothing. The companion state is then moved to c.a whether or not URLs were
                // sent.
                val trackers = veCompanionState.m
                val trackingUrls = trackers.c_3 as ArrayList<*>?
                if (trackingUrls != null) {
                    (trackers.g as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.n1)
                        .a(trackingUrls, null, null, null)
                    trackers.c_3 = null
                }
                veCompanionState.d(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.c.a)
                return Unit
            }
            15 -> {
                // Same steps as selector 14, but reached through field b of a different wrapper
                // object.
                val companionState = (A as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.b_2).b
                val trackers = companionState.m
                val trackingUrls = trackers.c_3 as ArrayList<*>?
                if (trackingUrls != null) {
                    (trackers.g as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.n1)
                        .a(trackingUrls, null, null, null)
                    trackers.c_3 = null
                }
                companionState.d(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.c.a)
                return Unit
            }
            16 -> {
                // Sends the pending list d once and clears it, then launches a coroutine in scope
                // e to report DisplayStarted. launch returns without waiting for that report.
                val decState = (A as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.g_2).b
                val trackers = decState.h
                val trackingUrls = trackers.d as List<*>?
                if (trackingUrls != null) {
                    (trackers.g as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.n1)
                        .a(trackingUrls, null, null, null)
                    trackers.d = null
                }
                val event = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.a_2.DisplayStarted
                decState.e.launch(
                    block = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.i_2(decState, event, null, 18)
                        as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }
            17 -> {
                // Same steps as selector 16, with the state object captured directly and not
                // through a wrapper.
                val decState = A as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b_2
                val trackers = decState.h
                val trackingUrls = trackers.d as List<*>?
                if (trackingUrls != null) {
                    (trackers.g as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.n1)
                        .a(trackingUrls, null, null, null)
                    trackers.d = null
                }
                val event = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.a_2.DisplayStarted
                decState.e.launch(
                    block = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.i_2(decState, event, null, 18)
                        as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }
            18 -> {
                (A as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.g_2)
                    .g(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.c.c)
                return Unit
            }
            19 -> {
                (A as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.m_2).b
                    .g(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.c.c)
                return Unit
            }
            20 -> {
                val adPlayerContainer = (A as com.unity3d.ads.adplayer.b0).a
                // Detaches the container from its ViewGroup parent before destroy, so the
                // hierarchy no longer holds a destroyed view. A container with no parent is
                // destroyed as is.
                val container = adPlayerContainer.parent
                if (container is ViewGroup) {
                    container.removeView(adPlayerContainer)
                }
                adPlayerContainer.destroy()
                return Unit
            }
            21 -> {
                val initParamsSource = A as com.unity3d.ads.core.data.datasource.b0
                return buildList {
                    // Builds one e3 entry for each init-module listener that returns parameters.
                    // Each listener sits in its own runCatching, so one that throws is reported
                    // and the loop goes on to the next.
                    val listeners = (initParamsSource.a as com.unity3d.ads.core.domain.z).d.value as List<UnityAdsInitModuleListener>
                    for (listener in listeners) {
                        // The start mark is taken before moduleName is called, so the reported
                        // durations also cover the name lookup and the started event.
                        val timeStartInitParams = kotlin.time.g_2.b()
                        runCatching {
                            val moduleName = listener.moduleName()
                            com.facebook.appevents.cloudbridge.b_2.s(
                                initParamsSource.b,
                                quasavel.v1.c1.DIAGNOSTIC_EVENT_TYPE_NATIVE_MODULE_INIT_PARAMS_STARTED,
                                null,
                                mapOf("module_name" to moduleName),
                                null, null, null, null, null, 250
                            )
                            // A listener that returns null adds nothing to the list but is still
                            // reported as a success with its elapsed time.
                            val initParams = listener.initParams(kotlin.collections.x.b)
                            if (initParams != null) {
                                val builder = e3.e()
                                builder.c(moduleName)
                                // The byte array is wrapped from offset 0 over its full length.
                                // For a 12-byte result that is N(0, 12, bytes).
                                builder.d(com.google.protobuf.i_2.N(0, initParams.size, initParams))
                                builder.b(listener.javaClass.name)
                                add(builder.build_2() as e3)
                            }
                            com.facebook.appevents.cloudbridge.b_2.s(
                                initParamsSource.b,
                                quasavel.v1.c1.DIAGNOSTIC_EVENT_TYPE_NATIVE_MODULE_INIT_PARAMS_SUCCESS_TIME,
                                kotlin.time.b_2.k(kotlin.time.h_2.a(timeStartInitParams)),
                                mapOf("module_name" to moduleName),
                                null, null, null, null, null, 248
                            )
                        }.onFailure { exception ->
                            val moduleName = runCatching { listener.moduleName() }.getOrDefault("")
                            com.facebook.appevents.cloudbridge.b_2.s(
                                initParamsSource.b,
                                quasavel.v1.c1.DIAGNOSTIC_EVENT_TYPE_NATIVE_MODULE_INIT_PARAMS_FAILURE_TIME,
                                kotlin.time.b_2.k(kotlin.time.h_2.a(timeStartInitParams)),
                                mapOf(
                                    "module_name" to moduleName,
                                    "reason" to "uncaught_exception",
                                    "reason_debug" to com.facebook.appevents.ml.f.G(exception)
                                ),
                                null, null, null, null, null, 248
                            )
                        }
                    }
                }
            }
            22 -> {
                val provider = A as com.unity3d.ads.core.data.datasource.t0
                // Calls supplier a and stores its result in c, replacing any earlier value.
                provider.c = provider.a.invoke()
                return Unit
            }
            // Returns the captured object. invoke answers this selector with A directly and never
            // calls invokeSuspend.
            23 -> return A as com.unity3d.ads.datastore.g_2
            24 -> {
                // Totals the sizes of all regular files under the directory at any depth. A null
                // directory gives 0, and files of 100 and 250 bytes give 350.
                val cacheDir = (A as com.unity3d.ads.core.data.repository.l_2).l.value as File?
                var size = 0L
                if (cacheDir != null) {
                    for (file in cacheDir.walkTopDown().filter { it.isFile }) {
                        size += file.length()
                    }
                }
                return size
            }
            // Returns whatever b on field i yields.
            25 -> return (A as com.unity3d.ads.core.domain.f).i.b()
            26 -> {
                (A as t2).c.a()
                return Unit
            }
            27 -> {
                val nativeException = A as com.unity3d.ads.core.data.model.exception.b_2
                val listeners = com.unity3d.services.core.properties.f.e
                // Takes the listener lock first and the subscriber lock inside it, and holds both
                // while the state is set to INITIALIZED_FAILED and both sets are drained.
                synchronized(listeners) {
                    val subscribers = com.unity3d.services.core.properties.f.f
                    synchronized(subscribers) {
                        com.unity3d.services.core.properties.f.j.set(com.unity3d.services.core.properties.e_2.INITIALIZED_FAILED)

                        // Copies each set before clearing it, so every registered callback is
                        // notified exactly once. The loops below run over these snapshots, not the
                        // live sets.
                        val initListeners = LinkedHashSet(listeners)
                        listeners.clear()
                        val initSubscribers = LinkedHashSet(subscribers)
                        subscribers.clear()

                        // Callbacks are not invoked directly. Each one is wrapped and passed to G
                        // together with message b.
                        for (listener in initListeners as Collection<IUnityAdsInitializationListener>) {
                            com.mbridge.msdk.internal.q8.j_2.G(
                                com.pubmatic.sdk.common.cache.c(listener, nativeException.b, 26)
                            )
                        }

                        for (subscriber in initSubscribers as Collection<InitializationListener>) {
                            // A missing error code f falls back to the unspecified public code, so
                            // subscribers always get a number.
                            val errorCode = nativeException.f?.number
                                ?: quasavel.v1.r1.PUBLIC_ERROR_CODE_UNSPECIFIED.number
                            com.mbridge.msdk.internal.q8.j_2.G(
                                androidx.activity.r_2(subscriber, errorCode, nativeException.b, 12)
                            )
                        }
                    }
                }
                return Unit
            }
            28 -> {
                val showState = A as com.unity3d.ads.core.data.model.a_2
                // Returns the view to capture for this show. Banners use the web view's parent
                // when that parent is a View, otherwise the web view itself. All other ad types
                // use the root view.
                val adPlayerContainer = showState.g?.f()
                if (adPlayerContainer != null) {
                    val webView: View = adPlayerContainer.a
                    if (showState.k == quasavel.v1.v0.DIAGNOSTIC_AD_TYPE_BANNER) {
                        return webView.parent as? View ?: webView
                    }
                    return webView.rootView
                }
                // With no container, z is called with the message and the branch returns null.
                io.ktor.http.m_2.z("No web view container available to capture")
                return null
            }
            else -> {
                // Passes the event to E on the workers object, which is reached through the
                // event's f and then d.
                val event = A as com.google.android.gms.measurement.internal.i0
                val methodInvoker = event.f as io.bidmachine.media3.exoplayer.video.r_2
                val crashlyticsWorkers = methodInvoker.d as com.google.firebase.crashlytics.internal.persistence.d_2
                crashlyticsWorkers.E(event)
                return Unit
            }
        }
    }

    /**
     * Makes a fresh instance with the same captured A and selector. The value argument is ignored,
     * and any selector above 28 becomes 29.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The completion is cast to Continuation of Any so it can be passed to the constructor.
        val continuation = completion as Continuation<Any?>
        return when (z.toInt()) {
            0 -> e_2(A as Callable<*>, continuation, 0)
            1 -> e_2(A as coil.disk.d_2, continuation, 1)
            2 -> e_2(A as coil.request.r_2, continuation, 2)
            3 -> e_2(A as com.google.ads.mediation.pubmatic.j_2, continuation, 3)
            4 -> e_2(A as com.google.firebase.sessions.settings.g_2, continuation, 4)
            5 -> e_2(A as com.mbridge.msdk.internal.i3.c, continuation, 5)
            6 -> e_2(A as com.moloco.sdk.acm.services.a_2, continuation, 6)
            7 -> e_2(A as com.moloco.sdk.internal.error.crash.a_2, continuation, 7)
            8 -> e_2(A as com.moloco.sdk.internal.error.crash.i_2, continuation, 8)
            9 -> e_2(A as androidx.compose.ui.text.android.d_2, continuation, 9)
            10 -> e_2(A as com.moloco.sdk.internal.publisher.nativead.c, continuation, 10)
            11 -> e_2(A as com.moloco.sdk.internal.services.init.g_2, continuation, 11)
            12 -> e_2(A as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.r0, continuation, 12)
            13 -> e_2(A as com.moloco.sdk.internal.s0, continuation, 13)
            14 -> e_2(
                A as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.g_2,
                continuation, 14
            )
            15 -> e_2(
                A as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.b_2,
                continuation, 15
            )
            16 -> e_2(
                A as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.g_2,
                continuation, 16
            )
            17 -> e_2(
                A as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b_2,
                continuation, 17
            )
            18 -> e_2(
                A as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.g_2,
                continuation, 18
            )
            19 -> e_2(
                A as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.m_2,
                continuation, 19
            )
            20 -> e_2(A as com.unity3d.ads.adplayer.b0, continuation, 20)
            21 -> e_2(A as com.unity3d.ads.core.data.datasource.b0, continuation, 21)
            22 -> e_2(A as com.unity3d.ads.core.data.datasource.t0, continuation, 22)
            23 -> e_2(A as com.unity3d.ads.datastore.g_2, continuation, 23)
            24 -> e_2(A as com.unity3d.ads.core.data.repository.l_2, continuation, 24)
            25 -> e_2(A as com.unity3d.ads.core.domain.f, continuation, 25)
            26 -> e_2(A as t2, continuation, 26)
            27 -> e_2(A as com.unity3d.ads.core.data.model.exception.b_2, continuation, 27)
            28 -> e_2(A as com.unity3d.ads.core.data.model.a_2, continuation, 28)
            else -> e_2(A as com.google.android.gms.measurement.internal.i0, continuation, 29)
        }
    }

    /**
     * Creates a fresh instance and runs it at once. The selectors listed first, plus 4, return the
     * branch's result. Selector 23 returns A. All others return Unit, whatever their branch
     * produced.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (z.toInt()) {
        // The first argument is cast to CoroutineScope only as a type check. create never reads
        // it.
        0, 1, 8, 12, 21, 24, 25, 28 ->
            (create(p1 as CoroutineScope, p2 as Continuation<*>) as e_2).invokeSuspend(Result.success(Unit))
        4 -> (create(p1 as com.google.firebase.sessions.settings.g_2, p2 as Continuation<*>) as e_2)
            .invokeSuspend(Result.success(Unit))
        13 -> {
            (create(p1 as FlowCollector<*>, p2 as Continuation<*>) as e_2).invokeSuspend(Result.success(Unit))
            // Selector 13 returns Unit even though its branch does nothing.
            Unit
        }
        // Skips invokeSuspend and returns the new instance's A, which is the captured object and
        // not p1.
        23 -> (create(p1 as com.unity3d.ads.datastore.g_2, p2 as Continuation<*>) as e_2).A
            as com.unity3d.ads.datastore.g_2
        else -> {
            (create(p1 as CoroutineScope, p2 as Continuation<*>) as e_2).invokeSuspend(Result.success(Unit))
            // Any value the branch returned, such as null from selector 9, is dropped here and
            // Unit is returned in its place.
            Unit
        }
    }
}
