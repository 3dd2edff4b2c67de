/*
 * Builds an int per Lifecycle.Event ordinal once, at class load: ON_STOP maps to 1, ON_START to 2,
 * and every other event stays 0.
 */
package com.unity3d.ads.core.data.datasource;

import androidx.lifecycle.Lifecycle;

/**
 * Switch table mapping lifecycle events to branch indices.
 */
public abstract class LifecycleEventMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[Lifecycle.Event.values().length];
        try {
            mapping[Lifecycle.Event.ON_STOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
