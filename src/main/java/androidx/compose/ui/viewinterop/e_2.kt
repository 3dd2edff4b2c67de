package androidx.compose.ui.viewinterop

import kotlinx.coroutines.CoroutineScope

/**
 * Suspend body that hands the velocity C to the dispatcher, with zero in the other argument.
 */
class e_2(
    @JvmField val A: Boolean,
    @JvmField val B: i_2,
    @JvmField val C: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val nestedScrollDispatcher = B.b

        // The velocity goes into the first argument when A is set, otherwise into the second.
        if (!A) {
            nestedScrollDispatcher.a(0L, C)
        } else {
            nestedScrollDispatcher.a(C, 0L)
        }
    }
}
