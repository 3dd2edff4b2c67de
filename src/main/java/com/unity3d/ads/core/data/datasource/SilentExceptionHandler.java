/*
 * A coroutine exception handler that drops every uncaught exception it receives. Coroutines that
 * fail in a scope carrying it end without the error being reported anywhere.
 */
package com.unity3d.ads.core.data.datasource;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class SilentExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    // exceptions are intentionally ignored
    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
    }

    /**
     * RequestThrottleState passes CoroutineExceptionHandler.Key, which lets the coroutine context
     * find this element as its exception handler.
     */
    public SilentExceptionHandler(CoroutineContext.Key key) {
        super(key);
    }
}
