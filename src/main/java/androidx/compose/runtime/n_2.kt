/*
 * Packages one deferred call as a no-argument function made of three untyped fields c, d and e
 * plus a tag byte b. invoke() uses the tag to decide how to cast the fields and what to call. Tag
 * 0 runs the composer's C pass with another change list and root data installed, then puts the
 * composer's prior state back. Tag 1 assembles a list of tooling entries read from a slot reader.
 * Tags 16 and 17 build objects from their arguments, tags 2–15 and 18 hand the fields to static
 * helpers, and every other tag calls f on a session taken from c.
 */
package androidx.compose.runtime

import android.app.Activity
import android.content.Context
import android.view.TextureView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.DropUnlessLifecycleKt
import androidx.work.Data
import androidx.work.WorkRequest
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkerUpdater
import androidx.work.impl.utils.WorkProgressUpdater

import com.chartboost.sdk.ads.Ad
import com.chartboost.sdk.callbacks.AdCallback
import com.chartboost.sdk.impl.bh
import com.chartboost.sdk.impl.bl
import com.chartboost.sdk.impl.de
import com.chartboost.sdk.impl.dj
import com.chartboost.sdk.impl.kf
import com.chartboost.sdk.impl.ki
import com.chartboost.sdk.impl.ni
import com.chartboost.sdk.impl.of
import com.chartboost.sdk.impl.wi
import com.google.android.gms.internal.ads.bi
import com.google.protobuf.Internal
import com.inmobi.media.l20
import com.inmobi.media.rh0
import com.ironsource.x6
import com.moloco.sdk.internal.MolocoLogger
import com.ogury.ad.internal.s7

import java.util.ArrayList
import java.util.UUID

import kotlinx.coroutines.internal.ContextScope

import org.xmlpull.v1.XmlPullParser

// b selects which of the deferred calls invoke() performs on c, d and e.
class n_2(
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val b: Byte
) : Function0<Any?> {

    /**
     * Builds the tag-0 form, so invoke() runs the branch that composes with this change list and
     * root data.
     */
    constructor(composer: s, changes: androidx.compose.runtime.changelist.a_2, rootData: i2, scope: h1) :
        this(composer, changes, rootData, 0)

    /**
     * Each field is cast to the type the tag expects, so a tag paired with the wrong argument
     * types fails with ClassCastException at call time; the result is whatever the chosen call
     * returns, or Unit for tag 0.
     */
    override fun invoke(): Any? {
        return when (b) {
            0.toByte() -> {
                val composer = c as s
                val changes = d as androidx.compose.runtime.changelist.a_2
                val rootData = e as i2

                // The change list's current writer b is kept in previousWriter so the finally
                // block can reinstate it after changes has been used for this pass.
                val changeList = composer.L
                val previousWriter = changeList.b
                changeList.b = changes

                // F, n and u are saved before being changed, and n and u are nulled so the nested
                // C call does not see the caller's values.
                val previousFrameManager = composer.F
                val previousGroupScope = composer.n
                val previousSlotScope = composer.u

                composer.n = null
                composer.u = null

                // The outer finally restores F, n, u and the writer even when C throws, so a
                // failure here cannot leave the composer pointing at rootData or changes.
                try {
                    composer.F = rootData
                    val previousAction = changeList.e
                    try {
                        // Flag e is forced false only while C runs; the inner finally puts back
                        // its prior value before the outer restore runs.
                        changeList.e = false
                        composer.C(null, null)
                    } finally {
                        changeList.e = previousAction
                    }
                } finally {
                    composer.F = previousFrameManager
                    composer.n = previousGroupScope
                    composer.u = previousSlotScope
                    changeList.b = previousWriter
                }
                Unit
            }
            1.toByte() -> {
                val anchor = c as a_2?
                val reader = d as m2
                val builder = e as androidx.compose.runtime.changelist.i0

                // With an anchor, reader.a receives the distance from the current position t to
                // the anchor's index, e.g. index 10 with t at 4 gives 6; without one the reader is
                // left where it is.
                if (anchor != null) {
                    reader.a(reader.c(anchor) - reader.t)
                }

                // tokens are collected from the reader starting at t, and mark is taken from them
                // by p0; its a field, possibly null, is the group index passed to builder.j.
                val tokens = io.ktor.util.pipeline.k_2.l(reader, null, reader.t, null)
                val mark = kotlin.collections.p_2.p0(tokens) as androidx.compose.runtime.tooling.b_2?
                val groupIndex = mark?.a
                val infos = builder.j(groupIndex)

                var parentInfos: List<*> = infos
                // The list is rewritten only when a group index exists and j returned entries: c0
                // is applied to infos from index 1, and r0 joins that with one new entry holding
                // groupIndex; otherwise infos is kept as returned.
                if (groupIndex != null && infos.isNotEmpty()) {
                    val parent = kotlin.collections.p_2.h0(infos) as androidx.compose.runtime.tooling.b_2
                    val startIndex = 1
                    val result = kotlin.collections.p_2.c0(infos, startIndex)
                    parentInfos = kotlin.collections.p_2.r0(
                        result,
                        com.iap.common.util.b_2.B(androidx.compose.runtime.tooling.b_2(null, groupIndex))
                    )
                }
                // The branch's value is r0 applied to parentInfos and tokens.
                kotlin.collections.p_2.r0(parentInfos, tokens)
            }
            // Tags 2 to 15 and 18 forward the three fields to a static helper, cast in the order
            // that helper takes them; most pass c, d and e in that order.
            2.toByte() -> DropUnlessLifecycleKt.a(
                c as LifecycleOwner,
                d as Lifecycle.State,
                e as () -> Unit
            )
            // Tag 3 passes e first, then c and d.
            3.toByte() -> WorkerUpdater.d(
                e as WorkRequest,
                c as WorkManagerImpl,
                d as String
            )
            4.toByte() -> WorkProgressUpdater.a(
                c as WorkProgressUpdater,
                d as UUID,
                e as Data
            )
            5.toByte() -> bh.a(
                c as bh,
                d as com.chartboost.sdk.impl.q1,
                e as ki
            )
            // Tags 5 and 6 call different bh.a overloads, told apart by the types of c and e; tags
            // 13 and 14 do the same with rh0.a, differing only in the third argument.
            6.toByte() -> bh.a(
                c as com.chartboost.sdk.impl.m1,
                d as com.chartboost.sdk.impl.q1,
                e as de
            )
            7.toByte() -> bl.a(
                c as of,
                d as bl,
                e as wi
            )
            8.toByte() -> com.chartboost.sdk.impl.c1.a(
                c as kotlin.jvm.functions.q_2,
                d as com.chartboost.sdk.impl.c1,
                e as dj
            )
            9.toByte() -> com.chartboost.sdk.impl.e_2.a(
                c as AdCallback,
                d as Ad,
                e as String
            )
            10.toByte() -> kf.a(
                c as com.chartboost.sdk.impl.m1,
                d as ki,
                e as kf
            )
            11.toByte() -> ni.a(
                c as kotlin.h_2,
                d as ni,
                e as kotlin.h_2
            )
            12.toByte() -> com.inmobi.media.e_2.a(
                c as () -> Unit,
                d as com.inmobi.media.s2,
                e as l20
            )
            13.toByte() -> rh0.a(
                c as XmlPullParser,
                d as rh0,
                e as kotlin.jvm.internal.e0
            )
            14.toByte() -> rh0.a(
                c as XmlPullParser,
                d as rh0,
                e as ArrayList<*>
            )
            15.toByte() -> x6.k0(
                c as x6,
                d as Activity,
                e as kotlin.jvm.internal.g0
            )
            16.toByte() -> {
                // c is read as a collection of settings, and each recognised entry adds one
                // provider built from the context and scope in a fixed order, so both entries give
                // two providers and neither gives an empty list.
                val providerSettingsAdapter: Collection<*> = c as Internal.ListAdapter<*, *>
                val applicationContext = d as Context
                // The coroutine scope is not e itself but its c_3 field, which must hold a
                // ContextScope.
                val scope = (e as androidx.compose.ui.text.android.d_2).c_3 as ContextScope
                val providers = ArrayList<Any?>()
                if (providerSettingsAdapter.contains(com.moloco.sdk.r2.MAX)) {
                    MolocoLogger.info("IlrdService", "Adding AppLovin as ILRD provider")
                    providers.add(com.moloco.sdk.internal.ilrd.provider.c(applicationContext, scope))
                }
                if (providerSettingsAdapter.contains(com.moloco.sdk.r2.LEVEL_PLAY)) {
                    MolocoLogger.info("IlrdService", "Adding IronSource as ILRD provider")
                    providers.add(com.moloco.sdk.internal.ilrd.provider.f(applicationContext, scope))
                }
                // The collected providers are passed to B0, and that result is returned.
                kotlin.collections.p_2.B0(providers)
            }
            17.toByte() -> {
                val context = c as Context
                val mediaPlayerFactory =
                    d as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.b_2
                val viewController = e as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.x
                // d is cast twice, once to b_2 and then to g_2 to read u, so the object must be a
                // g_2.
                val streamType =
                    (mediaPlayerFactory as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.g_2).u

                val dispatcherProvider = com.moloco.sdk.service_locator.i_2.a()
                // A new TextureView on the given context is created on every call and handed to bi
                // together with the stream type, the dispatcher provider and a tag-6 o_2 built on
                // the context.
                val textureView = TextureView(context)
                val executionMode = bi(
                    textureView,
                    streamType,
                    dispatcherProvider,
                    com.google.firebase.sessions.o_2(context, 6.toByte())
                )
                // The player built from executionMode and viewController is the branch's result.
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.n_2(executionMode, viewController)
            }
            18.toByte() -> s7.a(
                c as s7,
                d as com.ogury.ad.internal.a0,
                e as Context
            )
            else -> {
                // Every tag not matched above, including 19 to 127 and negative byte values, lands
                // here.
                val callFactory = c as okhttp3.k_2
                val url = d as okhttp3.w
                val request = e as okhttp3.a_2

                // f on the callFactory's session b receives url.a() and the d field of the
                // request's h.
                val session = callFactory.b
                session.f(url.a(), request.h.d)
            }
        }
    }
}
