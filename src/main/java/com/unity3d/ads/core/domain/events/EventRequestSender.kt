/*
 * Sends ad events by building them with EventBuilder and adding the result to the repository's
 * eventQueue. sendEventFromRequest takes the campaign id, ad id and event name from an
 * AdLoadRequest and then delegates to sendEvent.
 */
package com.unity3d.ads.core.domain.events

import com.unity3d.ads.core.data.model.AdLoadRequest
import com.unity3d.ads.core.data.repository.AdEventRepository
import com.google.protobuf.ByteString
import quasavel.v1.AdTypes
import quasavel.v1.Format
import quasavel.v1.HeaderBiddingRequest

class EventRequestSender(
    private val repository: AdEventRepository,
    private val builder: EventBuilder,
) {
    suspend fun sendEvent(
        request: HeaderBiddingRequest,
        campaignId: ByteString,
        adId: ByteString,
        sessionId: ByteString,
        name: String?,
        format: Format?,
    ) {
        val eventRequest = builder.buildEvent(
            request = request,
            campaignId = campaignId,
            adId = adId,
            sessionId = sessionId,
            name = name,
            format = format,
        )
        // The event is only queued here, and nothing in this class reads the queue afterwards.
        repository.eventQueue.add(eventRequest)
    }

    suspend fun sendEventFromRequest(request: HeaderBiddingRequest, adLoadRequest: AdLoadRequest, sessionId: ByteString) {
        // The format is AD_FORMAT_BANNER only when adType is DIAGNOSTIC_AD_TYPE_BANNER; any other
        // type passes null, so the built event has no format field.
        sendEvent(
            request = request,
            campaignId = adLoadRequest.campaignId,
            adId = adLoadRequest.adId,
            sessionId = sessionId,
            name = adLoadRequest.eventName,
            format = if (adLoadRequest.adType == AdTypes.DIAGNOSTIC_AD_TYPE_BANNER) Format.AD_FORMAT_BANNER else null,
        )
    }
}
