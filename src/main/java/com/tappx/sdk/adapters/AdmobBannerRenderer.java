/*
 * Bridges AdMob banner mediation to a TappxBanner. loadBanner checks the app key from the server
 * parameters and resolves it together with a request config marked with the mediation name. It
 * then hands any earlier banner to a dispatched task, and builds, sizes and wires a fresh banner
 * before dispatching its load. getView gives AdMob whichever banner the last successful call
 * stored.
 */
package com.tappx.sdk.adapters;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.pubmatic.sdk.common.cache.c;
import com.smaato.sdk.ng.vpaid.t;
import com.tappx.ads.AdRequestHelper;
import com.tappx.ads.AdSizeMapper;
import com.tappx.ads.TaskDispatcher;
import com.tappx.sdk.android.AdRequestConfig;
import com.tappx.sdk.android.TappxBanner;

public class AdmobBannerRenderer implements MediationBannerAd {


    /**
     * Most recent banner, null until a load gets past both key checks; a failed check returns
     * early and leaves any earlier banner in place.
     */
    public TappxBanner banner;

    public AdmobBannerRenderer() {}


    // MEDIATION

    @Override
    public final View getView() {
        return banner;
    }

    public final void loadBanner(MediationBannerAdConfiguration adConfiguration, MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> callback) {
        String appKey = adConfiguration.getServerParameters().getString("parameter");

        // A missing or empty parameter fails at once with code 1 in the adapter's error domain,
        // before any config or banner is made.
        if(appKey == null || appKey.isEmpty()){
            Log.e("Tappx", "Admob adapter: invalid app key as server parameter");
            String error = "Invalid server parameter";
            AdError loadError = new AdError(1, error, "com.tappx.mediation.google");
            callback.onFailure(loadError);
            return;
        }

        AdRequestConfig adRequestConfig = new AdRequestConfig();
        adRequestConfig.mediation = "googlead";
        appKey = AdRequestHelper.resolveAppKey(appKey, adRequestConfig);

        // The resolved key gets the same null-or-empty test and logs the same line, but the
        // AdError message differs, so only the callback tells the two failures apart.
        if(appKey == null || appKey.isEmpty()){
            Log.e("Tappx", "Admob adapter: invalid app key as server parameter");

            String error = "Missing App key";
            AdError loadError = new AdError(1, error, "com.tappx.mediation.google");
            callback.onFailure(loadError);
            return;
        }

        // Every successful call builds a new banner rather than reusing one, so the earlier banner
        // is passed to a dispatched task before its reference is dropped.
        if(banner != null) {
            TaskDispatcher.dispatch(new t(banner, (byte) 8));
        }
        banner = null;

        banner = new TappxBanner(adConfiguration.getContext(), appKey);

        // Add size
        banner.setAdSize(AdSizeMapper.toAdSize(adConfiguration.getAdSize()));

        final MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> finalCallback = callback;

        banner.setListener(new BannerListener(this, finalCallback));

        // Loads the banner with the request config
        TaskDispatcher.dispatch(new c(banner, adRequestConfig, (byte) 18));

        Log.v("Tappx", "Loading " + getClass().getSimpleName());
    }

    public AdmobBannerRenderer(int i) {}

}
