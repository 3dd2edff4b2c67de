package com.tappx.core;

/**
 * Holds an AdSource fixed at construction.
 */
public final class SourceHolder {
    public final AdSource source;

    public SourceHolder(AdSource source) {
        this.source = source;
    }
}
