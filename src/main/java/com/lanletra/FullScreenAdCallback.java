/*
 * Reacts to full-screen ad lifecycle events for either an interstitial (AdManager) or a rewarded
 * ad (RewardedAdHolder), updating the holder's state and, when showing fails, recording the error
 * and running the callback. Show and failure share one done flag, so only the first of them is
 * acted on for a given instance, while dismissal is handled separately. The interstitial path
 * stores the interstitial time on show and again on dismiss, but the rewarded path never touches
 * it.
 */
package com.lanletra;

import android.os.Bundle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

    /**
     * One callback serves two ad kinds. Mode 0 comes from the AdManager constructor and mode 1
     * from the RewardedAdHolder constructor. holder is cast to match the mode, so the mode and
     * the constructor must agree.
     */
    public final  class FullScreenAdCallback extends FullScreenContentCallback {
        public final byte mode;
        public final ActivityRoot activity;
        public final Runnable callback;
        public final Object holder;
        /**
         * Set by the first show or failure event; after that neither handler does anything, so a
         * failure reported after a show never runs the callback.
         */
        public boolean done;

        /**
         * This is the interstitial constructor, and its callback is the one run when showing
         * fails.
         */
        public FullScreenAdCallback(AdManager holder, ActivityRoot activity, androidx.core.provider.l_2 callback) {
            mode = 0;
            this.activity = activity;
            this.callback = callback;
            this.holder = holder;
        }

        public FullScreenAdCallback(RewardedAdHolder holder, androidx.emoji2.text.n_2 unused,
                             ActivityRoot activity, com.mbridge.msdk.internal.v7.g_2 callback) {
            mode = 1;
            this.activity = activity;
            this.callback = callback;
            this.holder = holder;
        }

        @Override
        public void onAdImpression() {
        }

        @Override
        public void onAdShowedFullScreenContent() {
            switch (mode) {
                case 0:
                    if (!done) {
                        done = true;
                        AdManager manager = (AdManager) this.holder;
                        activity.saveInterstitialTime();
                        manager.shown = true;
                    }
                    break;
                case 1:
                    if (!done) {
                        done = true;
                        RewardedAdHolder rewarded = (RewardedAdHolder) this.holder;
                        rewarded.shown = true;
                    }
            }
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            // Dismiss is not guarded by done, so it releases the ads every time it is called.
            switch (mode) {
                case 0: {
                    AdManager manager = (AdManager) this.holder;
                    activity.saveInterstitialTime();
                    manager.destroyAds();
                    break;
                }
                case 1: {
                    RewardedAdHolder rewarded = (RewardedAdHolder) this.holder;
                    rewarded.close();
                }
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError error) {
            switch (mode) {
                case 0:
                    if (!done) {
                        done = true;
                        // The analytics work is wrapped so that an exception there is only
                        // reported and the callback still runs. For error code 1 with message
                        // "timeout", the text reads "Admob interstitial error 1: timeout".
                        try {
                            Bundle p = new Bundle();
                            p.putString(FirebaseAnalytics.Param.AD_PLATFORM, "Admob");
                            p.putString(FirebaseAnalytics.Param.AD_FORMAT, "interstitial");
                            p.putString("ad_error_message", "Admob interstitial error "
                                    + error.getCode() + ": " + error.getMessage());
                            FirebaseAnalytics.getInstance(activity).a(p, "ad_error");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            App.reportError(null, ex);
                        }
                        // In this class, callback runs only on failure; neither a successful show
                        // nor a dismissal calls it.
                        callback.run();
                    }
                    break;
                case 1:
                    if (!done) {
                        done = true;
                        try {
                            Bundle p = new Bundle();
                            p.putString(FirebaseAnalytics.Param.AD_PLATFORM, "Admob");
                            p.putString(FirebaseAnalytics.Param.AD_FORMAT, "rewarded");
                            p.putString("ad_error_message", "Admob rewarded error "
                                    + error.getCode() + ": " + error.getMessage());
                            FirebaseAnalytics.getInstance(activity).a(p, "ad_error");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            App.reportError(null, ex);
                        }
                        ((RewardedAdHolder) holder).destroyAds();
                        callback.run();
                    }
                    break;
            }
        }

        @Override
        public void onAdClicked() {
        }
    }
