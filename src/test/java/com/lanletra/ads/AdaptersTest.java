package com.lanletra.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    @Test
    public void admobAdapterAnswersThePreparedRequestWithNoFill() {
        final List<String> seen = new ArrayList<>();
        AmazonAdmobAdapter adapter = new AmazonAdmobAdapter();
        adapter.initialize(RuntimeEnvironment.getApplication(), new InitializationCompleteCallback() {
            @Override
            public void onInitializationSucceeded() { seen.add("init"); }

            @Override
            public void onInitializationFailed(String error) { seen.add("init failed"); }
        }, Collections.emptyList());
        AdRequest.Builder builder = new AdRequest.Builder();
        AmazonAdmobAdapter.prepareBannerAd(builder, RuntimeEnvironment.getApplication(), "unit", AdSize.BANNER);
        Bundle extras = builder.build().extras.getBundle(AmazonAdmobAdapter.class.getName());
        adapter.loadBannerAd(new MediationBannerAdConfiguration(RuntimeEnvironment.getApplication(), new Bundle(), extras),
                new MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>() {
                    @Override
                    public MediationBannerAdCallback onSuccess(MediationBannerAd ad) {
                        seen.add("loaded");
                        return null;
                    }

                    @Override
                    public void onFailure(AdError error) { seen.add("failed " + error.getCode()); }
                });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("init", "failed 3"), seen);
    }

    @Test
    public void maxAdapterMapsNoFillToItsError() {
        AdLoader.init(RuntimeEnvironment.getApplication());
        AmazonApplovinAdapter adapter = new AmazonApplovinAdapter(AppLovinSdk.getInstance(RuntimeEnvironment.getApplication()));
        final Object[] error = new Object[1];
        MaxAdapterResponseParameters params = new MaxAdapterResponseParameters() {
            @Override
            public String getThirdPartyAdPlacementId() { return "unit"; }

            @Override
            public Bundle getServerParameters() { return new Bundle(); }

            @Override
            public Map<String, Object> getLocalExtraParameters() { return Collections.singletonMap("ruid", "none-prepared"); }
        };
        adapter.loadInterstitialAd(params, null, new MaxInterstitialAdapterListener() {
            @Override
            public void onInterstitialAdLoaded() { error[0] = "loaded"; }

            @Override
            public void onInterstitialAdLoadFailed(MaxAdapterError e) { error[0] = e; }

            @Override
            public void onInterstitialAdDisplayed() { }

            @Override
            public void onInterstitialAdDisplayFailed(MaxAdapterError e) { }

            @Override
            public void onInterstitialAdClicked() { }

            @Override
            public void onInterstitialAdHidden() { }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(MaxAdapterError.NO_FILL, error[0]);
    }
}
