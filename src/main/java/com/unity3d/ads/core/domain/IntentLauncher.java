/*
 * Holds what is needed to launch intents: SDK properties, an intent factory, a logger and the
 * device's Android API level.
 */
package com.unity3d.ads.core.domain;

import android.os.Build;

import com.unity3d.ads.core.log.Logger2;
import com.unity3d.services.core.properties.SdkProperties;

import org.jetbrains.annotations.NotNull;

public final class IntentLauncher {
   @NotNull
   public final SdkProperties properties;
   public final int sdkVersion;
   @NotNull
   public final IntentFactory intentFactory;
   @NotNull
   public final Logger2 logger;

   public IntentLauncher(@NotNull SdkProperties properties, @NotNull IntentFactory intentFactory, @NotNull Logger2 logger) {
      super();
      this.properties = properties;
      this.intentFactory = intentFactory;
      this.logger = logger;
      // Read once at construction, so the level stays fixed for the life of this object.
      this.sdkVersion = Build.VERSION.SDK_INT;
   }
}
