/*
 * Holds a properties provider and a logger together. Both are set once in the constructor and
 * exposed as final fields.
 */
package com.unity3d.ads.core.data.datasource;

import com.unity3d.ads.core.log.Logger;
import com.unity3d.services.core.properties.PropertiesProvider;

public final class ProviderHolder {
    public final PropertiesProvider properties;
    public final Logger logger;

    public ProviderHolder(PropertiesProvider properties, Logger logger) {
        this.properties = properties;
        this.logger = logger;
    }
}
