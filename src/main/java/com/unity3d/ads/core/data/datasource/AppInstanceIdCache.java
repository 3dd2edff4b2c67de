/*
 * Caches a string behind a readiness flag: invoke returns value once ready is true, and null
 * before that. The constructor builds a scope from the dispatcher and a SilentExceptionHandler. It
 * then passes this instance to the block handed to BuildersKt.d and to the object handed to F on
 * the resulting JobSupport. The class itself never writes ready or value, so only those references
 * can set them.
 */
package com.unity3d.ads.core.data.datasource;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.internal.ContextScope;

/**
 * Fetches the app instance id in the background; until that is done {@link #invoke()} returns null.
 */
public final class AppInstanceIdCache implements StringSupplier {
    /**
     * Volatile so that a string written on a coroutine thread is visible to invoke on any other
     * thread.
     */
    public volatile String value;
    public final FirebaseAppInstanceIdProvider source;
    public final AtomicBoolean ready;
    public final ContextScope scope;

    public AppInstanceIdCache(CoroutineDispatcher coroutineDispatcher, FirebaseAppInstanceIdProvider firebaseAppInstanceIdProvider) {
        coroutineDispatcher.getClass();
        this.source = firebaseAppInstanceIdProvider;
        this.ready = new AtomicBoolean(false);
        this.scope = CoroutineScopeKt.h(CoroutineScopeKt.a(coroutineDispatcher), new SilentExceptionHandler(CoroutineExceptionHandler.T9));
        ((JobSupport) BuildersKt.d(this.scope, null, null, new androidx.room.e_2(this, null, (byte) 22), 3)).F(new com.ogury.ad.a_2(this, (byte) 9));
    }

    @Override
    public final String invoke() {
        if (this.ready.get()) {
            return this.value;
        }
        return null;
    }
}
