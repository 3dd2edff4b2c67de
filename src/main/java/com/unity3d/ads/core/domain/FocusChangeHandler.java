/*
 * Holds the state used to react to focus changes: the session and configuration repositories, an
 * activity tracking state, a dispatcher and a logger, plus a concurrent map of entries, a volatile
 * cached token and a state flow that starts as null. The exception handler is bound to this object
 * and created last, after every field it could read has been assigned.
 */
package com.unity3d.ads.core.domain;

import com.unity3d.ads.core.data.repository.ConfigurationRepository;
import com.unity3d.ads.core.data.repository.SessionRepository3;
import com.unity3d.ads.core.log.Logger2;

import java.util.concurrent.ConcurrentHashMap;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FocusChangeHandler {
   public final SessionRepository3 sessionRepository;
   public final ConfigurationRepository configRepository;
   public final ActivityTrackingState cacheSource;
   public final CoroutineDispatcher dispatcher;
   public final Logger2 logger;
   @NotNull
   public final kotlin.time.j_2 timeout;
   @NotNull
   public final ConcurrentHashMap entries;
   /**
    * Volatile so a token written on one thread is visible to readers on other threads; null until
    * set.
    */
   @Nullable
   public volatile String cachedToken;
   @NotNull
   public final MutableStateFlow stateFlow;
   @NotNull
   public final FocusChangeExceptionHandler exceptionHandler;

   public FocusChangeHandler(@NotNull SessionRepository3 sessionRepository, @NotNull ConfigurationRepository configRepository, @NotNull ActivityTrackingState cacheSource, @NotNull CoroutineDispatcher dispatcher, @NotNull Logger2 logger) {
      super();
      this.sessionRepository = sessionRepository;
      this.configRepository = configRepository;
      this.cacheSource = cacheSource;
      this.dispatcher = dispatcher;
      this.logger = logger;
      // The timeout comes from a library constant, not from a constructor argument.
      this.timeout = kotlin.time.i_2.b;
      // A concurrent map lets several threads add and remove entries without outside locking; it
      // rejects null keys and null values.
      this.entries = new ConcurrentHashMap();
      this.stateFlow = StateFlowKt.MutableStateFlow(null);
      CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
      this.exceptionHandler = new FocusChangeExceptionHandler(key, this);
   }
}
