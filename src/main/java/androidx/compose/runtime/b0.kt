/*
 * Implements a two-argument function whose behaviour is fixed by kind when the object is built:
 * first and second are bound at construction, and p1 and p2 arrive with each invoke. Each branch
 * casts these four values to the types it expects, then returns either a callee's result or Unit.
 * Pairing a kind with values of other types throws ClassCastException. The branches that take a
 * nullable callback run that callback in place of their default handling when it is non-null.
 */
package androidx.compose.runtime

import androidx.compose.ui.geometry.Offset

import com.chartboost.sdk.impl.ia
import com.chartboost.sdk.impl.m7
import com.chartboost.sdk.impl.u5
import com.google.android.gms.internal.ads.ka
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.z
import com.ogury.ad.internal.s5

// Dispatches to one of several two-argument callbacks depending on [kind].
public class b0(
    private val first: Any?,
    private val second: Any?,
    private val kind: Byte
) : Function2<Any?, Any?, Any?> {

    /**
     * The Int argument is dropped, so objects built with either constructor behave the same.
     */
    public constructor(first: Any?, second: Any?, unused: Int, kind: Byte) : this(first, second, kind)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        // Kinds 0 to 9 each have their own branch, and any other kind falls through to the
        // array-filling branch at the end.
        when (kind) {
            0 -> {
                val widget = first as androidx.appcompat.widget.v
                val content = second as androidx.compose.runtime.internal.k_2
                val composer = p1 as m_2
                // In this branch p2 is ignored.
                b_2.a(widget, content, composer, b_2.t(57))
                return Unit
            }
            1 -> {
                return com.chartboost.sdk.impl.b9.a(
                    first as ia,
                    second as android.content.Context,
                    p1 as u5,
                    p2 as m7
                )
            }
            2 -> {
                val intValue = first as Int
                val dp = second as Int?
                val w = p1 as android.content.Context
                val events = p2 as kotlinx.coroutines.flow.Flow<*>
                val instance = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.b0.i
                // A null second counts as 0, and the product is truncated toward zero; for
                // example, second 10 with density 2.75 gives 27.5, which becomes 27.
                val pxVideoOffset = ((dp ?: 0) * w.resources.displayMetrics.density).toInt()
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.b0(w, events, intValue, pxVideoOffset)
            }
            3 -> {
                val modifier = first as androidx.compose.ui.n_2
                val block = second as kotlin.jvm.functions.Function1<*, *>
                val composer = p1 as m_2
                // Here p2 is unused, and the trailing 1 is passed unchanged.
                com.facebook.appevents.ml.f.b(modifier, block, composer, 1)
                return Unit
            }
            4 -> {
                val renderer = first as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.r_2
                val modifier = second as androidx.compose.ui.n_2
                val composer = p1 as m_2
                io.ktor.util.pipeline.k_2.h(renderer, modifier, composer, 1)
                return Unit
            }
            5 -> {
                val viewModel = first as ka
                val onClick = second as (() -> Unit)?
                val position = p1 as Offset
                val otherPosition = p2 as Offset
                // Each coordinate is truncated to Int before it goes through z.c, and the second
                // Offset (p2) is never read.
                val x = z.c(position.x.toInt())
                val y = z.c(position.y.toInt())
                // k is set before either path below runs, so it is updated whether or not a
                // callback exists.
                viewModel.k = com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g_2(x, y)
                if (onClick != null) {
                    onClick()
                } else {
                    // This repeats the same conversion as above, so e receives a value equal to
                    // the one just stored in k.
                    val x1 = z.c(position.x.toInt())
                    val y1 = z.c(position.y.toInt())
                    viewModel.e(com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g_2(x1, y1))
                }
                return Unit
            }
            6 -> {
                val onClick = first as (() -> Unit)?
                val state = second as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.q_2
                val point = p1 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g_2
                val otherPoint = p2 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g_2
                if (onClick != null) {
                    onClick()
                } else {
                    // Without a callback, the first point is forwarded to state.b.d, and the
                    // second point is unused.
                    state.b.d(point)
                }
                return Unit
            }
            7 -> {
                val onClick = first as (() -> Unit)?
                val renderer = second as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b_2
                val position = p1 as Offset
                val otherPosition = p2 as Offset
                if (onClick != null) {
                    onClick()
                } else {
                    // The pixel value is truncated first, then divided by the system density as a
                    // Float; for example, 301.7 at density 2.0 gives 301 / 2.0 = 150.5. This uses
                    // Resources.getSystem(), not a context's resources.
                    val x = position.x.toInt() / android.content.res.Resources.getSystem().displayMetrics.density
                    val y = position.y.toInt() / android.content.res.Resources.getSystem().displayMetrics.density
                    renderer.d(com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g_2(x, y))
                }
                return Unit
            }
            8 -> {
                val onClick = first as (() -> Unit)?
                val renderer = second as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.g_2
                val position = p1 as Offset
                val otherPosition = p2 as Offset
                if (onClick != null) {
                    onClick()
                } else {
                    val x = position.x.toInt() / android.content.res.Resources.getSystem().displayMetrics.density
                    val y = position.y.toInt() / android.content.res.Resources.getSystem().displayMetrics.density
                    // The same conversion as kind 7 is used here, with true passed as i's first
                    // argument.
                    renderer.i(true, com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g_2(x, y))
                }
                return Unit
            }
            9 -> {
                // All four values are forwarded unchanged, and s5.a's result is returned.
                return s5.a(
                    first as s5,
                    second as com.ogury.ad.internal.b_2,
                    p1 as Boolean,
                    p2 as android.net.Uri
                )
            }
            else -> {
                // In this branch p1 is ignored, and p2 is written into the array held in first.
                val elements = first as Array<kotlin.coroutines.j_2>
                val index = second as kotlin.jvm.internal.e0
                val element = p2 as kotlin.coroutines.h_2
                // The post-increment stores at the current index.b and then advances it; for
                // example, b=0 fills slot 0 and leaves b=1, so repeated calls fill consecutive
                // slots, and an index at or past the array size throws
                // ArrayIndexOutOfBoundsException.
                elements[index.b++] = element
                return Unit
            }
        }
    }
}
