/*
 * A coroutine exception handler that discards every uncaught exception. CachedInstanceIdProvider
 * uses it so failures in its background work are never surfaced.
 */
package com.unity3d.ads.core.data.datasource;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class QuietExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    // exceptions are intentionally ignored
    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
    }

    /**
     * CachedInstanceIdProvider passes CoroutineExceptionHandler.Key, which lets the context find
     * this element as its exception handler.
     */
    public QuietExceptionHandler(CoroutineContext.Key key) {
        super(key);
    }
}
