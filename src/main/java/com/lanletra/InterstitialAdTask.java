package com.lanletra;

import com.appbrain.AdId;
import com.appbrain.AdOptions;
import com.appbrain.InterstitialBuilder;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Hashtable;
import java.util.Objects;

/**
 * Preloads an AppBrain interstitial. When ads are switched off or setup fails, it hands the
 * callback an empty AdResultHolder instead.
 */
public final class InterstitialAdTask implements Runnable {
    public final Hashtable config;
    public final com.google.android.material.carousel.d_2 callback;
    public final ActivityRoot listener;

    public InterstitialAdTask(com.google.android.material.carousel.d_2 cb, ActivityRoot baseAdActivity, Hashtable ht) {
        this.config = ht;
        this.callback = cb;
        this.listener = baseAdActivity;
    }

    @Override
    public void run() {
        // The ad is shown by default. If the Remote Config read throws, the ad is still attempted;
        // only the value "0" turns it off.
        boolean showAd = true;

        ActivityRoot baseAdActivity = this.listener;

        try {
            // Verifica si los anuncios están habilitados desde Remote Config
            showAd = !"0".equals(FirebaseRemoteConfig.getInstance().getString("ads_appbrain_type_interstitial"));
        } catch (Exception ex) {
            ex.printStackTrace();
            App.logToCrashlytics(null, ex);
        }

        if (!showAd) {
            // Si no se deben mostrar anuncios, llama al callback con un nuevo AdResultHolder
            this.callback.a(new AdResultHolder());
            return;
        }

        try {
            AdOptions adOptions = new AdOptions();
            adOptions.setScreenType(AdOptions.ScreenType.FULLSCREEN);

            String adIdValue = (String) this.config.get("appbrain_interstitial");
            // A missing "appbrain_interstitial" entry throws here and lands in the catch below, so
            // the callback still gets an answer.
            Objects.requireNonNull(adIdValue);
            AdId adId = AdId.custom(adIdValue);
            adOptions.setAdId(adId);

            // Configura el builder del anuncio intersticial
            InterstitialBuilder builder = InterstitialBuilder.create(adOptions);
            // On success, the callback is reached through this listener, not from run().
            builder.setListener(new InterstitialAdListener(this.callback, builder, baseAdActivity));

            // Precarga el anuncio
            builder.preload(baseAdActivity);
        } catch (Exception ex) {
            ex.printStackTrace();
            App.logToCrashlytics(null, ex);

            // Si ocurre una excepción, llama al callback con un nuevo AdResultHolder
            this.callback.a(new AdResultHolder());
        }
    }
}
