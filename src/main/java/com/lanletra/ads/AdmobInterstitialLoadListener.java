/*
 * Bridges an interstitial loaded by AdLoader into Google Mobile Ads mediation. A load failure
 * becomes an AdError sent to onFailure. On success, a MediationInterstitialAd whose showAd plays
 * the loaded ad is registered with mediation. The callback returned by that registration is
 * captured by the Listener handed back, which forwards click, leave-application, open, close and
 * impression events to it.
 */
package com.lanletra.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;

class AdmobInterstitialLoadListener implements AdLoader.LoadCallback<AdLoader.InterstitialAd, AdLoader.Listener> {
    final AmazonAdmobAdapter adapter;
    final MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> callback;

    AdmobInterstitialLoadListener(AmazonAdmobAdapter adapter, MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String error) {
        // This is the same error domain string the banner and rewarded listeners use, so failures
        // from all three AdMob listeners share one domain.
        callback.onFailure(new AdError(code, error, "com.lanletra.ads.amazon"));
    }

    @Override
    public AdLoader.Listener onSuccess(AdLoader.InterstitialAd ad) {
        final MediationInterstitialAdCallback adCallback = callback.onSuccess(new MediationInterstitialAd() {
            @Override
            public void showAd(@NonNull Context context) {
                // The Context supplied by mediation is not used; showing goes entirely through the
                // loaded AdLoader.InterstitialAd.
                ad.show();
            }
        });

        return new AdLoader.Listener() {
            @Override
            public void onClicked() {
                adCallback.reportAdClicked();
            }

            @Override
            public void onLeftApplication() {
                adCallback.onAdLeftApplication();
            }

            @Override
            public void onOpened() {
                adCallback.onAdOpened();
            }

            @Override
            public void onClosed() {
                adCallback.onAdClosed();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onImpression() {
                adCallback.reportAdImpression();
            }
        };
    }
}
