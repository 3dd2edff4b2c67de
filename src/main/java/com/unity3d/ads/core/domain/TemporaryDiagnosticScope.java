/*
 * A singleton scope whose context getter always throws IllegalStateException, so any coroutine use
 * that reads its context fails at once.
 */
package com.unity3d.ads.core.domain;

import kotlinx.coroutines.CoroutineScope;

public final class TemporaryDiagnosticScope implements CoroutineScope {

    public static final TemporaryDiagnosticScope instance = new TemporaryDiagnosticScope();

    @Override
    public final kotlin.coroutines.CoroutineContext getCoroutineContext() {
        throw new IllegalStateException("Scope access not allowed for temporary diagnostic AdObjects");
    }
}
