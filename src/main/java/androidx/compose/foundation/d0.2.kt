/*
 * Extends m_2 with h1 and j_2. Its N hands m_2.p a c0 with opcode 0 that fills a local ref, and
 * okio.r_2.m runs only when that ref ends non-null.
 */
package androidx.compose.foundation

import androidx.compose.ui.node.h1

class d0 : androidx.compose.ui.m_2(), h1,
    androidx.compose.ui.node.j_2 {
    override fun h0() {
    }

    override fun c0(): Boolean {
        return false
    }

    override fun N() {
        val ref = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
        androidx.compose.ui.node.m_2.p(
            this,
            androidx.compose.foundation.c0(ref, this, 0.toByte())
        )
        if (ref.element == null) {
            return
        }
        okio.r_2.m()
    }
}
