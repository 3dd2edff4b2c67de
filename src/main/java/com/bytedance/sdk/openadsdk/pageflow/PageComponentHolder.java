/*
 * Holds the collaborators of one ad page flow as a single object that can be handed around: ad
 * model, tracker, event batch, page events, handoff callback, loader and settings. Setters and
 * getters only store and return fields. There is no copying, null checking, validation or
 * synchronization, so a getter returns whatever was last set, or null. Access from several threads
 * needs outside guarding.
 */
package com.bytedance.sdk.openadsdk.pageflow;

import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.adsource.AdContainer;
import com.bytedance.sdk.openadsdk.material.PreflightReporter;
import com.bytedance.sdk.openadsdk.playable.pageflow.flow.PageEvents;
import com.bytedance.sdk.openadsdk.playable.flow.ShowHandoff;
import com.bytedance.sdk.openadsdk.playback.ProviderRouter;
import com.bytedance.sdk.openadsdk.playable.tracking.PageTracker;

public final class PageComponentHolder {

    private AdContainer pageRouter;
    private AdHost pageLoader;
    private ProviderRouter pageSettings;
    private PageTracker pageTracker;
    private AdModel adModel;
    private TrackEventBatch pageConfig;
    private PageEvents pageEvents;
    private ShowHandoff pageCallback;
    private AdPageController pageLayout;
    private PreflightReporter pageListener;

    /**
     * Passing null is accepted and simply clears the stored reference.
     */
    public void setPageLoader(final AdHost pageLoader) {
        this.pageLoader = pageLoader;
    }

    public void setPageSettings(final ProviderRouter pageSettings) {
        this.pageSettings = pageSettings;
    }

    public void setPageTracker(final PageTracker pageTracker) {
        this.pageTracker = pageTracker;
    }

    public void setAdModel(final AdModel adModel) {
        this.adModel = adModel;
    }

    public void setPageConfig(final TrackEventBatch pageConfig) {
        this.pageConfig = pageConfig;
    }

    public void setPageEvents(final PageEvents pageEvents) {
        this.pageEvents = pageEvents;
    }

    public void setPageCallback(final ShowHandoff pageCallback) {
        this.pageCallback = pageCallback;
    }

    /**
     * Getters return the stored reference itself, so changes a caller makes through it are seen by
     * every other holder of this instance.
     */
    public TrackEventBatch getPageConfig() { return pageConfig; }
    public AdContainer getPageRouter() { return pageRouter; }
    public ShowHandoff getPageCallback() { return pageCallback; }
    public AdHost getPageLoader() { return pageLoader; }
    public ProviderRouter getPageSettings() { return pageSettings; }
    public PageTracker getPageTracker() { return pageTracker; }
    public AdPageController getPageLayout() { return pageLayout; }
    public PreflightReporter getPageListener() { return pageListener; }
    public AdModel getAdModel() { return adModel; }
    public PageEvents getPageEvents() { return pageEvents; }
}
