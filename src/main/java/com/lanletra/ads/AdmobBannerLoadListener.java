/*
 * Bridges a banner loaded by AdLoader into Google Mobile Ads mediation. onError turns a load
 * failure into an AdError for the mediation callback. onSuccess first hands mediation a
 * MediationBannerAd whose view comes from the loaded banner, then returns a Listener that relays
 * the banner's later events to the MediationBannerAdCallback that this success call returned. The
 * success call must come first, because the event methods depend on that returned callback.
 */
package com.lanletra.ads;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;

class AdmobBannerLoadListener implements AdLoader.LoadCallback<AdLoader.BannerAd, AdLoader.Listener> {
    final AmazonAdmobAdapter adapter;
    final MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> callback;

    AdmobBannerLoadListener(AmazonAdmobAdapter adapter, MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String error) {
        // The code and text from AdLoader pass through unchanged; the third argument is the fixed
        // error domain that all three AdMob listeners share.
        callback.onFailure(new AdError(code, error, "com.lanletra.ads.amazon"));
    }

    @Override
    public AdLoader.Listener onSuccess(final AdLoader.BannerAd ad) {
        final MediationBannerAdCallback adCallback = callback.onSuccess(new MediationBannerAd() {
            @NonNull
            @Override
            public View getView() {
                // The view is read from the banner on each call rather than captured once, so
                // mediation gets whatever view the banner holds at that moment.
                return ad.getView();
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
