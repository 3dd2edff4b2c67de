/*
 * Callbacks that bind the view holder j to the layout node k, with the action chosen by i. Kind 0
 * receives the node's owner. On an owner of type v it records the pair in both maps of the owner's
 * views handler, adds the holder as a child, marks it important for accessibility and passes a new
 * o_2 to y0.o. It then makes sure the wrapped view sits inside the holder. Kinds 1 and 2 call
 * j_2.f on the pair, and kind 2 also tracks the view's screen position and size.
 */
package androidx.compose.ui.viewinterop

import androidx.compose.ui.layout.a0
import androidx.compose.ui.node.g0
import androidx.compose.ui.node.m1
import androidx.compose.ui.platform.v
import androidx.core.view.y0
import kotlin.jvm.internal.Lambda

class c(
    @JvmField val j: r_2,
    @JvmField val k: g0,
    @JvmField val i: Byte
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val layoutNode = k
        val holder = j
        when (i) {
            0.toByte() -> {
                val owner = p1 as m1
                if (owner is v) {
                    owner.androidViewsHandler.holderToLayoutNode.put(holder, layoutNode)
                    owner.androidViewsHandler.addView(holder)
                    owner.androidViewsHandler.layoutNodeToHolder[layoutNode] = holder
                    holder.importantForAccessibility = 1
                    y0.o(holder, androidx.compose.ui.platform.o_2(owner, layoutNode, owner))
                }
                // Adding only when the holder is not already the parent keeps the view from being
                // added a second time on repeated calls.
                if (holder.view.parent !== holder) {
                    holder.addView(holder.view)
                }
            }
            1.toByte() -> {
                val delegate = p1 as a0
                j_2.f(holder, layoutNode)
            }
            else -> {
                val instance = p1 as androidx.compose.ui.layout.o_2
                j_2.f(holder, layoutNode)
                // The cast is unchecked, so this kind requires the holder's d to be a v.
                val owner = holder.d as v
                owner.B = true
                // The old x and y are copied out before getLocationOnScreen overwrites the same
                // array. A move from (10, 20) to (10, 24) therefore shows up as oldY 20 against
                // location[1] 24.
                val location = holder.o
                val oldX = location[0]
                val oldY = location[1]
                holder.view.getLocationOnScreen(location)
                val oldSize = holder.p
                // The size from c() replaces p for the next call, and the previous size is kept in
                // oldSize for the comparison below.
                val newSize = instance.c().also { holder.p = it }
                val insets = holder.q
                // Insets are re-dispatched only when the view moved on screen or changed size.
                if (insets != null && (oldX != location[0] ||
                        oldY != location[1] ||
                        !androidx.compose.ui.unit.k_2.a(oldSize, newSize))
                ) {
                    val bounds = holder.l(insets).g()
                    // If g() yields null, no insets are dispatched.
                    if (bounds != null) {
                        holder.view.dispatchApplyWindowInsets(bounds)
                    }
                }
            }
        }
    }
}
