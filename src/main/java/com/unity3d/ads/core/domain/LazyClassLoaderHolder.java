/*
 * Keeps an event sink, a logger and the class loader of this class, plus a value built from a task
 * that is bound to this object.
 */
package com.unity3d.ads.core.domain;

import com.unity3d.ads.core.data.datasource.DataSourceTask;
import com.unity3d.ads.core.log.Logger2;

import org.jetbrains.annotations.NotNull;

public final class LazyClassLoaderHolder implements AdsStateUseCase {
   @NotNull
   public final AdEventSink dependencies;
   @NotNull
   public final Logger2 logger;
   public final ClassLoader classLoader;

   @NotNull
   public final kotlin.q_2 lazyValue;

   public LazyClassLoaderHolder(@NotNull AdEventSink dependencies, @NotNull Logger2 logger) {
      super();
      this.dependencies = dependencies;
      this.logger = logger;
      // The loader that loaded this class, not the thread's context loader.
      this.classLoader = LazyClassLoaderHolder.class.getClassLoader();
      // Value computed lazily on first access
      this.lazyValue = new kotlin.q_2(new DataSourceTask(this, (byte) 5));
   }
}
