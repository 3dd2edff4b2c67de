/*
 * Creates one shared SettingMap when the class loads, with its entries starting as an empty
 * HashMap.
 */
package com.mbridge.msdk.internal.setting;

import java.util.HashMap;

public abstract class SettingsHolder {
    public static final SettingMap settings;

    static {
        SettingMap map = new SettingMap();
        map.entries = new HashMap<>();
        settings = map;
    }
}
