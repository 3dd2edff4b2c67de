/*
 * A one-argument draw lambda that calls a() on the draw target, shifts the drawing origin by
 * offset i, draws the image in j.element at size k with l, and shifts back. The image is read from
 * the ref at invoke time, so it sees whatever was stored there last.
 */
package androidx.compose.foundation

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class k_2(
    @JvmField val i: androidx.compose.ui.geometry.c,
    @JvmField val j: Ref.ObjectRef<androidx.compose.ui.graphics.e_2?>,
    @JvmField val k: Long,
    @JvmField val l: androidx.compose.ui.graphics.l_2?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(drawTarget: Any?): Any? {
        val drawContext = drawTarget as androidx.compose.ui.node.i0
        drawContext.a()
        val offsetX = i.a
        val offsetY = i.b
        val imageRef = j
        val size = k
        val style = l
        val b = drawContext.b
        (b.c_3.d as com.mbridge.msdk.internal.g3.a_2).U(offsetX, offsetY)
        // The finally block undoes the shift even if drawing throws, so later drawing is not
        // offset. For offset (4, 8), U(4, 8) is always followed by U(-4, -8).
        try {
            androidx.compose.ui.graphics.drawscope.d_2.q(
                drawContext,
                imageRef.element,
                size,
                0L,
                0.0f,
                style,
                0,
                890
            )
        } finally {
            (b.c_3.d as com.mbridge.msdk.internal.g3.a_2).U(
                -offsetX,
                -offsetY
            )
        }
        return Unit
    }
}
