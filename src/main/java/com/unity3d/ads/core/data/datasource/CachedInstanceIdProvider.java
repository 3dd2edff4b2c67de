/*
 * Puts an InstanceIdProvider behind a StringSupplier that never blocks. The constructor starts a
 * job in its own scope on the given dispatcher, with QuietExceptionHandler so failures are
 * dropped, and attaches a completion handler to that job. invoke only reads fields, so callers
 * never wait on the lookup, and it returns null until ready is true.
 */
package com.unity3d.ads.core.data.datasource;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.internal.ContextScope;

public final class CachedInstanceIdProvider implements StringSupplier {
    public volatile String cachedId;
    public final InstanceIdProvider provider;
    /**
     * Gates cachedId: while it is false, invoke returns null even if cachedId already holds a
     * value.
     */
    public final AtomicBoolean ready;
    public final ContextScope scope;

    public CachedInstanceIdProvider(CoroutineDispatcher coroutineDispatcher, InstanceIdProvider instanceIdProvider) {
        this.provider = instanceIdProvider;
        this.ready = new AtomicBoolean(false);
        ContextScope baseScope = CoroutineScopeKt.CoroutineScope(coroutineDispatcher);
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        this.scope = CoroutineScopeKt.plus(baseScope, new QuietExceptionHandler(key));
        Job job = BuildersKt.d(this.scope, null, null, new androidx.room.e_2(this, null, (byte) 22), 3);
        ((JobSupport) job).invokeOnCompletion(new com.ogury.ad.a_2(this, (byte) 9));
    }

    @Override
    public final String invoke() {
        if (this.ready.get()) {
            return this.cachedId;
        }
        return null;
    }
}
