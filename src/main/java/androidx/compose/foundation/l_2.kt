/*
 * A one-argument draw lambda that fills brush j with corner radius k in one of three ways. When i
 * is true, it fills the whole area. When the x radius is below l, it clips to the bounds inset by
 * m and fills. Otherwise it uses f.g(k, l) with offset n, size o and style p.
 */
package androidx.compose.foundation

import kotlin.jvm.internal.Lambda

class l_2(
    @JvmField val i: Boolean,
    @JvmField val j: androidx.compose.ui.graphics.t,
    @JvmField val k: Long,
    @JvmField val l: Float,
    @JvmField val m: Float,
    @JvmField val n: Long,
    @JvmField val o: Long,
    @JvmField val p: androidx.compose.ui.graphics.drawscope.g_2
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(drawTarget: Any?): Any? {
        val drawContext = drawTarget as androidx.compose.ui.node.i0
        drawContext.a()
        val b = drawContext.b
        if (i) {
            androidx.compose.ui.graphics.drawscope.d_2.F(drawContext, j, 0L, 0L, k, null, 246)
        } else if (Float.fromBits((k shr 32).toInt()) < l) {
            val inset = m
            // Width and height are reduced by m, so the clip runs from m to size − m. A width of
            // 100 with m = 2 clips from 2 to 98.
            val width = androidx.compose.ui.geometry.e_2.d(b.b()) - m
            val height = androidx.compose.ui.geometry.e_2.b(b.b()) - m
            val brush = j
            val cornerRadius = k
            val context = b.c_3
            // The size and the clip state are saved before clipping. The finally block restores
            // both, so the inset clip never spreads into later drawing, even if the fill throws.
            val savedSize = context.Y()
            context.X().m()
            try {
                ((context.d as com.mbridge.msdk.internal.g3.a_2).c_3 as com.mbridge.msdk.internal.c2.b_2).X()
                    .a(inset, inset, width, height, 0)
                androidx.compose.ui.graphics.drawscope.d_2.F(drawContext, brush, 0L, 0L, cornerRadius, null, 246)
            } finally {
                context.X().j()
                context.k0(savedSize)
            }
        } else {
            val cornerRadius3 = f.g(k, l)
            val style2 = p
            androidx.compose.ui.graphics.drawscope.d_2.F(drawContext, j, n, o, cornerRadius3, style2, 208)
        }
        return Unit
    }
}
