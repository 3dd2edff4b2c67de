/*
 * Narrows the shared response shape so its content is typed as AdConfig, null by default.
 */
package com.inmobi.media.core.config.network

import com.inmobi.media.annotations.KeepFieldsAndConstructors
import com.inmobi.media.core.config.models.AdConfig

@KeepFieldsAndConstructors
internal class AdConfigResponse : BaseConfigResponse() {

    override val content: AdConfig? = null
}
