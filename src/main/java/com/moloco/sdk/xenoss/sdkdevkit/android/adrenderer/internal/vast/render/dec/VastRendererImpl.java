/*
 * Drives one VAST ad render from a VastRenderConfig. The constructor builds a coroutine scope on
 * the main dispatcher and shares it with the CompanionController and the MediaRenderer. It also
 * collects the config's impression, tracking and video-click URLs into the tracking helper, and
 * takes media details from the optional AuthClickListener. handleClickThrough reports click
 * trackers, opens the click-through URL through the InlineInstallLauncher and hands a ClickThrough
 * event to the scope. Progress and timer resets go to the companion controller, and destroy passes
 * the scope to CoroutineScopeKt.c and then destroys the media renderer.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec;

import android.content.Context;

import androidx.appcompat.widget.w;

import com.moloco.sdk.internal.services.events.EventService;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRenderer;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AppDetails;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.VastRenderConfig;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaPlaybackCoroutine;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.PlaybackPositionProvider;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.InlineInstallLauncher;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastEventTracker;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastEventTrackerUtilsKt;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.VastMedia;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.AuthClickListener;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.MediaRenderer;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionController;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.ResettableTimer;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.ClickInteraction;

import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.SharedFlowImpl;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class VastRendererImpl implements AdRenderer, ResettableTimer {
    public final VastRenderConfig config;
    public final CompanionController companionController;
    public final SharedFlowImpl eventFlow;
    public final SharedFlowImpl eventFlowAlias;
    public final InlineInstallLauncher inlineInstallLauncher;
    public final MediaRenderer mediaRenderer;
    public final ContextScope scope;
    public final w trackingHelper;
    public final String vastId;
    public final AppDetails urlSet;

    public VastRendererImpl(VastRenderConfig config, AuthClickListener authClickListener, int timerDuration, Context context, EventService eventService, androidx.media3.exoplayer.mediacodec.g_2 decoderAdapterFactory, InlineInstallLauncher inlineInstallLauncher) {
        this.config = config;
        this.inlineInstallLauncher = inlineInstallLauncher;
        DefaultScheduler defaultScheduler = Dispatchers.a;
        this.scope = CoroutineScopeKt.a(MainDispatcherLoader.a);
        // Receives the same scope as the MediaRenderer below, so both depend on the single scope
        // handled in destroy.
        this.companionController = new CompanionController(timerDuration, this.scope);
        // handleClickThrough later reads d as the click URL list, h as the VastEventTracker, c_3
        // as the EventService and g as the position provider from this object.
        this.trackingHelper = new w(eventService, com.iap.common.util.b_2.D(config.impressionUrls), com.iap.common.util.b_2.D(config.trackingUrls), com.iap.common.util.b_2.D(config.videoClickTrackingUrls));
        this.eventFlow = SharedFlowKt.b(0, 0, 7);
        // Both fields hold the same flow object, so a collector on either one sees everything
        // emitted on the other.
        this.eventFlowAlias = this.eventFlow;
        this.vastId = config.id;
        this.urlSet = new AppDetails(config.appIconUrl, config.productName, config.cualifier, config.appStoreId);
        // Without an AuthClickListener all four media inputs are null, and MediaRenderer gets only
        // those nulls plus the scope, context and services.
        VastMedia vastMedia = authClickListener != null ? authClickListener.vastMedia : null;
        Integer adWidth = authClickListener != null ? authClickListener.adWidth : null;
        Integer adHeight = authClickListener != null ? authClickListener.adHeight : null;
        String contentUrl = authClickListener != null ? authClickListener.contentUrl : null;
        this.mediaRenderer = new MediaRenderer(vastMedia, adWidth, adHeight, contentUrl, this.scope, context, eventService, decoderAdapterFactory, null, null);
    }

    public final void handleClickThrough(ClickInteraction interaction) {
        String clickThroughUrl = this.config.clickThroughUrl;
        // With no click-through URL the method does nothing: no tracking, no launch and no event.
        if (clickThroughUrl != null) {
            w tracking = this.trackingHelper;
            List clickUrls = (List) tracking.d;
            // Click tracking URLs are reported only once.
            if (clickUrls != null) {
                VastEventTracker vastEventTracker = (VastEventTracker) tracking.h;
                EventService eventService = (EventService) tracking.c_3;
                // The current playback position from g and the triggering interaction are passed
                // along with the click URLs.
                VastEventTrackerUtilsKt.track(vastEventTracker, clickUrls, ((PlaybackPositionProvider) tracking.g).getPosition(), eventService, interaction);
                // Clearing d is what makes later clicks skip tracking: with two clicks the
                // trackers fire once, while the URL launch and the ClickThrough event happen
                // twice.
                tracking.d = null;
            }
            this.inlineInstallLauncher.launch(clickThroughUrl);
            // Created only after the launch call, so the URL is opened before the event is handed
            // to the scope.
            MediaPlaybackCoroutine clickEvent = new MediaPlaybackCoroutine(this, DecisionEvent.ClickThrough, null, (byte) 17);
            BuildersKt.d(this.scope, null, null, clickEvent, 3);
        }
    }

    @Override
    public final StateFlow getProgressFlow() {
        return this.companionController.progressFlow;
    }

    @Override
    public final void destroy() {
        // The scope goes to CoroutineScopeKt.c before the media renderer is destroyed; the
        // companion controller built on this scope has no separate teardown here.
        CoroutineScopeKt.c(this.scope, null);
        this.mediaRenderer.destroy();
    }

    @Override
    public final void resetTimer() {
        this.companionController.resetTimer();
    }
}
