/*
 * Has the same shape as SessionSwallowingExceptionHandler: it passes its key to a_2 and has an
 * empty handleException. WorkEventStateHolder adds it to its scope.
 */
package com.unity3d.ads.core.domain.events;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * This CoroutineExceptionHandler intentionally swallows all uncaught exceptions.
 */
public final class SwallowingExceptionHandler extends kotlin.coroutines.a_2 implements CoroutineExceptionHandler {
    public SwallowingExceptionHandler(kotlin.coroutines.i_2 key) { super(key); }

    @Override
    public final void handleException(kotlin.coroutines.j_2 context, Throwable exception) { }
}
