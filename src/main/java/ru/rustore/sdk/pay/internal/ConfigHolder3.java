/*
 * Stores the config argument; options must be non-null, which getClass checks.
 */
package ru.rustore.sdk.pay.internal;

public final class ConfigHolder3 {
    public final ApiConfig config;

    public ConfigHolder3(ApiConfig baseConfig, ApiConfig config, RequestOptions options) {
        options.getClass();
        this.config = config;
    }
}
