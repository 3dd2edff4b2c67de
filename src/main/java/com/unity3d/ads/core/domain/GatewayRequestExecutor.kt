/*
 * Moves a gateway request onto a given dispatcher and hands it, with the client and extra data, to
 * the fetcher.
 */
package com.unity3d.ads.core.domain

import com.google.protobuf.g_2
import com.google.protobuf.i_2
import com.unity3d.ads.gatewayclient.GatewayClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GatewayRequestExecutor(val dispatcher: CoroutineDispatcher,
                                          val handler: RequestHandler,
                                          val fetcher: InitRequest2,
                                          val gatewayClient: GatewayClient) {
    /**
     * Suspends the caller until the fetcher returns, then gives back its result typed as Any.
     */
    suspend fun executeOnDispatcher(gatewayRequest: i_2, extraData: g_2): Any = withContext(dispatcher) {
        fetcher.executeWithTimeout(gatewayClient, gatewayRequest, extraData, 1)
    }
}
