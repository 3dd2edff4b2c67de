/*
 * Keeps a ResponseCache as the delegate of this CacheWrapper.
 */
package com.tappx.core;

public final class DelegatingCache extends CacheWrapper {
    public final ResponseCache delegate;

    public DelegatingCache(ResponseCache delegate) {
        this.delegate = delegate;
    }
}
