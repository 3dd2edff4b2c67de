/*
 * Runs one of several single-argument bodies, picked by the tag byte given at construction, with
 * two captured values as the context for that body. invoke casts the captured values and p1 to the
 * types the chosen branch expects, so a tag paired with the wrong captured objects fails with
 * ClassCastException. Some branches hold their own logic: attaching a back callback, feeding a
 * value to a scope, shutting down state under a lock, mapping render events to callbacks, and
 * rebuilding a layout config from draw-scope geometry. The other branches forward both captured
 * values and p1 to a static helper and return its result unchanged.
 */
package androidx.activity.compose

import android.app.Activity
import android.content.Context
import android.view.View

import androidx.collection.g0
import androidx.compose.runtime.a0
import androidx.compose.runtime.c2
import androidx.compose.runtime.i1
import androidx.compose.runtime.n0
import androidx.compose.runtime.y1
import androidx.compose.ui.layout.o_2
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.impl.model.Dependency
import androidx.work.impl.model.DependencyDao_Impl
import androidx.work.impl.model.Preference
import androidx.work.impl.model.PreferenceDao_Impl
import androidx.work.impl.model.SystemIdInfo
import androidx.work.impl.model.SystemIdInfoDao_Impl
import androidx.work.impl.model.WorkName
import androidx.work.impl.model.WorkNameDao_Impl
import androidx.work.impl.model.WorkProgress
import androidx.work.impl.model.WorkProgressDao_Impl
import androidx.work.impl.model.WorkSpecDao_Impl
import androidx.work.impl.model.WorkTag
import androidx.work.impl.model.WorkTagDao_Impl

import com.chartboost.sdk.impl.fl
import com.chartboost.sdk.impl.od
import com.chartboost.sdk.impl.sg_2
import com.chartboost.sdk.impl.v9
import com.chartboost.sdk.impl.w9
import com.chartboost.sdk.impl.y6
import com.chartboost.sdk.impl.yl
import com.chartboost.sdk.impl.z7
import com.chartboost.sdk.internal.Model.CBError
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative
import com.inmobi.media.cp
import com.inmobi.media.d70
import com.inmobi.media.se0
import com.inmobi.media.vt
import com.inmobi.media.yz
import com.moloco.sdk.internal.publisher.g1
import com.moloco.sdk.publisher.createAdInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.m_2
import com.ogury.ad.OguryRewardedAd
import com.ogury.ad.OguryRewardedAdListener
import com.ogury.ad.internal.c5
import com.ogury.ad.internal.c8
import com.ogury.ad.internal.e9
import com.ogury.ad.internal.f0
import com.ogury.ad.internal.l0
import com.ogury.ad.internal.q_2
import com.ogury.ad.internal.rd
import com.ogury.ad.internal.re
import com.ogury.ad.internal.w3
import com.ogury.ad.mraid.webview.MraidWebView
import com.tappx.core.q8

import java.util.ArrayList
import java.util.concurrent.CancellationException

/**
 * Single-argument function that runs one of several captured bodies, chosen by [`$tag`].
 */
class SwitchedFunction1(
    val `$capturedOne`: Any?,
    val `$capturedTwo`: Any?,
    val `$tag`: Byte
) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        // The Byte is widened to Int. Tags 0 to 28 have their own branches, and every other value,
        // negatives included, takes the final else branch.
        when (`$tag`.toInt()) {
            0 -> {
                val `$this$DisposableEffect` = `$capturedOne` as androidx.activity.compose.internal.b_2
                val `$backCallback` = `$capturedTwo` as j_2
                val p1 = p1 as n0
                val navigationEvent = `$this$DisposableEffect`.a
                // Holder a is preferred. Dispatcher b is used only when a is null, and the two
                // paths hand over different members of the callback: b to the navigation path, a
                // to the dispatcher.
                if (navigationEvent == null) {
                    val onBackPressedDispatcher = `$this$DisposableEffect`.b
                    // With both holders null, nothing is attached: t is called with a message and
                    // the branch returns null instead of the g_2 result.
                    if (onBackPressedDispatcher == null) {
                        io.bidmachine.media3.extractor.ts.a_2.t("Unreachable")
                        return null
                    }
                    onBackPressedDispatcher.a(`$backCallback`.a)
                } else {
                    androidx.navigationevent.c.a(navigationEvent, `$backCallback`.b)
                }
                // The result is built from the same two captured objects plus 0, so it refers back
                // to the holder and callback used above.
                return g_2(`$this$DisposableEffect`, `$backCallback`, 0)
            }
            1 -> {
                val `$scope` = `$capturedOne` as a0
                val `$oldValue` = `$capturedTwo` as g0<Any>?
                `$scope`.v(p1)
                if (`$oldValue` != null) {
                    `$oldValue`.a(p1)
                }
                return Unit
            }
            2 -> {
                // The captured object's field b is the lock, so this update is serialised with
                // other code that locks the same object.
                val `this$0` = `$capturedOne` as c2
                val `$cause` = `$capturedTwo` as Throwable?
                val p1 = p1 as Throwable?
                synchronized(`this$0`.b) {
                    // A non-cancellation completion cause is attached to the close cause as suppressed.
                    if (`$cause` != null) {
                        // When $cause is null, p1 is ignored even if it is a real error, and the
                        // state still moves to ShutDown below.
                        if (p1 != null && p1 !is CancellationException) {
                            kotlin.a_2.a(`$cause`, p1)
                        }
                    }
                    // The close cause, possibly null, and the ShutDown state are written inside
                    // the same lock, so code holding the lock sees both together.
                    `this$0`.d = `$cause`
                    `this$0`.t.setValue(y1.ShutDown)
                }
                return Unit
            }
            // Tags 3 to 10 forward to DAO helpers, passing the captured DAO and entity together
            // with the connection-type argument p1, and return the helper's result.
            3 -> return DependencyDao_Impl.c(`$capturedOne` as DependencyDao_Impl,
                `$capturedTwo` as Dependency, p1 as androidx.sqlite.a_2)
            4 -> return PreferenceDao_Impl.c(`$capturedOne` as PreferenceDao_Impl,
                `$capturedTwo` as Preference, p1 as androidx.sqlite.a_2)
            5 -> return SystemIdInfoDao_Impl.e(`$capturedOne` as SystemIdInfoDao_Impl,
                `$capturedTwo` as SystemIdInfo, p1 as androidx.sqlite.a_2)
            6 -> return WorkNameDao_Impl.b(`$capturedOne` as WorkNameDao_Impl,
                `$capturedTwo` as WorkName, p1 as androidx.sqlite.a_2)
            7 -> return WorkProgressDao_Impl.b(`$capturedOne` as WorkProgressDao_Impl,
                `$capturedTwo` as WorkProgress, p1 as androidx.sqlite.a_2)
            // Tags 8 and 9 capture no DAO instance. The pair is a value plus a String, both handed
            // to static helpers on WorkSpecDao_Impl.
            8 -> return WorkSpecDao_Impl.i(`$capturedOne` as Data,
                `$capturedTwo` as String, p1 as androidx.sqlite.a_2)
            9 -> return WorkSpecDao_Impl.S(`$capturedOne` as WorkInfo.State,
                `$capturedTwo` as String, p1 as androidx.sqlite.a_2)
            10 -> return WorkTagDao_Impl.a(`$capturedOne` as WorkTagDao_Impl,
                `$capturedTwo` as WorkTag, p1 as androidx.sqlite.a_2)
            // Tags 11 to 17 forward the same way to ad SDK helpers. Tags 15, 16 and 17 all call
            // vt.a, and only the type of the second captured value picks the overload.
            11 -> return sg_2.a(`$capturedOne` as od, `$capturedTwo` as yl,
                p1 as View)
            12 -> return v9.a(`$capturedOne` as v9, `$capturedTwo` as String,
                p1 as w9)
            13 -> return z7.a(`$capturedOne` as y6, `$capturedTwo` as CBError,
                p1 as fl.a_2)
            14 -> return cp.a(`$capturedOne` as cp, `$capturedTwo` as yz,
                p1 as d70)
            15 -> return vt.a(`$capturedOne` as vt, `$capturedTwo` as InMobiAdRequestStatus,
                p1 as InMobiNative)
            16 -> return vt.a(`$capturedOne` as vt, `$capturedTwo` as AdMetaInfo,
                p1 as InMobiNative)
            17 -> return vt.a(`$capturedOne` as vt, `$capturedTwo` as se0,
                p1 as InMobiNative)
            18 -> {
                val `$originalInterstitialCallback` = `$capturedOne` as com.moloco.sdk.internal.publisher.i_2
                val `$aDCallback` = `$capturedTwo` as com.moloco.sdk.internal.publisher.g_2
                // p1 is not used. The completion callback gets ad info built from field c of the
                // captured callback.
                `$originalInterstitialCallback`.onRewardedVideoCompleted(createAdInfo(`$aDCallback`.c))
                return Unit
            }
            19 -> {
                val `$this_run` = `$capturedOne` as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.a0
                val `$adCallback` = `$capturedTwo` as g1
                val p1 = p1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.e_2
                // Events e, a and c all just set flag h to true. Events g, h and b map to a(true),
                // b() and a(false) on the callback, and b_2.a maps to c().
                if (p1 == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c.e) {
                    `$this_run`.h.value = true
                } else if (p1 == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c.a) {
                    `$this_run`.h.value = true
                } else if (p1 == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c.c) {
                    `$this_run`.h.value = true
                } else if (p1 == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c.g) {
                    `$adCallback`.a(true)
                } else if (p1 == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c.h) {
                    `$adCallback`.b()
                } else if (p1 == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c.b) {
                    `$adCallback`.a(false)
                } else if (p1 == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.a) {
                    `$adCallback`.c()
                } else {
                    // Events of type d_2 forward their payload a to d. Events f and d are accepted
                    // with no action, and any other event calls e() and returns null.
                    if (p1 is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.d_2) {
                        `$adCallback`.d(p1.a)
                    } else if (p1 != com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c.f &&
                        p1 != com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c.d) {
                        io.bidmachine.ads.networks.adaptiverendering.e_2.e()
                        return null
                    }
                    return Unit
                }
                return Unit
            }
            20 -> {
                val `$callback` = `$capturedOne` as Function0<*>
                val `$adDelegate` = `$capturedTwo` as q8?
                val p1 = p1 as String
                // The callback always runs first, and the delegate, when present, gets the string
                // afterwards.
                `$callback`()
                if (`$adDelegate` != null) {
                    `$adDelegate`.a_7(p1)
                }
                return Unit
            }
            21 -> {
                val `$it` = `$capturedOne` as Function1<Any?, Any?>
                val `$state` = `$capturedTwo` as i1
                val p1 = p1 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2
                // The state is written before the listener runs, so the listener sees a stored
                // value already equal to p1.
                `$state`.setValue(p1)
                `$it`.invoke(p1)
                return Unit
            }
            22 -> {
                val currentConfig = `$capturedOne` as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2
                val `$onChanged` = `$capturedTwo` as Function1<Any?, Any?>
                val `$this$drawWithCache` = p1 as o_2
                val unchangedPart = currentConfig.a
                // x and y are the two components of p(0L), each cut to Int and passed through c.b
                // before forming the offset.
                val x = com.huawei.secure.android.common.ssl.util.c.b(
                    androidx.compose.ui.geometry.b_2.b(`$this$drawWithCache`.p(0L)).toInt())
                val y = com.huawei.secure.android.common.ssl.util.c.b(
                    androidx.compose.ui.geometry.b_2.c(`$this$drawWithCache`.p(0L)).toInt())
                val offset = com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g_2(x, y)
                // c() packs both dimensions into one Long: the low 32 bits (mask 4294967295L) give
                // widthInPx and the high 32 bits give heightInPx.
                val widthInPx = com.huawei.secure.android.common.ssl.util.c.b(
                    (`$this$drawWithCache`.c() and 4294967295L).toInt())
                val heightInPx = com.huawei.secure.android.common.ssl.util.c.b(
                    (`$this$drawWithCache`.c() shr 32).toInt())
                // h_2 takes height first and width second, which is the reverse of the order the
                // values are computed in.
                val size = com.moloco.sdk.xenoss.sdkdevkit.android.core.services.h_2(heightInPx, widthInPx)
                val newLayoutConfig = com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2(unchangedPart, offset, size)
                // The callback fires only when both sizes are positive and the rebuilt config
                // differs from the current one. Part a is carried over unchanged, so only a new
                // offset or size can trigger it, and a zero-width draw never does.
                if (widthInPx > 0.0f && heightInPx > 0.0f && newLayoutConfig != currentConfig) {
                    `$onChanged`(newLayoutConfig)
                }
                return Unit
            }
            23 -> {
                val `$createVast` = `$capturedOne` as Function2<Context, m_2, View>
                val `$adRenderer` = `$capturedTwo` as m_2
                val p1 = p1 as Context
                // The factory's View is returned as the result, built for the given Context and
                // the captured renderer.
                return `$createVast`(p1, `$adRenderer`)
            }
            // Tags 24 to 28 and the else branch forward to ad helpers in the same way. The else
            // branch also receives any unlisted tag, whose casts fail unless it was built with
            // matching objects.
            24 -> return OguryRewardedAd.a(`$capturedOne` as OguryRewardedAdListener,
                `$capturedTwo` as OguryRewardedAd, p1 as re)
            25 -> return c5.a(`$capturedOne` as c5,
                `$capturedTwo` as ArrayList<*>, p1 as Throwable)
            26 -> return c8.a(`$capturedOne` as c8, `$capturedTwo` as f0,
                p1 as Throwable)
            27 -> return e9.a(`$capturedOne` as e9, `$capturedTwo` as Activity,
                p1 as rd)
            28 -> return l0.a(`$capturedOne` as l0, `$capturedTwo` as Throwable,
                p1 as q_2)
            else -> return w3.a(`$capturedOne` as w3,
                `$capturedTwo` as MraidWebView, p1 as com.ogury.ad.internal.d_2)
        }
    }
}
