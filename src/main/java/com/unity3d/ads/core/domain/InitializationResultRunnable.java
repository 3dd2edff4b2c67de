/*
 * Runnable that reports an initialization outcome through one listener callback, passing an error
 * for failure or null for success.
 */
package com.unity3d.ads.core.domain;

import com.unity3d.ads.InitializationListener;
import com.unity3d.ads.UnityAdsError;

import quasavel.v1.PublicErrorCode;

public final class InitializationResultRunnable implements Runnable {
   public final byte resultCode;
   public final InitializationListener listener;

   public InitializationResultRunnable(InitializationListener listener, byte initResultEnum) {
      this.resultCode = initResultEnum;
      this.listener = listener;
   }

   // Result code 0 reports a missing application context; any other code reports success
   @Override
   public void run() {
      byte resultCode = this.resultCode;
      InitializationListener listener = this.listener;
      // A code of 0 builds an error from the public missing-context error number and the fixed
      // message; any other code, such as 1, passes null to the same callback.
      listener.onInitializationComplete((UnityAdsError)(resultCode == 0 ? new UnityAdsError(PublicErrorCode.PUBLIC_ERROR_CODE_INIT_MISSING_CONTEXT.getNumber(), "Unity Ads SDK initialization failed: Application context is not set.") : null));
   }
}
