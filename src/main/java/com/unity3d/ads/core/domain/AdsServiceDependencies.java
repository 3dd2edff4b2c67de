/*
 * Immutable bundle of what an ads service needs: SDK properties, a configuration source, a start
 * use case, a main and an I/O coroutine dispatcher, and an event sink. The constructor only stores
 * each argument in a public final field, with no checks and no copying, so every holder of this
 * object shares the same instances.
 */
package com.unity3d.ads.core.domain;

import com.unity3d.services.core.properties.SdkProperties;

import kotlinx.coroutines.CoroutineDispatcher;
import org.jetbrains.annotations.NotNull;

public final class AdsServiceDependencies {
   @NotNull
   public final SdkProperties properties;
   @NotNull
   public final ConfigurationSource configuration;
   @NotNull
   public final StartUseCase sessionContext;
   @NotNull
   public final CoroutineDispatcher mainDispatcher;
   @NotNull
   public final CoroutineDispatcher ioDispatcher;
   @NotNull
   public final AdEventSink scope;

   public AdsServiceDependencies(@NotNull SdkProperties properties, @NotNull ConfigurationSource configuration, @NotNull StartUseCase sessionContext, @NotNull CoroutineDispatcher mainDispatcher, @NotNull CoroutineDispatcher ioDispatcher, @NotNull AdEventSink scope) {
      super();
      this.properties = properties;
      this.configuration = configuration;
      this.sessionContext = sessionContext;
      this.mainDispatcher = mainDispatcher;
      this.ioDispatcher = ioDispatcher;
      this.scope = scope;
   }
}
