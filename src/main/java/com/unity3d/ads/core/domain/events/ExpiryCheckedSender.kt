/*
 * Sends a gateway request through the gateway client, but only while it is still fresh, and
 * quietly drops gateway-level failures. Freshness compares the request header's creation time with
 * the policy's maximum age. The call is made as a suspending send whose result is cast to
 * GatewayResponse, and any error other than GatewayException reaches the caller.
 */
package com.unity3d.ads.core.domain.events

import com.mbridge.msdk.foundation.tools.d_2
import com.unity3d.ads.core.data.model.UserData
import com.unity3d.ads.core.data.model.exception.GatewayException
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.ads.gatewayclient.RequestPolicy
import quasavel.v1.GatewayRequest
import quasavel.v1.GatewayResponse
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class ExpiryCheckedSender(
    val gatewayClient: GatewayClient,
    val sessionRepository: GatewayResponseHandler,
    val configRepository: EventExpiryCheck,
    val userData: UserData?
            ) {

    suspend operator fun invoke(sessionToken: GatewayRequest, requestPolicy: RequestPolicy) {
        // Requests older than the policy allows are dropped without being sent
        if (System.currentTimeMillis() - sessionToken.header.timestamps.createdAt.seconds * 1000L >= requestPolicy.maxAgeMillis) {
            return
        }
        val result = runCatching {
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                // Sends through the gateway client; 17 is the default-argument mask
                d_2.A(gatewayClient, sessionToken, requestPolicy, userData, null, continuation, 17)
            } as GatewayResponse
        }
        if (result.exceptionOrNull() is GatewayException) {
            return
        }
        // Rethrows any other failure, including a response that fails the GatewayResponse cast.
        result.getOrThrow()
    }
}
