/*
 * Callback contract for an ad load: one method receives the loaded request, the other the error.
 */
package com.unity3d.ads.core.domain;

import com.unity3d.ads.UnityAdsError;
import com.unity3d.ads.core.data.model.AdLoadRequest;

import org.jetbrains.annotations.NotNull;

public interface AdLoadListener {
   void onAdLoaded(@NotNull AdLoadRequest result);

   void onAdLoadFail(@NotNull UnityAdsError error);
}
