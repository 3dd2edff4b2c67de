/*
 * Starts tasks as coroutines on a dispatcher supplied at construction, without waiting for them to
 * finish.
 */
package com.unity3d.ads.core.domain;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import org.jetbrains.annotations.NotNull;

public final class BackgroundTaskRunner implements DomainMarker {
   public final CoroutineDispatcher dispatcher;

   public BackgroundTaskRunner(@NotNull CoroutineDispatcher dispatcher) {
      super();
      this.dispatcher = dispatcher;
   }

   public final void runInBackground(@NotNull kotlin.jvm.functions.a_2 task) {
      // A new scope is built from the dispatcher on every call, so tasks from separate calls share
      // no parent job and this object keeps no handle to cancel them.
      BuildersKt.d(CoroutineScopeKt.CoroutineScope(this.dispatcher), null, null, new com.moloco.sdk.internal.scheduling.b_2(task, null, (byte) 3), 3);
   }
}
