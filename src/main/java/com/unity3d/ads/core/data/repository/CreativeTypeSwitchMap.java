/*
 * Maps CreativeType ordinals to the case numbers a switch uses: HTML_DISPLAY to 1, VIDEO to 2,
 * every other constant to 0.
 */
package com.unity3d.ads.core.data.repository;

import com.iab.omid.library.unity3d.adsession.CreativeType;

public abstract class CreativeTypeSwitchMap {

    public static final int[] $EnumSwitchMapping$0;

    static {
        final int[] mapping = new int[CreativeType.values().length];
        // Each assignment has its own try, so an enum constant missing at run time leaves its slot
        // at 0 instead of failing class initialization.
        try {
            mapping[CreativeType.HTML_DISPLAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CreativeType.VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
