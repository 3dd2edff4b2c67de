/*
 * Wraps value and data in a t4 request and nests that in a u5 payload. It converts the payload
 * through privacyService, then sends the result with session info from sessionProvider as a
 * PRIVACY_UPDATE gateway request. It returns the u4 taken from the gateway's response.
 */
package com.unity3d.ads.core.domain

import com.lanletra.bjnp.GatewayRequests
import com.unity3d.ads.core.data.model.j0
import com.unity3d.ads.gatewayclient.g_2
import com.unity3d.ads.gatewayclient.h_2
import quasavel.v1.a6
import quasavel.v1.t4
import quasavel.v1.u4
import quasavel.v1.u5
import quasavel.v1.x5

class PrivacyUpdateFetcher(private val privacyService: n4, private val sessionProvider: u, private val gatewayClient: g_2) {
    public suspend fun fetchPrivacyUpdate(value: Int, data: com.google.protobuf.g_2): u4 {
        val privacyRequest: t4 = t4.e()
            .e(value)
            .c(data)
            .build()

        val payload: u5 = u5.i()
        .p(privacyRequest)
        .build()


        val fetchResult: x5 = privacyService.a.a(payload)
        val requestInfo: h_2 = sessionProvider.a()


        val response: a6 = GatewayRequests.request(gatewayClient, fetchResult, requestInfo, j0.PRIVACY_UPDATE)
        return response.g().k()
    }
}
