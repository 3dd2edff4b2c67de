package com.chartboost.sdk.impl

import kotlinx.coroutines.CoroutineScope

/** Coroutine that sends Start event to the AdController. */
internal class AdControllerStartCoroutine(private val controller: AdController) {
    /**
     * Scope is unused; the event is sent from the caller's coroutine.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun invokeOn(scope: CoroutineScope) {
        controller.sendEvent(AdController.AdEvent.StartEvent)
    }
}
