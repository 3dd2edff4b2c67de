/*
 * Suspend block that emits an interaction through the node's r. Mode 0 emits it as given, any
 * other mode wraps it in i_2 first, and a null r does nothing.
 */
package androidx.compose.foundation

import kotlinx.coroutines.CoroutineScope

class d_2(
    @JvmField val node: t,
    @JvmField val interaction: androidx.compose.foundation.interaction.h_2,
    @JvmField val emitInteractionMode: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val r = node.r ?: return

        when (emitInteractionMode) {
            0.toByte() -> r.a(interaction)
            else -> r.a(androidx.compose.foundation.interaction.i_2(interaction))
        }
    }
}
