/*
 * Narrows the shared response shape so its content is typed as TelemetryConfig, null by default.
 */
package com.inmobi.media.core.config.network

import com.inmobi.media.annotations.KeepFieldsAndConstructors
import com.inmobi.media.core.config.models.TelemetryConfig

@KeepFieldsAndConstructors
internal class TelemetryConfigResponse : BaseConfigResponse() {

    override val content: TelemetryConfig? = null
}
