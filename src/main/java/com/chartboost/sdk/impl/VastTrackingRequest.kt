/*
 * Sends a low-priority GET to a VAST tracker URL, and on failure only logs.
 */
package com.chartboost.sdk.impl

import com.chartboost.sdk.internal.Model.CBError

/** GET request to fire and forget VAST event trackers. */
internal class VastTrackingRequest(url: String) :
    NetworkRequest(NetworkRequest.Method.GET, url, RequestPriority.LOW, null) {
    override fun onFailure(cbError: CBError, response: NetworkResponse?) {
        // A missing response is logged with status -1.
        Logger2.error("VAST tracking request failed with HTTP status " + (response?.statusCode() ?: -1) + " for URL " + url(), cbError)
    }

    companion object
}
