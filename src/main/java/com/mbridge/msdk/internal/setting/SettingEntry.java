/*
 * Immutable pairing of a SplashConfig with a string key, both fixed at construction.
 */
package com.mbridge.msdk.internal.setting;

public final class SettingEntry {
    public final SplashConfig setting;

    public final String key;

    public SettingEntry(SplashConfig setting, String key) {
        super();
        this.setting = setting;
        this.key = key;
    }
}
