/*
 * Serializable record of a user's GDPR consent: its status, source, timestamp and consent message
 * version.
 */
package com.vungle.ads.internal.model

import kotlinx.serialization.Serializable

@Serializable
data class GDPR(
    val consentStatus: String,
    val consentSource: String,
    val consentTimestamp: Long,
    val consentMessageVersion: String,
) {
    companion object
}
