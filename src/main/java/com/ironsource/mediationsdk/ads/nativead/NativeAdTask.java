/*
 * Wraps a native ad and its ad info in a Runnable so that one of two static callbacks on the ad
 * runs later; code 0 selects one callback and every other code selects the other.
 */
package com.ironsource.mediationsdk.ads.nativead;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public final class NativeAdTask implements Runnable {
    // Selects which native ad callback run() performs.
    public final byte kind;
    public final LevelPlayNativeAd nativeAd;
    public final AdInfo adInfo;

    public NativeAdTask(LevelPlayNativeAd levelPlayNativeAd, AdInfo adInfo, byte b) {
        this.kind = b;
        this.nativeAd = levelPlayNativeAd;
        this.adInfo = adInfo;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Both values are passed on as stored, with no null check here.
                LevelPlayNativeAd.e(this.nativeAd, this.adInfo);
                return;
            default:
                LevelPlayNativeAd.g(this.nativeAd, this.adInfo);
                return;
        }
    }
}
