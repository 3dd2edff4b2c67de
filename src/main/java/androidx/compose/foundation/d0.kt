/*
 * A node whose M callback fills a holder through a kind 0 c0 and calls on only when that holder is
 * non-null.
 */
package androidx.compose.foundation

import androidx.compose.ui.node.h1

class d0 : androidx.compose.ui.m_2(), androidx.compose.ui.node.j_2, h1 {

    override fun c0(): Boolean = false

    override fun M() {
        val foundNode = kotlin.jvm.internal.g0()
        androidx.compose.ui.node.m_2.p(this, androidx.compose.foundation.c0(foundNode, this, 0.toByte()))
        // A null holder ends M early.
        if (foundNode.b == null) {
            return
        }
        okio.i0.j()
    }

    override fun h0() {
        // no op.
    }
}
