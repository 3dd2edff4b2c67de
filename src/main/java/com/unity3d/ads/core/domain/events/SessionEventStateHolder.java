/*
 * Keeps eight collaborators, a readyState flow that starts false, and a coroutine scope it builds
 * from the given dispatcher plus a SessionSwallowingExceptionHandler. Every argument must be
 * non-null. The dispatcher is checked first and is not stored on its own, only inside scope.
 */
package com.unity3d.ads.core.domain.events;

import com.unity3d.ads.core.data.datasource.ClockDataSource;
import com.unity3d.ads.core.data.repository.UserRepository;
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
 * Holds the dependencies, scope and ready state shared by a session event handler.
 */
public final class SessionEventStateHolder {
    public final RequestFactory configRepository;

    public final UserRepository sessionRepository;
    /**
     * EventListener is the empty class of that name in this package, so this field carries no
     * state or behaviour.
     */
    public final EventListener listener;
    public final InitRequest2 domainState;
    public final ClockDataSource dataSource;
    public final WorkScheduler workRunner;
    public final TransactionSender eventBridge;
    public final WorkQueue workConfig;

    public final MutableStateFlow readyState;
    public final ContextScope scope;

    public SessionEventStateHolder(RequestFactory configRepository, EventListener listener, CoroutineDispatcher dispatcher, UserRepository sessionRepository, ClockDataSource dataSource, WorkScheduler workRunner, TransactionSender eventBridge, InitRequest2 domainState, WorkQueue workConfig) {
        Objects.requireNonNull(dispatcher);
        this.configRepository = (RequestFactory)Objects.requireNonNull(configRepository);
        this.listener = (EventListener)Objects.requireNonNull(listener);
        this.sessionRepository = (UserRepository)Objects.requireNonNull(sessionRepository);
        this.dataSource = (ClockDataSource)Objects.requireNonNull(dataSource);
        this.workRunner = (WorkScheduler)Objects.requireNonNull(workRunner);
        this.eventBridge = (TransactionSender)Objects.requireNonNull(eventBridge);
        this.domainState = (InitRequest2)Objects.requireNonNull(domainState);
        this.workConfig = (WorkQueue)Objects.requireNonNull(workConfig);

        this.readyState = StateFlowKt.a(Boolean.FALSE);

        // An uncaught exception that coroutine machinery hands to this scope's exception handler
        // reaches the empty handleException and goes no further, instead of getting the default
        // handling.
        SessionSwallowingExceptionHandler exceptionHandler = new SessionSwallowingExceptionHandler(CoroutineExceptionHandler.T9);
        // The handler's constructor receives CoroutineExceptionHandler.T9, and dispatcher.plus
        // joins the dispatcher and the handler into one context passed to CoroutineScopeKt.a.
        this.scope = CoroutineScopeKt.a(dispatcher.plus(exceptionHandler));
    }
}
