/*
 * Turns one offerwall event type and an optional request id into an OfferwallEvent and emits it on
 * the events flow of the shared OfferwallState; construct it with both, then call emit from a
 * coroutine.
 */
package com.unity3d.services.ads.offerwall

import com.unity3d.ads.core.domain.offerwall.OfferwallEvent

class OfferwallEventEmitter(
    private val state: OfferwallState,
    private val requestId: String?,
    private val type: OfferwallEventType,
) {
    suspend fun emit() {
        return when (type) {
            OfferwallEventType.ON_CONTENT_SHOW -> {
                state.events.emit(OfferwallEvent(OfferwallEventType.ON_CONTENT_SHOW, requestId.orEmpty()))
            }
            OfferwallEventType.ON_CONTENT_READY -> {
                state.events.emit(OfferwallEvent(OfferwallEventType.ON_CONTENT_READY, requestId.orEmpty()))
            }
            OfferwallEventType.REQUEST_FAILED -> {
                state.events.emit(OfferwallEvent(OfferwallEventType.REQUEST_FAILED, requestId.orEmpty()))
            }

            OfferwallEventType.SHOW_FAILED -> {
                // Unlike the other branches, the id is passed through unchanged here, so a null id
                // stays null in the event.
                state.events.emit(OfferwallEvent(OfferwallEventType.SHOW_FAILED, requestId))
            }
            // Any other type is reported as a dismissed content event.
            else -> {
                state.events.emit(OfferwallEvent(OfferwallEventType.ON_CONTENT_DISMISS, requestId.orEmpty()))
            }
        }
    }
}
