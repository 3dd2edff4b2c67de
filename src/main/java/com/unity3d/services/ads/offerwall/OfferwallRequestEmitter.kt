/*
 * Reports a finished offerwall request as REQUEST_SUCCESS or REQUEST_FAILED on the shared
 * OfferwallState's events flow; on failure it first drops the id from the state's requests.
 */
package com.unity3d.services.ads.offerwall

import com.unity3d.ads.core.domain.offerwall.OfferwallEvent

class OfferwallRequestEmitter(
    private val success: Boolean,
    private val state: OfferwallState,
    private val requestId: String?,
) {
    suspend fun emit() {
        return if (success) {
            state.events.emit(OfferwallEvent(OfferwallEventType.REQUEST_SUCCESS, requestId.orEmpty()))
        } else {
            state.requests.remove(requestId.orEmpty())
            state.events.emit(OfferwallEvent(OfferwallEventType.REQUEST_FAILED, requestId.orEmpty()))
        }
    }
}
