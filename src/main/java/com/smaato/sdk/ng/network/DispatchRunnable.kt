/*
 * Holds an opcode and up to three untyped objects, and when run casts the objects back to the
 * types the chosen branch expects and performs one deferred action. The action may forward to a
 * static helper, fire a listener, or run a short sequence wrapped in try/catch. Every public
 * constructor feeds the private primary one, which stores the values in fixed read-only fields.
 * run() keeps no state between calls, so the result depends only on the opcode and the three
 * objects. If an opcode is paired with objects of the wrong types, run() throws a
 * ClassCastException.
 */
package com.smaato.sdk.ng.network

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.media.metrics.MediaMetricsManager
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.view.SurfaceView

import androidx.room.l1

import com.google.android.gms.internal.ads.jo1
import com.google.android.gms.internal.ads.ru1
import com.google.android.gms.internal.ads.wv1
import com.google.common.collect.c0
import com.google.common.collect.h0
import com.iab.omid.library.appodeal.adsession.ErrorType
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.i0
import com.smaato.sdk.ng.viewability.baseom.BaseViewabilityManager
import com.tiktok.appevents.TTAppEventLogger
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.vungle.ads.internal.AnalyticsClient
import com.vungle.ads.internal.j1
import com.vungle.ads.internal.model.w3
import com.vungle.ads.internal.network.o_2
import com.vungle.ads.internal.protos.Sdk
import com.vungle.ads.internal.util.u

import io.bidmachine.AdPlacementConfig
import io.bidmachine.AdProcessCallback
import io.bidmachine.AdRequest
import io.bidmachine.AdsFormat
import io.bidmachine.BidMachine
import io.bidmachine.BidTokenCallback
import io.bidmachine.a2
import io.bidmachine.ads.networks.gam.h_2
import io.bidmachine.ads.networks.gam.n_2
import io.bidmachine.ads.networks.gam_dynamic.a0
import io.bidmachine.ads.networks.gam_dynamic.m_2
import io.bidmachine.ads.networks.gam_dynamic.q_2
import io.bidmachine.internal.v0
import io.bidmachine.media3.common.k0
import io.bidmachine.media3.ui.s
import io.bidmachine.protobuf.InitRequest
import io.bidmachine.protobuf.sdk.MaskedSignals
import io.bidmachine.r1
import io.bidmachine.rendering.ad.view.AdView
import io.bidmachine.rendering.model.y0
import io.bidmachine.x1

import java.util.concurrent.Executors

import org.json.JSONObject

/**
 * Runnable that performs one of several deferred actions, selected by [opcode],
 * on the objects it was created with.
 */
class DispatchRunnable private constructor(
    @JvmField val opcode: Byte,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
    @JvmField val extra: Any?
) : Runnable {

    /**
     * Same slot order as the primary constructor, except that the opcode comes last. Each object
     * is stored in the field of the same name.
     */
    constructor(target: Any?, argument: Any?, extra: Any?, opcode: Byte) :
        this(opcode, target, argument, extra)

    /**
     * When a call's third value is a String, Kotlin picks this overload over the all-Any? one
     * because it is more specific. The second value then lands in extra and the String lands in
     * argument.
     */
    constructor(target: Any?, extra: Any?, argument: String?, opcode: Byte) :
        this(opcode, target, argument, extra)

    /**
     * A String in the first position becomes argument, and the next two values become target and
     * extra.
     */
    constructor(argument: String?, target: Any?, extra: Any?, opcode: Byte) :
        this(opcode, target, argument, extra)

    /**
     * The first parameter is not stored. The opcode is fixed at 26, so an instance built this way
     * always runs the URI branch, with the context as target, the uri as argument and the callback
     * as extra.
     */
    constructor(
        unused: io.bidmachine.media3.exoplayer.dash.g_2?,
        context: Context?,
        uri: Uri?,
        callback: io.bidmachine.util.e_2?
    ) : this(26.toByte(), context, uri, callback)

    override fun run() {
        // The byte is widened to Int for the match. Any value outside 0 to 28, including negative
        // bytes, falls through to the else branch.
        when (opcode.toInt()) {
            0 -> {
                // The three fields are passed through unchanged in the order target, argument,
                // extra.
                NGSDKHttpClient.j(target as NGSDKHttpClient.Listener, argument as String?, extra as f)
            }
            1 -> {
                // The helper takes the Application before the String, so extra is passed ahead of
                // argument here.
                BaseViewabilityManager.b(
                    target as BaseViewabilityManager,
                    extra as Application,
                    argument as String?
                )
            }
            2 -> {
                // argument is the leading parameter here, followed by the two JSON objects.
                TTAppEventLogger.i(argument as String?, target as JSONObject?, extra as JSONObject?)
            }
            // A null argument is reported as "unknown". Kotlin string concatenation turns a null
            // throwable message into the text "null", so the message then ends in "unexpected
            // error: null".
            3 -> {
                (target as IUnityAdsShowListener).onUnityAdsShowFailure(
                    argument as String? ?: "unknown",
                    UnityAds.UnityAdsShowError.INTERNAL_ERROR,
                    "Unity Ads SDK show failed due to unexpected error: " + (extra as Throwable).message
                )
            }
            // This uses the same "unknown" fallback and null-message rule as opcode 3, but sends
            // the load-failure callback.
            4 -> {
                (target as IUnityAdsLoadListener).onUnityAdsFailedToLoad(
                    argument as String? ?: "unknown",
                    UnityAds.UnityAdsLoadError.INTERNAL_ERROR,
                    "Unity Ads SDK load failed due to unexpected error: " + (extra as Throwable).message
                )
            }
            5 -> {
                // Casts the fields and forwards them in the order target, argument, extra.
                AnalyticsClient.b(
                    target as Sdk.SDKError.Reason,
                    argument as String?,
                    extra as u
                )
            }
            6 -> {
                // The helper takes its own instance as the first parameter, followed by argument
                // and extra.
                com.vungle.ads.internal.downloader.i_2.a(
                    target as com.vungle.ads.internal.downloader.i_2,
                    argument as com.vungle.ads.internal.downloader.l_2,
                    extra as com.vungle.ads.internal.downloader.e_2
                )
            }
            7 -> {
                com.vungle.ads.internal.load.k_2.a(
                    target as com.vungle.ads.internal.load.l_2,
                    argument as w3,
                    extra as o_2
                )
            }
            8 -> {
                // argument leads here, ahead of target and extra.
                com.vungle.ads.internal.util.r_2.a(
                    argument as String?,
                    target as u,
                    extra as j1
                )
            }
            9 -> {
                // The Context is taken from extra and the String from argument, and they are
                // passed in that order.
                com.vungle.ads.internal.x2.a(target as com.vungle.ads.internal.x2, extra as Context, argument as String?)
            }
            10 -> {
                // Forwards target, argument and extra in field order.
                AdRequest.n(target as r1, argument as MaskedSignals.Builder, extra as v0)
            }
            11 -> {
                // argument must be a Context here and extra an AdPlacementConfig.
                BidMachine.b(target as BidTokenCallback, argument as Context, extra as AdPlacementConfig)
            }
            12 -> {
                val bidMachineFallbackDeeplinkWatchdog =
                    target as io.bidmachine.ads.networks.adaptiverendering.measurer.d_2
                val errorType = extra as ErrorType
                val message = argument as String?
                try {
                    // f is read once into a local, so the null check and the error call act on the
                    // same reference.
                    val adSession = bidMachineFallbackDeeplinkWatchdog.f
                    if (adSession != null) {
                        adSession.error(errorType, message)
                        // Runs only when a session exists. With no session, nothing is reported.
                        io.bidmachine.core.a_2.c(bidMachineFallbackDeeplinkWatchdog.b, "error")
                    }
                } catch (throwable: Throwable) {
                    // Any throwable from the session or the call before it ends here, so opcode 12
                    // never throws out of run().
                    io.bidmachine.core.a_2.i(throwable)
                }
            }
            13 -> {
                val bidMachineFallbackDeeplinkWatchdog2 =
                    target as io.bidmachine.ads.networks.adaptiverendering.measurer.d_2
                val runnable = argument as Runnable?
                val handler = extra as Handler?
                try {
                    // h and g are cleared before the session in f is finished.
                    bidMachineFallbackDeeplinkWatchdog2.h = null
                    bidMachineFallbackDeeplinkWatchdog2.g = null
                    val adSession2 = bidMachineFallbackDeeplinkWatchdog2.f
                    // A null f skips the finish call, and the rest of the sequence still runs.
                    adSession2?.finish()
                    io.bidmachine.core.a_2.c(bidMachineFallbackDeeplinkWatchdog2.b, "destroy")
                    if (runnable != null) {
                        // postDelayed takes milliseconds, so p() supplies the delay. The handler
                        // is used only when a runnable was given.
                        handler!!.postDelayed(runnable, bidMachineFallbackDeeplinkWatchdog2.p())
                    }
                } catch (throwable: Throwable) {
                    io.bidmachine.core.a_2.i(throwable)
                }
            }
            14 -> {
                val registry = target as h_2
                val databaseWriteTask = argument as com.mbridge.msdk.foundation.download.database.a_2
                val adsFormat = extra as AdsFormat?
                databaseWriteTask.run()
                val key = databaseWriteTask.c_3 as String?
                synchronized(registry.c) {
                    @Suppress("UNCHECKED_CAST")
                    (registry.b.get(adsFormat) as MutableMap<Any?, Any?>?)?.remove(key)
                }
            }
            15 -> {
                val bidMachineInternalAdFactory = target as io.bidmachine.ads.networks.gam.l_2
                val context = argument as Context?
                val sharedCallbackHolder = extra as com.mbridge.msdk.internal.s0.a_2
                try {
                    // Sets f_3 to 2 before calling d. Opcode 16 sets the same field to 4 before
                    // showing.
                    bidMachineInternalAdFactory.f_3 = 2
                    bidMachineInternalAdFactory.d(context, sharedCallbackHolder)
                } catch (throwable: Throwable) {
                    io.bidmachine.core.a_2.i(throwable)
                    io.bidmachine.utils.a_2.e("Exception loading InternalGAM object", throwable)
                    // If loading throws, the error is logged and b0 is still called on the holder.
                    sharedCallbackHolder.b0()
                }
            }
            16 -> {
                val internalAd = target as n_2
                val activity = argument as Activity?
                val showCallback = extra as io.bidmachine.ads.networks.gam.d_2
                try {
                    // Sets f_3 to 4 before calling g, matching the value 2 that opcode 15 uses
                    // before loading.
                    internalAd.f_3 = 4
                    internalAd.g(activity, showCallback)
                } catch (throwable: Throwable) {
                    io.bidmachine.core.a_2.i(throwable)
                    val error = io.bidmachine.utils.a_2.e("Exception showing InternalGAM object", throwable)
                    (((showCallback as io.bidmachine.ads.networks.gam.c).a as jo1).b as AdProcessCallback)
                        .processShowFail(error)
                }
            }
            17 -> {
                val internalAd = target as m_2
                val context2 = argument as Context?
                val loadListener = extra as a0
                try {
                    // Opcodes 17 and 18 repeat the 2-then-4 pattern of opcodes 15 and 16, this
                    // time on field h.
                    internalAd.h = 2
                    internalAd.d(context2, loadListener)
                } catch (throwable: Throwable) {
                    io.bidmachine.core.a_2.i(throwable)
                    // On failure, the listener receives the ad itself and an error wrapping the
                    // throwable.
                    loadListener.a(internalAd, io.bidmachine.utils.a_2.e("Exception loading InternalAd object", throwable))
                }
            }
            18 -> {
                val internalAd = target as q_2
                val activity2 = argument as Activity?
                val showCallback = extra as io.bidmachine.ads.networks.gam_dynamic.h_2
                try {
                    internalAd.h = 4
                    internalAd.i(activity2, showCallback)
                } catch (throwable: Throwable) {
                    io.bidmachine.core.a_2.i(throwable)
                    // The show failure reaches an AdProcessCallback along the same path as in
                    // opcode 16, this time through the f type.
                    val error = io.bidmachine.utils.a_2.e("Exception showing InternalAd object", throwable)
                    (((showCallback as io.bidmachine.ads.networks.gam_dynamic.f).a as jo1).b as AdProcessCallback)
                        .processShowFail(error)
                }
            }
            19 -> {
                val context3 = target as Context
                val player = argument as io.bidmachine.media3.exoplayer.q_2
                val playerIdHolder = extra as io.bidmachine.media3.exoplayer.analytics.m_2
                // MediaMetricsManager exists from API 31. Where no such service is returned,
                // metricsListener stays null and only a log line is written.
                val systemService: MediaMetricsManager? =
                    context3.getSystemService(Context.MEDIA_METRICS_SERVICE) as MediaMetricsManager?

                val metricsListener = if (systemService != null) {
                    io.bidmachine.media3.exoplayer.analytics.l_2(
                        context3,
                        systemService.createPlaybackSession()
                    )
                } else null

                if (metricsListener == null) {
                    io.bidmachine.media3.common.util.a_2.B("ExoPlayerImpl", "MediaMetricsService unavailable.")
                } else {
                    // A listener is attached to the player's g only when a playback session could
                    // be created.
                    player.s_2.g.a(metricsListener)
                    val sessionId = metricsListener.d.getSessionId()
                    // The stored id is swapped while holding the holder's monitor. The old id is
                    // passed through n_2.t and a_2.j before being overwritten.
                    synchronized(playerIdHolder) {
                        val sessionIdHolder: wv1 = playerIdHolder.a
                        val previousSessionId = sessionIdHolder.a
                        io.bidmachine.media3.common.util.a_2.j(androidx.media3.common.util.n_2.t(previousSessionId))
                        sessionIdHolder.a = sessionId
                    }
                }
            }
            20 -> {
                val owner = target as ru1
                val mediaPeriodIdsBuilder = argument as c0<*>
                val readingMediaPeriodId = extra as io.bidmachine.media3.exoplayer.source.c0
                val analyticsCollector = owner.j as io.bidmachine.media3.exoplayer.analytics.c
                // The builder is materialised once, and d receives a copy made by h0.m0.
                val newPeerMediaPeriodId = mediaPeriodIdsBuilder.g()
                val defaultPlaybackSessionManager = analyticsCollector.e
                val exoPlayer = analyticsCollector.h
                defaultPlaybackSessionManager.d = h0.m0(newPeerMediaPeriodId)
                // An empty list leaves g and h with their previous values, while d becomes empty.
                // A non-empty list makes its first element the new g.
                if (!newPeerMediaPeriodId.isEmpty()) {
                    defaultPlaybackSessionManager.g = newPeerMediaPeriodId[0] as io.bidmachine.media3.exoplayer.source.c0?
                    defaultPlaybackSessionManager.h = readingMediaPeriodId
                }
                // f is computed only when unset, from the player, d, g and c, so later calls keep
                // the first value.
                if (defaultPlaybackSessionManager.f == null) {
                    defaultPlaybackSessionManager.f = com.mbridge.msdk.internal.z2.e_2.l(
                        exoPlayer,
                        defaultPlaybackSessionManager.d as h0<*>,
                        defaultPlaybackSessionManager.g as io.bidmachine.media3.exoplayer.source.c0?,
                        defaultPlaybackSessionManager.c as k0?
                    )
                }
                // Always runs, including for an empty list, passing exoPlayer.k() to w.
                defaultPlaybackSessionManager.w(exoPlayer.k())
            }
            21 -> {
                (target as s).a(argument as SurfaceView?, extra as io.bidmachine.media3.exoplayer.a_2?)
            }
            22 -> {
                val bidMachineInlineLifecycle =
                    target as io.bidmachine.rendering.ad.fullscreen.f
                val viewabilityResult = argument as io.bidmachine.util.viewabilitytracker.model.a_2
                // When c is null, the viewability result is dropped silently.
                bidMachineInlineLifecycle.c?.v(
                    bidMachineInlineLifecycle,
                    viewabilityResult,
                    extra as io.bidmachine.util.d_2?
                )
            }
            23 -> {
                val adView = target as AdView
                val viewabilityResult = argument as io.bidmachine.util.viewabilitytracker.model.a_2
                // Same as opcode 22, but the listener is read from the view's n field.
                adView.n?.v(adView, viewabilityResult, extra as io.bidmachine.util.d_2?)
            }
            24 -> {
                val adView2 = target as AdView
                val eventData = argument as io.bidmachine.util.l_2?
                adView2.n?.n(adView2, eventData, extra as io.bidmachine.rendering.model.q_2?)
            }
            25 -> {
                val videoForm = target as io.bidmachine.rendering.internal.adform.video.d_2
                val playerType = argument as String?
                val videoSource = extra as y0?
                try {
                    val dispatchRunnableContext = videoForm.j
                    val player: io.bidmachine.rendering.internal.adform.video.player.b_2
                    // Only the exact string "exo" selects the first player. Null or any other
                    // type, for example "media", selects the second.
                    if (playerType == "exo") {
                        i0.m("PlayerFactory", "Create player (ExoPlayerImpl)", false)
                        player = io.bidmachine.rendering.internal.adform.video.player.exo.b_2(dispatchRunnableContext)
                    } else {
                        i0.m("PlayerFactory", "Create player (MediaPlayerImpl)", false)
                        player = io.bidmachine.rendering.internal.adform.video.player.media.c(dispatchRunnableContext)
                    }
                    // i is set and the measurer is informed with player.w() before the player is
                    // stored in z.
                    player.i = io.bidmachine.media3.exoplayer.hls.e_2(videoForm)
                    val measurer = videoForm.y
                    if (measurer != null) {
                        measurer.D1(player.w())
                    }
                    videoForm.z = player
                    // When g.l is set, the source goes to the repository through a block run on
                    // repository.b. Otherwise it is kept in A and passed on through h.c.
                    if (videoForm.g.l) {
                        val repository = videoForm.f as io.bidmachine.rendering.internal.repository.l_2
                        val intrinsicSize = videoForm.e
                        val watchCallback = io.bidmachine.rendering.internal.adform.video.c(videoForm)
                        kotlinx.coroutines.BuildersKt.d(repository.b, null, null, l1(repository, videoSource, intrinsicSize, watchCallback, null, 10.toByte()), 3)
                    } else {
                        videoForm.A = videoSource
                        videoForm.h.c(videoForm)
                    }
                } catch (throwable: Throwable) {
                    i0.q(throwable)
                    // Any throwable during creation or setup is logged and then passed to F
                    // wrapped in d_2.
                    videoForm.F(io.bidmachine.util.d_2(throwable))
                }
            }
            26 -> {
                // Every failure path passes this g_2.d value to the callback. The one success path
                // passes g_2.c.
                val failure = io.bidmachine.util.g_2.d
                val context = target as Context
                val uri = argument as Uri
                val resultCallback = extra as io.bidmachine.util.e_2
                var url: String? = uri.toString()
                // An empty or null URI string fails at once, without touching the context.
                if (!url.isNullOrEmpty()) {
                    val applicationContext = context.applicationContext
                    // The flags below are read from the URL that B resolves, but the address that
                    // is opened comes from the original url.
                    val resolvedUrl = io.bidmachine.util.n_2.B(url)
                    if (!resolvedUrl.isNullOrEmpty()) {
                        val resolvedUri: Uri? = try {
                            // If the resolved URL cannot be parsed, clickParameters is empty, so
                            // the branch falls to the E/H path.
                            io.bidmachine.util.n_2.N(resolvedUrl)
                        } catch (throwable: Throwable) {
                            null
                        }
                        // Flags carried in the "bmcp" query parameter, separated by "_"
                        val clickParameters: Set<String> = if (resolvedUri == null) {
                            emptySet()
                        } else {
                            val queryParameter = resolvedUri.getQueryParameter("bmcp")
                            (queryParameter ?: "").split("_").filter { !it.isBlank() }.toSet()
                        }
                        // With "lraw", the URL is opened directly, without the E and H handling
                        // below.
                        if (clickParameters.contains("lraw")) {
                            // "rcp" means the bmcp parameter is removed from the original url
                            // before opening. The query is cleared on a builder, and n_2.d is
                            // called with the old uri and the names to remove.
                            if (clickParameters.contains("rcp")) {
                                var cleanedUri: Uri? = try {
                                    io.bidmachine.util.n_2.N(url)
                                } catch (throwable: Throwable) {
                                    null
                                }
                                if (cleanedUri != null) {
                                    val removedParameters: Collection<String> = listOf("bmcp")
                                    if (!removedParameters.isEmpty()) {
                                        val builder = cleanedUri.buildUpon().clearQuery()
                                        io.bidmachine.util.n_2.d(builder, cleanedUri, removedParameters)
                                        cleanedUri = builder.build()
                                    }
                                    // If reparsing fails, url keeps its original text, including
                                    // bmcp.
                                    url = cleanedUri.toString()
                                }
                            }
                            val targetUri: Uri? = try {
                                // The opened URI is either the cleaned url or the untouched
                                // original, never the resolved one.
                                io.bidmachine.util.n_2.N(url)
                            } catch (throwable: Throwable) {
                                null
                            }
                            if (targetUri == null) {
                                resultCallback.execute(failure)
                            } else {
                                val result = runCatching {
                                    val intent = Intent(Intent.ACTION_VIEW, targetUri)
                                    // FLAG_ACTIVITY_NEW_TASK is needed because context may not be
                                    // an Activity, and Android rejects startActivity from a
                                    // non-Activity context without it.
                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    context.startActivity(intent)
                                    resultCallback.execute(io.bidmachine.util.g_2.c)
                                }
                                // A throw from startActivity is caught by runCatching and reported
                                // as failure, so the success value is not sent.
                                if (result.exceptionOrNull() != null) {
                                    resultCallback.execute(failure)
                                }
                            }
                        } else if (io.bidmachine.util.n_2.E(resolvedUrl)) {
                            // When E accepts the resolved URL, the work runs on a newly created
                            // single-thread executor. Only the application context goes to that
                            // thread.
                            val executor = Executors.newSingleThreadExecutor()
                            executor.execute(x1(applicationContext, resolvedUrl, resultCallback, 1.toByte()))
                            executor.shutdown()
                        } else {
                            // In the remaining case, the value H returns for the resolved URL is
                            // passed to m_2.b together with the callback.
                            io.bidmachine.util.m_2.b(
                                io.bidmachine.util.n_2.H(applicationContext, resolvedUrl),
                                resultCallback
                            )
                        }
                    } else {
                        // An empty result from B fails without the flags ever being read.
                        resultCallback.execute(failure)
                    }
                } else {
                    resultCallback.execute(failure)
                }
            }
            27 -> {
                val containerView = target as io.bidmachine.rendering.internal.view.f
                val eventSource = argument as io.bidmachine.media3.exoplayer.video.c?
                val event = extra as io.bidmachine.rendering.internal.event.d_2?
                val adDisplay = containerView.e
                // With no e set, the event is ignored.
                if (adDisplay != null) {
                    val controller =
                        (adDisplay as io.bidmachine.ads.networks.mraid.b_2).b as io.bidmachine.rendering.internal.controller.c
                    // Calls M on the controller's k, passing l, the event source and a c0 built
                    // from the controller and the event with selector 23.
                    controller.k.M(
                        controller.l,
                        eventSource,
                        androidx.compose.foundation.c0(controller, event, 23.toByte())
                    )
                }
            }
            28 -> {
                val measurer = target as io.bidmachine.rendering.measurer.a_2
                val handler = argument as Handler
                val callback = extra as Runnable
                // Because b is cleared before the callback is queued, the callback finds b already
                // empty when it runs on the handler's thread.
                measurer.b.clear()
                handler.post(callback)
            }
            else -> {
                // The fallback for every unlisted opcode. It fills identifier fields on the init
                // request builder.
                val initTask = target as a2
                val builder = argument as InitRequest.Builder
                val requestSource = extra as r1
                // u.b is called with initTask.a before u.a is read for the ifa value.
                io.bidmachine.u.b(initTask.a)
                builder.setIfa(io.bidmachine.u.a(initTask.a))
                val vendorId = requestSource.n.b as String?
                if (!TextUtils.isEmpty(vendorId)) {
                    builder.setIfv(vendorId)
                }
            }
        }
    }
}
