/*
 * A two-argument lambda that uses tag i to pick a branch. Tags 0 and 1 and the default call a
 * composable function with the captured j and k and the composer from p1. They cast p2 to Number
 * but ignore its value, and pass their own flag value instead. Tag 2 forwards a semantics entry to
 * k when a check against j fails. Tag 3 passes the canvas and layer to the coordinator j. The
 * secondary constructor discards its Int argument.
 */
package androidx.compose.foundation

import androidx.compose.ui.node.f1
import androidx.compose.ui.node.o1
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.r1
import kotlin.jvm.internal.Lambda

class o_2(
    @JvmField val j: Any?,
    @JvmField val k: Any?,
    @JvmField val i: Byte
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    @Suppress("UNUSED_PARAMETER")
    constructor(j: Any?, k: kotlin.d_2, unusedInt: Int, i: Byte) : this(j, k, i)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (i) {
            0.toByte() -> {
                val composer = p1 as androidx.compose.runtime.m_2
                (p2 as Number).toInt()
                f.a(
                    j as androidx.compose.ui.n_2,
                    k as Function1<Any?, Unit>,
                    composer,
                    androidx.compose.runtime.b_2.t(7)
                )
            }

            1.toByte() -> {
                val composer = p1 as androidx.compose.runtime.m_2
                (p2 as Number).toInt()
                androidx.compose.material.g0.a(
                    j as androidx.compose.ui.text.f0,
                    k as androidx.compose.runtime.internal.j_2,
                    composer,
                    49
                )
            }

            2.toByte() -> {
                val id = (p1 as Number).toInt()
                val semanticsInfo = p2 as androidx.compose.ui.semantics.k_2
                val contentCaptureSession = k as androidx.compose.ui.contentcapture.d_2
                // Entries for which r1's b.b returns true for semanticsInfo.g are skipped, and i
                // and h.b are not called for them.
                if (!(j as r1).b.b(semanticsInfo.g)) {
                    contentCaptureSession.i(id, semanticsInfo)
                    contentCaptureSession.h.b(Unit)
                }
            }

            3.toByte() -> {
                val canvas = p1 as androidx.compose.ui.graphics.o_2
                val parentLayer = p2 as androidx.compose.ui.graphics.layer.b_2
                val nodeCoordinator = j as f1
                val layoutNode = nodeCoordinator.o
                if (!layoutNode.E()) {
                    nodeCoordinator.I = true
                } else {
                    nodeCoordinator.F = canvas
                    nodeCoordinator.E = parentLayer
                    val snapshotObserver: o1 = androidx.compose.ui.node.j0.a(layoutNode).getSnapshotObserver()
                    snapshotObserver.a(
                        nodeCoordinator,
                        androidx.compose.ui.node.e_2.l,
                        k as androidx.compose.foundation.relocation.d_2
                    )
                    nodeCoordinator.I = false
                }
            }

            else -> {
                val composer = p1 as androidx.compose.runtime.m_2
                (p2 as Number).toInt()
                AndroidCompositionLocals_androidKt.a(
                    j as AndroidComposeView,
                    k as androidx.compose.runtime.internal.j_2,
                    composer,
                    androidx.compose.runtime.b_2.t(1)
                )
            }
        }
        return Unit
    }
}
