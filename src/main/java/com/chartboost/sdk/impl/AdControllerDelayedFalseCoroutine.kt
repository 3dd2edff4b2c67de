package com.chartboost.sdk.impl

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Completes [deferred] with `false` after 2000 ms.
 * If the deferred was already completed, this is a no-op.
 */
internal class AdControllerDelayedFalseCoroutine(
    private val deferred: CompletableDeferred<Boolean>
) {
    suspend fun invokeOn(scope: CoroutineScope) {
        delay(2000L)
        // complete has no effect if already completed, so an earlier true result is kept.
        deferred.complete(false)
    }
}
