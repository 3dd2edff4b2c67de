/*
 * Rebuilds a native ad player for a load request whose current player scope is no longer active,
 * with a mutex so only one rebuild runs at a time. Within a configured timeout,
 * recoverNativeAdPlayer creates a web view and a player, swaps them into the load request, and
 * loads the stored markup. On success it forwards session events to the new player and reports a
 * success timing. On a load error, timeout or exception, attemptRecovery destroys the new parts
 * and reportRecoveryFailure records a failure timing tagged with a reason. The finally block
 * restores the old player and scope unless recovery succeeded.
 */
package com.unity3d.ads.core.domain

import com.facebook.appevents.internal.d_2
import com.facebook.appevents.ml.f
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.i0
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import com.unity3d.ads.adplayer.AdPlayer
import com.unity3d.ads.adplayer.AdPlayerMarker
import com.unity3d.ads.adplayer.AdPlayerHandler2
import com.unity3d.ads.adplayer.WebViewInvoker
import com.unity3d.ads.adplayer.model.LoadError
import com.unity3d.ads.core.data.model.AdLoadRequest
import com.unity3d.ads.core.data.repository.SessionRepository2
import com.unity3d.ads.core.data.repository.SessionRepository3
import com.unity3d.services.core.di.DependencyFactory2
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.DurationUnit
import kotlin.time.TimeMark
import kotlin.time.TimeSource

class AdPlayerRecoveryHandler(
    private val sessionConfig: AdsServiceDependencies,
    private val adPlayerFactory: AdViewerCreator,
    private val errorMapper: AdPlayerFactory,
    private val timeoutProvider: AdMarkupBuilder,
    private val playerStateRepository: SessionRepository2,
    private val configRepository: SessionRepository3,
    private val metricsReporter: AdEventSink,
    private val scopeProvider: DependencyFactory2
) {
    /**
     * Serializes recoverNativeAdPlayer so concurrent calls cannot both swap the player and scope
     * on the same load request.
     */
    private val recoveryMutex = Mutex()

    /**
     * Tears down whatever the attempt built: the player if one exists, otherwise the web view, and
     * only when neither exists does it just cancel the scope.
     */
    suspend fun destroyAdPlayer(adPlayer: AdPlayer?, webView: AdPlayerMarker?, scope: CoroutineScope) {
        if (adPlayer != null) {
            adPlayer.destroy()
        } else if (webView == null) {
            scope.cancel()
        } else {
            (webView as WebViewInvoker).destroy()
        }
    }

    suspend fun attemptRecovery(
        loadRequest: AdLoadRequest,
        startMark: TimeMark,
        adPlayer: AdPlayer?,
        webView: AdPlayerMarker?,
        scope: CoroutineScope,
        reason: String,
        debug: String?
    ): BillingHost {
        // NonCancellable lets teardown finish even when the calling coroutine was cancelled or
        // timed out.
        withContext(NonCancellable) {
            destroyAdPlayer(adPlayer, webView, scope)
        }
        return reportRecoveryFailure(loadRequest, startMark, reason, debug)
    }

    /**
     * Records the time since startMark as a failure metric and returns a BillingHost carrying the
     * reason. For example, reason "timeout" with a null debug yields the tags {reason=timeout},
     * without reason_debug.
     */
    fun reportRecoveryFailure(
        loadRequest: AdLoadRequest,
        startMark: TimeMark,
        reason: String,
        debug: String?
    ): BillingHost {
        val durationMs = i0.u(startMark)
        val tags = buildMap {
            put("reason", reason)
            if (debug != null) {
                put("reason_debug", debug)
            }
        }
        f.u(
            metricsReporter,
            "native_ad_player_recovery_failure_time",
            durationMs,
            tags,
            null,
            loadRequest,
            null,
            null,
            232
        )
        return BillingHost(reason)
    }

    /**
     * The result is failure when there is no player, and alreadyActive when the existing player's
     * scope is still active.
     */
    suspend fun recoverNativeAdPlayer(loadRequest: AdLoadRequest): Any = recoveryMutex.withLock {
        val adPlayer = loadRequest.adPlayer ?: return@withLock DomainResultValue.failure
        if (adPlayer.scope.isActive) {
            return@withLock DomainResultValue.alreadyActive
        }
        val recoveryEnabled = configRepository.getConfig().getFeatureFlags().getAdPlayerRecoveryEnabled()
        val isSupported = d_2.k(adPlayer)
        // Recovery proceeds only when the feature flag is on, d_2.k accepts the player, and the
        // player is not an AdPlayerHandler2.
        if (!recoveryEnabled || !isSupported || adPlayer is AdPlayerHandler2) {
            return@withLock DomainResultValue.failure
        }
        // The mark is taken before the markup check, so even a no_load_data failure reports a
        // duration.
        val startMark = TimeSource.Monotonic.markNow()
        val adMarkup = loadRequest.loadData
            ?: return@withLock reportRecoveryFailure(loadRequest, startMark, "no_load_data", null)
        loadRequest.isRecovering = true
        // The original scope is kept so that the finally block can restore it.
        val originalScope = loadRequest.scope
        val newPlayerScope = scopeProvider.invoke()
        var newWebView: AdPlayerMarker? = null
        var newAdPlayer: AdPlayer? = null
        var recovered = false
        try {
            val timeoutMs = configRepository.getConfig().getAdOperations().getRecoveryTimeoutMs()
            // withTimeout throws TimeoutCancellationException if creation plus load exceed
            // timeoutMs. newWebView and newAdPlayer record how far the attempt got, so cleanup
            // destroys only what exists.
            val result = withTimeout(timeoutMs) {
                val webView = adPlayerFactory(sessionConfig, newPlayerScope)
                newWebView = webView
                val player = errorMapper(loadRequest, webView, newPlayerScope)
                newAdPlayer = player
                loadRequest.adPlayer = player
                loadRequest.scope = newPlayerScope
                timeoutProvider(player, adMarkup)
            }
            // A LoadError result means the markup failed to load, which falls through to failure
            // handling.
            if (result !is LoadError) {
                val player = requireNotNull(newAdPlayer)
                // Events are collected in player.scope, so forwarding stops when that scope is
                // cancelled.
                playerStateRepository.eventFlow
                    .onEach { event -> player.onEvent(event) }
                    .launchIn(player.scope)
                f.u(
                    metricsReporter,
                    "native_ad_player_recovery_success_time",
                    startMark.elapsedNow().toDouble(DurationUnit.MILLISECONDS),
                    null,
                    null,
                    loadRequest,
                    null,
                    null,
                    236
                )
                // Setting this flag stops the finally block from reverting the swap.
                recovered = true
                return@withLock DomainResultValue.success
            }
            attemptRecovery(
                loadRequest, startMark, newAdPlayer, newWebView, newPlayerScope,
                "ad_viewer_error", result.message
            )
        } catch (e: TimeoutCancellationException) {
            attemptRecovery(loadRequest, startMark, newAdPlayer, newWebView, newPlayerScope, "timeout", null)
        } catch (e: CancellationException) {
            withContext(NonCancellable) {
                destroyAdPlayer(newAdPlayer, newWebView, newPlayerScope)
            }
            throw e
        } catch (e: Throwable) {
            // Any other failure is reported with the reason "exception" and the exception's
            // message.
            attemptRecovery(loadRequest, startMark, newAdPlayer, newWebView, newPlayerScope, "exception", e.message)
        } finally {
            // isRecovering is cleared on every exit path, including a rethrown cancellation.
            loadRequest.isRecovering = false
            // Put the previous player and scope back unless the new player took over
            if (!recovered) {
                loadRequest.adPlayer = adPlayer
                loadRequest.scope = originalScope
            }
        }
    }
}
