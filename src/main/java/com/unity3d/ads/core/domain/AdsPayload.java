/*
 * Immutable pairing of a protobuf payload with the ad load request it belongs to.
 */
package com.unity3d.ads.core.domain;

import com.unity3d.ads.core.data.model.AdLoadRequest;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdsPayload {
   @NotNull
   public final com.google.protobuf.i_2 payload;
   /**
    * May be null, since the constructor accepts a nullable request.
    */
   public final AdLoadRequest adsData;

   public AdsPayload(@NotNull com.google.protobuf.i_2 payload, @Nullable AdLoadRequest adsData) {
      super();
      this.adsData = adsData;
      this.payload = payload;
   }
}
