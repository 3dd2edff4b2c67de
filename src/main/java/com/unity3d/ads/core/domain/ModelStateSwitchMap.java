/*
 * Maps InitState ordinals to switch case numbers: ordinal 2 to 1, 3 to 2, 0 to 3 and 1 to 4.
 */
package com.unity3d.ads.core.domain;

import com.unity3d.ads.core.data.model.InitState;

public abstract class ModelStateSwitchMap {

    public static final int[] $EnumSwitchMapping$0;

    static {
        final int[] mapping = new int[InitState.values().length];
        try {
            // The indexes are literal ordinals, so reordering InitState changes which state each
            // case number means; an enum with fewer than four constants throws
            // ArrayIndexOutOfBoundsException, which the NoSuchFieldError catch does not handle.
            mapping[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[0] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[1] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
