package com.moloco.sdk.internal.bidsession

/**
 * Immutable snapshot of current session metadata.
 *
 * - sessionId: current session identifier
 * - createdAtMs: time the session was created (ms)
 * - updatedAtMs: time of last update (ms)
 */
internal data class BidSessionState(
    val sessionId: String,
    val createdAtMs: Long,
    val updatedAtMs: Long,
)
