/*
 * Holds shared state, and the constructor only prepares its initial values. The state is a
 * MutableStateFlow starting at false, two AtomicLong counters starting at zero, an AtomicBoolean
 * starting at false, two callbacks created from ch, and a coroutine scope. Nothing in this class
 * reads or updates any of them afterwards.
 */
package com.unity3d.ads.core.data.datasource;

import com.ogury.ad.internal.ch;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.internal.ContextScope;

public final class AsyncStateHolder {
    public final kotlin.jvm.functions.a_2 firstCallback;
    public final kotlin.jvm.functions.a_2 secondCallback;
    public final MutableStateFlow active;
    public final AtomicLong lastUpdateNanos;
    public final AtomicLong lastCheckNanos;
    public final AtomicBoolean initialized;
    public final ContextScope scope;

    public AsyncStateHolder(ForegroundAware foregroundAware, CoroutineDispatcher coroutineDispatcher) {
        ch first = new ch((byte) 7);
        ch second = new ch((byte) 8);
        foregroundAware.getClass();
        coroutineDispatcher.getClass();
        this.firstCallback = first;
        this.secondCallback = second;
        this.active = StateFlowKt.a(Boolean.FALSE);
        this.lastUpdateNanos = new AtomicLong(0L);
        this.lastCheckNanos = new AtomicLong(0L);
        this.initialized = new AtomicBoolean(false);
        // The scope runs on the given dispatcher with IgnoringExceptionHandler in its context, so
        // uncaught failures of coroutines launched here are dropped without a report.
        this.scope = CoroutineScopeKt.a(coroutineDispatcher.plus(new IgnoringExceptionHandler(CoroutineExceptionHandler.T9)));
    }
}
