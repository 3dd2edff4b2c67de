/*
 * Loads and releases an ad view for a ProviderResult, with a byte mode that every method switches
 * on. The one-argument constructor sets mode 1 and the AdParams2 constructor sets mode 0. In mode
 * 1, load casts the entry to AdEventA and builds a BannerAdView around an AdManagerAdView, falling
 * back to a RewardedAdListener if that throws. It then configures the host with the ad unit id,
 * size and options, wires the callback and starts loading, and any failure reports
 * callback.cancel(). destroy detaches the view from its parent and clears its listeners before
 * destroying it.
 */
package com.tappx.core;

import android.content.Context;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.lanletra.AdLoadCallback;

import java.util.logging.Logger;

public final class AdLoaderAdapter extends ProviderResult {

    /**
     * Set once by the constructor: 1 for the single-argument form, 0 when an AdParams2 is given.
     */
    public final byte mode;
    /**
     * In mode 0 this holds the AdParams2; in mode 1, load replaces it with the AdEventA being
     * loaded.
     */
    public Object source;
    /**
     * The host created by load, which destroy later reads and releases.
     */
    public Object loadedAd;

    public AdLoaderAdapter(AdContext eventDispatcher) {
        super(eventDispatcher);
        mode = 1;
    }

    public AdLoaderAdapter(AdContext eventDispatcher, AdParams2 adParams) {
        super(eventDispatcher);
        mode = 0;
        source = adParams;
    }

    @Override
    public final long computeTimeout(AdEntry adEntry) {
        return switch (mode) {
            case 0 -> throw new ClassCastException();
            default -> super.computeTimeout(adEntry);
        };
    }

    @Override
    public final void load(Context context, AdLoadCallback callback, AdEntry adEntry) {
        switch (mode) {
            case 0:
                if (adEntry == null) {
                    Logger logger = TappxLog.logger;
                    loadedAd = new androidx.compose.runtime.snapshots.j_2();
                    ((AdParams2) source).getClass();
                    throw null;
                } else {
                    throw new ClassCastException();
                }
            default:
                // An entry that is not an AdEventA fails here with ClassCastException before any
                // view is built.
                AdEventA event = (AdEventA) adEntry;
                this.source = event;
                String propAdUnitId = event.adUnitId;
                int w = event.width;
                int h = event.height;
                AdViewHost adView;
                // Any Throwable while creating the banner, including a linkage error such as
                // NoClassDefFoundError, switches to the RewardedAdListener host.
                try {
                    Object lock = BannerAdView.lock;
                    Object support = SdkContext.getInstance(context).settings.value;
                    BannerAdView bannerAdView = new BannerAdView();
                    adView = bannerAdView;
                    // A new banner starts as not loaded and active.
                    bannerAdView.loaded = false;
                    bannerAdView.active = true;
                    bannerAdView.adManagerView = new AdManagerAdView(context);
                } catch (Throwable t) {
                    try {
                        adView = new RewardedAdListener();
                    } catch (NoClassDefFoundError | Exception e) {
                        e.printStackTrace();
                        callback.cancel();
                        return;
                    }
                }
                try {
                    // loadedAd is stored before configure, so destroy can still release a host
                    // that fails partway through setup.
                    loadedAd = adView;
                    adView.configure(propAdUnitId, w, h, event.options);
                    ((AdViewHost) loadedAd).setListeners(callback, new com.smaato.sdk.ng.vpaid.v(this, (byte) 6));
                    ((AdViewHost) loadedAd).loadAd();
                } catch (NoClassDefFoundError | Exception e) {
                    // A failure in configure, listener wiring or loadAd cancels the callback, but
                    // loadedAd keeps the half-set-up host.
                    e.printStackTrace();
                    callback.cancel();
                }
                break;
        }
    }

    @Override
    public final void destroy() {
        switch (mode) {
            case 0:
                // In mode 0, destroy releases the inner presenter if there is one, and loadedAd is
                // always nulled.
                androidx.compose.runtime.snapshots.j_2 ad = (androidx.compose.runtime.snapshots.j_2) loadedAd;
                if (ad != null) {
                    AdPresenter c2 = (AdPresenter) ad.c;
                    if (c2 != null) {
                        c2.destroy();
                    }
                }
                loadedAd = null;
                break;
            default:
                AdViewHost adView = (AdViewHost) loadedAd;
                if (adView != null) {
                    // The view is removed from its parent first, then the listeners are cleared,
                    // so the old callback no longer receives events during destroy.
                    AdUtils2.removeFromParent(adView.getView());
                    try {
                        ((AdViewHost) loadedAd).setListeners(null, null);
                        ((AdViewHost) loadedAd).destroy();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }
}
