/*
 * AppLovin MAX mediation adapter that serves banners, interstitials and rewarded ads loaded ahead
 * of time by AdLoader. A static prepare method stores a random ruid and the caller's uuid as local
 * extra parameters on the MAX ad object, then starts the AdLoader load. MAX later passes those
 * parameters to loadAdViewAd, loadInterstitialAd or loadRewardedAd, which fetch the ad by its
 * ruid. The interstitial and rewarded listeners store a loaded ad in this adapter's fields, and
 * the show methods play whatever those fields hold, so a load must succeed before a show does
 * anything.
 */
package com.lanletra.ads;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.MaxAdViewAdapter;
import com.applovin.mediation.adapter.MaxInterstitialAdapter;
import com.applovin.mediation.adapter.MaxRewardedAdapter;
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.mediation.adapters.MediationAdapterBase;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;

import java.util.UUID;

public class AmazonApplovinAdapter extends MediationAdapterBase implements MaxAdViewAdapter, MaxInterstitialAdapter, MaxRewardedAdapter {
    /**
     * ApplovinInterstitialLoadListener writes this field on a successful load and
     * showInterstitialAd reads it; a later successful load replaces it.
     */
    AdLoader.InterstitialAd interstitialAd;
    /**
     * Follows the same pattern for rewarded ads: ApplovinRewardedLoadListener writes it and
     * showRewardedAd reads it.
     */
    AdLoader.RewardedAd rewardedAd;

    public static void prepareBannerAd(MaxAdView view, Context activity, String uuid, MaxAdFormat type) {
        // Prepare must run before the MAX ad object loads, because the load methods below read the
        // ruid from these local extras.
        String ruid = UUID.randomUUID().toString();
        view.setLocalExtraParameter("ruid", ruid);
        view.setLocalExtraParameter("uuid", uuid);
        AdLoader.loadBanner(activity, ruid, uuid, AdLoader.AdFormatMapper.fromMaxFormat(type));
    }

    public static void prepareInterstitialAd(MaxInterstitialAd ad, Context activity, String uuid) {
        String ruid = UUID.randomUUID().toString();
        ad.setLocalExtraParameter("ruid", ruid);
        ad.setLocalExtraParameter("uuid", uuid);
        AdLoader.loadInterstitial(activity, ruid, uuid);
    }

    public static void prepareRewardedAd(MaxRewardedAd ad, Context activity, String uuid) {
        String ruid = UUID.randomUUID().toString();
        ad.setLocalExtraParameter("ruid", ruid);
        ad.setLocalExtraParameter("uuid", uuid);
        AdLoader.loadRewarded(activity, ruid, uuid);
    }

    public AmazonApplovinAdapter(AppLovinSdk sdk) {
        super(sdk);
    }

    @Override
    public String getAdapterVersion() {
        return getSdkVersion() + ".0";
    }

    @Override
    public String getSdkVersion() {
        return "10.0.0";
    }

    @Override
    public void initialize(MaxAdapterInitializationParameters parameters, Activity activity, OnCompletionListener onCompletionListener) {
        // Falls back to the application context when MAX supplies no Activity, so AdLoader.init
        // still receives a context.
        AdLoader.init(activity == null ? getApplicationContext() : activity);
        onCompletionListener.onCompletion(InitializationStatus.INITIALIZED_SUCCESS, null);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void loadAdViewAd(MaxAdapterResponseParameters maxAdapterResponseParameters, MaxAdFormat maxAdFormat, Activity activity, MaxAdViewAdapterListener maxAdViewAdapterListener) {
        // The ruid comes back as an Object and is cast to String; if no prepare call set it, the
        // map lookup gives null.
        AdLoader.getBanner((String) maxAdapterResponseParameters.getLocalExtraParameters().get("ruid"), new ApplovinBannerLoadListener(this, maxAdViewAdapterListener));
    }

    @Override
    public void loadInterstitialAd(MaxAdapterResponseParameters maxAdapterResponseParameters, Activity activity, MaxInterstitialAdapterListener maxInterstitialAdapterListener) {
        AdLoader.getInterstitial((String) maxAdapterResponseParameters.getLocalExtraParameters().get("ruid"), new ApplovinInterstitialLoadListener(this, maxInterstitialAdapterListener));
    }

    @Override
    public void showInterstitialAd(MaxAdapterResponseParameters maxAdapterResponseParameters, Activity activity, MaxInterstitialAdapterListener maxInterstitialAdapterListener) {
        // Copying the field to a local makes the null check and the show call use the same
        // reference. With no loaded ad, the method returns without notifying the listener.
        AdLoader.InterstitialAd interstitialAd = this.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.show();
        }
    }

    @Override
    public void loadRewardedAd(MaxAdapterResponseParameters maxAdapterResponseParameters, Activity activity, MaxRewardedAdapterListener maxRewardedAdapterListener) {
        AdLoader.getRewarded((String) maxAdapterResponseParameters.getLocalExtraParameters().get("ruid"), new ApplovinRewardedLoadListener(this, maxRewardedAdapterListener));
    }

    @Override
    public void showRewardedAd(MaxAdapterResponseParameters maxAdapterResponseParameters, Activity activity, MaxRewardedAdapterListener maxRewardedAdapterListener) {
        AdLoader.RewardedAd rewardedAd = this.rewardedAd;
        if (rewardedAd != null) {
            rewardedAd.show();
        }
    }
}
