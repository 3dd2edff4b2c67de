package com.pubmatic.sdk.openwrap.core.signal.aps

import android.content.Context

import com.pubmatic.sdk.openwrap.core.signal.POBSignalConfig
import com.pubmatic.sdk.openwrap.core.signal.POBSignalGeneration

/**
 * Generates APS signals for ad requests.
 */
internal class POBAPSSignalGenerator : POBSignalGeneration {

    /**
     * Generates an APS signal based on the provided context and configuration.
     *
     * @param context The context in which the signal is generated.
     * @param config The configuration settings for signal generation.
     * @return A string representing the generated APS signal.
     */
    override fun generateSignal(context: Context, config: POBSignalConfig): String {
        // A new builder is created on every call, so nothing carries over between signals.
        return POBAPSSignalBuilder(context, config).build();
    }
}
