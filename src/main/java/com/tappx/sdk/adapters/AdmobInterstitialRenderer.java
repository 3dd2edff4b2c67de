/*
 * Bridges AdMob interstitial mediation to an InterstitialAd2. loadInterstitial validates and
 * resolves the app key the same way the banner adapter does and hands any earlier instance to a
 * dispatched InterstitialShowTask with byte 1. It then creates a new instance, sets its
 * controller's listener and dispatches its load. showAd and finalize both act on the stored
 * instance, so loadInterstitial has to run before showAd.
 */
package com.tappx.sdk.adapters;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.mbridge.msdk.internal.splash.g_2;
import com.tappx.ads.AdRequestHelper;
import com.tappx.ads.TaskDispatcher;
import com.tappx.sdk.android.AdRequestConfig;
import com.tappx.sdk.android.InterstitialAd2;
import com.tappx.sdk.android.InterstitialShowTask;

public class AdmobInterstitialRenderer implements MediationInterstitialAd {


    /**
     * Current interstitial, replaced on each load that passes the key checks and cleared by
     * finalize.
     */
    public InterstitialAd2 interstitial;

    public AdmobInterstitialRenderer() {}

    public AdmobInterstitialRenderer(int i) {}


    // MEDIATION
    public final void loadInterstitial(MediationInterstitialAdConfiguration adConfiguration, MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> callback) {
        String appKey = adConfiguration.getServerParameters().getString("parameter");

        // Fails with code 1 when the server parameter is absent or empty; nothing is created and
        // the stored instance is kept.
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

        // Second check, on the key returned by resolveAppKey, reporting a different message in the
        // AdError while logging the same line.
        if(appKey == null || appKey.isEmpty()){
            Log.e("Tappx", "Admob adapter: invalid app key as server parameter");

            String error = "Missing App key";
            AdError loadError = new AdError(1, error, "com.tappx.mediation.google");
            callback.onFailure(loadError);
            return;
        }

        // Any earlier instance gets the same byte-1 task that finalize dispatches, so it is handed
        // off before its reference is lost.
        if(interstitial != null){
            TaskDispatcher.dispatch(new InterstitialShowTask(interstitial, (byte) 1));
        }
        interstitial = null;

        interstitial = new InterstitialAd2(adConfiguration.getContext(), appKey);

        final MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> finalCallback = callback;
        // The listener is set on adController directly and receives both this renderer and the
        // AdMob load callback.
        interstitial.adController.listener = new InterstitialListener(this, finalCallback);

        // Loads the interstitial with the request config
        TaskDispatcher.dispatch(new g_2(interstitial, adRequestConfig, (byte) 20));

        Log.v("Tappx", "Loading " + getClass().getSimpleName());
    }


    // MEDIATION
    @Override
    public final void showAd(Context context) {

        final InterstitialAd2 finalInterstitial = interstitial;
        // Nothing is shown, and no callback fires, when adController.loadedAd is null; the stored
        // field is read without a null check, so showAd relies on an earlier loadInterstitial.
        if (finalInterstitial.adController.loadedAd != null) {
            TaskDispatcher.dispatch(new InterstitialShowTask(finalInterstitial, (byte) 0));
        }
    }

    // LIFE CYCLE
    @Override
    public final void finalize() throws Throwable {
        super.finalize();

        // Copied to a local before the null check; the field is then cleared whether or not a task
        // was dispatched.
        final InterstitialAd2 finalInterstitial = interstitial;
        if(finalInterstitial != null) {
            TaskDispatcher.dispatch(new InterstitialShowTask(finalInterstitial, (byte) 1));
        }

        interstitial = null;
    }



}
