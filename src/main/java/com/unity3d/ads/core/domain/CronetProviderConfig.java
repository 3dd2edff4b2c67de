/*
 * Holds the fully qualified class name of the Cronet provider, fixed by the constructor.
 */
package com.unity3d.ads.core.domain;

import org.jetbrains.annotations.NotNull;

public final class CronetProviderConfig {
   @NotNull
   public final String cronetProviderClassName;

   public CronetProviderConfig() {
      super();
      this.cronetProviderClassName = "org.chromium.net.impl.JavaCronetProvider";
   }
}
