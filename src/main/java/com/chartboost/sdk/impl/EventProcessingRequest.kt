/*
 * Groups an event's data, pending and error trackers, type name and mediation.
 */
package com.chartboost.sdk.impl

import com.chartboost.sdk.Mediation

internal data class EventProcessingRequest(
    val eventData: EventData,
    val pendingTrackers: List<*>,
    val eventTypeName: String?,
    val mediation: Mediation?,
    val trackingErrorTrackers: List<*>,
)
