/*
 * Turns ad events into event requests and queues them in the local event repository. The detailed
 * overload passes its ids, payload, placement and format straight to RequestBuilder. The
 * NativeShowState overload takes those values from the show state and derives the ad format from
 * its diagnostic ad type.
 */
package com.unity3d.ads.core.domain.events

import com.google.protobuf.ByteString
import com.unity3d.ads.core.data.model.NativeShowState
import com.unity3d.ads.core.data.repository.EventRepository
import quasavel.v1.AdFormat
import quasavel.v1.DiagnosticAdType
import quasavel.v1.EventType

/**
 * [EventStore] - builds event requests and adds them to the local store.
 *
 * @param localStore The [EventRepository] used to store the event.
 * @param requestBuilder Creates the event request with the provided parameters.
 */
class EventStore(
    val localStore: EventRepository,
    val requestBuilder: RequestBuilder
            ) {
    /**
     * Storing only appends to the repository queue and sends nothing, so the request waits there
     * until whatever reads the queue handles it.
     */
    suspend fun storeEvent(
        eventType: EventType,
        opportunityId: ByteString,
        trackingToken: ByteString,
        additionalData: ByteString,
        placementId: String?,
        adFormat: AdFormat?
    ) {
        // The request builder takes the tracking token before the opportunity id
        val request = requestBuilder(eventType, trackingToken, opportunityId, additionalData, placementId, adFormat)
        localStore.queue.add(request)
    }

    /**
     * Only a banner diagnostic ad type maps to AD_FORMAT_BANNER. Every other type passes null, and
     * RequestBuilder then leaves the format field unset.
     */
    suspend fun storeEvent(eventType: EventType, showState: NativeShowState, additionalData: ByteString) {
        storeEvent(
            eventType,
            showState.opportunityId,
            showState.trackingToken,
            additionalData,
            showState.placementId,
            if (showState.adType == DiagnosticAdType.DIAGNOSTIC_AD_TYPE_BANNER) AdFormat.AD_FORMAT_BANNER else null
        )
    }
}
