/*
 * Drives a VAST ad's click handling and lifecycle. The constructor creates one main-dispatcher
 * coroutine scope and shares it with the companion controller and the resource renderer. It also
 * builds a tracker holder from the view host's click, impression and viewability lists, plus the
 * start, skip, close and complete trackers. A click fires the click trackers at most once, tries
 * to open the click-through URL, reports the outcome to the optional listener and launches a
 * ClickThrough task on the shared scope. State and pause delegate to the companion controller, and
 * destroy tears down the scope and then the linear renderer.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec;

import android.content.Context;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdClickListener;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdTrackers;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.LinkOpener;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.ScopedTask;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.InlineInstaller;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.PlaybackProgress;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.VastResource;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastTracker;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionController;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionStateSource;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.CompanionAd;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ResourceRenderer;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastTrackers;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewHost;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdController;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.ClickEvent;
import com.moloco.sdk.internal.client_metrics_data.ClickFailureReason;
import com.moloco.sdk.internal.services.events.EventsService;
import com.tappx.core.c;
import com.tappx.core.q8;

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

public final class VastRenderer implements AdController, CompanionStateSource {
    public final ViewHost config;
    public final q8 reporter;
    public final CompanionController companionController;
    public final InlineInstaller inlineInstaller;
    /**
     * clickEventsFlow is assigned this same instance, so both names see the same emissions.
     */
    public final SharedFlowImpl clickEvents;
    public final SharedFlowImpl clickEventsFlow;
    public final c consent;
    public final String adId;
    public final AdClickListener handler;
    public final ResourceRenderer linearRenderer;
    public final AdTrackers trackers;
    /**
     * Used by the companion controller, the resource renderer and click-through tasks; destroy
     * tears it down.
     */
    public final ContextScope scope;

    public VastRenderer(ViewHost viewHost, CompanionAd companionAd, int companionDuration, Context context,
            EventsService eventsService, LinkOpener state, InlineInstaller inlineInstaller, AdClickListener handler) {
        super();
        // Only the view host, context, events service and link opener are null-checked here;
        // handler and companionAd may be null and are tested before use.
        viewHost.getClass();
        context.getClass();
        eventsService.getClass();
        state.getClass();
        this.config = viewHost;
        this.inlineInstaller = inlineInstaller;
        this.handler = handler;
        DefaultScheduler defaultScheduler = Dispatchers.a;
        this.scope = kotlinx.coroutines.CoroutineScopeKt.a(kotlinx.coroutines.internal.MainDispatcherLoader.a);
        this.reporter = new q8(handler);
        // The controller receives the renderer's own scope, so its work is tied to that scope's
        // lifetime.
        this.companionController = new CompanionController(companionDuration, this.scope);
        // Each of the three tracker lists is passed through the same helper before being stored;
        // onClick later reads a List back from this object's d field and fires it as click
        // trackers.
        this.consent = new c(eventsService, android.support.v4.media.b_2.v(viewHost.clickTrackers),
                android.support.v4.media.b_2.v(viewHost.impressionTrackers),
                android.support.v4.media.b_2.v(viewHost.viewabilityTrackers));
        this.clickEvents = kotlinx.coroutines.flow.SharedFlowKt.b(0, 0, 7);
        this.clickEventsFlow = this.clickEvents;
        this.adId = viewHost.adId;
        this.trackers = new AdTrackers(viewHost.startTrackers, viewHost.skipTrackers, viewHost.closeTrackers,
                viewHost.completeTrackers);
        VastResource vast = null;
        Integer bannerWidth = null;
        Integer bannerHeight = null;
        String url = null;
        
        // Without a companion ad, the resource, width, height and URL all stay null, and the
        // renderer below is still created with them.
        if (companionAd != null) {
            vast = companionAd.resource;
            bannerWidth = companionAd.width;
            bannerHeight = companionAd.height;
            url = companionAd.url;
        }
        
        this.linearRenderer = new ResourceRenderer(vast, bannerWidth, bannerHeight, url, scope, context, eventsService,
                state, null, null);
    }

    /**
     * When the view host has no click-through URL, only NO_CLICK_URL is reported: no trackers
     * fire, the listener is not told and no task is launched.
     */
    public final void onClick(ClickEvent clickInfo) {
        String clickUrl = this.config.clickThroughUrl;
        if (clickUrl == null) {
            this.reporter.p(ClickFailureReason.NO_CLICK_URL);
        } else {
            c consentManager = this.consent;
            List list = (List) consentManager.d;
            // Click trackers fire only once; the list is cleared afterwards
            if (list != null) {
                // The casts show which fields of the tracker holder are used: h as the
                // VastTracker, g as the playback progress whose current position is sent, and c_3
                // as the events service.
                VastTrackers.fireClickTrackers((VastTracker) consentManager.h, list,
                        ((PlaybackProgress) consentManager.g).current(), (EventsService) consentManager.c_3, clickInfo);
                consentManager.d = null;
            }
            // The listener receives whatever tryOpen returned, so it learns whether opening the
            // click-through URL went ahead; a null listener is skipped.
            boolean clickThroughAllowed = this.inlineInstaller.tryOpen(clickUrl);
            AdClickListener listener = this.handler;
            if (listener != null) {
                listener.onClickHandled(clickThroughAllowed);
            }
            // The ClickThrough task is given this renderer and runs on the shared scope, after the
            // trackers and the listener have been handled.
            ScopedTask task = new ScopedTask(this, DecEventType.ClickThrough, null, (byte) 18);
            BuildersKt.d(this.scope, null, null, task, 3);
        }
    }

    @Override
    public final StateFlow getState() {
        // Exposes the companion controller's state flow unchanged.
        return this.companionController.state;
    }

    @Override
    public final void pause() {
        this.companionController.pause();
    }

    @Override
    public final void destroy() {
        // The shared scope is torn down first and the linear renderer, which was built with that
        // same scope, is destroyed after it.
        kotlinx.coroutines.CoroutineScopeKt.c(this.scope, null);
        this.linearRenderer.destroy();
    }
}
