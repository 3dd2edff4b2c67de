/*
 * Narrows the shared response shape so its content is typed as RootConfig, null by default.
 */
package com.inmobi.media.core.config.network

import com.inmobi.media.annotations.KeepFieldsAndConstructors
import com.inmobi.media.core.config.models.RootConfig

@KeepFieldsAndConstructors
internal class RootConfigResponse : BaseConfigResponse() {

    override val content: RootConfig? = null
}
