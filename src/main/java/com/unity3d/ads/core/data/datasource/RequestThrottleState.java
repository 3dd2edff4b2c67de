/*
 * Holds shared mutable state for throttling requests. It keeps a boolean StateFlow and a busy flag
 * that both start false, attempt and failure counters that start at zero, two callbacks, and a
 * coroutine scope. The scope runs on the given dispatcher with SilentExceptionHandler, so
 * exceptions in coroutines launched there are swallowed. The atomic types let several threads
 * update the counters and flag without locks.
 */
package com.unity3d.ads.core.data.datasource;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.internal.ContextScope;

public final class RequestThrottleState {
    public final kotlin.jvm.functions.a_2 successCallback = new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.t((byte) 17);
    public final kotlin.jvm.functions.a_2 failureCallback = new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.t((byte) 18);
    public final MutableStateFlow stateFlow;
    public final AtomicLong attemptCount = new AtomicLong(0L);
    public final AtomicLong failureCount = new AtomicLong(0L);
    public final AtomicBoolean busy;
    public final ContextScope scope;

    public RequestThrottleState(DataSourceMarker dataSourceMarker, CoroutineDispatcher dispatcher) {
        this.stateFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.busy = new AtomicBoolean(false);
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        this.scope = CoroutineScopeKt.CoroutineScope(dispatcher.plus(new SilentExceptionHandler(key)));
    }
}
