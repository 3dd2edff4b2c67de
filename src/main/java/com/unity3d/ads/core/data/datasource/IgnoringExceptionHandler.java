/*
 * Used in AsyncStateHolder's scope; because handleException is empty, an uncaught coroutine
 * failure reaching it leaves no trace.
 */
package com.unity3d.ads.core.data.datasource;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Coroutine exception handler that deliberately swallows every exception.
 */
public final class IgnoringExceptionHandler extends kotlin.coroutines.a_2 implements CoroutineExceptionHandler {
    @Override
    public final void handleException(kotlin.coroutines.j_2 context, Throwable throwable) {}

    public IgnoringExceptionHandler(kotlin.coroutines.i_2 key) {
        super(key);
    }
}
