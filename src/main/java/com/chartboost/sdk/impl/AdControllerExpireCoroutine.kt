/*
 * Sends the controller an ExpireEvent carrying the reason fixed at construction; unlike a timed
 * expiry, it does not wait first.
 */
package com.chartboost.sdk.impl

import com.chartboost.sdk.internal.caching.ExpirationReason
import kotlinx.coroutines.CoroutineScope

/** Coroutine that sends Expire event to the AdController. */
internal class AdControllerExpireCoroutine(
    private val controller: AdController,
    private val reason: ExpirationReason
) {
    @Suppress("UNUSED_PARAMETER")
    suspend fun invokeOn(scope: CoroutineScope) {
        controller.sendEvent(AdController.AdEvent.ExpireEvent(reason))
    }
}
