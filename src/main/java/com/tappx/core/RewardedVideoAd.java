/*
 * Ties a public TappxRewardedVideo to an adapter chain. The constructor gets the shared component
 * from ServiceLocator2, builds three adapter factories from its providers, puts them in one
 * AdapterChain and attaches a ChainListener bound to this controller. handleEvent passes each
 * event with the stored context to the chain, reset resets the chain, and load failures go to
 * rewardedListener when one is set.
 */
package com.tappx.core;

import android.content.Context;

import com.tappx.sdk.android.TappxAdError;
import com.tappx.sdk.android.TappxRewardedVideo;
import com.tappx.sdk.android.TappxRewardedVideoListener;

import java.util.ArrayList;

public final class RewardedVideoAd extends AdController {
    public final TappxRewardedVideo rewardedVideo;
    public final AdapterChain chain;
    public final RewardState pendingRewards;
    public final AdCallback loadCallback;
    public final SdkConfig config;

    public TappxRewardedVideoListener rewardedListener;
    public AdUnit currentAdapter;
    public boolean isLoading;

    public RewardedVideoAd(TappxRewardedVideo video, Context context) {
        super(context, 3);
        this.pendingRewards = new RewardState();
        ChainListener chainListener = new ChainListener(this);
        this.loadCallback = new AdCallback(this);
        this.rewardedVideo = video;
        ServiceLocator2 locator = ServiceLocator2.get(context);
        // The list order is the order in which the chain receives the factories.
        ArrayList factories = new ArrayList();
        // dependenciesProvider.get() is called once per factory; whether the three calls return
        // one shared instance depends on the provider.
        factories.add(new BasicAdapterFactory((Dependencies) locator.component.dependenciesProvider.get()));
        factories.add(new AdapterFactory((Dependencies) locator.component.dependenciesProvider.get(), locator.component.adProvider));
        factories.add(new ConfiguredAdapterFactory((Dependencies) locator.component.dependenciesProvider.get(), locator.component.configHolder));
        this.chain = new AdapterChain(factories);
        this.chain.listener = chainListener;
        this.config = (SdkConfig) locator.component.configProvider.get();
    }

    @Override
    public final void handleEvent(AdEvent event) {
        this.chain.handle(this.context, event);
    }

    @Override
    public final void notifyLoadFailed(TappxAdError error) {
        TappxRewardedVideoListener listener = this.rewardedListener;
        // With no listener set, the failure is dropped without notice.
        if (listener != null) {
            listener.onRewardedVideoLoadFailed(this.rewardedVideo, error);
        }
    }

    @Override
    public final void reset() {
        this.chain.reset();
    }
}
