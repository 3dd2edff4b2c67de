package com.unity3d.ads.core.domain

import quasavel.v1.UniversalRequest

/**
 * Produces one UniversalRequest per call, combining the init request with session data.
 */
class UniversalRequestHandler(
    private val dataSource: InitRequestFactory,
    private val tokenHolder : TokenHolder,
    private val requestSender: InitRequestBuilder2
) {
    suspend fun execute(): UniversalRequest {
        // A new builder per call, so no fields from an earlier request carry over.
        val builder = UniversalRequest.newBuilder()

        val existingRequest = tokenHolder.storedRequest.get()

        // build a fresh request, or rebuild the stored one if there is one
        if (existingRequest == null) {
            builder.setInitRequest(dataSource.buildInitRequest())
        } else {
            builder.setInitRequest(dataSource.rebuildInitRequest(existingRequest))
        }

        // then add the session data part of the request
        builder.setSessionData(requestSender.buildSessionData())

        return builder.build()
    }
}
