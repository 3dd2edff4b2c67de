/*
 * No-argument callbacks over the view holder j, chosen by i. Kind 0 calls x() on the layout node.
 * Kind 1 reruns the update through i_2.j. Kind 2 returns a snapshot of A's saved hierarchy state.
 * Kinds 3, 4 and above run the release, reset or update block on A.
 */
package androidx.compose.ui.viewinterop

import android.os.Parcelable
import android.util.SparseArray
import kotlin.jvm.internal.Lambda

class h_2(
    @JvmField val j: r_2,
    @JvmField val i: Byte
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        val holder = j
        when (i) {
            0.toByte() -> {
                holder.layoutNode.x()
            }
            1.toByte() -> {
                // The update is reposted only while f_3 is set, the holder is attached and it is
                // still the view's parent.
                if (holder.f_3 && holder.isAttachedToWindow && holder.view.parent === holder) {
                    i_2.j(holder).a(holder, b_2.j, holder.update)
                }
            }
            2.toByte() -> {
                val array = SparseArray<Parcelable>()
                holder.A.saveHierarchyState(array)
                // Only kind 2 returns a value; every other kind falls through to Unit.
                return array
            }
            3.toByte() -> {
                holder.releaseBlock(holder.A)
                // n() runs only after releaseBlock has been given A.
                holder.n()
            }
            4.toByte() -> {
                holder.resetBlock(holder.A)
            }
            else -> {
                holder.updateBlock(holder.A)
            }
        }

        return Unit
    }
}
