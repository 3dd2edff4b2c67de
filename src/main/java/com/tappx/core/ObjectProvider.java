package com.tappx.core;

/**
 * Each get() builds a new RequestQueueManager from source.appContext.
 */
public final class ObjectProvider implements Supplier {
    public final AppServices source;

    public ObjectProvider(AppServices source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        return new RequestQueueManager(source.appContext);
    }
}
