/*
 * Holds one ConfigSource reference in a final field.
 */
package ru.rustore.sdk.pay.internal;

public final class ConfigHolder {
    public final ConfigSource config;

    public ConfigHolder(ConfigSource config) {
        this.config = config;
    }
}
