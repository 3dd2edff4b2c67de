/*
 * Holds a lookup table, built once at class load, that turns ordinals 0, 1 and 2 of a three-value
 * state into case numbers 1, 2 and 3.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.fullscreen;

import androidx.compose.animation.core.f;

public abstract class FullscreenStateMap {
    public static final int[] ordinalMap;

    // Switch table for a three-value state; missing entries are skipped.
    static {
        // Sized by the length of the array f.f(3) returns; any index past 2 keeps the default 0.
        int[] mapping = new int[f.f(3).length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[1] = 2;
        } catch (NoSuchFieldError ignored2) {
        }
        try {
            mapping[2] = 3;
        } catch (NoSuchFieldError ignored3) {
        }
        ordinalMap = mapping;
    }
}
