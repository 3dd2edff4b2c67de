/*
 * Launches coroutines in the given scope, each running an h_2 built from the owner and a task
 * index picked by kind. The when expression yields the Job of the last launch, so for kind 0 the
 * caller gets only task 2's Job, while tasks 0 and 1 still run as children of the scope.
 */
package androidx.compose.material.ripple

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class i_2(
    private val owner: j_2,
    private val kind: Byte
) {
    // Kind 0 launches tasks 0 to 2 of [h_2]; any other kind launches task 3.
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(coroutineScope: CoroutineScope): Job =
        when (kind) {
            0 -> {
                coroutineScope.launch(block = h_2(owner, null, 0) as suspend CoroutineScope.() -> Unit)
                coroutineScope.launch(block = h_2(owner, null, 1) as suspend CoroutineScope.() -> Unit)
                coroutineScope.launch(block = h_2(owner, null, 2) as suspend CoroutineScope.() -> Unit)
            }
            else -> coroutineScope.launch(block = h_2(owner, null, 3) as suspend CoroutineScope.() -> Unit)
        }
}
