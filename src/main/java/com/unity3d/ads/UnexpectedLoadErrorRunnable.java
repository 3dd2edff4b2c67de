/*
 * Reports an unexpected load failure to a load listener. It passes a null first argument and an
 * error value that the matching ad type's companion builds from the stored throwable.
 */
package com.unity3d.ads;

public final class UnexpectedLoadErrorRunnable implements Runnable {
    // 0: interstitial, 1: rewarded, otherwise: rewarded offers.
    public final byte kind;
    public final LoadListener listener;
    public final Throwable error;

    public UnexpectedLoadErrorRunnable(LoadListener loadListener, Throwable error, byte kind) {
        this.kind = kind;
        this.listener = loadListener;
        this.error = error;
    }

    @Override
    public final void run() {
        // The throwable is passed on unchanged; each companion's unexpectedLoadError turns it into
        // the listener's error value.
        switch (this.kind) {
            case 0:
                this.listener.onAdLoaded((String) null, InterstitialAd.Companion._access$unexpectedLoadError(InterstitialAd.Companion, this.error));
                return;
            case 1:
                this.listener.onAdLoaded((String) null, RewardedAd.Companion._access$unexpectedLoadError(RewardedAd.Companion, this.error));
                return;
            default:
                this.listener.onAdLoaded((String) null, RewardedOffersAd.Companion._access$unexpectedLoadError(RewardedOffersAd.Companion, this.error));
                return;
        }
    }
}
