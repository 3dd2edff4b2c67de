/*
 * Builds the gateway request used for initialization. buildInitRequest fills an
 * InitializationRequest from the session's current initial state, the device info and config, the
 * caller's instrumentation payload and the device token, and adds training info when it is
 * present. It then wraps that in a GatewayRequest and returns whatever RequestFactory.buildRequest
 * makes of the built request.
 */
package com.unity3d.ads.core.domain

import com.google.protobuf.ByteString
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.DeviceRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import quasavel.v1.GatewayRequest
import quasavel.v1.InitializationRequest

internal class InitRequestBuilder(
    private val sessionStore: RequestFactory,
    private val initRepository: SessionRepository,
    private val deviceRepository: DeviceInfoRepository,
    private val tokenRepository: DeviceRepository,
) {
    suspend fun buildInitRequest(instrumentationPayload: ByteString, trainingInfo: ByteString) =
        GatewayRequest.newBuilder().let { initRequest ->
            val builder = InitializationRequest.newBuilder()

            builder.setInitialState(initRepository.initialState.value)
            builder.setDeviceInfo(deviceRepository.getDeviceInfo())
            builder.setConfig(deviceRepository.getConfig())
            // The payload is set even when empty, unlike trainingInfo below.
            builder.setInstrumentationPayload(instrumentationPayload)
            builder.setToken(tokenRepository.getToken())

            // Only set the training info when it is not empty
            if (!trainingInfo.isEmpty) builder.setTrainingInfo(trainingInfo)

            initRequest.setInitializationRequest(builder.build())
            initRequest
        }.build().let { sessionStore.buildRequest(it) }
}
