/*
 * Assembles one AdEventRequest from a header bidding request, the ad, campaign and game session
 * ids, and values read from the session, configuration and diagnostic repositories. Only the name
 * and the format are optional. Each repository is read at call time, so the event reflects the
 * state current when it is built.
 */
package com.unity3d.ads.core.domain.events

import com.moloco.sdk.internal.publisher.m0
import com.unity3d.ads.core.data.repository.ConfigurationRepository
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AdEventConfig
import com.google.protobuf.ByteString
import quasavel.v1.AdEventRequest
import quasavel.v1.Format
import quasavel.v1.HeaderBiddingRequest
import java.util.UUID

class EventBuilder(
    private val config: AdEventConfig,
    private val sessionRepository: SessionRepository,
    private val configRepository: ConfigurationRepository,
    private val idProvider: DiagnosticEventRepository,
) {
    suspend fun buildEvent(
        request: HeaderBiddingRequest,
        adId: ByteString,
        campaignId: ByteString,
        sessionId: ByteString,
        name: String?,
        format: Format?,
    ): AdEventRequest {
        val eventBuilder = AdEventRequest.newBuilder()
        // Each call gets a fresh random UUID, so two events for the same ad still carry distinct
        // identifiers.
        eventBuilder.setUuid(m0.K(UUID.randomUUID()))
        eventBuilder.setHb(request)
        eventBuilder.setCampaignId(campaignId)
        eventBuilder.setAdId(adId)
        eventBuilder.setGameSessionId(sessionId)
        name?.let { eventBuilder.setName(it) }

        // The init time comes from the initialization state with the sampling configuration
        // included.
        eventBuilder.setInitTime(
            sessionRepository.initializationState.getSegmentedMetric(
                includeSamplingConfig = true,
            ),
        )

        val adLoadSegment = sessionRepository.getBundle()

        eventBuilder.setAdLoadTime(adLoadSegment)
        eventBuilder.setInitialConfig(configRepository.initialConfig.value)
        eventBuilder.setDeviceId(idProvider.getDeviceId())

        // A null format leaves the field unset, as a null name does above.
        format?.let {
            eventBuilder.setFormat(it)
        }

        return eventBuilder.build()
    }
}
