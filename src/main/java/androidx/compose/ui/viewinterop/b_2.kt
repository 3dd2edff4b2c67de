/*
 * Shared single-argument callbacks, kept as the companion singletons j, k, l and m with kinds 0 to
 * 3. Only kind 0 does any work: it posts a runnable built from the holder's r onto the holder's
 * own handler. The handler runs the runnable later from its queue, not during invoke.
 */
package androidx.compose.ui.viewinterop

import android.view.View
import androidx.compose.ui.layout.a0
import kotlin.jvm.internal.Lambda

/**
 * Single-argument actions selected by [i]: kind 0 posts the holder's update to its handler,
 * the other kinds only accept their argument.
 */
class b_2(
    @JvmField val i: Byte,
    arity: Int
) : Lambda<Unit>(arity), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (i) {
            0.toByte() -> {
                val instance = p1 as i_2
                val handler = instance.handler
                // The work itself is inside the p_2 object, which is built with kind 8 and the
                // instance's r; this line only queues it.
                handler.post(androidx.activity.p_2(instance.r, 8.toByte()))
            }
            // Kinds 1 to 3 cast the argument and then discard it, so an argument of the wrong type
            // still throws ClassCastException.
            1.toByte() -> {
                val instance = p1 as a0
            }
            2.toByte() -> {
                val instance = p1 as androidx.compose.ui.semantics.h_2
            }
            else -> {
                val instance = p1 as View
            }
        }
    }

    companion object {
        @JvmField
        val j = b_2(0.toByte(), 1)
        @JvmField
        val k = b_2(1.toByte(), 1)
        @JvmField
        val l = b_2(2.toByte(), 1)
        @JvmField
        val m = b_2(3.toByte(), 1)
    }
}
