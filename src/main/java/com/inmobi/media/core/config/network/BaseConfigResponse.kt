/*
 * The common response shape: a status that defaults to -1 and an overridable, nullable config
 * content.
 */
package com.inmobi.media.core.config.network

import com.inmobi.media.annotations.KeepFieldsAndConstructors
import com.inmobi.media.core.config.models.Config

@KeepFieldsAndConstructors
internal open class BaseConfigResponse {
    val status = -1

    open val content: Config? = null
}
