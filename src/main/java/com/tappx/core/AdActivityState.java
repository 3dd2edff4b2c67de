/*
 * Holds per-activity ad state: the hosting BaseAdActivity, an AdContext taken from AppServices,
 * and a TaggedDispatcher tagged 3 that points back at this object. Mutable fields hold the close
 * button, presenter, renderer, progress and display parameters.
 */
package com.tappx.core;

import com.tappx.sdk.android.BaseAdActivity;

import java.util.Map;

public final class AdActivityState {
    public final BaseAdActivity activity;
    public final AdContext context;
    public final TaggedDispatcher handler;
    public AdContainerLayout closeButton;
    public AdPresenter videoPlayer;
    public Renderer renderer;
    /**
     * Starts false; AdActionHandler.tryShowAd sets it after pausing the video player.
     */
    public boolean started;
    public int progress;
    public ParcelableConfig displayParams;
    public int closeDelay;

    public AdActivityState(BaseAdActivity container) {
        // Bootstrap initialization runs before AppServices is asked for the AdContext.
        Bootstrap.getInstance(container).initialize();
        Map result = ConfigHolder.values;
        AppServices services = AppServices.getInstance(container);
        AdContext context = (AdContext) services.adContextProvider.get();
        this.started = false;
        this.handler = new TaggedDispatcher(this, (byte) 3);
        this.activity = container;
        this.context = context;
    }
}
