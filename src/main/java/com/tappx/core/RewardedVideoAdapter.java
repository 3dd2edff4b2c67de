/*
 * Controller for rewarded video ads, built on BaseAdController with type 3. The constructor wires
 * a RewardedLoader over an AdCreator and an AdapterFactory, each given an AdContext from the
 * component graph, and makes a tagged dispatcher the loader's request target. loadAd and showAd
 * then delegate to that loader.
 */
package com.tappx.core;

import android.content.Context;

import java.util.ArrayList;

public final class RewardedVideoAdapter extends BaseAdController {
    public final RewardedLoader pipeline;
    public final com.tappx.sdk.android.g_2 sdkRequest;
    public final PrefsState loader;
    public AdAdapter presenter;
    public com.tappx.sdk.android.h_2 listener;
    public final RewardedAdListener callbacks;
    public final AdHandler handler = new AdHandler();

    public RewardedVideoAdapter(com.tappx.sdk.android.g_2 request, Context context) {
        super(context, 3);
        TaggedDispatcher router = new TaggedDispatcher(this, (byte) 11);
        this.callbacks = new RewardedAdListener(this);

        sdkRequest = request;

        ComponentProvider provider = ComponentProvider.create(context);
        ArrayList factories = new ArrayList<>();
        ComponentGraph graph = provider.components;
        factories.add(new AdCreator((AdContext) graph.adContextProvider.get()));
        factories.add(new AdapterFactory((AdContext) graph.adContextProvider.get(), graph.adListener));

        pipeline = new RewardedLoader(factories);
        pipeline.loadRequest = router;

        loader = (PrefsState) graph.prefsProvider.get();
    }

    @Override
    public final void loadAd() {
        pipeline.load();
    }

    @Override
    public final void showAd(RequestState adResponse) {
        pipeline.process(context, adResponse);
    }

    @Override
    public final void notifyLoadFailed(com.tappx.sdk.android.b_2 error) {
        // Load failures are dropped when no listener has been assigned to the public listener
        // field.
        if (listener != null) {
            listener.onRewardedVideoLoadFailed(sdkRequest, error);
        }
    }

}
