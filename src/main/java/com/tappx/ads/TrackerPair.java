/*
 * Immutable holder pairing two ComponentHolder references.
 */
package com.tappx.ads;

public final class TrackerPair {
    public final ComponentHolder primary;
    public final ComponentHolder secondary;

    public TrackerPair(ComponentHolder a, ComponentHolder b) {
        this.primary = a;
        this.secondary = b;
    }
}
