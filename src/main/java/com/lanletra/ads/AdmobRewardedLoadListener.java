/*
 * Bridges a rewarded ad loaded by AdLoader into Google Mobile Ads mediation and decides whether
 * the user earns a reward. onSuccess registers a MediationRewardedAd that shows the loaded ad,
 * then returns a Listener holding a completed flag. onCompleted sets that flag, and onClosed reads
 * it to choose between granting the reward and only closing. A reward is granted only when
 * completion is reported before close.
 */
package com.lanletra.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardItem;

class AdmobRewardedLoadListener implements AdLoader.LoadCallback<AdLoader.RewardedAd, AdLoader.Listener> {
    final AmazonAdmobAdapter adapter;
    final MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback;

    AdmobRewardedLoadListener(AmazonAdmobAdapter adapter, MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String error) {
        callback.onFailure(new AdError(code, error, "com.lanletra.ads.amazon"));
    }

    @Override
    public AdLoader.Listener onSuccess(AdLoader.RewardedAd ad) {
        final MediationRewardedAdCallback adCallback = callback.onSuccess(new MediationRewardedAd() {
            @Override
            public void showAd(@NonNull Context context) {
                ad.show();
            }
        });

        return new AdLoader.Listener() {
            // There is one flag per returned Listener, so each loaded ad tracks its own
            // completion; because it starts false, closing before completion grants nothing.
            private boolean completed = false;

            @Override
            public void onClicked() {
                adCallback.reportAdClicked();
            }

            @Override
            public void onLeftApplication() {

            }

            @Override
            public void onOpened() {
                adCallback.onAdOpened();
            }

            @Override
            public void onClosed() {
                // The reward, fixed at amount 1 of type "Pause Ads", is reported before
                // onAdClosed. Example: impression, completed, closed gives video start, video
                // complete, reward, close; impression then closed gives video start and close
                // only.
                if (completed) {
                    adCallback.onUserEarnedReward(new RewardItem() {
                        @Override
                        public int getAmount() {
                            return 1;
                        }

                        @NonNull
                        @Override
                        public String getType() {
                            return "Pause Ads";
                        }
                    });
                }

                adCallback.onAdClosed();
            }

            @Override
            public void onCompleted() {
                completed = true;
                adCallback.onVideoComplete();
            }

            @Override
            public void onImpression() {
                adCallback.reportAdImpression();
                // The Listener has no separate start event, so an impression is also reported as
                // the video start.
                adCallback.onVideoStart();
            }
        };
    }
}
