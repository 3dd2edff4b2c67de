/*
 * Immutable holder of one ThemeProvider; a null config throws NullPointerException in the
 * constructor.
 */
package ru.rustore.sdk.pay.internal;

public final class ConfigHolder4 {

    public final ThemeProvider config;

    public ConfigHolder4(ThemeProvider config) {
        config.getClass();

        this.config = config;
    }

}
