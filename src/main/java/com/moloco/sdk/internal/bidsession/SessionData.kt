/*
 * Holds one session's identifier with its creation and last-update times in milliseconds,
 * serializable through the kotlinx.serialization plugin.
 */
package com.moloco.sdk.internal.bidsession

import kotlinx.serialization.Serializable

/**
 * Serializable session metadata.
 *
 * - sessionId: session identifier
 * - createdAtMs: session creation time (ms)
 * - updatedAtMs: last update time (ms)
 */
@Serializable
internal data class SessionData(
    val sessionId: String,
    val createdAtMs: Long,
    val updatedAtMs: Long,
) {
    companion object Companion
}
