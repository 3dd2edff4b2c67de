/*
 * Narrows the shared response shape so its content is typed as IntelligenceConfig, null by
 * default.
 */
package com.inmobi.media.core.config.network

import com.inmobi.media.annotations.KeepFieldsAndConstructors
import com.inmobi.media.core.config.models.IntelligenceConfig

@KeepFieldsAndConstructors
internal class IntelligenceConfigResponse : BaseConfigResponse() {

    override val content: IntelligenceConfig? = null
}
