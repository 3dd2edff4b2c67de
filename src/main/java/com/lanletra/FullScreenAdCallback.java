package com.lanletra;

import android.os.Bundle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

    /**
     * One callback serves two ad kinds. Mode 0 comes from the AdManager constructor and mode 1
     * from the RewardedAdHolder constructor. iObj is cast to match the mode, so the mode and
     * the constructor must agree.
     */
    public final  class FullScreenAdCallback extends FullScreenContentCallback {
        public final byte ifMode;
        public final ActivityRoot iActivity;
        public final Runnable iCallback;
        public final Object iObj;
        /**
         * Set by whichever of the shown or failed handlers runs first. Each of them acts at most
         * once per instance, and once one has run the other does nothing.
         */
        public boolean iFlag;

        public FullScreenAdCallback(AdManager iObj, ActivityRoot activity, androidx.core.provider.l_2 callback) {
            ifMode = 0;
            iActivity = activity;
            iCallback = callback;
            this.iObj = iObj;
        }

        public FullScreenAdCallback(RewardedAdHolder iObj, androidx.emoji2.text.n_2 unused,
                             ActivityRoot activity, com.mbridge.msdk.internal.v7.g_2 callback) {
            ifMode = 1;
            iActivity = activity;
            iCallback = callback;
            this.iObj = iObj;
        }

        @Override
        public void onAdImpression() {
        }

        @Override
        public void onAdShowedFullScreenContent() {
            switch (ifMode) {
                case 0:
                    if (!iFlag) {
                        iFlag = true;
                        AdManager iObj = (AdManager) this.iObj;
                        // The interstitial time is saved both here and on dismiss.
                        iActivity.saveInterstitialTime();
                        iObj.shown = true;
                    }
                    break;
                case 1:
                    if (!iFlag) {
                        iFlag = true;
                        RewardedAdHolder iObj = (RewardedAdHolder) this.iObj;
                        iObj.shown = true;
                    }
            }
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            // Dismiss is not guarded by iFlag, so it releases the ads every time it is called.
            switch (ifMode) {
                case 0: {
                    AdManager iObj = (AdManager) this.iObj;
                    iActivity.saveInterstitialTime();
                    iObj.destroyAds();
                    break;
                }
                case 1: {
                    RewardedAdHolder iObj = (RewardedAdHolder) this.iObj;
                    iObj.close();
                }
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError error) {
            switch (ifMode) {
                case 0:
                    if (!iFlag) {
                        iFlag = true;
                        // A failure to log the error is only reported. The callback below still
                        // runs.
                        try {
                            Bundle p = new Bundle();
                            p.putString(FirebaseAnalytics.Param.AD_PLATFORM, "Admob");
                            p.putString(FirebaseAnalytics.Param.AD_FORMAT, "interstitial");
                            p.putString("ad_error_message", "Admob interstitial error "
                                    + error.getCode() + ": " + error.getMessage());
                            FirebaseAnalytics.getInstance(iActivity).a(p, "ad_error");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            App.reportError(null, ex);
                        }
                        iCallback.run();
                    }
                    break;
                case 1:
                    if (!iFlag) {
                        iFlag = true;
                        try {
                            Bundle p = new Bundle();
                            p.putString(FirebaseAnalytics.Param.AD_PLATFORM, "Admob");
                            p.putString(FirebaseAnalytics.Param.AD_FORMAT, "rewarded");
                            p.putString("ad_error_message", "Admob rewarded error "
                                    + error.getCode() + ": " + error.getMessage());
                            FirebaseAnalytics.getInstance(iActivity).a(p, "ad_error");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            App.reportError(null, ex);
                        }
                        ((RewardedAdHolder) iObj).destroyAds();
                        iCallback.run();
                    }
                    break;
            }
        }

        @Override
        public void onAdClicked() {
        }
    }
