/*
 * Waits the configured delay, then sends an early success callback and a diagnostic event unless
 * complete has already run. The compareAndSet on the manager's shared flag lets only one of the
 * timer and complete win.
 */
package com.unity3d.ads.core.data.manager

import androidx.compose.material.a0
import com.facebook.appevents.ml.f
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OptimisticInitTimer(private val delayMillis: Int, private val manager: OptimisticInitManager) {
    @Suppress("UNCHECKED_CAST")
    suspend fun start() {
        kotlinx.coroutines.delay(delayMillis.toLong())
        val logger = manager.logger
        // If complete set the flag during the delay, nothing is sent.
        if (manager.callbackSent.compareAndSet(false, true)) {
            try {
                logger.log("Optimistic init: timer fired, sending success callback", null)
                // Shared suspend lambda that delivers the success callback
                CoroutineScope(manager.configUseCase.dispatcher).launch(
                    block = a0(2, null, 6) as suspend CoroutineScope.() -> Unit
                )
                f.u(manager.purchaseMapper, "native_initialize_success_optimistically", null, null, null, null, null, null, 254)
            } catch (e: Throwable) {
                logger.log("Optimistic init: failed to send success callback: ${e.message}", e)
            }
        }
    }
}
