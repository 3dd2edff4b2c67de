package com.chartboost.sdk.impl

import com.chartboost.sdk.internal.caching.ExpirationReason
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Activates the expiration countdown coroutine. After [ttlSeconds] seconds,
 * sends an Expire event to the AdController.
 */
internal class AdControllerExpirationCoroutine(
    private val ttlSeconds: Int,
    private val auctionId: String,
    private val controller: AdController
) {
    @Suppress("UNUSED_PARAMETER")
    suspend fun invokeOn(scope: CoroutineScope) {
        // ttlSeconds is widened to Long before multiplying, so large values cannot overflow Int;
        // 300 waits 300000 ms. Zero or negative fires at once.
        delay(ttlSeconds * 1000L)
        Logger2.debug("Expiration timer fired: auctionId=$auctionId")
        controller.sendEvent(AdController.AdEvent.ExpireEvent(ExpirationReason.TTL_EXPIRED))
    }
}
