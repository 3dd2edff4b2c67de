/*
 * Holds a fixed reference to one AdContainer, set once at construction.
 */
package com.tappx.core;

public final class AdWrapper {

    public final AdContainer target;

    public AdWrapper(AdContainer adView) {
        this.target = adView;
    }
}
