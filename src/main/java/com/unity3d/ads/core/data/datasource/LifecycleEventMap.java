/*
 * Maps Lifecycle.Event ordinals to case numbers: ON_STOP to 1, ON_START to 2 and every other event
 * to 0, so a switch can branch on those two events.
 */
package com.unity3d.ads.core.data.datasource;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[Lifecycle.Event.values().length];
        // If the constant is absent at run time, NoSuchFieldError is caught and that entry stays
        // 0.
        try {
            mapping[Lifecycle.Event.ON_STOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[Lifecycle.Event.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
