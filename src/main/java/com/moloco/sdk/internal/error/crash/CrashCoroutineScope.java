/*
 * Builds one coroutine scope, once, when the class is first initialized, for crash-reporting work.
 * Its context joins a CompletableJob, the IO scheduler and a CrashExceptionHandler registered
 * under CoroutineExceptionHandler.Key. That handler is therefore the context element that receives
 * exceptions that coroutines launched in this scope leave uncaught.
 */
package com.moloco.sdk.internal.error.crash;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public abstract class CrashCoroutineScope {

    /**
     * Static and final, so every caller shares this scope and its job. Cancelling it would stop
     * all work launched through it.
     */
    public static final ContextScope scope;

    static {
        CrashExceptionHandler exceptionHandler = new CrashExceptionHandler(CoroutineExceptionHandler.Key);
        CompletableJob job = SupervisorKt.b();
        DefaultScheduler defaultScheduler = Dispatchers.a;
        DefaultIoScheduler ioScheduler = DefaultIoScheduler.INSTANCE;
        // Supervisor job on the IO dispatcher, with the crash exception handler attached
        scope = CoroutineScopeKt.a(com.bytedance.gmm.gmm.es.a_2.I((JobSupport) job, ioScheduler).plus(exceptionHandler));
    }
}
