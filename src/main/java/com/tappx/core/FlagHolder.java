/*
 * Mutable holder for a single boolean flag, false until set.
 */
package com.tappx.core;

public final class FlagHolder {
    public boolean enabled;
}
