/*
 * Builds a PropertyObserver over the given properties, paired with a SwitchInvoker that points
 * back at this watcher with tag 2. ConsentChangeWatcher builds the same pair with tag 1.
 */
package com.unity3d.ads.core.data.datasource;

import com.unity3d.services.core.properties.PropertiesProvider;
import com.unity3d.services.core.properties.PropertyObserver;

public final class PropertyChangeWatcher {
    public final PropertiesProvider properties;
    public final PropertyObserver propertyObserver;

    public PropertyChangeWatcher(PropertiesProvider properties) {
        this.properties = properties;
        this.propertyObserver = new PropertyObserver(properties, new SwitchInvoker(this, (byte) 2));
    }
}
