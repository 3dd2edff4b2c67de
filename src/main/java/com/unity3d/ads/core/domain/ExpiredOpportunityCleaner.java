/*
 * Prepares the coroutine scope in which expired opportunities are cleaned up, and keeps the logger
 * and session repository used for that work. The scope joins a supervisor job, the given
 * dispatcher and a handler that logs failures.
 */
package com.unity3d.ads.core.domain;

import com.unity3d.ads.core.data.repository.SessionRepository3;
import com.unity3d.ads.core.log.Logger2;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.internal.ContextScope;
import org.jetbrains.annotations.NotNull;

public final class ExpiredOpportunityCleaner {
   public final Logger2 logger;
   public final SessionRepository3 repository;
   @NotNull
   public final ContextScope scope;

   public ExpiredOpportunityCleaner(@NotNull CoroutineDispatcher dispatcher, @NotNull Logger2 logger, @NotNull SessionRepository3 repository) {
      super();
      this.logger = logger;
      this.repository = repository;
      CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
      // The handler keeps this object and reads its logger only when a failure arrives; logger is
      // assigned above, so it is already set by then.
      CleanUpExceptionHandler handler = new CleanUpExceptionHandler(key, this);
      // With a supervisor job, one failing child does not cancel the other children in the scope.
      this.scope = (ContextScope) CoroutineScopeKt.CoroutineScope(com.facebook.appevents.j_2.E((JobSupport) SupervisorKt.b(), dispatcher).plus(handler));
   }
}
