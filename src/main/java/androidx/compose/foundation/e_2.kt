/*
 * Suspend block that starts or ends an interaction on node t, using field C as the slot for the
 * pending one. Mode 0 starts it and any other mode ends it, each emitted by launching a_2 in the
 * b0() scope.
 */
package androidx.compose.foundation

import kotlinx.coroutines.BuildersKt
import kotlinx.coroutines.CoroutineScope

class e_2(
    @JvmField val node: t,
    @JvmField val cleanupMode: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (cleanupMode) {
            0.toByte() -> {
                // A second start while C is set is ignored, so duplicates never emit twice.
                if (node.C == null) {
                    val press = androidx.compose.foundation.interaction.c()

                    node.r?.let {
                        BuildersKt.d(
                            node.b0(),
                            null,
                            null,
                            a_2(it, press, null, 0.toByte()),
                            3
                        )
                    }
                    // C is set even when r is null, so a later end still clears it.
                    node.C = press
                }
            }
            else -> {
                val prevPress = node.C
                // An end with no pending interaction does nothing.
                if (prevPress != null) {
                    val interaction = androidx.compose.foundation.interaction.d_2(prevPress)

                    node.r?.let {
                        BuildersKt.d(
                            node.b0(),
                            null,
                            null,
                            a_2(it, interaction, null, 1.toByte()),
                            3
                        )
                    }
                    node.C = null
                }
            }
        }
    }
}
