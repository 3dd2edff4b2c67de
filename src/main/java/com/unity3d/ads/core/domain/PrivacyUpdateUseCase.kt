/*
 * Sends a privacy state update to the gateway: the state type and state bytes are wrapped in an
 * UpdatePrivacyRequest and then in a universal payload. The request factory turns that payload
 * into a request, which is sent with the current session, and only the response's metric sender
 * records are returned.
 */
package com.unity3d.ads.core.domain

import com.google.protobuf.ByteString
import com.unity3d.ads.core.data.model.OperationType
import com.unity3d.ads.gatewayclient.GatewayClient
import quasavel.v1.MetricSenderRecords
import quasavel.v1.UniversalRequestPayload
import quasavel.v1.UniversalResponse
import quasavel.v1.UpdatePrivacyRequest

class PrivacyUpdateUseCase(
    private val requestDataSource: RequestDataSource,
    private val sessionRepository: SessionRepository,
    private val gatewayClient: GatewayClient
){
    suspend fun updatePrivacy(
        privacyFsmStateType: Int,
        fsmData: ByteString
    ): MetricSenderRecords {
        val updatePrivacyRequest = UpdatePrivacyRequest.newBuilder()
            .setPrivacyFsmStateType(privacyFsmStateType)
            .setFsmData(fsmData)
            .build()

        val request = UniversalRequestPayload.newBuilder()
            .setUpdatePrivacy(updatePrivacyRequest)
            .build()

        val dynamicRequest = requestDataSource.universalRequestFactory.create(request)

        // The cast throws ClassCastException if the client returns anything other than a
        // UniversalResponse.
        return (gatewayClient.request(
            dynamicRequest,
            sessionRepository.getSession(),
            OperationType.PRIVACY_UPDATE
        ) as UniversalResponse).payload.metricSenderRecords
    }
}
