/*
 * Carries the settings supplied at SDK initialization: game ID, test-mode flag, log level, extras,
 * and optional mediation info.
 */
package com.unity3d.ads.core.data.model

import com.unity3d.ads.LogLevel
import com.unity3d.ads.MediationInfo

data class InitializationConfigurationInternal(
    val gameId: String,
    val isTestModeEnabled: Boolean,
    val logLevel: LogLevel,
    val extras: Map<String, Any>,
    val mediationInfo: MediationInfo?,
)
