/*
 * Waits durationMs milliseconds, logging when armed and when firing, then sends a DismissEvent to
 * the controller.
 */
package com.chartboost.sdk.impl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class AdControllerAutoDismissCoroutine(
    private val durationMs: Long,
    private val controller: AdController
) {
    
    suspend fun invokeOn(scope: CoroutineScope) {
        Logger2.debug("Auto-dismiss test hook: ARMED, this ad will self-dismiss in ${durationMs}ms")
        // delay is cancellable, so cancelling the caller first skips the dismissal.
        delay(durationMs)
        Logger2.warn("Auto-dismiss test hook: firing programmatic dismissal after ${durationMs}ms")
        
        controller.sendEvent(AdController.AdEvent.DismissEvent)
    }
}
