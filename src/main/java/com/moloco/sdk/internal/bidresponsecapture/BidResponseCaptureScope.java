/*
 * Creates one process-wide coroutine scope when the class loads, from a job, the IO scheduler and
 * the capture exception handler. The class is abstract and has only static state, so every caller
 * launches into the same scope and shares its job and handler.
 */
package com.moloco.sdk.internal.bidresponsecapture;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public abstract class BidResponseCaptureScope {
    public static final ContextScope scope;

    static {
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        // The handler is built with CoroutineExceptionHandler.Key, so it fills the
        // exception-handler slot of the context it is added to.
        BidResponseCaptureExceptionHandler exceptionHandler = new BidResponseCaptureExceptionHandler(key);
        CompletableJob job = SupervisorKt.b();
        DefaultScheduler defaultScheduler = Dispatchers.a;
        DefaultIoScheduler ioScheduler = DefaultIoScheduler.INSTANCE;
        // Supervisor job on the IO dispatcher, with the capture exception handler
        scope = CoroutineScopeKt.a(com.bytedance.gmm.gmm.es.a_2.I((JobSupport) job, ioScheduler).plus(exceptionHandler));
    }
}
