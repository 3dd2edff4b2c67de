/*
 * Resends a stored transaction gateway request, but only if its event is newer than the policy's
 * maximum duration. The gateway response is passed to the response handler, while network failures
 * drop the request quietly.
 */
package com.unity3d.ads.core.domain.events

import com.unity3d.ads.core.data.model.OperationType
import com.unity3d.ads.core.data.model.exception.NetworkException
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.ads.gatewayclient.RequestPolicy
import quasavel.v1.GatewayRequest

internal class TransactionSender(
    private val gatewayClient: GatewayClient,
    private val requestHandler: TransactionResponseHandler,
    private val cacheConfig: TransactionCacheConfig,
    private val transactionType: OperationType?
) {
    /**
     * For example, with a timestamp of 1000 s, a current time of 1,005,000 ms and maxDurationMs of
     * 5000, the age is exactly 5000 ms. That counts as stale, so nothing is sent.
     */
    suspend fun sendIfNotExpired(request: GatewayRequest, config: RequestPolicy) {
        // The stored timestamp is in seconds
        val stale = System.currentTimeMillis() -
            request.payload.transactionEventRequest.eventData.timestampSeconds * 1000L >= config.maxDurationMs
        if (stale) return
        val response = try {
            gatewayClient.request(
                request,
                config,
                transactionType,
            )
        } catch (ex: Throwable) {
            // Only network exceptions end the call silently, and every other throwable is rethrown
            // to the caller.
            if (ex is NetworkException) {
                return
            }
            throw ex
        }
        requestHandler.handle(response)
    }
}
