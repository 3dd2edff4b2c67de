/*
 * Builds a diagnostic request for an ad revenue event and emits it to the diagnostic event
 * repository's events flow. It fills in dynamic device info, client info and the ad type
 * descriptor first. Then, for the REVENUE status only, it copies the revenue event's fields into
 * an AdRevenue message and maps the event's format type to the protocol's AdFormat.
 */
package com.unity3d.ads.core.domain.events

import com.google.android.play.core.hsdp.service.x
import com.unity3d.ads.core.data.model.AdFormatType
import com.unity3d.ads.core.data.model.AdTypeStatus
import com.unity3d.ads.core.data.model.RevenueEvent
import com.unity3d.ads.core.data.repository.DeviceIdRepository
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import quasavel.v1.AdFormat
import quasavel.v1.AdRevenue
import quasavel.v1.AdTypeDescriptor
import quasavel.v1.DiagnosticEventRequest

/**
 * [DiagnosticEventEmitter] - builds a diagnostic event request and emits it to the repository's shared flow.
 *
 * @param dataRepository The [DiagnosticEventRepository] whose shared flow receives the request.
 * @param requestRepository The [DeviceIdRepository] providing the device and client info.
 * @param sharedFlowHolder The [EventConverter] for the ad revenue data.
 */
class DiagnosticEventEmitter(
    val dataRepository: DiagnosticEventRepository,
    val requestRepository: DeviceIdRepository,
    val sharedFlowHolder: EventConverter
            ) {
    suspend operator fun invoke(diagnosticEvent: RevenueEvent, adType: AdTypeDescriptor, adTypeStatus: AdTypeStatus) {
        val builder = DiagnosticEventRequest.newBuilder()
        // These shared fields are filled in before the status check, but they are emitted only
        // together with a revenue payload.
        builder.setDynamicDeviceInfo(requestRepository.persistState())
        builder.setClientInfo(requestRepository.getClientInfo())
        builder.setAdTypeDescriptor(adType)
        // REVENUE is the only handled status, so any other status builds the request but never
        // emits it.
        when (adTypeStatus) {
            AdTypeStatus.REVENUE -> {
                builder.clearAdRevenue()
                val revenueBuilder = AdRevenue.newBuilder()
                // The revenue id always comes from x.s0 of the event id. Every field after it is
                // optional.
                revenueBuilder.setId(x.s0(diagnosticEvent.id))
                val revenue = diagnosticEvent.revenue
                // Each nullable field below is set only when present, so a missing value keeps its
                // protobuf default instead of causing a failure.
                if (revenue != null) {
                    revenueBuilder.setRevenue(revenue.toDouble())
                }
                val currency = diagnosticEvent.currency
                if (currency != null) {
                    revenueBuilder.setCurrency(currency)
                }
                val networkName = diagnosticEvent.networkName
                if (networkName != null) {
                    revenueBuilder.setNetworkName(networkName)
                }
                val placementId = diagnosticEvent.placementId
                if (placementId != null) {
                    revenueBuilder.setPlacementId(placementId)
                }
                val precision = diagnosticEvent.precision
                if (precision != null) {
                    revenueBuilder.setPrecision(precision)
                }
                // An absent format becomes AD_FORMAT_UNSPECIFIED. For example, REWARDED maps to
                // AD_FORMAT_REWARDED and MREC maps to AD_FORMAT_MREC.
                val format = when (diagnosticEvent.format) {
                    AdFormatType.BANNER -> AdFormat.AD_FORMAT_BANNER
                    AdFormatType.MREC -> AdFormat.AD_FORMAT_MREC
                    AdFormatType.INTERSTITIAL -> AdFormat.AD_FORMAT_INTERSTITIAL
                    AdFormatType.REWARDED -> AdFormat.AD_FORMAT_REWARDED
                    AdFormatType.NATIVE -> AdFormat.AD_FORMAT_NATIVE
                    null -> AdFormat.AD_FORMAT_UNSPECIFIED
                }
                revenueBuilder.setAdFormat(format)
                builder.setAdRevenue(revenueBuilder.build() as AdRevenue)
                // The emit happens after the revenue message is attached, so collectors of the
                // events flow always receive a complete request.
                dataRepository.events.emit(builder.build() as DiagnosticEventRequest)
            }
        }
    }
}
