/*
 * Checked exception that carries only a message string.
 */
package com.tappx.core;

public final class ConfigException extends Exception {

    public ConfigException(String message) {
        super(message);
    }

}
