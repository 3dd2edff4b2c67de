/*
 * Runs SDK initialization as a suspend function of a CoroutineScope, reading every collaborator
 * from the r1 held in B. invoke logs the start, records start times, sends a start diagnostic and
 * marks the session INITIALIZING. It throws when the session repository says not to initialize or
 * the game id is null; otherwise it starts background workers once, builds and sends the init
 * request, and passes the reply to handleResponse. handleResponse turns error replies into
 * exceptions, then floors and stores the returned configuration in the session repository. It then
 * starts the optional observers and collectors that the configuration flags enable, and finally
 * notifies registered init module listeners.
 */
package com.unity3d.ads.core.domain

import android.os.SystemClock
import android.webkit.WebView
import com.android.billingclient.api.BillingClient
import com.google.protobuf.ByteString
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsInitModuleListener
import com.unity3d.ads.core.data.repository.e0
import com.unity3d.ads.getInitErrorMsg
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import java.util.Collections
import kotlin.time.DurationUnit
import kotlin.time.TimeSource

@Suppress("UNCHECKED_CAST")
class o1(
    @JvmField val B: r1,
    @JvmField val C: String,
    @JvmField val E: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val sessionRepository = B.i as e0
        val logger = B.q
        // updateAndGet writes the static value f.g into m and returns it, so the logged mode
        // reflects that value: true prints "test", false prints "production".
        logger.e("Initializing SDK 4.22.0 42200 with game id ${B.p.a()} in ${if (sessionRepository.m.updateAndGet { com.unity3d.services.core.properties.f.g }) "test" else "production"} mode, session ${com.moloco.sdk.internal.publisher.m0.L(sessionRepository.l.value as ByteString)}")
        // The warning is logged only when y is set and all three privacy getters on UnityAds
        // return null.
        if (sessionRepository.y != null && UnityAds.getUserConsent() == null && UnityAds.getUserOptOut() == null && UnityAds.getNonBehavioral() == null) {
            logger.e("The new UnityAds SDK initialization was used without the new privacy APIs. Use the new privacy APIs to update privacy consent handling.")
        }
        // Both a monotonic clock and a wall clock start time go into shared static fields, so
        // later code can measure elapsed time and also report absolute time.
        com.unity3d.services.core.properties.f.b = SystemClock.elapsedRealtime()
        com.unity3d.services.core.properties.f.c = System.currentTimeMillis()
        // Map addition lets the right operand win, so "kotlin_version" overrides any same key
        // returned by B.a.
        com.facebook.appevents.ml.f.t(B.l, quasavel.v1.c1.DIAGNOSTIC_EVENT_TYPE_NATIVE_INITIALIZATION_STARTED, null, B.a(null, C, E) + Collections.singletonMap("kotlin_version", KotlinVersion.CURRENT.toString()), null, null, null, null, null, 250)
        // The state is set before the checks below, so it already reads INITIALIZING when one of
        // them throws.
        sessionRepository.h(com.unity3d.ads.core.data.model.w.INITIALIZING)
        B.j.a()
        // When w_2 is false, the exception stored in p is rethrown; if p holds null, a generic
        // gateway failure is thrown instead.
        if (!(sessionRepository.w_2.value as Boolean)) {
            throw sessionRepository.p.value as com.unity3d.ads.core.data.model.exception.b_2?
                ?: com.unity3d.ads.core.data.model.exception.b_2("Gateway communication failure", null, "gateway", "!sessionRepository.shouldInitialize", null)
        } else if (B.p.a() == null) {
            throw com.unity3d.ads.core.data.model.exception.b_2("gameId is null.", null, "invalid_game_id", "null", null)
        } else {
            val mainInitWorker = B
            // compareAndSet lets only the first call that flips y from false to true launch these
            // two jobs, so running invoke again does not start them twice.
            if (mainInitWorker.y.compareAndSet(false, true)) {
                mainInitWorker.w_2.launch(block = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.r0(mainInitWorker, null, 25) as suspend CoroutineScope.() -> Unit)
                mainInitWorker.w_2.launch(block = androidx.compose.ui.viewinterop.f(mainInitWorker, null, 4) as suspend CoroutineScope.() -> Unit)
            }
            val secondaryWorker = B.x
            // The secondary worker is guarded the same way through its own flag f.
            if (secondaryWorker.f.compareAndSet(false, true)) {
                secondaryWorker.a.launch(block = androidx.compose.ui.viewinterop.f(secondaryWorker, null, 5) as suspend CoroutineScope.() -> Unit)
            }
            // The payload build time is measured in milliseconds and reported as a diagnostic
            // metric before the request is sent.
            val buildStart = TimeSource.Monotonic.markNow()
            val payload = B.c.a() as quasavel.v1.x5
            com.facebook.appevents.ml.f.u(B.l, "native_init_payload_build_time", buildStart.elapsedNow().toDouble(DurationUnit.MILLISECONDS), null, null, null, null, null, 252)
            val response = com.lanletra.bjnp.b_2.q(B.h, payload, B.d.a(), com.unity3d.ads.core.data.model.j0.INITIALIZATION, null, 17) as quasavel.v1.a6

            // handleResponse either throws or applies the reply, so a failed reply ends invoke
            // with an exception.
            handleResponse(response)
        }
    }

    /**
     * The checks run in a fixed order: an error inside the init payload, then a top-level error,
     * then a missing payload; configuration is applied only after all three pass.
     */
    private suspend fun handleResponse(response: quasavel.v1.a6) {
        val handler = B.f_3
        // The payload error becomes an a_2 exception; a readable message from getInitErrorMsg is
        // preferred, with the raw error text as fallback.
        if (response.j() && response.g().l() && response.g().j().l()) {
            val initErrorMsg = getInitErrorMsg(
                response.g().j().f().f(), (handler.f as e0).b()
            )
            throw com.unity3d.ads.core.data.model.exception.a_2(
                initErrorMsg ?: response.g().j().f().g(),
                IllegalStateException(response.g().j().f().g()),
                "gateway_initialization",
                response.g().j().f().g(),
                response.g().j().f().f(),
                com.google.firebase.b_2.r(response.g().j().f())
            )
        }
        if (response.h()) {
            val initErrorMsg2 = getInitErrorMsg(
                response.e().f(), (handler.f as e0).b())
            throw com.unity3d.ads.core.data.model.exception.b_2(
                initErrorMsg2 ?: response.e().g(),
                IllegalStateException(response.e().g()),
                "gateway_initialization",
                response.e().g(),
                response.e().f(),
                com.google.firebase.b_2.r(response.e())
            )
        }
        // This throws when the reply has no error but also no payload.
        if (!response.j() || !response.g().l()) {
            throw com.unity3d.ads.core.data.model.exception.b_2(
                "Unity Ads SDK initialization failed: Internal protocol error occurred." + "Try again later.",
                null,
                "gateway",
                "No payload",
                quasavel.v1.r1.PUBLIC_ERROR_CODE_INIT_PROTO
            )
        }
        val initPayload = response.g().j()

        // Raise configuration values that are below their minimums
        val configBuilder = initPayload.h().toBuilder() as quasavel.v1.u3
        val settingsBuilder = configBuilder.c().toBuilder() as quasavel.v1.y3
        val policyBuilder = settingsBuilder.c().toBuilder() as quasavel.v1.a4
        // For example, 3000 becomes 5000, while 7000 stays unchanged.
        policyBuilder.j(policyBuilder.c().let { if (it < 5000) 5000 else it })
        policyBuilder.n(policyBuilder.i().let { if (it < 0) 0 else it })
        // Negative values become 0.
        policyBuilder.l(policyBuilder.f().let { if (it >= 0) it else 0 })
        // For example, 0.05 becomes 0.1.
        policyBuilder.m(policyBuilder.g().let { if (it < 0.1f) 0.1f else it })
        // Values are clamped into 0..100, so 150 becomes 100 and -3 becomes 0.
        policyBuilder.k(policyBuilder.e().coerceIn(0.0f, 100.0f))
        settingsBuilder.f(policyBuilder.build() as quasavel.v1.b4)

        val intervalsBuilder = settingsBuilder.e().toBuilder() as quasavel.v1.c4
        // Every interval has a floor of 1000; for example, 250 becomes 1000.
        intervalsBuilder.i(intervalsBuilder.c().let { if (it < 1000) 1000 else it })
        intervalsBuilder.k(intervalsBuilder.f().let { if (it < 1000) 1000 else it })
        intervalsBuilder.l(intervalsBuilder.g().let { if (it < 1000) 1000 else it })
        intervalsBuilder.j(intervalsBuilder.e().let { if (it >= 1000) it else 1000 })
        settingsBuilder.g(intervalsBuilder.build() as quasavel.v1.d4)
        configBuilder.k(settingsBuilder.build() as quasavel.v1.z3)
        // A zero value here is replaced by handler.j.u(); any other value is kept.
        configBuilder.l(if (configBuilder.e() == 0) handler.j.u() else configBuilder.e())
        // The adjusted config is published to the session repository's f_3 flow before any feature
        // flag below is read.
        val config = configBuilder.build() as quasavel.v1.v3
        (handler.f as e0).f_3.update { config }
        // The stored token is replaced only when the payload reports one and it is non-empty;
        // otherwise the previous token stays.
        if (initPayload.m()) {
            val token = initPayload.k()
            if (!token.isNullOrEmpty()) {
                val newToken = initPayload.k()
                (handler.f as e0).s.update { newToken }
            }
        }
        val list = initPayload.i()
        if (list != null) {
            (handler.f as e0).u.update { list }
        }
        if (initPayload.j()) {
            handler.g.launch(block = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.r0(handler, null, 24) as suspend CoroutineScope.() -> Unit)
        }

        // runCatching turns a failure to load the BillingClient class into a failed result, so a
        // missing billing library leads to the log line instead of a crash.
        if (initPayload.h().p()) {
            val billing = handler.a
            val billingClass = runCatching { BillingClient::class.java }
            if (billingClass.isSuccess && billing.b != null) {
                billing.a.launch(block = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.r0(billing, null, 21) as suspend CoroutineScope.() -> Unit)
            } else {
                billing.j.f("Billing client is not available", null)
            }
        }

        if (initPayload.h().r().g()) {
            val eventObserver = handler.b
            // getAndUpdate returns the previous flag, so only the first caller subscribes; later
            // calls see true and skip.
            val alreadyStarted = eventObserver.g.getAndUpdate { true }
            if (!alreadyStarted) {
                val job = eventObserver.c.a
                    .onEach(androidx.compose.runtime.v2(eventObserver, null, 11) as suspend (Any?) -> Unit)
                    .launchIn(eventObserver.b)
                // The completion callback runs when the collection job ends, whether it finishes
                // normally, fails or is cancelled.
                job.invokeOnCompletion(com.ogury.ad.a_2(eventObserver, 13) as (Throwable?) -> Unit)
            }
        }

        val ilrdCollectorAdapter = handler.c
        // Locking the adapter keeps the reads and writes of g and f consistent between concurrent
        // runs of this block.
        synchronized(ilrdCollectorAdapter) {
            val enabled = (ilrdCollectorAdapter.a as e0).d().r().g()
            // Four cases: started and disabled stops; started and enabled only logs; not started
            // and disabled only logs; not started and enabled tries to start.
            if (ilrdCollectorAdapter.g) {
                if (!enabled) {
                    ilrdCollectorAdapter.b.f("ILRD collection feature flag changed to disabled, stopping", null)
                    ilrdCollectorAdapter.a()
                } else {
                    ilrdCollectorAdapter.b.f("ILRD observer already started", null)
                }
            } else if (!enabled) {
                ilrdCollectorAdapter.b.f(
                    "ILRD collection feature flag is disabled",
                    null
                )
            } else {
                try {
                    val reflectionRepository = com.unity3d.services.core.reflection.b_2(
                        com.unity3d.ads.core.domain.events.y(ilrdCollectorAdapter.d), ilrdCollectorAdapter.e.a
                    )
                    val observer = ilrdCollectorAdapter.c.f(reflectionRepository)
                    // A null observer leaves g false, so a later run with the flag still enabled
                    // tries again.
                    if (observer != null) {
                        ilrdCollectorAdapter.f = observer
                        ilrdCollectorAdapter.g = true
                        ilrdCollectorAdapter.b.f(
                            "Successfully started ad revenue automatic collection",
                            null)
                    } else {
                        ilrdCollectorAdapter.b.f(
                            "Mediation SDK not available, automatic collection not started",
                            null)
                    }
                } catch (e: ClassNotFoundException) {
                    ilrdCollectorAdapter.b.f(
                        "Mediation SDK not found, skipping automatic collection",
                        null)
                } catch (e2: NoSuchMethodException) {
                    ilrdCollectorAdapter.b.f(
                        "Communicator method not found, SDK version may be incompatible", e2)
                } catch (e3: Exception) {
                    ilrdCollectorAdapter.b.f("Failed to start ad revenue collection", e3)
                }
            }
        }

        if (initPayload.h().r().h()) {
            val impressionObserver = handler.d
            val alreadyStarted = impressionObserver.i.getAndUpdate { true }
            if (!alreadyStarted) {
                val events = (impressionObserver.c as com.unity3d.ads.core.data.datasource.w).c
                // drop(1) skips the first value the flow emits, so only later emissions are
                // handled.
                val job = events.drop(1)
                    .onEach(com.unity3d.ads.core.domain.events.v(impressionObserver, null) as suspend (Any?) -> Unit)
                    .launchIn(impressionObserver.b)
                job.invokeOnCompletion(com.ogury.ad.a_2(impressionObserver, 14) as (Throwable?) -> Unit)
            }
        }

        if (initPayload.h().r().k()) {
            handler.n.launch(block = com.unity3d.ads.core.data.datasource.e_2(handler, initPayload, null, 5) as suspend CoroutineScope.() -> Unit)
        }

        // Debugging is changed only when the payload sets this flag; the enabled value then comes
        // from the config.
        if (initPayload.h().D()) {
            WebView.setWebContentsDebuggingEnabled(initPayload.h().l().h())
        }

        val adQualityConfig: String = initPayload.h().t()
        // isBlank also treats whitespace-only text as empty, so the d path is used only when the
        // config string is missing or blank and the r() flag A is set.
        if (initPayload.h().E() && !adQualityConfig.isBlank()) {
            val adQuality = handler.k
            val sessionToken = (handler.f as e0).g()
            (adQuality as com.unity3d.ads.core.domain.adquality.c).c(adQualityConfig, sessionToken)
        } else if (initPayload.h().r().A()) {
            val adQuality = handler.k
            val sessionToken2 = (handler.f as e0).g()
            (adQuality as com.unity3d.ads.core.domain.adquality.c).d(sessionToken2)
        }

        val modules = handler.l
        // Listeners are notified only when f_3.a() is true and at least one listener is
        // registered.
        if (modules.f_3.a()) {
            val listeners = (modules.a as z).d.value as List<*>
            if (listeners.isNotEmpty()) {
                val repository = modules.b
                // If building the map throws, an empty map is used, so listeners are still
                // launched.
                val map: Map<String, Any> = try {
                    mapOf(
                        "sessionId" to com.moloco.sdk.internal.publisher.m0.L((repository as e0).l.value as ByteString).toString(),
                        "sessionToken" to (repository as e0).g().toByteArray())
                } catch (e32: Throwable) {
                    emptyMap()
                }
                for (listener in listeners as List<UnityAdsInitModuleListener>) {
                    // Each listener runs in its own coroutine with the context in modules.e, so a
                    // slow listener does not hold up the others.
                    modules.d.launch(
                        modules.e,
                        block = k_2(modules, listener, initPayload, map, null) as suspend CoroutineScope.() -> Unit
                    )
                }
            }
        }
    }
}
