/*
 * Groups one optional typed response per configuration section. Every property starts null, so
 * readers must null-check each section.
 */
package com.inmobi.media.core.config.network

import com.inmobi.media.annotations.KeepFieldsAndConstructors

@KeepFieldsAndConstructors
internal class ConfigResponse {
    var ads: AdConfigResponse? = null
    var telemetry: TelemetryConfigResponse? = null
    var crashReporting: CrashConfigResponse? = null
    var root: RootConfigResponse? = null
    var intelligence: IntelligenceConfigResponse? = null
    var signals: SignalsConfigResponse? = null
}
