/*
 * A coroutine exception handler, registered under the CoroutineExceptionHandler key, that logs
 * uncaught failures through its owner's logger.
 */
package com.unity3d.ads.core.domain;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class FocusChangeExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final FocusChangeHandler owner;

    public FocusChangeExceptionHandler(CoroutineExceptionHandler.Key key, FocusChangeHandler focusChangeHandler) {
        super(key);
        this.owner = focusChangeHandler;
    }

    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public final void handleException(CoroutineContext context, Throwable th) {
        // The exception is only logged, with its throwable so the stack trace is kept. It is not
        // rethrown, so a failure here ends only that coroutine's work.
        this.owner.logger.error("Unity Ads failed to handle a focus change", th);
    }
}
