/*
 * Keeps eight collaborators for a worker-based event handler, a readyState flow that starts false,
 * and a coroutine scope built from the dispatcher plus a SwallowingExceptionHandler. Every
 * argument must be non-null, and the dispatcher survives only inside scope. The fields match
 * SessionEventStateHolder, except that storage and metrics take the place of its sessionRepository
 * and listener.
 */
package com.unity3d.ads.core.domain.events;

import com.unity3d.ads.core.data.datasource.ClockDataSource;
import com.unity3d.ads.core.data.repository.AdEventRepository;
import com.unity3d.ads.core.domain.AdEventSink;
import com.unity3d.ads.core.domain.InitRequest2;
import com.unity3d.ads.core.domain.RequestFactory;
import com.unity3d.ads.core.domain.work.WorkQueue;
import com.unity3d.ads.core.domain.work.WorkScheduler;

import java.util.Objects;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.internal.ContextScope;

/**
 * Holds the dependencies, scope and ready state shared by a worker-based event handler.
 */
public final class WorkEventStateHolder {
    public final ClockDataSource dataSource;

    public final AdEventSink metrics;
    public final InitRequest2 domainState;
    public final AdEventRepository storage;
    public final RequestFactory configRepository;
    public final TransactionSender eventBridge;
    public final WorkQueue workConfig;
    public final WorkScheduler workRunner;
    public final MutableStateFlow readyState;

    public final ContextScope scope;

    public WorkEventStateHolder(
            RequestFactory configRepository,
            CoroutineDispatcher dispatcher,
            AdEventRepository storage,
            ClockDataSource dataSource,
            WorkScheduler workRunner,
            TransactionSender eventBridge,
            InitRequest2 domainState,
            AdEventSink metrics,
            WorkQueue workConfig
    ) {
        // Checked first, so a null dispatcher is reported even if later arguments are also null.
        Objects.requireNonNull(dispatcher);
        this.configRepository = (RequestFactory)Objects.requireNonNull(configRepository);

        this.storage = (AdEventRepository)Objects.requireNonNull(storage);
        this.dataSource = (ClockDataSource)Objects.requireNonNull(dataSource);
        this.workRunner = (WorkScheduler)Objects.requireNonNull(workRunner);
        this.eventBridge = (TransactionSender)Objects.requireNonNull(eventBridge);
        this.domainState = (InitRequest2)Objects.requireNonNull(domainState);
        this.metrics = (AdEventSink)Objects.requireNonNull(metrics);
        this.workConfig = (WorkQueue)Objects.requireNonNull(workConfig);

        // readyState is the only field not taken from an argument.
        this.readyState = StateFlowKt.a(Boolean.FALSE);

        // The handler's empty handleException means uncaught exceptions routed to this scope's
        // handler stop there instead of reaching the default handling.
        CoroutineExceptionHandler swallowingExceptionHandler = new SwallowingExceptionHandler(CoroutineExceptionHandler.T9);
        // baseScope only names the value; scope holds the same object.
        ContextScope baseScope = CoroutineScopeKt.a(dispatcher.plus(swallowingExceptionHandler));
        this.scope = baseScope;
    }
}
