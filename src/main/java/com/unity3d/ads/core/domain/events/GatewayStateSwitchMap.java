/*
 * Builds a static int table sized to the number of GatewayState constants, with position 0 set to
 * 1 and the rest left 0.
 */
package com.unity3d.ads.core.domain.events;

import com.unity3d.ads.core.data.model.GatewayState;

public abstract class GatewayStateSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[GatewayState.values().length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
