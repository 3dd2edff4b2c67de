/*
 * Wraps an AdManagerAdView as an AdViewHost. updateSize rebuilds or reuses the view, picks the
 * standard AdSize matching the requested width and height, and sets the ad unit. attachListener
 * installs an e_2 ad listener, and loadAd then runs an AdRequestTask. Any Throwable during setup
 * is caught and sets loadFailed, after which loadAd cancels the listener instead of sending a
 * request.
 */
package com.tappx.core;

import android.os.Bundle;
import android.view.View;

import com.google.ads.mediation.e_2;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.lanletra.MultiRoleHolder;
import com.smaato.sdk.ng.vpaid.v;

public final class BannerAdView implements AdViewHost {
    /**
     * Candidate sizes, compared against the requested width and height by exact equality.
     */
    public static final AdSize[] STANDARD_SIZES = {
            AdSize.BANNER,
            AdSize.FULL_BANNER,
            AdSize.LARGE_BANNER,
            AdSize.LEADERBOARD,
            AdSize.MEDIUM_RECTANGLE,
            AdSize.WIDE_SKYSCRAPER
    };
    /**
     * Nothing here ever clears it, so once it is set every later loadAd only cancels the listener.
     */
    public boolean loadFailed;
    public AdManagerAdView adView;
    public Bundle extras;
    public MultiRoleHolder listener;
    /**
     * When false, updateSize destroys the current view and creates a new one on the same context;
     * updateSize always resets it to false afterwards.
     */
    public boolean needsNewView;
    @Override
    public final void destroy() {
        this.adView.destroy();
    }
    @Override
    public final View getView() {
        return this.adView;
    }
    @Override
    public final void attachListener(MultiRoleHolder listener, v onSync) {
        this.listener = listener;
        try {
            // A null listener also removes the ad listener from the view.
            if (listener == null) {
                this.adView.setAdListener(null);
                return;
            }
            this.adView.setAdListener(new e_2(this, onSync));
        } catch (Throwable e) {
            loadFailed = true;
        }
    }
    @Override
    public final void updateSize(String adUnitId, int width, int height, Bundle extras) {
        try {
            if (!needsNewView) {
                adView.destroy();
                adView = new AdManagerAdView(adView.getContext());
            }
            needsNewView = false;
            AdSize[] values = STANDARD_SIZES;
            int dimensions = values.length;
            // Falls back to a standard banner when no size matches.
            AdSize chosen = AdSize.BANNER;
            int temp;
            // Example: 300x250 selects MEDIUM_RECTANGLE, while 320x60 matches nothing and leaves
            // BANNER.
            for (temp = 0; temp < dimensions; temp++) {
                AdSize size = values[temp];
                if (width == size.getWidth() && height == size.getHeight()) {
                    chosen = size;
                    break;
                }
            }
            adView.setAdSize(chosen);
            this.extras = extras;
            adView.setAdUnitId(adUnitId);
        } catch (Throwable t) {
            this.loadFailed = true;
        }
    }
    @Override
    public final void loadAd() {
        if (loadFailed) {
            MultiRoleHolder listener = this.listener;
            if (listener != null) {
                listener.cancel();
                return;
            }
            return;
        }
        adView.getContext();
        AdRequestTask t = new AdRequestTask(this, (byte) 0);
        t.run();
    }
}
