/*
 * Builds the HTTP header sets for the mediation requests. Each subclass is a HashMap that fills
 * itself in its init block from its constructor values, plus the session ID and SDK state read
 * when the map is created. Every variant sends the session ID, using an empty string when none is
 * set. It also adds a debug header holding the app ID if test mode is on at construction time.
 */
package com.chartboost.heliumsdk.network.model

import com.chartboost.heliumsdk.HeliumSdk
import com.chartboost.heliumsdk.utils.Environment

/**
 * Since the subclasses are data classes, their generated equals, hashCode and toString are based
 * on the constructor values, not on the header entries stored in the map.
 */
sealed class ChartboostMediationHeaderMap : HashMap<String, String>() {
    data class ChartboostMediationAppConfigHeaderMap(val initHash: String, val appSetId: String) :
        ChartboostMediationHeaderMap() {
        /**
         * The app-config variant is the only one that also sends the SDK version, device OS, OS
         * version and init hash.
         */
        init {
            val headers = mapOf(
                "x-mediation-idfv" to appSetId,
                "X-Helium-SessionID" to (Environment.sessionId
                    ?: ""),
                "X-Helium-SDK-Version" to HeliumSdk.version,
                "X-Helium-Device-OS" to Environment.operatingSystem,
                "X-Helium-Device-OS-Version" to Environment.operatingSystemVersion,
                "x-helium-sdk-init-hash" to initHash
            )
            putAll(headers)
            // Test mode is checked only once, here. Turning it on or off later does not add or
            // remove the debug header on a map that already exists.
            if (HeliumSdk.chartboostMediationInternal.testMode) {
                put(
                    "X-Helium-Debug",
                    HeliumSdk.chartboostMediationInternal.appId
                )
            }
        }
    }

    data class ChartboostMediationAdLifecycleHeaderMap(
        val loadId: String?,
        val appSetId: String,
        val queueId: String? = null
    ) : ChartboostMediationHeaderMap() {
        init {
            val headers = mapOf(
                "x-mediation-idfv" to appSetId,
                "X-Helium-SessionID" to (Environment.sessionId
                    ?: "")
            )
            putAll(headers)

            // A null load ID leaves the header out entirely, so the request never carries an empty
            // load-ID value.
            if (loadId != null)
                put("X-Mediation-Load-ID", loadId)

            // The queue ID follows the same rule: it is added only when given, and it defaults to
            // null.
            if (queueId != null)
                put("X-Mediation-Queue-ID", queueId)

            if (HeliumSdk.chartboostMediationInternal.testMode) {
                put(
                    "X-Helium-Debug",
                    HeliumSdk.chartboostMediationInternal.appId
                )
            }
        }
    }

    data class ChartboostBidRequestMediationHeaderMap(
        val rateLimit: String,
        val loadId: String,
        val appSetId: String
    ) : ChartboostMediationHeaderMap() {
        init {
            // Here the load ID cannot be null, so it is always sent. The rateLimit string is
            // passed through unchanged as the rate-limit reset value.
            val headers = mapOf(
                "X-Helium-SessionID" to (Environment.sessionId
                    ?: ""),
                "x-mediation-idfv" to appSetId,
                "X-Mediation-Load-ID" to loadId,
                "X-Helium-Ratelimit-Reset" to rateLimit
            )
            putAll(headers)
            if (HeliumSdk.chartboostMediationInternal.testMode) {
                put(
                    "X-Helium-Debug",
                    HeliumSdk.chartboostMediationInternal.appId
                )
            }
        }
    }

    data class ChartboostQueueRequestMediationHeaderMap(
        val queueId: String,
        val appSetId: String
    ) : ChartboostMediationHeaderMap() {
        init {
            // Queue requests send the queue ID but no load ID.
            val headers = mapOf(
                "X-Helium-SessionID" to (Environment.sessionId
                    ?: ""),
                "x-mediation-idfv" to appSetId,
                "X-Mediation-Queue-ID" to queueId,
            )
            putAll(headers)
            if (HeliumSdk.chartboostMediationInternal.testMode) {
                put(
                    "X-Helium-Debug",
                    HeliumSdk.chartboostMediationInternal.appId
                )
            }
        }
    }
}
