/*
 * Implements a one-argument function whose body is chosen by the byte tag b and applied to the two
 * captured values c_3 and d and the call argument p1. Each case casts those three values to the
 * types it expects, so whoever creates the object must pair each tag with matching captured
 * objects, or the cast throws ClassCastException. Cases 0 to 2 and 18 to 23 do their work inline,
 * while the rest pass the three values unchanged to a static helper and return its result. Tags 3
 * to 10 reach WorkManager DAO implementations, 11 to 17 Chartboost and InMobi code, 18 to 23
 * Moloco code, and 24 onward Ogury code.
 */
package androidx.activity.compose

import android.app.Activity
import android.content.Context
import android.view.View

import androidx.collection.h0
import androidx.compose.runtime.a0
import androidx.compose.runtime.c2
import androidx.compose.runtime.i1
import androidx.compose.runtime.n0
import androidx.compose.runtime.y1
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
import com.moloco.sdk.internal.publisher.e1
import com.moloco.sdk.publisher.createAdInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.v
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.m_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.z
import com.ogury.ad.OguryRewardedAd
import com.ogury.ad.OguryRewardedAdListener
import com.ogury.ad.internal.be
import com.ogury.ad.internal.dd
import com.ogury.ad.internal.p3
import com.ogury.ad.internal.q8
import com.ogury.ad.internal.s7
import com.ogury.ad.internal.v4
import com.ogury.ad.mraid.webview.MraidWebView

import io.bidmachine.media3.extractor.ts.o_2

import java.util.ArrayList
import java.util.concurrent.CancellationException

/** Shared single-argument lambda; [b] selects which body runs on the captured [c_3] and [d]. */
class d_2(
    @JvmField val c_3: Any?, @JvmField val d: Any?, @JvmField val b: Byte
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {

        // The byte is widened to Int, so negative tags and any tag above 28 go to the final else
        // branch rather than failing.
        when (b.toInt()) {
            // The a field of the captured object takes priority: when it is set, it is used with
            // unregisterRef.b. Only when a is null is b used, and it receives unregisterRef.a.
            // When neither is set, o_2.y is called and null is returned instead of a g_2.
            0 -> {
                val backDispatcher = c_3 as androidx.activity.compose.internal.b_2
                val unregisterRef = d as j_2
                p1 as n0
                if (backDispatcher.a != null) {
                    androidx.navigationevent.c.a(backDispatcher.a, unregisterRef.b)
                } else if (backDispatcher.b != null) {
                    backDispatcher.b?.a(unregisterRef.a)
                } else {
                    o_2.y("Unreachable")
                    return null
                }
                // The result wraps the same two captured objects with tag 0.
                return g_2(backDispatcher, unregisterRef, 0)
            }
            // Each value passed in goes to updaterRef.v first. When a read set was captured, the
            // value is also added to it; a null set skips that step.
            1 -> {
                val updaterRef = c_3 as a0
                val readSet = d as h0<Any?>?
                updaterRef.v(p1)
                if (readSet != null) readSet.a(p1)
                return Unit
            }
            2 -> {

              // Inside the lock on exception.b, p1 is attached to cause as a suppressed exception
              // unless either one is null or p1 is a CancellationException. For example, cause
              // IOException with p1 IllegalStateException leaves the IllegalStateException in
              // cause.suppressed, while a CancellationException p1 attaches nothing. Field d is
              // then set to cause, possibly null, and t.value is set to ShutDown, both under the
              // same lock.
              val exception = c_3 as c2
              val cause = d as Throwable?
              val original = p1 as Throwable?
              synchronized(exception.b) {
                if (cause != null && original != null && original !is CancellationException) {
                    cause.addSuppressed(original)
                }
                exception.d = cause
                exception.t.value = y1.ShutDown
              }
              return Unit
            }
            // Tags 3 to 10 pass the captured pair and p1 to a static method of the named DAO class
            // and return its result unchanged. Tags 8 and 9 capture a Data or WorkInfo.State with
            // a String instead of a DAO instance.
            3 -> return DependencyDao_Impl.c(c_3 as DependencyDao_Impl, d as Dependency, p1 as androidx.sqlite.a_2)
            4 -> {
                 return PreferenceDao_Impl.c(c_3 as PreferenceDao_Impl, d as Preference, p1 as androidx.sqlite.a_2)
            }
            5 -> {
                 return SystemIdInfoDao_Impl.e(c_3 as SystemIdInfoDao_Impl, d as SystemIdInfo, p1 as androidx.sqlite.a_2)
            }
            6 -> {
                 return WorkNameDao_Impl.b(c_3 as WorkNameDao_Impl, d as WorkName, p1 as androidx.sqlite.a_2)
            }
            7 -> {
                 return WorkProgressDao_Impl.b(c_3 as WorkProgressDao_Impl, d as WorkProgress, p1 as androidx.sqlite.a_2)
            }
            8 -> {
                 return WorkSpecDao_Impl.i(c_3 as Data, d as String, p1 as androidx.sqlite.a_2)
            }
            9 -> {
                 return WorkSpecDao_Impl.S(c_3 as WorkInfo.State, d as String, p1 as androidx.sqlite.a_2)
            }
            10 -> {
                 return WorkTagDao_Impl.a(c_3 as WorkTagDao_Impl, d as WorkTag, p1 as androidx.sqlite.a_2)
            }

            // Tags 11 to 14 follow the same forwarding pattern for Chartboost and InMobi helpers.
            11 -> {
                return sg_2.a(
                    c_3 as od, d as yl, p1 as View)
            }
            12 -> {
                return v9.a(c_3 as v9, d as String, p1 as w9)
            }
            13 -> {
                return z7.a(c_3 as y6, d as CBError, p1 as fl.a_2)
            }
            14 -> {
                return cp.a(c_3 as cp, d as yz, p1 as d70)
            }
            // Tags 15 to 17 all call vt.a. The overload that runs is fixed at compile time by the
            // type d is cast to: InMobiAdRequestStatus, AdMetaInfo or se0.
            15 -> {
                return vt.a(
                    c_3 as vt, d as InMobiAdRequestStatus,
                    p1 as InMobiNative
                )
            }
            16 -> {
                 return vt.a(
                    c_3 as vt, d as AdMetaInfo,
                    p1 as InMobiNative
                )
            }
            17 -> {
                return vt.a(
                    c_3 as vt, d as se0,
                    p1 as InMobiNative
                )
            }
            // Reports a completed rewarded video to c_3, building the ad info from field c of the
            // captured d.
            18 -> {
                (c_3 as com.moloco.sdk.internal.publisher.i_2).onRewardedVideoCompleted(
                    createAdInfo((d as com.moloco.sdk.internal.publisher.g_2).c)
                )
                return Unit
            }
            19 -> {
                val vastAdIsVisible = (c_3 as v).h
                val jsEvents = d as e1
                val event = p1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.e_2
                // Matches p1 by equality against the listed constants. The constants e, a and c
                // set the visibility flag to true, g and b call jsEvents.a with true and false, h
                // calls b, and b_2.a calls c. Any d_2 instance passes its a to f. The constants d
                // and f are accepted with no effect, and any other value calls e_2.e() and returns
                // null instead of Unit.
                when (event) {
                    c.e -> vastAdIsVisible.value = true
                    c.a -> vastAdIsVisible.value = true
                    c.c -> vastAdIsVisible.value = true
                    c.g -> jsEvents.a(true)
                    c.h -> jsEvents.b()
                    c.b -> jsEvents.a(false)
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.a -> jsEvents.c()
                    is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.d_2 -> jsEvents.f(event.a)
                    c.d,
                    c.f,
                    -> Unit
                    else -> {
                        io.bidmachine.ads.networks.adaptiverendering.e_2.e()
                        return null
                    }
                }
                return Unit
            }
            // The no-argument callback always runs first, and the text reaches d only when d is
            // non-null.
            20 -> {
                val text = p1 as String
                (c_3 as () -> Any?).invoke()
                (d as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.k_2?)?.a(text)
                return Unit
            }
            // The holder is updated before onChange runs, so the callback already sees the new
            // value in it.
            21 -> {
                val onChange = c_3 as (Any?) -> Any?
                val rectHolder = d as i1<Any?>
                (p1 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2).let {
                    rectHolder.value = it
                    onChange.invoke(it)
                }
                return Unit
            }
            22 -> {
                val previousRects = c_3 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2
                val onChange = d as (Any?) -> Any?
                val coordinates = p1 as androidx.compose.ui.layout.o_2
                // Both position components come from coordinates.q(0L). Each Float is truncated
                // toward zero by toInt, so 12.7 becomes 12, before z.c is applied.
                val position = com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g_2(
                    z.c(androidx.compose.ui.geometry.b_2.b(coordinates.q(0L)).toInt()),
                    z.c(androidx.compose.ui.geometry.b_2.c(coordinates.q(0L)).toInt())
                )
                // The packed size holds the width in the high 32 bits and the height in the low 32 bits.
                val height = z.c((coordinates.c() and 0xffffffffL).toInt())
                // For example, a packed size of 0x00000280000001E0 yields a raw width of 640 and
                // height of 480, which are then passed through z.c.
                val width = z.c((coordinates.c() shr 32).toInt())
                val safeScreenSize = com.moloco.sdk.xenoss.sdkdevkit.android.core.services.h_2(width, height)
                // The new rects keep field a of the previous ones and replace only the position
                // and the size.
                val currentRects = com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2(
                    previousRects.a, position, safeScreenSize
                )
                // Notify the listener only for a non-empty size and changed rects.
                if (height > 0.0f && width > 0.0f && currentRects != previousRects) {
                    onChange.invoke(currentRects)
                }

                return Unit
            }
            // The factory receives the Context and the captured wrapper. Its result must be a
            // View, or the cast throws ClassCastException.
            23 -> {
                val onCreateFlutterView = c_3 as (Any?, Any?) -> Any?
                val platformViewWrapper = d as m_2
                return onCreateFlutterView.invoke(p1 as Context, platformViewWrapper) as View
            }
            // Tags 24 to 28 forward to Ogury helpers in the same way. Tag 28 and the default take
            // p1 as a nullable Throwable, so a null argument is accepted there.
            24 -> {
                return OguryRewardedAd.a(c_3 as OguryRewardedAdListener, d as OguryRewardedAd, p1 as be)
            }
            25 -> {
                return p3.a(c_3 as p3, d as MraidWebView, p1 as com.ogury.ad.internal.d_2)
            }
            26 -> {
                return q8.a(c_3 as q8, d as Activity, p1 as dd)
            }
            27 -> {
                return s7.a(c_3 as s7, d as Context, p1 as com.ogury.ad.internal.od)
            }
            28 -> {
                return s7.a(c_3 as s7, d as com.ogury.ad.internal.a0, p1 as Throwable?)
            }
            else -> {
                // Every tag not matched above, including negative ones, lands here, and it
                // requires the captures to be a v4 and an ArrayList.
                return v4.a(c_3 as v4, d as ArrayList<*>, p1 as Throwable?)
            }
        }
    }
}
