/*
 * Google Mobile Ads mediation adapter that serves ads loaded ahead of time by AdLoader. While
 * building its AdRequest, the app calls a static prepare method. That method creates a random
 * request id (ruid), attaches the ruid and the caller's uuid as network extras for this adapter
 * class, and starts the matching AdLoader load. When mediation later calls loadBannerAd,
 * loadInterstitialAd or loadRewardedAd, the adapter reads the ruid back from the mediation extras
 * and fetches that ad from AdLoader, passing a listener that bridges to mediation. Prepare must
 * run on the builder before the request is built.
 */
package com.lanletra.ads;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.VersionInfo;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

import java.util.List;
import java.util.UUID;

public class AmazonAdmobAdapter extends Adapter {
    public static void prepareBannerAd(AdRequest.Builder builder, Context context, String uuid, AdSize type) {
        // Each call makes a fresh random UUID, so two banners prepared back to back are fetched
        // under separate ids.
        String ruid = UUID.randomUUID().toString();
        Bundle extras = new Bundle(1);
        extras.putString("ruid", ruid);
        extras.putString("uuid", uuid);
        // The extras are keyed by this adapter class, which is how getMediationExtras in
        // loadBannerAd returns this same bundle.
        builder.addNetworkExtrasBundle(AmazonAdmobAdapter.class, extras);
        AdLoader.loadBanner(context, ruid, uuid, AdLoader.AdFormatMapper.fromAdSize(type));
    }

    public static void prepareInterstitialAd(AdRequest.Builder builder, Context context, String uuid) {
        String ruid = UUID.randomUUID().toString();
        Bundle extras = new Bundle(1);
        extras.putString("ruid", ruid);
        extras.putString("uuid", uuid);
        builder.addNetworkExtrasBundle(AmazonAdmobAdapter.class, extras);
        AdLoader.loadInterstitial(context, ruid, uuid);
    }

    public static void prepareRewardedAd(AdRequest.Builder builder, Context context, String uuid) {
        String ruid = UUID.randomUUID().toString();
        Bundle extras = new Bundle(1);
        extras.putString("ruid", ruid);
        extras.putString("uuid", uuid);
        builder.addNetworkExtrasBundle(AmazonAdmobAdapter.class, extras);
        AdLoader.loadRewarded(context, ruid, uuid);
    }

    @NonNull
    @Override
    public VersionInfo getSDKVersionInfo() {
        return new VersionInfo(10, 0, 0);
    }

    @NonNull
    @Override
    public VersionInfo getVersionInfo() {
        VersionInfo version = getSDKVersionInfo();
        // The adapter version is the SDK version with its micro part multiplied by 100. With
        // 10.0.0 the result stays 10.0.0 because micro is 0; a micro of 3 would give 10.0.300.
        return new VersionInfo(version.getMajorVersion(), version.getMinorVersion(), version.getMicroVersion() * 100);
    }

    @Override
    public void initialize(@NonNull Context context, @NonNull InitializationCompleteCallback initCallback, @NonNull List<MediationConfiguration> list) {
        AdLoader.init(context);
        // Success is reported as soon as AdLoader.init returns; the configuration list is not
        // consulted.
        initCallback.onInitializationSucceeded();
    }

    @Override
    public void loadBannerAd(@NonNull MediationBannerAdConfiguration config, @NonNull MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> callback) {
        // Bundle.getString yields null if no prepare call added a ruid to this request, and that
        // null is what AdLoader.getBanner then receives.
        AdLoader.getBanner(config.getMediationExtras().getString("ruid"), new AdmobBannerLoadListener(this, callback));
    }

    @Override
    public void loadInterstitialAd(@NonNull MediationInterstitialAdConfiguration config, @NonNull MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> callback) {
        AdLoader.getInterstitial(config.getMediationExtras().getString("ruid"), new AdmobInterstitialLoadListener(this, callback));
    }

    @Override
    public void loadRewardedAd(@NonNull MediationRewardedAdConfiguration config, @NonNull MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback) {
        AdLoader.getRewarded(config.getMediationExtras().getString("ruid"), new AdmobRewardedLoadListener(this, callback));
    }
}
