/*
 * Pairs a name with an on/off value, both fixed at construction.
 */
package com.tappx.core;

public final class NamedFlag {
    public final String name;
    public final boolean enabled;

    public NamedFlag(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }
}
