/*
 * Dispatches on its kind byte to one of many unrelated one-argument actions, using the bound
 * receiver as the target object. Kind 1 forwards changed table ids to registered observers. Kind 9
 * builds, sizes and lays out a banner for a bid and starts its display tracking. Kind 10 picks and
 * stores a renderer for a bid. Kind 27 reacts to a connectivity flag for a payment screen state.
 * Most other kinds cast the argument and hand it to one method on the receiver. Every branch casts
 * p1 and receiver to the types it expects, so pairing a kind with the wrong argument or receiver
 * fails with ClassCastException.
 */
package androidx.compose.ui.focus

import android.view.Gravity
import android.widget.FrameLayout
import androidx.compose.ui.node.u1
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.publisher.h0
import com.moloco.sdk.internal.publisher.o0
import com.moloco.sdk.internal.publisher.p0
import com.moloco.sdk.internal.publisher.r0
import com.moloco.sdk.internal.publisher.s0
import com.moloco.sdk.internal.publisher.t0
import com.moloco.sdk.internal.publisher.u0
import com.moloco.sdk.internal.z
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.createAdInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.C
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticAdActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.I
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.x0
import java.util.Locale
import kotlin.concurrent.withLock
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.rustore.sdk.pay.internal.bm
import ru.rustore.sdk.pay.internal.em
import ru.rustore.sdk.pay.internal.fm
import ru.rustore.sdk.pay.internal.gm
import ru.rustore.sdk.pay.internal.im
import ru.rustore.sdk.pay.internal.la
import ru.rustore.sdk.pay.internal.lc
import ru.rustore.sdk.pay.internal.mh
import ru.rustore.sdk.pay.internal.rj
import ru.rustore.sdk.pay.internal.rk
import ru.rustore.sdk.pay.internal.sj
import ru.rustore.sdk.pay.internal.tn
import ru.rustore.sdk.pay.internal.uc
import ru.rustore.sdk.pay.internal.uj
import ru.rustore.sdk.pay.internal.vj
import ru.rustore.sdk.pay.internal.w6
import ru.rustore.sdk.pay.internal.zf

/**
 * Carries the callable-reference constructor arguments through to j_2 and implements Function1, so
 * one instance acts as a single-argument function whose behaviour is fixed by kind at
 * construction.
 */
class s(
    arity: Int,
    boundReceiver: Any?,
    ownerClass: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    val kind: Byte,
) : kotlin.jvm.internal.j_2(arity, boundReceiver, ownerClass, name, signature, flags), Function1<Any?, Any?> {
    /**
     * Any kind outside the listed values, including values above 28, falls to the else branch,
     * which behaves exactly like kind 28.
     */
    override fun invoke(p1: Any?): Any? = when (kind.toInt()) {
        0 -> {
            // Acts only when the node's b is a u1, which is then passed to m_2.k; any other value
            // of b leaves this branch with no effect.
            val focusNode: androidx.compose.ui.m_2 = p1 as t
            val focusModifier = focusNode.b
            if (focusModifier is u1) {
                androidx.compose.ui.node.m_2.k(focusModifier)
            }
            Unit
        }

        1 -> {
            p1 as Set<*>
            val room = receiver as androidx.room.v
            // The observer values are copied into a new list while holding lock d, so the loop
            // below runs without the lock and is not disturbed by observers added or removed at
            // the same time.
            val observers = room.d
                .withLock { ArrayList(room.c.values) }
            for (i in observers) {
                i as androidx.room.c0
                // Observers with no table ids are skipped here, so the size-0 case below is never
                // reached through this loop.
                if (i.b.isEmpty()) continue
                val tableSet = i.b
                val newTables: Set<*> = when (tableSet.size) {
                    0 -> {
                        emptySet<Any?>()
                    }
                    1 -> {
                        // With one tracked table, the observer's whole set d is reused when that
                        // table changed, so no new set is built.
                        if (p1.contains(
                            i.b[0],
                        )
                        ) {
                            i.d
                        } else {
                            emptySet<Any?>()
                        }
                    }
                    else -> {
                        // b and c are parallel lists: index keeps the position in b so that
                        // c[index] is the entry at the same position. Example: b = [3, 7, 9] and
                        // p1 = {7, 9} collect {c[1], c[2]}.
                        val builder = kotlin.collections.builders.i_2<Any?>()
                        var index = 0
                        for (tableId in i.b) {
                            if (p1.contains(tableId)) {
                                builder.add(
                                    i.c[index],
                                )
                            }
                            index++
                        }
                        android.support.v4.media.b_2.j(builder)
                    }
                }

                // The observer's callback runs only when at least one of its tables appears in the
                // changed set.
                if (newTables.isNotEmpty()) {
                    i.a.a(newTables)
                }
            }
            Unit
        }

        in 2..7 -> {
            // Kinds 2 to 7 all do the same thing: the ad error goes straight to the receiver
            // callback's onFailure.
            p1 as AdError
            (receiver as MediationAdLoadCallback<*, *>).onFailure(p1)
            Unit
        }

        8 -> {
            p1 as String
            // Unlike most branches, this returns whatever k_2.a returns for the string, not Unit.
            com.moloco.sdk.internal.error.crash.k_2.a(p1)
        }

        9 -> {
            p1 as com.moloco.sdk.internal.ortb.model.y
            val outerScope = receiver as com.moloco.sdk.internal.publisher.n_2
            val renderingType = outerScope.l
            val context = outerScope.b
            val sdkScope = outerScope.s
            val eventReporter = outerScope.t
            // b(null) is called on the banner before the new ad view is built for this bid.
            outerScope.b(null)
            val adm = p1.a
            // The third argument true is passed with "<VAST" to c0, and the result sets
            // isRenderedAsVast, which later decides both the MREC tracking choice and whether the
            // bid width is used.
            val isRenderedAsVast = kotlin.text.m_2.c0(adm, "<VAST", true)
            val displayRequest = outerScope.p
            val ext = p1.d
            val vastResponse = ext.c
            // Adaptive banners always use frame-accurate tracking. MREC uses it when the markup is
            // VAST or the VAST extension flag f is true. A plain BANNER uses it only on that flag,
            // and every other format never does.
            val isViewVisibleRequired = when (displayRequest) {
                AdFormatType.INLINE_ADAPTIVE_BANNER -> true
                AdFormatType.ANCHORED_ADAPTIVE_BANNER -> true
                AdFormatType.MREC -> isRenderedAsVast || vastResponse?.b?.f == true
                AdFormatType.BANNER -> vastResponse?.b?.f == true
                else -> false
            }

            MolocoLogger.debug(
                "BannerViewImpl",
                "Impression tracking: ${if (isViewVisibleRequired) "frame_accurate" else "view_visibility"} " +
                    "(format=$displayRequest, vast=$isRenderedAsVast)",
            )

            // The value is 2 when a_2.l accepts the bid and 1 otherwise; the same number feeds the
            // viewability config and eventReporter.g.
            val displayRequestNumber = if (ru.rustore.sdk.install.identifier.internal.di.a_2.l(p1)) 2 else 1
            val viewabilityConfig = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.h0(
                displayRequest.name.lowercase(Locale.ROOT),
                displayRequestNumber,
                outerScope.n,
            )
            // The factory h receives the banner's context, its stored settings and the viewability
            // config, and its result is cast to C to become the ad view.
            val rootView = outerScope.h.invoke(
                outerScope.b,
                outerScope.d,
                p1,
                outerScope.g,
                outerScope.i,
                outerScope.k,
                outerScope.m,
                outerScope.u,
                viewabilityConfig,
            ) as C

            // The reporter's fields are filled before any tracking job starts, so the collectors
            // launched below see this ad's view, mode and click-through data.
            eventReporter.a = rootView
            eventReporter.f = isViewVisibleRequired
            eventReporter.g = com.inmobi.ads.rendering.a_2.c(displayRequestNumber)
            eventReporter.b = ext.d
            val burl = p1.c
            eventReporter.c = if (burl != null) h0(burl) else null

            val clickThrough = ext.e
            eventReporter.h = clickThrough?.a?.b
            eventReporter.i = clickThrough?.a?.a
            // j becomes true only when the click-through object a exists, and it alone decides
            // whether the touch overlay is added further down.
            eventReporter.j = clickThrough?.a != null

            rootView.setAdShowListener(outerScope.y)
            // The show listener v is notified with ad info built from e only when v is set.
            val adShowListener = outerScope.v
            if (adShowListener != null) {
                val adInfo = createAdInfo(outerScope.e)
                (adShowListener.b as com.moloco.sdk.internal.publisher.a_2).b(adInfo)
            }

            if (eventReporter.f) {
                MolocoLogger.debug(
                    "BannerViewImpl",
                    "Using FrameAccurateViewVisibilityTracker to track ad display state.",
                )
                // Any previous tracking job is cancelled before a new one is assigned, so at most
                // one collection runs per banner.
                eventReporter.d?.cancel(null)

                val currentAd = eventReporter.a
                // A new job starts only when both the ad view and its isLoaded flow exist;
                // otherwise d keeps the job that was just cancelled and nothing is tracked.
                if (currentAd != null) {
                    val loaded = currentAd.isLoaded()
                    if (loaded != null) {
                        val visibility = outerScope.o.a(outerScope)
                        // The loaded and visibility flows are merged with r0, leading values are
                        // dropped while s0 of kind 0 matches, and t0 handles each later value on
                        // sdkScope.
                        eventReporter.d = combine(
                            loaded,
                            visibility,
                            r0(3, null, 0.toByte()) as suspend (Any?, Any?) -> Any?,
                        )
                            .dropWhile(s0(2, null, 0.toByte()) as suspend (Any?) -> Boolean)
                            .onEach(t0(outerScope, eventReporter, null) as suspend (Any?) -> Unit)
                            .launchIn(sdkScope)
                    }
                }
            } else {
                MolocoLogger.debug(
                    "BannerViewImpl",
                    "Banner: Using isAdShowing function to track ad display state.",
                )
                eventReporter.d?.cancel(null)

                val currentAd = eventReporter.a
                // The ad's own l() flow is used when f is false and an ad view exists; otherwise
                // the banner's isViewShown flow drives the job.
                val flow = if (!outerScope.f && currentAd != null) {
                    currentAd.l()
                } else {
                    outerScope.isViewShown()
                }

                eventReporter.d = flow
                    .dropWhile(s0(2, null, 1.toByte()) as suspend (Any?) -> Boolean)
                    .onEach(u0(outerScope, eventReporter, null) as suspend (Any?) -> Unit)
                    .launchIn(sdkScope)
            }

            val bidWidth = p1.g
            val bidHeight = p1.h
            val isAdaptive = renderingType is com.moloco.sdk.internal.a0
            val hasMaxWidth = isAdaptive || renderingType is z
            // For a0 and z rendering types, the width comes from the bid width unless the ad is
            // VAST or the width is missing, which gives -1 (MATCH_PARENT). Other types use their
            // fixed a dimension. Example: a z type, non-VAST bid of width 320 gives k_2.b(320),
            // while a VAST bid gives -1.
            val widthPixels = if (hasMaxWidth) {
                if (!isRenderedAsVast && bidWidth != null) io.ktor.util.pipeline.k_2.b(bidWidth) else -1
            } else {
                io.ktor.util.pipeline.k_2.b(renderingType.a)
            }
            // A missing bid height on a0 and z types gives 0, and other types use their fixed b
            // dimension; this value is also reused for the banner's own height and the overlay
            // height.
            val heightPixels = if (hasMaxWidth) {
                if (bidHeight == null) 0 else io.ktor.util.pipeline.k_2.b(bidHeight)
            } else {
                io.ktor.util.pipeline.k_2.b(renderingType.b)
            }

            val adLayoutParams = FrameLayout.LayoutParams(widthPixels, heightPixels)
            // The ad view is centred horizontally, which matters when its width is smaller than
            // the banner.
            adLayoutParams.gravity = Gravity.CENTER_HORIZONTAL
            outerScope.addView(rootView, adLayoutParams)

            // Only a0 and z types resize the banner itself. The width comes from c, or -1 when c
            // is missing. The height falls back to -2 (WRAP_CONTENT) when heightPixels is not
            // positive. Example: with no bid height, heightPixels is 0, so the banner wraps its
            // content.
            if (renderingType is com.moloco.sdk.internal.a0 || renderingType is z) {
                val width = when (renderingType) {
                    is com.moloco.sdk.internal.a0 -> renderingType.c?.let { io.ktor.util.pipeline.k_2.b(it) } ?: -1
                    is z -> renderingType.c?.let { io.ktor.util.pipeline.k_2.b(it) } ?: -1
                    else -> -1
                }
                val height = if (heightPixels > 0) heightPixels else -2

                outerScope.layoutParams = FrameLayout.LayoutParams(width, height)
            }

            // A transparent overlay covering the banner is added only when the bid has
            // click-through data; its touches are emitted into touchEvents.
            if (eventReporter.j) {
                val clickableOverlay = I(context)
                clickableOverlay.layoutParams = FrameLayout.LayoutParams(-1, -1)
                clickableOverlay.setBackgroundColor(0)

                val touchEvents = MutableSharedFlow<Any?>()
                // The collecting coroutine is launched before the touch listener is attached, so
                // the shared flow already has its consumer when the first touch arrives.
                sdkScope.launch(
                    block = androidx.compose.foundation.a_2(touchEvents, outerScope, null, 25.toByte())
                        as suspend CoroutineScope.() -> Unit,
                )

                clickableOverlay.setOnTouchListener(p0(outerScope, clickableOverlay, touchEvents))
                outerScope.addView(clickableOverlay, FrameLayout.LayoutParams(-1, heightPixels))
            }

            // The button is added last, so the FrameLayout draws it above the ad and the overlay.
            // It sits at the bottom-start corner, padded 12 pixels on the left and bottom.
            val button = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.b_2(outerScope.g, context)
            val buttonLayoutParams = FrameLayout.LayoutParams(-2, -2)
            buttonLayoutParams.gravity = Gravity.START or Gravity.BOTTOM
            button.setPadding(12, 0, 0, 12)
            button.setPrivacyUrl("https://cdn-f.adsmoloco.com/moloco-cdn/advertising-policy.html")
            button.setOnButtonRenderedListener(o0(outerScope, 1.toByte()))
            button.layoutParams = buttonLayoutParams

            outerScope.addView(button)
            // The branch returns the ad view, not Unit.
            rootView
        }

        10 -> {
            p1 as com.moloco.sdk.internal.ortb.model.y
            val clickHandler = receiver as com.moloco.sdk.internal.publisher.k1
            val scope = clickHandler.i
            val sdkError = clickHandler.m
            val deepLinkHandler = clickHandler.k
            val privacyViolationReporter = clickHandler.d
            val sdkLocationService = clickHandler.g
            val assetsDownloader = clickHandler.b

            // The handler state is reset through d(null, 4) and w = null before a renderer is
            // chosen for the new bid.
            clickHandler.d(null, 4)
            clickHandler.w = null

            val ortb = p1.d
            val bidResponse = p1.c
            val adm = p1.a

            val customSettings = ortb.c
            val vast = ortb.d

            // The renderer type is chosen by the custom settings flag a. When it is true, the u
            // renderer is built with optional loading-progress settings. Otherwise, r0 is built
            // and h's result is kept in r.
            val isRenderedByCustomSettings = customSettings?.a == true
            val rendererType: Any
            if (isRenderedByCustomSettings) {
                // A missing setting defaults to true, so the static backup screen is used unless
                // the bid turns it off.
                val useStaticBackupScreen = ortb.c?.b?.a ?: true
                val renderMode = x0.a(adm)
                val linkImpressionReporter = com.moloco.sdk.internal.services.a0(
                    sdkLocationService,
                    privacyViolationReporter,
                )

                val loadingAsset = vast?.l
                var templateUrl = loadingAsset?.a
                // A template url for which o0 returns true is dropped, and without a template url
                // no loading-progress settings are built.
                if (templateUrl != null && kotlin.text.m_2.o0(templateUrl)) {
                    templateUrl = null
                }
                val loadingProgressSettings = if (loadingAsset != null && templateUrl != null) {
                    val options = loadingAsset.b
                    val captureName = options?.c
                    // Falls back to DRAW when no capture method matches the configured name
                    val captureMethod = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.b_2.g
                        .firstOrNull {
                            (it as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.b_2).b == captureName
                        } as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.b_2?
                        ?: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.b_2.DRAW

                    // A frame count is kept only when it is positive and the capture method is
                    // PIXEL_COPY, and it is capped at 10. Example: 25 becomes 10, and 0 becomes
                    // null.
                    val frameCount = options?.d
                        ?.takeIf {
                            it > 0 &&
                                captureMethod == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.b_2.PIXEL_COPY
                        }
                        ?.let { if (it > 10) 10 else it }

                    // Only a positive click delay is kept, and it is passed to r together with the
                    // bounds 100 and 5000.
                    val clickRateLimit = options?.e
                        ?.takeIf { it > 0L }
                        ?.let { configClickDelay ->
                            com.google.firebase.b_2.r(configClickDelay, 100L, 5000L)
                        }

                    val mode = renderMode.name.lowercase(Locale.ROOT)
                    // Missing or non-positive values default to a progress of 0.9 and a duration
                    // of 1500.
                    val progress = options?.a?.takeIf { it > 0.0f } ?: 0.9f
                    val duration = options?.b?.takeIf { it > 0L } ?: 1500L

                    // The frame count and the click limit are passed only as a pair: if either is
                    // null, both arguments are null.
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.c(
                        templateUrl,
                        mode,
                        progress,
                        duration,
                        captureMethod,
                        if (frameCount != null && clickRateLimit != null) frameCount else null,
                        if (clickRateLimit != null && frameCount != null) clickRateLimit else null,
                    )
                } else {
                    null
                }

                rendererType = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.u(
                    assetsDownloader,
                    adm,
                    linkImpressionReporter,
                    deepLinkHandler,
                    com.moloco.sdk.service_locator.k_2.a(),
                    com.moloco.sdk.service_locator.l_2.b(),
                    sdkError,
                    useStaticBackupScreen,
                    loadingProgressSettings,
                )
                // Both branches store the chosen renderer, the VAST extension and the wrapped bid
                // response in scope the same way.
                scope.d = rendererType
                scope.c_3 = vast
                scope.e = if (bidResponse != null) h0(bidResponse) else null
            } else {
                clickHandler.r = clickHandler.h.invoke(p1) as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.l_2
                // s takes ortb.a's g field, or null when a is missing.
                clickHandler.s = ortb.a?.g

                val renderer = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.r0(
                    assetsDownloader,
                    privacyViolationReporter,
                    p1,
                    sdkLocationService,
                    deepLinkHandler,
                    sdkError,
                )
                scope.d = renderer
                scope.c_3 = vast
                scope.e = if (bidResponse != null) h0(bidResponse) else null

                rendererType = renderer
            }

            // The branch returns the renderer it stored, so the caller gets the same object that
            // scope.d now holds.
            rendererType
        }

        11 -> {
            // The continuation is handed to q_2.c and its result is returned directly, so this
            // kind can return a suspension marker rather than Unit.
            p1 as Continuation<*>
            (receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.q_2).c(p1)
        }

        12 -> {
            p1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d_2
            val renderer = receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.h_2
            // Flag l selects whether the converted error goes to k or to j; when the selected
            // target is null, nothing is reported.
            if (renderer.l) {
                renderer.k?.f(com.facebook.appevents.m_2.l(p1))
            } else {
                renderer.j?.f(com.facebook.appevents.m_2.l(p1))
            }
            Unit
        }

        in 13..14 -> {
            p1 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2
            // The target is read from the static field i of StaticAdActivity, not from the
            // receiver, so the event is dropped when no instance is set.
            val activeAdInstance = StaticAdActivity.i
            if (activeAdInstance != null) {
                activeAdInstance.e.e.a(p1)
            }
            Unit
        }

        in 15..16, in 21..24 -> {
            p1 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2
            (receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.m_2).m(p1)

            Unit
        }

        17, 19 -> {
            p1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.l_2
            val player = receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.g_2
            // j is set to true before g runs, so g sees the flag already set.
            player.j = true
            player.g(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.d_2(p1))
            Unit
        }

        18, 20 -> {
            // Kinds 18 and 20 call the receiver's method j with the Boolean; kinds 17 and 19
            // instead assign the property j.
            p1 as Boolean
            (receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.g_2).j(p1)

            Unit
        }

        25 -> {
            // Like kind 11, this returns the result of c for the continuation instead of Unit.
            p1 as Continuation<*>
            (receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.i1).c(p1)
        }

        26 -> {
            // The continuation goes to a on the o0 receiver, and its result is returned.
            p1 as Continuation<*>
            (receiver as io.ktor.utils.io.o0).a(p1)
        }

        27 -> {
            // The offline, online and loading values are read before p1 is cast, and the same
            // three are shared by every screen-state case below.
            val offlineEvent: Any = lc.a
            val onlineEvent = la.a
            val loadingState = bm.a
            p1 as Boolean
            val handler = receiver as rk
            // Nothing happens unless the handler's b flow currently holds true.
            if (handler.b.value as Boolean) {
                val controller = handler.a.u2.value as uc
                val screenState = handler.d.e as vj
                // Three callbacks bound to the handler with kinds 12, 13 and 14 act as the state
                // updater, the event sender and the completion hook for every case below.
                val updateState = ru.rustore.sdk.pay.internal.r_2(handler, 12.toByte())
                val sendEvent = ru.rustore.sdk.pay.internal.r_2(handler, 13.toByte())
                val onComplete = ru.rustore.sdk.pay.internal.r_2(handler, 14.toByte())
                // rj and sj states send only the online or offline event when their e flag is set
                // or their status is bm. Otherwise an online retryable status (em, fm or gm) is
                // handed to uc.b, and any other status except im is checked through tn.a.
                if (screenState is rj) {
                    val status = screenState.c
                    // canRetry needs p1 true, so being offline never leads to a retry; it falls
                    // through to the error-code check instead.
                    val canRetry = p1 && (status is em || status is fm || status is gm)
                    if (!screenState.e) {
                        if (status !is bm) {
                            if (canRetry) {
                                uc.b(screenState, uc.a(status), updateState, onComplete)
                            } else if (status !is im) {
                                if (tn.a(status, p1) != 0) {
                                    updateState.invoke(rj.a(screenState, null, null, loadingState, null, null, 251))
                                    throw NullPointerException()
                                }
                            }
                        } else {
                            sendEvent.invoke(if (p1) onlineEvent else offlineEvent)
                        }
                    } else {
                        sendEvent.invoke(if (p1) onlineEvent else offlineEvent)
                    }
                } else if (screenState is sj) {
                    val status = screenState.c
                    val canRetry = p1 && (status is em || status is fm || status is gm)
                    if (!screenState.e) {
                        if (status !is bm) {
                            if (canRetry) {
                                uc.b(screenState, uc.a(status), updateState, onComplete)
                            } else if (status !is im) {
                                // A non-zero code from tn.a switches the state to the loading
                                // status, then passes the purchase fields, the code and all three
                                // callbacks to the controller's c.
                                val errorCode = tn.a(status, p1)
                                if (errorCode != 0) {
                                    updateState.invoke(sj.a(screenState, null, null, loadingState, null, null, null, 4091))
                                    val purchase = screenState.f
                                    controller.c(
                                        purchase.d,
                                        purchase.e,
                                        zf.a(purchase.g),
                                        errorCode,
                                        screenState.b,
                                        screenState,
                                        p1,
                                        updateState,
                                        sendEvent,
                                        onComplete,
                                    )
                                }
                            }
                        } else {
                            sendEvent.invoke(if (p1) onlineEvent else offlineEvent)
                        }
                    } else {
                        sendEvent.invoke(if (p1) onlineEvent else offlineEvent)
                    }
                } else if (screenState is uj) {
                    // uj states have no e check, so only a bm status leads to the plain online or
                    // offline event.
                    val status = screenState.c
                    val canRetry = p1 && (status is em || status is fm || status is gm)
                    if (status is bm) {
                        sendEvent.invoke(if (p1) onlineEvent else offlineEvent)
                    } else if (canRetry) {
                        uc.b(screenState, uc.a(status), updateState, onComplete)
                    } else if (status !is im) {
                        val errorCode = tn.a(status, p1)
                        if (errorCode != 0) {
                            // As for sj, a non-zero error code first moves the screen to the
                            // loading status and then hands the purchase from d to the controller
                            // together with the code.
                            updateState.invoke(uj.a(screenState, null, null, loadingState, null, false, null, 4091))
                            val purchase = screenState.d
                            controller.c(
                                purchase.d,
                                purchase.e,
                                zf.a(purchase.g),
                                errorCode,
                                screenState.b,
                                screenState,
                                p1,
                                updateState,
                                sendEvent,
                                onComplete,
                            )
                        }
                    }
                }
            }

            Unit
        }

        28 -> {
            // Kind 28, like every unlisted kind, passes the mh value to the receiver's a and
            // returns its result.
            p1 as mh
            (receiver as w6).a(p1)
        }

        else -> {
            p1 as mh
            (receiver as w6).a(p1)
        }
    }
}
