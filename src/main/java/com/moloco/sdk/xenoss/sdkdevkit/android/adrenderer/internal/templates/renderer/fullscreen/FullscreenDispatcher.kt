/*
 * Implements a one-argument function that runs one of many unrelated operations, chosen by the
 * byte `kind` fixed at construction. Each branch first casts the argument to the type that branch
 * expects. A mismatched argument therefore throws ClassCastException instead of being skipped. The
 * only state is the immutable `kind`, so one instance always runs the same branch.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.fullscreen

import android.content.Context
import androidx.activity.u
import androidx.appcompat.app.n0
import androidx.compose.ui.geometry.e_2
import androidx.compose.ui.node.i0
import androidx.compose.ui.semantics.h_2
import androidx.compose.ui.semantics.r_2
import androidx.work.WorkManager
import com.google.firebase.platforminfo.c
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.RendererError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastUtils
import com.ogury.ad.internal.fe
import com.ogury.ad.internal.g3
import com.ogury.ad.internal.me
import com.ogury.ad.internal.s
import com.ogury.ad.internal.t7
import com.ogury.ad.internal.x4
import com.ogury.ad.internal.y7
import com.ogury.core.internal.datastore.preferences.core.MutablePreferences
import com.unity3d.ads.adplayer.FullScreenWebViewDisplay
import com.unity3d.ads.core.data.model.i_2
import com.unity3d.ads.core.data.model.n_2
import com.unity3d.ads.core.data.model.o_2
import com.unity3d.ads.core.data.model.p_2
import io.ktor.client.HttpClient

/** Single-argument function whose behaviour is selected by [kind]. */
class FullscreenDispatcher(@JvmField val kind: Byte) : Function1<Any?, Any?> {

    /**
     * The VastUtils argument is not used; every instance built this way has kind 9, so invoke
     * passes a List to VastUtils.fromList.
     */
    constructor(vastUtils: VastUtils) : this(9)

    /**
     * Most branches return Unit after their side effects; the forwarding branches return whatever
     * the called function returns, possibly null.
     */
    override fun invoke(arg: Any?): Any? {
        // Any kind not listed, including negative byte values and anything above 28, falls through
        // to the HttpClient branch.
        return when (kind.toInt()) {
            0 -> {
                // Branch 0 only checks the argument type, reads activityReference without keeping
                // it, and logs that the back press was ignored.
                arg as u
                FullscreenWebviewActivity.activityReference
                MolocoLogger.debug(
                    "FullscreenWebviewActivity",
                    "Back press detected, but disabled",
                )
                Unit
            }
            1 -> {
                val scope = arg as i0
                val drawScope = scope.b
                // For a width of 300 and a height of 600, the rectangle spans x from 0 to 150 and
                // y from 0 to 600.
                val halfWidth = e_2.d(drawScope.b()) / 2.0f
                val height = e_2.b(drawScope.b())
                val drawContext = drawScope.c_3
                // The value read here is handed back to X at the end, after m, the clip, the
                // content call and j have run in that order.
                val previousSize = drawContext.E()
                // Draws the content clipped to the left half of the bounds.
                drawContext.v().m()
                ((drawContext.c_3 as c).b as n0).v().a(0.0f, 0.0f, halfWidth, height, 1)
                scope.a()
                drawContext.v().j()
                drawContext.X(previousSize)
                Unit
            }
            2 -> {
                // Branches 2 to 8 and 10 share this shape: cast to h_2, then pass one fixed string
                // to both r_2.a and r_2.c; only the string differs.
                val receiver = arg as h_2
                r_2.a(receiver, "Ad Badge")
                r_2.c(receiver, "Ad Badge")
                Unit
            }
            3 -> {
                val receiver = arg as h_2
                r_2.a(receiver, "rewarded_countdown_timer")
                r_2.c(receiver, "rewarded_countdown_timer")
                Unit
            }
            4 -> {
                val receiver = arg as h_2
                r_2.a(receiver, "rewarded_countdown_timer_custom")
                r_2.c(receiver, "rewarded_countdown_timer_custom")
                Unit
            }
            5 -> {
                val receiver = arg as h_2
                r_2.a(receiver, "custom_countdown_timer_text")
                r_2.c(receiver, "custom_countdown_timer_text")
                Unit
            }
            6 -> {
                val receiver = arg as h_2
                r_2.a(receiver, "custom_timer_container")
                r_2.c(receiver, "custom_timer_container")
                Unit
            }
            7 -> {
                val receiver = arg as h_2
                r_2.a(receiver, "timer_container")
                r_2.c(receiver, "timer_container")
                Unit
            }
            8 -> {
                val receiver = arg as h_2
                r_2.a(receiver, "countdown_timer_text")
                r_2.c(receiver, "countdown_timer_text")
                Unit
            }
            // Kind 9 is the branch used by the VastUtils constructor; elements of the list are not
            // checked here.
            9 -> VastUtils.fromList(arg as List<*>)
            10 -> {
                val receiver = arg as h_2
                r_2.a(receiver, "mute_button")
                r_2.c(receiver, "mute_button")
                Unit
            }
            11 -> {
                // Branch 11 only checks that the argument is a RendererError and then discards it.
                arg as RendererError
                Unit
            }
            // Branches 12 to 23 cast the argument and return the called function's result
            // unchanged.
            12 -> g3.a(arg as fe)
            13 -> s.a(arg as me)
            14 -> s.b(arg as me)
            15 -> t7.a(arg as com.ogury.ad.internal.b_2)
            // Branches 16 to 19 all take a Throwable but send it to different functions.
            16 -> x4.c(arg as Throwable)
            17 -> x4.b(arg as Throwable)
            18 -> x4.a(arg as Throwable)
            19 -> y7.a(arg as Throwable)
            20 -> com.ogury.core.internal.datastore.datastore.a(arg as Context)
            21 -> com.ogury.core.internal.datastore.preferences.a(arg as Context)
            22 -> MutablePreferences.a(arg as Map.Entry<*, *>)
            23 -> com.ogury.core.internal.v.a(arg as Byte)
            24 -> {
                // Branch 24 passes fixed script text that sets a --safe-area- CSS property, with
                // entry.b placed in the property name and entry.c as its value.
                val entry = arg as kotlin.l_2
                androidx.compose.runtime.tooling.a_2.q(
                    "    root.style.setProperty('--safe-area-",
                    entry.b as String?,
                    "', '",
                    entry.c as String?,
                    "');",
                )
            }
            25 -> {
                // Branch 25, like branch 0, only checks the argument type and reads a static field
                // without using it.
                arg as u
                FullScreenWebViewDisplay.w
                Unit
            }
            26 -> {
                arg as androidx.datastore.core.b_2
                // Branch 26 ignores the cast argument and returns the result of e().
                com.unity3d.ads.datastore.e_2.e()
            }
            27 -> {
                val model = arg as o_2
                // Any o_2 that is not an n_2 yields null.
                val localModel = model as? n_2
                if (localModel != null) {
                    // The flag is true only when b equals p_2.LOCAL, and the number passed is the
                    // length of a.c.
                    i_2(localModel.b == p_2.LOCAL, localModel.a.c.length)
                } else {
                    null
                }
            }
            28 -> {
                val context = arg as Context
                // runCatching turns any exception from getInstance into false, so this returns
                // true only when a WorkManager instance was obtained.
                runCatching { WorkManager.getInstance(context) }.isSuccess
            }
            else -> HttpClient.k(arg as HttpClient)
        }
    }
}
