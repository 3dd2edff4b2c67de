/*
 * A Compose node that paints color p and brush q (with alpha r) in shape s, then calls i.a(). When
 * s is the same object as t.a, it fills the draw scope's bounds directly. Otherwise it needs an
 * outline and caches it in v, keyed by the size t_2, direction u and shape w_2 it was computed
 * for. A new outline is computed through a g_2 tag 0 lambda only when one of those keys changes,
 * and M clears the cache.
 */
package androidx.compose.foundation

import androidx.compose.ui.graphics.a0
import androidx.compose.ui.graphics.b0
import androidx.compose.ui.graphics.y
import androidx.compose.ui.graphics.z
import androidx.compose.ui.node.h1
import kotlin.jvm.internal.Ref

class h_2 : androidx.compose.ui.m_2(), androidx.compose.ui.node.n_2, h1 {

    /**
     * Color filled first; the value q_2.i means no color and skips the fill.
     */
    @JvmField
    var p: Long = 0L
    /**
     * Optional brush filled over the color, using alpha r.
     */
    @JvmField
    var q: androidx.compose.ui.graphics.t? = null
    @JvmField
    var r: Float = 0.0f
    /**
     * lateinit, so c must not run before s is assigned, or UninitializedPropertyAccessException is
     * thrown.
     */
    lateinit var s: androidx.compose.ui.graphics.i0
    /**
     * t_2, u and w_2 are the cache keys for v, and they are always written together with v.
     */
    @JvmField
    var t_2: Long = 0L
    @JvmField
    var u: androidx.compose.ui.unit.l_2? = null
    @JvmField
    var v: b0? = null
    @JvmField
    var w_2: androidx.compose.ui.graphics.i0? = null

    /**
     * Resetting w_2 to null guarantees the next cache check fails, because w_2 == s is false for
     * the non-null s. The next c therefore recomputes the outline.
     */
    override fun M() {
        // both size dimensions packed as NaN
        t_2 = 9205357640488583168L
        u = null
        v = null
        w_2 = null
        androidx.compose.ui.node.m_2.i(this)
    }

    override fun c(i: androidx.compose.ui.node.i0) {
        val b = i.b
        if (s === androidx.compose.ui.graphics.t.a) {
            if (p != androidx.compose.ui.graphics.q_2.i) {
                androidx.compose.ui.graphics.drawscope.d_2.K(i, p, 0L, 0.0f, null, 126)
            }

            q?.let { brush: androidx.compose.ui.graphics.t ->
                androidx.compose.ui.graphics.drawscope.d_2.l(i, brush, 0L, 0L, r, null, 118)
            }
        } else {
            val outlineRef = Ref.ObjectRef<b0?>()
            // A cache hit needs an equal size by e_2.a, the same direction and an equal shape. v!!
            // relies on v being written together with these keys, both below and in M.
            if (
                androidx.compose.ui.geometry.e_2.a(b.b(), t_2) &&
                i.getLayoutDirection() == u &&
                w_2 == s
            ) {
                outlineRef.element = v!!
            } else {
                // m_2.p runs the tag 0 lambda, which fills outlineRef; the outline2 !! below
                // depends on it having done so.
                androidx.compose.ui.node.m_2.p(this, g_2(outlineRef, this, i, 0.toByte()))
            }

            v = outlineRef.element
            t_2 = b.b()
            u = i.getLayoutDirection()
            w_2 = s
            val outline2 = outlineRef.element!!
            // Offsets and sizes pack two floats into one Long, the first in the high 32 bits
            if (p != androidx.compose.ui.graphics.q_2.i) {
                val c = p
                // z carries a rectangle, y a path, and a0 either a path or a rounded rectangle
                // with its corner data in a.
                when (outline2) {
                    is z -> {
                        val rect = outline2.a
                        i.o(
                            c,
                            (rect.a.toRawBits().toLong() shl 32) or (rect.b.toRawBits().toLong() and 0xffffffffL),
                            androidx.compose.ui.graphics.t.t(rect),
                            1.0F,
                            null,
                            3
                        )
                    }
                    is a0 -> outline2.let {
                        val path = it.b
                        if (path != null) {
                            i.d(path, c)
                        } else {
                            val a = it.a
                            // The radius comes from the high 32 bits of a.h, and that one value
                            // fills both halves of the packed radius. For the top-left corner, a.a
                            // = 10f and a.b = 20f pack to 0x41200000 in the high half and
                            // 0x41A00000 in the low half.
                            val radius = Float.fromBits((a.h shr 32).toInt())
                            val topLeft = (a.a.toRawBits().toLong() shl 32) or (a.b.toRawBits().toLong() and 0xffffffffL)
                            val width = a.b()
                            val height = a.a()
                            i.W(
                                c,
                                topLeft,
                                (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL),
                                (radius.toRawBits().toLong() shl 32) or (radius.toRawBits().toLong() and 0xffffffffL)
                            )
                        }
                    }
                    is y -> i.d(outline2.a, c)
                    else -> {
                        io.bidmachine.core.k_2.f()
                        return
                    }
                }
            }

            val brush2: androidx.compose.ui.graphics.t? = q
            if (brush2 != null) {
                val f2 = r
                // The brush pass uses alpha r and the fixed draw style f.b. It runs after the
                // color pass, so the brush is painted on top.
                val drawStyle = androidx.compose.ui.graphics.drawscope.f.b
                when (outline2) {
                    is z -> {
                        val rect = outline2.a
                        i.e(
                            brush2,
                            (rect.a.toRawBits().toLong() shl 32) or (rect.b.toRawBits().toLong() and 0xffffffffL),
                            androidx.compose.ui.graphics.t.t(rect),
                            f2,
                            drawStyle
                        )
                    }
                    is a0 -> outline2.let {
                        val path = it.b
                        if (path == null) {
                            val a = it.a
                            val radius = Float.fromBits((a.h shr 32).toInt())
                            val topLeft = (a.a.toRawBits().toLong() shl 32) or (a.b.toRawBits().toLong() and 0xffffffffL)
                            val width = a.b()
                            val height = a.a()
                            i.g(
                                brush2,
                                topLeft,
                                (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL),
                                (radius.toRawBits().toLong() shl 32) or (radius.toRawBits().toLong() and 0xffffffffL),
                                f2,
                                drawStyle
                            )
                        } else {
                            i.P(path, brush2, f2, drawStyle, 3)
                        }
                    }
                    is y -> i.P(
                        outline2.a,
                        brush2,
                        f2,
                        drawStyle,
                        3
                    )
                    else -> {
                        io.bidmachine.core.k_2.f()
                        return
                    }
                }
            }
        }
        // Reached by every path except the two else branches, which return early and skip i.a().
        i.a()
    }
}
