/*
 * Keeps the given SdkProperties and builds a PropertyStore from them plus a DataSourceTask holding
 * this instance, after a null check on the properties.
 */
package com.unity3d.ads.core.data.datasource;

import com.unity3d.services.core.properties.PropertyStore;
import com.unity3d.services.core.properties.SdkProperties;

public final class PropertyBackedStore {
    public final SdkProperties properties;
    public final PropertyStore propertyStore;

    public PropertyBackedStore(SdkProperties sdkProperties) {
        sdkProperties.getClass();
        this.properties = sdkProperties;
        this.propertyStore = new PropertyStore(sdkProperties, new DataSourceTask(this, (byte) 0));
    }
}
