/*
 * Empty final class with only a public no-argument constructor.
 */
package com.tappx.core;

public final class Placeholder {
    public Placeholder() {
    }
}
