/*
 * Copies three consent-related fields from ProfigStateHolder into an immutable Snapshot for tests.
 * Snapshot combines them into a single consentGranted verdict.
 */
package com.ogury.ad.common.profig

import com.ogury.ad.internal.ProfigStateHolder
import com.ogury.core.internal.OguryTestHooks

/**
 * Test-only access point to the SDK's internal consent state.
 *
 * [snapshot] returns `null` unless [OguryTestHooks] is active.
 */
object ConsentTestProbe {

    class Snapshot(
        @JvmField val synced: Boolean,
        @JvmField val adServingEnabled: Boolean,
        @JvmField val disablingReason: String,
    ) {
        /**
         * For example, synced true, adServingEnabled true and reason "CONSENT_DENIED" give false;
         * any other reason, with both flags true, gives true.
         */
        val consentGranted: Boolean
            get() = synced && adServingEnabled
                && disablingReason != DISABLING_REASON_CONSENT_DENIED
                && disablingReason != DISABLING_REASON_CONSENT_MISSING

        override fun toString(): String =
            "ConsentSnapshot(synced=$synced, adServingEnabled=$adServingEnabled, disablingReason=$disablingReason)"
    }

    const val DISABLING_REASON_CONSENT_DENIED = "CONSENT_DENIED"
    const val DISABLING_REASON_CONSENT_MISSING = "CONSENT_MISSING"

    fun snapshot(): Snapshot? {
        if (!OguryTestHooks.isActive()) return null
        // The state is read once, so synced and config come from the same object.
        val source = ProfigStateHolder.state
        val config = source.config
        return Snapshot(
            synced = source.synced,
            adServingEnabled = config.adServingEnabled,
            disablingReason = config.disablingReason,
        )
    }
}
