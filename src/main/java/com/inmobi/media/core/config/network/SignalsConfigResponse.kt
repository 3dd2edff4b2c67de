/*
 * Narrows the shared response shape so its content is typed as SignalsConfig, null by default.
 */
package com.inmobi.media.core.config.network

import com.inmobi.media.annotations.KeepFieldsAndConstructors
import com.inmobi.media.core.config.models.SignalsConfig

@KeepFieldsAndConstructors
internal class SignalsConfigResponse: BaseConfigResponse() {
    override val content: SignalsConfig? = null
}
