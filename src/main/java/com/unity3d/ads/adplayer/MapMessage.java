/*
 * A WebMessage with a parameter map and an enabled flag; the map reference is kept as given.
 */
package com.unity3d.ads.adplayer;

import java.util.Map;

public final class MapMessage extends WebMessage {
    public final boolean enabled;
    public final Map params;

    public MapMessage(String name, Map params, boolean enabled) {
        super(name);
        this.params = params;
        this.enabled = enabled;
    }
}
