package com.tappx.core;

/**
 * Holds a single AdContainer as source and nothing else.
 */
public final class ServiceWrapper implements AdContainerProvider {
    public final AdContainer source;

    public ServiceWrapper(AdContainer adContainer) {
        this.source = adContainer;
    }
}
