/*
 * Wraps a downstream collector and, for every value a flow emits, runs one of 30 branches picked
 * by the byte tag fixed at construction. Depending on the branch, the value is passed through
 * unchanged when a check holds, mapped to another value, or reduced to one of its fields before it
 * reaches c_3. Both fields are set once, so an instance always takes the same branch. The value is
 * cast to the type its branch expects, so a value of another type throws from emit, except in the
 * branches that test with is.
 */
package androidx.datastore.core

import android.app.Activity
import com.unity3d.ads.adplayer.FullScreenWebViewDisplay
import com.unity3d.ads.adplayer.f2
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

/**
 * Filters or maps each collected value according to [b] before passing it on to [c_3].
 */
class t(
    @JvmField val c_3: FlowCollector<Any?>,
    @JvmField val b: Byte
) : FlowCollector<Any?> {

    /**
     * The branch is chosen by b.toInt(), so tags 0 to 28 select their own case and any other byte
     * value, negatives included, falls to the final else.
     */
    override suspend fun emit(value: Any?) {
        when (b.toInt()) {
            // Only d_2 states reach c_3, unwrapped to their b field; an f1 state rethrows its b,
            // and every other case calls a helper and emits nothing from this method.
            0 -> {
                when (val state = value as n1?) {
                    is f1 -> throw state.b
                    is d_2 -> c_3.emit(state.b)
                    is u0, is p1 ->
                        io.bidmachine.media3.extractor.ts.a_2.t("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")

                    else -> io.bidmachine.ads.networks.adaptiverendering.e_2.e()
                }
            }

            1 -> {
                // The packed Long is compared whole first, and only otherwise split into width and
                // height.
                val packedSize = ((value as androidx.compose.ui.geometry.e_2)).a
                val size: coil.size.f? =
                    when (packedSize) {
                        // Both packed halves hold the NaN bit pattern
                        9205357640488583168L ->
                            coil.size.f.c
                        else -> {
                            // Width comes from d and height from b of the same packed value.
                            val width = androidx.compose.ui.geometry.e_2.d(packedSize)
                            val height =
                                androidx.compose.ui.geometry.e_2.b(packedSize)
                            val isPositive = height >= 0.5
                            // Both sides must be at least 0.5, so a width of 0.4 yields null and
                            // nothing is emitted; a width of 100.4 with an infinite height gives
                            // a_2(100) and b_2.c.
                            if (width >= 0.5 && isPositive) {
                                coil.size.f(
                                    if (!width.isInfinite() && !width.isNaN()) coil.size.a_2(width.roundToInt()) else coil.size.b_2.c,
                                    if (!height.isInfinite() && !height.isNaN()) coil.size.a_2(height.roundToInt()) else coil.size.b_2.c
                                )
                            } else {
                                null
                            }
                        }
                    }
                if (size != null) c_3.emit(size)
            }

            2 -> {
                val packedValue = ((value as androidx.compose.ui.unit.a_2)).a
                // The two low bits select how many bits each packed bound field takes
                val low = (packedValue and 3L).toInt()
                // Low bits 0, 1, 2 and 3 give shifts 0, 2, 3 and 5, so the width field widens from
                // 13 to 18 bits while the height field narrows from 18 to 13; both fields always
                // total 31 bits.
                val shift = ((low and 2) shr 1) * 3 + ((low and 1) shl 1)
                // The width field starts at bit 33; with low bits 0 it is the 13 bits from 33 to
                // 45, and the value is dropped when that field equals 1.
                val widthCond = ((packedValue shr 33).toInt() and ((1 shl (shift + 13)) - 1)) - 1 == 0
                // The height field starts right after the width field, at bit 46 plus the shift,
                // and the same equals-1 test applies.
                val heightCond = ((packedValue shr (shift + 46)).toInt() and ((1 shl (18 - shift)) - 1)) - 1 == 0

                val cond = widthCond || heightCond

                val validSize: coil.size.f? = if (cond) null else {
                    // Each side becomes a_2 of its value only when the d or c check on the packed
                    // value passes; otherwise it becomes b_2.c.
                    val w = if (androidx.compose.ui.unit.a_2.d(packedValue)) {
                        coil.size.a_2(androidx.compose.ui.unit.a_2.h(packedValue))
                    } else {
                        coil.size.b_2.c
                    }

                    val e = if (androidx.compose.ui.unit.a_2.c(packedValue)) {
                        coil.size.a_2(androidx.compose.ui.unit.a_2.g(packedValue))
                    } else {
                        coil.size.b_2.c
                    }

                    coil.size.f(w, e)
                }

                if (validSize != null) {
                    c_3.emit(validSize)
                }
            }

            3 -> {
                // A null value or any x subtype other than w returns without emitting.
                val state = ((value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.x?)) as? com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.w
                    ?: return
                c_3.emit(state)
            }

            // Tags 4 and 5 apply the same rule: only a u whose b is 0 is forwarded.
            4 -> {
                if ((value as kotlin.u).b == 0) {
                    c_3.emit(value)
                }
            }

            5 -> {
                if ((value as kotlin.u).b == 0) {
                    c_3.emit(value)
                }
            }

            6 -> {
                // The number is truncated before the test, so 2.7 passes as 2 but 0.9 becomes 0
                // and is dropped, as is any negative value.
                if ((value as Number).toInt() > 0) {
                    c_3.emit(value)
                }
            }

            7 -> {
                // Maps the render state to a flag: u reads a.p and w reads a.E; x, v and null give
                // false, and any other subtype calls a helper and emits nothing.
                val flag: Boolean = when (val state = value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.y?) {
                    is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.u -> state.a.p
                    is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.x,
                    is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.v,
                    null -> false
                    is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.w -> state.a.E
                    else -> {
                        io.bidmachine.ads.networks.adaptiverendering.e_2.e()
                        return
                    }
                }
                c_3.emit(flag)
            }

            8 -> {
                // A raw value of 0 maps to the shared c.a event, and any other value, negative
                // ones included, is wrapped in a new d_2.
                val rawValue = (value as kotlin.u).b
                val renderEvent: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.f =
                    when (rawValue) {
                        0 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.c.a
                        else ->
                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.d_2(rawValue)
                    }

                c_3.emit(renderEvent)
            }

            9 -> {
                // A null input is not dropped here; it is forwarded downstream as null.
                val inner = (value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.s?)?.b
                c_3.emit(inner)
            }

            10 -> {
                val state =
                    (value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.d_2).a
                c_3.emit(state)
            }

            11 -> {
                // Only r0 and s0 events pass, which are the completed and failed events built by
                // tag 26; null and other events are ignored.
                val event = value as com.unity3d.ads.core.data.model.w0?
                when (event) {
                    is com.unity3d.ads.core.data.model.r0, is com.unity3d.ads.core.data.model.s0 -> c_3.emit(value)
                    else -> {}
                }
            }

            12 -> {
                // Tags 12, 15, 21 and 23 forward only true; false is dropped.
                if (value as Boolean) {
                    c_3.emit(value)
                }
            }

            13 -> {
                // Forwards only v0, the started event that tag 26 builds and tag 27 emits for
                // every input.
                if ((value as com.unity3d.ads.core.data.model.w0?) is com.unity3d.ads.core.data.model.v0)
                    c_3.emit(value)
            }

            14 -> {
                val event = (value as com.unity3d.ads.core.domain.offerwall.c).a
                c_3.emit(event)
            }

            15 -> {
                if (value as Boolean) {
                    c_3.emit(value)
                }
            }

            16 -> {

                // Tested with is rather than cast, so values of other types, and null, are dropped
                // instead of throwing.
                if (value is com.unity3d.ads.adplayer.model.i_2) {
                    c_3.emit(value)
                }

            }

            17 -> {
                // Only an l0 event supplies an activity, read through its a holder; other events
                // yield null.
                val activity: Activity? = when (val evt = value as com.unity3d.ads.core.data.repository.n0?) {
                    is com.unity3d.ads.core.data.repository.l0 -> evt.a.get() as Activity?
                    else -> null
                }
                // A null activity, or one that is a FullScreenWebViewDisplay, ends the call
                // without emitting.
                val localActivity = activity?.takeIf { it !is FullScreenWebViewDisplay }
                    ?: return
                c_3.emit(localActivity)
            }

            18 -> {
                if (value is com.unity3d.ads.adplayer.r0)
                    c_3.emit(value)
            }
            19 -> {
                // The list holds a single location, so this is an exact match on showOfferwallAd.
                if ((value as com.unity3d.ads.adplayer.l1).a in listOf("com.unity3d.services.ads.api.AdViewer.showOfferwallAd")) {
                    c_3.emit(value)
                }
            }
            20 -> {
                // Tags 20 and 22 filter the same message type against the two location sets f2.a
                // and f2.b.
                if ((value as com.unity3d.ads.adplayer.l1).a in f2.a)
                    c_3.emit(value)
            }

            21 -> {
                if (value as Boolean)
                    c_3.emit(value)
            }

            22 -> {
                if ((value as com.unity3d.ads.adplayer.l1).a in f2.b)
                    c_3.emit(value)
            }

            23 -> {
                if (value as Boolean)
                    c_3.emit(value)
            }

            24 -> {
                if ((value as com.unity3d.ads.adplayer.l1).a == "com.unity3d.services.ads.api.AdViewer.broadcastEvent")
                    c_3.emit(value)
            }

            25 -> {
                val l = value as com.unity3d.ads.adplayer.l1
                // showOfferwallAd maps to h0.a; every other location throws an
                // IllegalStateException naming it, so this branch expects input already filtered
                // as tag 19 does.
                val opt = when (l.a) {
                    "com.unity3d.services.ads.api.AdViewer.showOfferwallAd" -> com.unity3d.ads.core.data.model.h0.a
                    else -> error("Unexpected location: ${l.a}")
                }
                c_3.emit(opt)
            }

            26 -> {
                val mc = value as com.unity3d.ads.adplayer.l1
                val location = mc.a
                val args = mc.b

                val event: com.unity3d.ads.core.data.model.w0 = when (location) {
                    "com.unity3d.services.ads.api.AdViewer.cancelShowTimeout" -> com.unity3d.ads.core.data.model.p0.a
                    "com.unity3d.services.ads.api.AdViewer.completed" -> {
                        // Anything other than the strings COMPLETED or SKIPPED gives ERROR,
                        // including an empty argument list or a first argument that is not a
                        // String.
                        val result = args.firstOrNull() as? String
                        com.unity3d.ads.core.data.model.r0(when (result) {
                            "COMPLETED" -> com.unity3d.ads.adplayer.model.g_2.COMPLETED
                            "SKIPPED" -> com.unity3d.ads.adplayer.model.g_2.SKIPPED
                            else -> com.unity3d.ads.adplayer.model.g_2.ERROR
                        })
                    }
                    "com.unity3d.services.ads.api.AdViewer.leftApplication" -> com.unity3d.ads.core.data.model.t0.a
                    "com.unity3d.services.ads.api.AdViewer.clicked" -> com.unity3d.ads.core.data.model.q0.a
                    "com.unity3d.services.ads.api.AdViewer.receivedReward" -> com.unity3d.ads.core.data.model.u0.a
                    "com.unity3d.services.ads.api.AdViewer.started" -> com.unity3d.ads.core.data.model.v0.a
                    "com.unity3d.services.ads.api.AdViewer.failed" -> {
                        // The first argument must be a JSONObject; an empty argument list fails
                        // the cast and throws.
                        val jsonData: JSONObject = args.firstOrNull() as JSONObject
                        // optInt gives 0 and optString gives an empty string when the key is
                        // absent, so a bare JSON object still builds an s0 tagged adviewer.
                        val code = jsonData.optInt("code")
                        com.unity3d.ads.core.data.model.s0(jsonData.optString("message"), code, "adviewer")
                    }
                    else -> {
                        // An unrecognised location calls a helper with the location in the message
                        // and returns without emitting.
                        io.bidmachine.media3.extractor.ts.a_2.t("Unexpected location: ${mc.a}")
                        return
                    }
                }

                c_3.emit(event)
            }

            27 -> {
                // The cast only checks that the value is a Boolean; true and false both emit the
                // same v0.a started event.
                value as Boolean
                c_3.emit(com.unity3d.ads.core.data.model.v0.a)
            }

            28 -> {
                val mc = value as com.unity3d.ads.adplayer.l1
                val e: com.unity3d.ads.adplayer.model.d_2 =
                    if (mc.a == "com.unity3d.services.ads.api.AdViewer.loadError") {
                        val jsonData: JSONObject = mc.b.firstOrNull() as JSONObject
                        val code = jsonData.optInt("code")
                        com.unity3d.ads.adplayer.model.c(jsonData.optString("message"), code)
                    } else {
                        com.unity3d.ads.adplayer.model.b_2.a
                    }
                c_3.emit(e)
            }

            else -> {
                // The cast only checks that the value is a Boolean; every input emits the same
                // error with code 0.
                value as Boolean
                c_3.emit(com.unity3d.ads.adplayer.model.c("WebView render process gone", 0))
            }
        }
    }
}
