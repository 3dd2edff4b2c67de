/*
 * The companion singletons j, k and l provide kinds 0, 1 and 2 as ready zero-arity instances, so
 * callers can share them instead of creating new ones.
 */
package androidx.compose.ui.viewinterop

import kotlin.jvm.internal.Lambda

/** Actions that do nothing, whatever their kind [i]. */
class g_2(
    @JvmField val i: Byte,
    arity: Int
) : Lambda<Unit>(arity), Function0<Unit> {
    override fun invoke() {
    }

    companion object {
        @JvmField
        val j = g_2(0.toByte(), 0)
        @JvmField
        val k = g_2(1.toByte(), 0)
        @JvmField
        val l = g_2(2.toByte(), 0)
    }
}
