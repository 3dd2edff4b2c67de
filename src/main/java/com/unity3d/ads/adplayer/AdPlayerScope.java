/*
 * Gives ad player coroutines one scope whose context joins the given dispatcher with the exception
 * handler, so uncaught failures in coroutines launched here reach that handler.
 */
package com.unity3d.ads.adplayer;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.internal.ContextScope;

public final class AdPlayerScope implements CoroutineScope {
    public final CoroutineExceptionHandler exceptionHandler;
    public final ContextScope scope;

    public AdPlayerScope(CoroutineDispatcher coroutineDispatcher, CoroutineExceptionHandler coroutineExceptionHandler) {
        this.scope = (ContextScope) CoroutineScopeKt.CoroutineScope(coroutineDispatcher.plus(coroutineExceptionHandler));
        this.exceptionHandler = coroutineExceptionHandler;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // Delegates to the wrapped scope, so launching on this object or on scope uses the same
        // context and job.
        return this.scope.getCoroutineContext();
    }
}
