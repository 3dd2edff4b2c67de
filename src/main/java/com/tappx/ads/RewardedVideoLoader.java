/*
 * Loads a rewarded video through a two-stage chain of loaders built from the shared service
 * registry. startLoad starts the chain, and onAdLoaded passes the received slot data to it
 * together with the context. onError forwards failures to the listener, along with the config
 * given at construction. A WebAdController created for this loader is set as the chain's callback.
 */
package com.tappx.ads;

import android.content.Context;

import java.util.ArrayList;

public final class RewardedVideoLoader extends BaseAdLoader
{
    public final com.tappx.sdk.android.g_2 config2;
    public AdLoaderBase adRequest;
    public com.tappx.sdk.android.h_2 listener2;
    public final com.google.android.gms.internal.playcore_hsdp.g_2 mutex = new com.google.android.gms.internal.playcore_hsdp.g_2();
    public final ProgressState adLoader;
    public final LifecycleHandler storage;
    public final LoaderChain queue;

    public RewardedVideoLoader(com.tappx.sdk.android.g_2 config, Context context) {
        super(context, 3);
        WebAdController webAdController;
        webAdController = new WebAdController(this, (byte) 11);
        this.adLoader = new ProgressState(this);
        this.config2 = config;
        ServiceLocator serviceLocator = ServiceLocator.getInstance(context);
        ArrayList list = new ArrayList();
        ServiceRegistry registry = serviceLocator.registry;
        // Each loader takes its own AdContext from the provider. The list puts the context-only
        // loader first and the one that also uses the shared progress state second.
        AdContext adContext = (AdContext)registry.adContextProvider.get();
        list.add(new ContextAdLoader(adContext));
        adContext = (AdContext)registry.adContextProvider.get();
        ProgressState progressState = registry.progressState;
        list.add(new StatefulAdLoader(adContext, progressState));
        queue = new LoaderChain(list);
        // The callback is set in the constructor, before any startLoad call, so results from the
        // first load already reach the controller.
        queue.callback = webAdController;
        this.storage = (LifecycleHandler)registry.lifecycleHandlerProvider.get();
    }

    @Override
    public final void startLoad() {
        queue.start();
    }

    @Override
    public final void onAdLoaded(AdSlotData paramd) {
        queue.load(this.context, paramd);
    }

    @Override
    public final void onError(com.tappx.sdk.android.b_2 error) {
        // If no listener is set, the failure is dropped.
        com.tappx.sdk.android.h_2 listener2 = this.listener2;
        if(listener2 != null) {
            listener2.onRewardedVideoLoadFailed(this.config2, error);
        }
    }
}
