/*
 * Keeps the given SdkProperties and builds a PropertyStore from them plus an o_2 holding this
 * instance. properties is assigned before that call, while propertyStore is not yet set during it.
 */
package com.unity3d.ads.core.data.datasource;

import com.unity3d.services.core.properties.PropertyStore;
import com.unity3d.services.core.properties.SdkProperties;

public final class PropertyObserverStore {
    public final SdkProperties properties;
    public final PropertyStore propertyStore;

    public PropertyObserverStore(SdkProperties sdkProperties) {
        sdkProperties.getClass();
        this.properties = sdkProperties;
        this.propertyStore = new PropertyStore(sdkProperties, new com.moloco.sdk.internal.publisher.nativead.o_2(this, (byte) 29));
    }
}
