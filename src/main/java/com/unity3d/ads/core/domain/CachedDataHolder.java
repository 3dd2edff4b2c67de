/*
 * Holds a time source and the most recently cached ad load request.
 */
package com.unity3d.ads.core.domain;

import com.unity3d.ads.core.data.model.AdLoadRequest;

public final class CachedDataHolder {

   public final kotlin.time.h_2 timeSource;

   /**
    * Volatile so a request written on one thread is seen by readers on others; null until set.
    */
   public volatile AdLoadRequest cachedData;

   public CachedDataHolder(kotlin.time.h_2 timeSource) {
      super();
      this.timeSource = timeSource;
   }
}
