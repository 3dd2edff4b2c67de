/*
 * Runnable that delivers an initialization outcome to a listener when run; the byte chosen at
 * construction decides whether failure or success is reported.
 */
package com.unity3d.ads.core.domain;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public final class InitializationCallbackRunnable implements Runnable {

   public final byte kind;
   public final IUnityAdsInitializationListener listener;

   public InitializationCallbackRunnable(IUnityAdsInitializationListener listener, byte initResultEnum) {
      this.kind = initResultEnum;
      this.listener = listener;
   }

   // Kind 0 reports a missing application context; any other kind reports success
   @Override
   public void run() {
      byte kind = this.kind;
      switch (kind) {
         case 0:
            IUnityAdsInitializationListener failedListener = this.listener;
            // Failure is reported as INVALID_ARGUMENT with a fixed message, and no success
            // callback follows.
            failedListener.onInitializationFailed(UnityAds.UnityAdsInitializationError.INVALID_ARGUMENT, "Unity Ads SDK initialization failed: Application context is not set.");
            return;
         // Any value other than 0, negative bytes included, reaches this branch.
         default:
            IUnityAdsInitializationListener listenerCopy = this.listener;
            listenerCopy.onInitializationComplete();

      }
   }
}
