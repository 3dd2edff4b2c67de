/*
 * Assembles an EventRequest by combining the caller's event type, tokens, payload, placement and
 * format with device, product and session data. That data is read from the repositories on every
 * call, so each request reflects the state at the moment it was built. Nullable inputs are simply
 * left out, and the finished message is returned without being stored.
 */
package com.unity3d.ads.core.domain.events

import com.google.android.play.core.hsdp.service.x
import com.google.protobuf.ByteString
import com.unity3d.ads.core.data.repository.ConfigRepository
import com.unity3d.ads.core.data.repository.DeviceIdRepository
import com.unity3d.ads.core.data.repository.OpportunityRepository
import com.unity3d.ads.core.data.repository.SessionStateRepository
import com.unity3d.ads.core.domain.IdGenerator
import quasavel.v1.AdFormat
import quasavel.v1.EventRequest
import quasavel.v1.EventType
import quasavel.v1.ProductInfo2
import java.util.UUID

class RequestBuilder(
    val sessionIdProvider: IdGenerator,
    val deviceInfoRepository: DeviceIdRepository,
    val clientInfoRepository: OpportunityRepository,
    val configRepository: SessionStateRepository
            ) {
    suspend operator fun invoke(
        eventProcessSpecificData: EventType,
        trackingToken: ByteString,
        opportunityId: ByteString,
        additionalData: ByteString,
        placementId: String?,
        adFormat: AdFormat?
    ): EventRequest {
        val builder = EventRequest.newBuilder()
        // A new random UUID is passed through x.s0 on every call, so building the same event twice
        // gives two different event ids.
        builder.setEventId(x.s0(UUID.randomUUID()))
        builder.setEventType(eventProcessSpecificData)
        builder.setOpportunityId(opportunityId)
        builder.setTrackingToken(trackingToken)
        builder.setAdditionalData(additionalData)
        // A null placement leaves the field at its protobuf default rather than setting an empty
        // value.
        if (placementId != null) {
            builder.setPlacementId(placementId)
        }
        // Static device info is fetched with the flag true each time, and dynamic info comes from
        // persistState, so every request carries its own snapshot.
        builder.setStaticDeviceInfo(deviceInfoRepository.localDataSource.getStaticDeviceInfo(true))
        builder.setDynamicDeviceInfo(deviceInfoRepository.persistState())
        builder.setProductInfo((clientInfoRepository as ConfigRepository).productInfo.value as ProductInfo2)
        builder.setSessionState(configRepository.getSessionState())
        // The format is set only when the caller chose one, such as a banner from EventStore's
        // show-state overload.
        if (adFormat != null) {
            builder.setAdFormat(adFormat)
        }
        return builder.build() as EventRequest
    }
}
