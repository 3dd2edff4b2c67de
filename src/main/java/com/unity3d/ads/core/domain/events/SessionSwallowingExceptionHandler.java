/*
 * Extends kotlin.coroutines.a_2 with the key it is given and implements CoroutineExceptionHandler;
 * SessionEventStateHolder installs it in the context of its scope.
 */
package com.unity3d.ads.core.domain.events;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * This CoroutineExceptionHandler intentionally swallows all uncaught exceptions.
 */
public final class SessionSwallowingExceptionHandler extends kotlin.coroutines.a_2 implements CoroutineExceptionHandler {
    public SessionSwallowingExceptionHandler(kotlin.coroutines.i_2 key) { super(key); }

    @Override
    public final void handleException(kotlin.coroutines.j_2 context, Throwable exception) { }
}
