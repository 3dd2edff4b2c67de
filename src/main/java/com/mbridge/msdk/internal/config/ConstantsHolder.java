/*
 * Builds one shared ConfigEntry when the class loads, sets its value from FileCacheStore.get(7),
 * and publishes it as DEFAULT_CONFIG.
 */
package com.mbridge.msdk.internal.config;

import com.mbridge.msdk.internal.filetree.FileCacheStore;

public abstract class ConstantsHolder {
    public static final ConfigEntry DEFAULT_CONFIG;

    static {
        ConfigEntry configEntry = new ConfigEntry();
        configEntry.value = FileCacheStore.get(7);
        DEFAULT_CONFIG = configEntry;
    }
}
