/*
 * Builds a static int table sized to the number of DataModelType constants, setting positions 0 to
 * 4 to 1 to 5. Each store catches NoSuchFieldError, and any unfilled position stays 0.
 */
package com.unity3d.ads.core.domain.events;

import com.unity3d.ads.core.data.model.DataModelType;

public abstract class DataModelSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[DataModelType.values().length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[4] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
