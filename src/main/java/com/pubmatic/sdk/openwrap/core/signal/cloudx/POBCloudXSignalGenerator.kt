/*
 * Produces the CloudX signal string for the shared signal-generation interface by building a fresh
 * builder from each call's context and configuration and returning its output.
 */
package com.pubmatic.sdk.openwrap.core.signal.cloudx

import android.content.Context

import com.pubmatic.sdk.openwrap.core.signal.POBSignalConfig
import com.pubmatic.sdk.openwrap.core.signal.POBSignalGeneration

internal class POBCloudXSignalGenerator : POBSignalGeneration {
    override fun generateSignal(context: Context, config: POBSignalConfig): String {
        return POBCloudXSignalBuilder(context, config).build()
    }
}
