/*
 * Loads interstitial ads for an InterstitialAd request. The constructor puts four adapter
 * factories from AppServices into an AdChainLoader, whose results come back through a
 * CallbackAdapter tagged 8. performLoad runs that chain with the controller's context, and cancel
 * stops it. Failures go only to the optional load listener.
 */
package com.tappx.core;

import android.content.Context;

import com.tappx.sdk.android.AdError;
import com.tappx.sdk.android.InterstitialAd;
import com.tappx.sdk.android.InterstitialLoadListener;

import java.util.ArrayList;

public final class InterstitialController extends BaseAdController {
    public final InterstitialAd adRequest;
    public InterstitialLoadListener listener;
    public final AdChainLoader loader;
    public AdAdapter interstitialAd;

    public InterstitialController(InterstitialAd config, Context context) {
        super(context, 2);
        CallbackAdapter adapter = new CallbackAdapter(this, (byte) 8);
        this.adRequest = config;
        AppServices services;
        // The AppServices lookup runs under the AndroidUtils class lock, so it is serialized with
        // other code that locks on that class.
        synchronized (AndroidUtils.class) {
            services = AppServices.getInstance(context);
        }
        // The first and last factories are AdapterFactory2 with flags 1 and 0. The middle two are
        // SwitchingTaskFactory: one given ad params, the other the ad listener.
        ArrayList factories = new ArrayList();
        AdContext adContext = (AdContext) services.adContextProvider.get();
        PrefsState prefs = (PrefsState) services.prefsProvider.get();
        factories.add(new AdapterFactory2(adContext, prefs, (byte) 1));
        AdContext adContext2 = (AdContext) services.adContextProvider.get();
        AdParams2 params = (AdParams2) services.adParamsProvider.get();
        PrefsState prefs2 = (PrefsState) services.prefsProvider.get();
        factories.add(new SwitchingTaskFactory(adContext2, params, prefs2, (byte) 0));
        AdContext adContext3 = (AdContext) services.adContextProvider.get();
        RewardedAdListener listener = services.adListener;
        PrefsState prefs3 = (PrefsState) services.prefsProvider.get();
        factories.add(new SwitchingTaskFactory(adContext3, listener, prefs3, (byte) 1));
        AdContext adContext4 = (AdContext) services.adContextProvider.get();
        PrefsState prefs4 = (PrefsState) services.prefsProvider.get();
        factories.add(new AdapterFactory2(adContext4, prefs4, (byte) 0));
        AdChainLoader loader = new AdChainLoader(factories, (byte) 0);
        this.loader = loader;
        loader.holder = adapter;
    }

    @Override public final void cancel() {
        this.loader.cancel();
    }

    @Override public final void performLoad(RequestState task) {
        this.loader.load(this.context, task);
    }

    /**
     * Without a listener the failure is dropped; unlike BannerController, nothing is rescheduled.
     */
    @Override public final void onAdFailed(AdError cause) {
        InterstitialLoadListener l = this.listener;
        if (l != null) {
            l.onInterstitialLoadFailed(this.adRequest, cause);
        }
    }
}
