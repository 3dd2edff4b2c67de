/*
 * Turns ad metadata into an AdEventWrapper and publishes it on the campaign repository's adEvents
 * flow. Every wrapper carries the session bundle, the session info and the request type. The
 * AdRequestType branch then fills the payload; for LOAD_SHOW, that payload is an
 * EventCampaignResponse built from whichever metadata fields are present. The dispatcher keeps no
 * state of its own, so each call builds and emits one event.
 */
package com.unity3d.ads.core.domain.events

import com.moloco.sdk.internal.publisher.m0
import com.unity3d.ads.core.data.model.AdFormat
import com.unity3d.ads.core.data.model.AdMetadata
import com.unity3d.ads.core.data.model.AdRequestType
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import quasavel.v1.AdEventTypeRequest
import quasavel.v1.AdEventWrapper
import quasavel.v1.EventCampaignResponse
import quasavel.v1.Format

class AdEventDispatcher(
    private val eventFlowRepository: CampaignRepository,
    private val sessionRepository: SessionRepository,
    private val eventMapper: AdMetadataMapper,
) {

    suspend fun dispatchAdEvent(
        metadata: AdMetadata,
        eventRequest: AdEventTypeRequest,
        eventType: AdRequestType,
    ) {
        val eventWrapper =
            AdEventWrapper.newBuilder()
                .setBundle(sessionRepository.getBundle())
                .setSessionInfo(sessionRepository.getSessionInfo())
                .setType(eventRequest)

        // The when yields the built wrapper, and LOAD_SHOW is its only branch, so any other
        // request type needs its own branch that returns a built wrapper.
        val event = when (eventType) {
            AdRequestType.LOAD_SHOW -> {
                eventWrapper.clearPayload()
                val campaignResponse = EventCampaignResponse.newBuilder()
                campaignResponse.setSessionId(m0.K(metadata.id))
                // Each optional metadata field is copied only when it is non-null; a null field
                // leaves the proto field at its default instead of failing.
                metadata.loadTime?.let { campaignResponse.setLoadTime(it.toDouble()) }
                metadata.context?.let { campaignResponse.setContext(it) }
                metadata.connectionType?.let { campaignResponse.setConnectionType(it) }
                metadata.trackingAuthorizationStatus?.let { campaignResponse.setTrackingAuthorization(it) }
                metadata.showAppIconStatus?.let { campaignResponse.setAppIconStatus(it) }
                val adFormat = metadata.adFormat
                // Maps the model format one-to-one onto the proto Format, so MREC becomes
                // AD_FORMAT_MREC, while a missing format is sent as AD_FORMAT_UNSPECIFIED.
                campaignResponse.setAdFormat(
                    if (adFormat != null) {
                        when (adFormat) {
                            AdFormat.BANNER -> Format.AD_FORMAT_BANNER
                            AdFormat.MREC -> Format.AD_FORMAT_MREC
                            AdFormat.INTERSTITIAL -> Format.AD_FORMAT_INTERSTITIAL
                            AdFormat.REWARDED -> Format.AD_FORMAT_REWARDED
                            AdFormat.NATIVE -> Format.AD_FORMAT_NATIVE
                        }
                    } else {
                        Format.AD_FORMAT_UNSPECIFIED
                    },
                )
                eventWrapper.setCampaignResponse(campaignResponse.build())
                eventWrapper.build()
            }
        }
        eventFlowRepository.adEvents.emit(event)
    }
}
