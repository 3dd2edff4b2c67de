/*
 * Builds a session request from the initial state, session token, configuration, privacy data and
 * the passed token update. It wraps that request in a RequestPayload and returns whatever the
 * request factory's send returns.
 */
package com.unity3d.ads.core.domain

import com.google.protobuf.g_2
import com.google.protobuf.i_2
import com.unity3d.ads.core.data.repository.DeviceRepository
import com.unity3d.ads.core.data.repository.SessionRepository2
import com.unity3d.ads.core.data.repository.SessionRepository3
import quasavel.v1.RequestPayload
import quasavel.v1.SessionRequest

class SessionRequestSender(
    private val requestUseCase: RequestFactory,
    private val dataRepository: SessionRepository3,
    private val gatewayRepository: SessionRepository2,
    private val privacyRepository: DeviceRepository
) {
    suspend operator fun invoke(
        tokenUpdate: i_2,
        extraData: g_2
    ): Any? {
        val sessionRequest = SessionRequest.newBuilder().apply {
            // The initial state is taken from the holder's current value at call time, so later
            // changes are not reflected in this request.
            initialState = dataRepository.initialState.value
            sessionToken = gatewayRepository.getSessionToken()
            configuration = gatewayRepository.getConfiguration()

            token = tokenUpdate
            privacy = privacyRepository.getPrivacy()

            // Extra data is only attached when there is something to send
            if (!extraData.isEmpty()) {
                setExtraData(extraData)
            }
        }.build()

        val payload = RequestPayload.newBuilder().apply {
            request = sessionRequest
        }.build()

        // The result is passed through untyped, so callers depend on what send produces.
        return requestUseCase.send(payload)
    }
}
