/*
 * Forwards Google ad view events for a banner adapter to its AdEventListener, skipping the
 * listener call whenever it is null. A load first runs the supplied callback and then hands over
 * the adapter's view. A failure swaps in a fresh view before reporting onProgress(1). A click
 * becomes onComplete and a close becomes onStart.
 */
package com.tappx.core;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.util.logging.Logger;

public final class BannerAdListener extends AdListener {

    public final AdManagerBannerAdapter banner;
    public final Runnable onLoaded;


    public BannerAdListener(AdManagerBannerAdapter banner, Runnable onLoaded) {
        super();
        this.banner = banner;
        this.onLoaded = onLoaded;
    }

    @Override
    public final void onAdLoaded() {
        Logger logger = TappxLogger.logger;
        // Runs before onViewReady, so the callback's work is done by the time the listener sees
        // the view.
        onLoaded.run();
        AdManagerBannerAdapter args = banner;
        AdEventListener listener = args.listener;
        if (listener != null)
            listener.onViewReady(args.adView);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        Logger logger = TappxLogger.logger;

        // The failed view is destroyed and replaced by a new one
        AdManagerBannerAdapter args = banner;
        args.adView.destroy();
        // The new view takes the destroyed view's context, so the adapter still holds a usable
        // view for a later load.
        args.adView = new AdManagerAdView(args.adView.getContext());

        AdEventListener listener = banner.listener;
        // Failure is reported as onProgress(1); BannerViewListener treats any progress from a
        // pending attempt as a cue to try the next source.
        if (listener != null)
            listener.onProgress(1);
    }

    @Override
    public final void onAdClicked() {
        AdEventListener listener = banner.listener;
        if (listener != null) {
            listener.onComplete();
        }
    }

    @Override
    public final void onAdClosed() {
        AdEventListener listener = banner.listener;
        if (listener != null) {
            listener.onStart();
        }
    }
}
