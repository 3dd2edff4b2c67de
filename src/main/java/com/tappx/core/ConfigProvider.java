/*
 * EmptyMarker implementation that only carries an AdActivityState given at construction.
 */
package com.tappx.core;

public final class ConfigProvider implements EmptyMarker {
    public final AdActivityState config;

    public ConfigProvider(AdActivityState config) {
        this.config = config;
    }
}
