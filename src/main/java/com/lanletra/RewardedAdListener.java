/*
 * Receives AppLovin rewarded-ad callbacks in one of two modes chosen by the constructor. In mode 1
 * (the load phase), the first load success wraps the ad in a new RewardState for the load handler,
 * and the first load failure logs, destroys the ad and runs the retry. In mode 0 (the show phase),
 * it marks the RewardState shown, closes it, runs the reward runnable, or logs a display failure
 * and runs the failure runnable. The ad, callback and target fields are typed Object and are cast
 * back according to mode.
 */
package com.lanletra;

import android.os.Bundle;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class RewardedAdListener implements MaxRewardedAdListener {
    /**
     * Holds the reward runnable in mode 0 and the MaxRewardedAd in mode 1.
     */
    public final Object ad;
    /**
     * Holds the RewardState in mode 0 and the RetryRunnable in mode 1.
     */
    public final Object callback;
    public final ActivityRoot root;
    /**
     * 0 from the show-phase constructor and 1 from the load-phase one; every callback switches on
     * it.
     */
    public final byte mode;
    /**
     * Set by whichever guarded callback fires first, so that callback alone acts on the listener's
     * outcome and later load or display reports are ignored.
     */
    public boolean reported;
    /**
     * Holds the failure runnable in mode 0 and the load handler in mode 1.
     */
    public final Object target;

    /**
     * source is not stored; only the two runnables, the state and the activity are kept.
     */
    public RewardedAdListener(androidx.emoji2.text.n_2 source, com.mbridge.msdk.internal.q7.b_2 onReward,
            com.mbridge.msdk.internal.v7.g_2 onFailure, RewardedAdHolder rewardState, ActivityRoot activityRoot) {
        this.mode = (byte) 0;
        this.root = activityRoot;
        this.target = onFailure;
        this.ad = onReward;
        this.callback = rewardState;
    }

    public RewardedAdListener(AdPromptSink loadHandler, MaxRewardedAd maxRewardedAd, ActivityRoot activityRoot, RewardFallback retryRunnable) {
        this.mode = (byte) 1;
        this.target = loadHandler;
        this.ad = maxRewardedAd;
        this.root = activityRoot;
        this.callback = retryRunnable;
    }

    /**
     * Logs an ad_error event to Firebase Analytics, destroys the ad, then runs the retry. Each of
     * the first two steps has its own try, so a logging failure does not skip destroy, and a
     * failed destroy does not skip the retry.
     */
    private void onAdLoadFailedInternal(String adUnitId, MaxError error) {
        if (!this.reported) {
            this.reported = true;
            try {
                Bundle params = new Bundle();
                params.putString("ad_platform", "AppLovin");
                params.putString("ad_format", "rewarded");
                // Error code -1 with message "x" gives "AppLovin rewarded error -1: x".
                params.putString("ad_error_message", "AppLovin rewarded error " + error.getCode() + ": " + error.getMessage());
                FirebaseAnalytics.getInstance(this.root).a(params, "ad_error");
            } catch (Exception ex) {
                ex.printStackTrace();
                App.logError(null, ex);
            }
            try {
                ((MaxRewardedAd) this.ad).destroy();
            } catch (Exception ex2) {
                ex2.printStackTrace();
                App.logError(null, ex2);
            }
            ((RewardFallback) this.callback).run();
        }
    }

    /**
     * The loaded ad goes into a fresh RewardState for the handler; because reported is now set, a
     * later failure report for this listener does nothing.
     */
    private void onAdLoadedInternal(MaxAd ad) {
        if (!this.reported) {
            this.reported = true;
            AdPromptSink loadHandler = (AdPromptSink) this.target;
            MaxRewardedAd maxRewardedAd = (MaxRewardedAd) this.ad;
            RewardedAdHolder state = new RewardedAdHolder();
            state.applovinAd = maxRewardedAd;
            loadHandler.onLoadResult(state);
        }
    }

    private void onAdFailedInternal(MaxAd ad, MaxError error) {
    }

    private void onAdDisplayedInternal(MaxAd ad) {
    }

    private void onAdClickedInternal(MaxAd ad) {
    }

    private void onAdHiddenInternal(MaxAd ad) {
    }

    private void onUserRewardedInternal(MaxAd ad, MaxReward reward) {
    }

    private void onAdShown(MaxAd maxAd) {
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        // Mode 0 takes no action on load failure.
        switch (this.mode) {
            case 0:
                break;
            default:
                onAdLoadFailedInternal(adUnitId, error);
                return;
        }
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdLoaded(MaxAd maxAd) {
        switch (this.mode) {
            case 0:
                break;
            default:
                onAdLoadedInternal(maxAd);
                return;
        }
    }

    @Override // com.applovin.mediation.MaxRewardedAdListener
    public final void onUserRewarded(MaxAd ad, MaxReward reward) {
        // The mode 0 reward runnable is not guarded by reported, because that flag is already set
        // once the ad is displayed; guarding it would block every reward.
        switch (this.mode) {
            case 0:
                ((com.mbridge.msdk.internal.q7.b_2) this.ad).run();
                return;
            default:
                onUserRewardedInternal(ad, reward);
                return;
        }
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdClicked(MaxAd ad) {
        switch (this.mode) {
            default:
                onAdClickedInternal(ad);
                return;
        }
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        switch (this.mode) {
            case 0:
                // Display failure in mode 0 logs the error, closes the state and then runs the
                // failure runnable. The guard keeps it from firing after onAdDisplayed has already
                // set reported.
                if (!this.reported) {
                    this.reported = true;
                    try {
                        Bundle params = new Bundle();
                        params.putString("ad_platform", "AppLovin");
                        params.putString("ad_format", "rewarded");
                        params.putString("ad_error_message", "AppLovin rewarded error " + error.getCode() + ": " + error.getMessage());
                        FirebaseAnalytics.getInstance(this.root).a(params, "ad_error");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        App.logError(null, ex);
                    }
                    ((RewardedAdHolder) this.callback).close();
                    ((com.mbridge.msdk.internal.v7.g_2) this.target).run();
                    return;
                }
                return;
            default:
                onAdFailedInternal(ad, error);
                return;
        }
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdDisplayed(MaxAd ad) {
        switch (this.mode) {
            case 0:
                if (!this.reported) {
                    this.reported = true;
                    ((RewardedAdHolder) this.callback).shown = true;
                    return;
                }
                return;
            default:
                onAdDisplayedInternal(ad);
                return;
        }
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdHidden(MaxAd ad) {
        switch (this.mode) {
            case 0:
                ((RewardedAdHolder) this.callback).close();
                return;
            default:
                onAdHiddenInternal(ad);
                return;
        }
    }
}
