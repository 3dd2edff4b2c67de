/*
 * Narrows the shared response shape so its content is typed as CrashConfig, null by default.
 */
package com.inmobi.media.core.config.network

import com.inmobi.media.annotations.KeepFieldsAndConstructors
import com.inmobi.media.core.config.models.CrashConfig

@KeepFieldsAndConstructors
internal class CrashConfigResponse : BaseConfigResponse() {

    override val content: CrashConfig? = null
}
