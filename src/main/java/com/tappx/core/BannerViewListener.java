/*
 * Receives events for one banner load attempt and acts on the owning BannerLoader only while it is
 * the loader's pending or active listener, so events from replaced attempts are dropped. When the
 * pending attempt's view is ready, that attempt becomes the active one. The previous banner is
 * released, the view goes into the controller's container, the app's banner listener is told and a
 * slide animation starts. Progress from the pending attempt moves the loader to the next source.
 * Pause, resume and complete from the active attempt pause or resume the refresh timer and report
 * expand, collapse or click.
 */
package com.tappx.core;

import android.view.View;
import android.view.animation.TranslateAnimation;

import com.tappx.sdk.android.TappxBannerListener;

import java.lang.ref.WeakReference;

public final class BannerViewListener implements AdEventListener {

    public final BannerLoader owner;
    public final BannerSlot slot;

    /**
     * Weak reference to the shown view, set in onViewReady, so this listener does not keep the
     * view alive.
     */
    public WeakReference viewRef;

    public BannerViewListener(BannerLoader owner, BannerSlot slot) {
        this.owner = owner;
        this.slot = slot;
    }

    @Override
    public final void onViewReady(View view) {
        BannerLoader host = owner;
        // Only the attempt the loader is waiting for may install its view; stale attempts return
        // here.
        if (this != host.pendingListener) {
            return;
        }

        // Pending state is cleared and the old banner released before this listener becomes
        // active.
        host.pendingSource = null;
        host.pendingListener = null;
        host.releaseCurrent();

        viewRef = new WeakReference(view);
        BannerLoader host1 = owner;
        host1.activeListener = this;
        BannerSlot slot = this.slot;
        host1.activeSlot = slot;
        BannerEvents events = host1.eventSink;
        AdSource source = slot.source;
        BannerController controller = events.controller;
        // On a destroyed controller this listener is still marked active, but the view is not
        // shown.
        if (controller.destroyed) {
            return;
        }
        controller.refreshInterval = source.refreshInterval;
        // The new banner takes its source's refresh interval and starts with the impression flag
        // reset.
        controller.impressionFired = false;
        controller.currentSource = source;
        // Old views are removed so the container holds only this banner, at index 0.
        controller.container.removeAllViews();
        controller.container.addView(view, 0);
        events.controller.onContentLoaded();
        BannerController controller1 = events.controller;
        TappxBannerListener listener = controller1.bannerListener;
        if (listener != null) {
            listener.onBannerLoaded(controller1.container);
        }
        BannerController controller2 = events.controller;
        int type = source.animationType;
        int direction;
        // Same mapping as the fullscreen loader: a type of 0 counts as 1, and indexes outside 1 to
        // 5 give direction 1.
        switch (IntUtils.toZeroBased(type == 0 ? 1 : type)) {
            case 1:
                direction = 6;
                break;
            case 2:
                direction = 3;
                break;
            case 3:
                direction = 4;
                break;
            case 4:
                direction = 2;
                break;
            case 5:
                direction = 5;
                break;
            default:
                direction = 1;
        }
        TranslateAnimation animation = SlideAnimations.create(direction);
        // SlideAnimations.create may return null; the banner then appears without animation.
        if (animation != null) {
            controller2.container.startAnimation(animation);
        }
        events.controller.onContentShown();
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onProgress(int progress) {
        BannerLoader host = owner;
        if (this != host.pendingListener) {
            return;
        }
        // The progress value is ignored: any progress from the pending attempt moves on to the
        // next source.
        host.loadNext();
    }

    @Override
    public final void onPause() {
        BannerLoader host = owner;
        if (this != host.activeListener) {
            return;
        }
        BannerEvents events = host.eventSink;
        AdSource source = this.slot.source;
        // The refresh timer stays paused until onResume resumes it for the same active listener.
        events.controller.refreshTimer.pause();
        BannerController controller = events.controller;
        TappxBannerListener listener = controller.bannerListener;
        if (listener != null) {
            listener.onBannerExpanded(controller.container);
        }
    }

    @Override
    public final void onResume() {
        BannerLoader host = owner;
        if (this != host.activeListener) {
            return;
        }
        BannerEvents events = host.eventSink;
        AdSource source = this.slot.source;
        events.controller.refreshTimer.resume();
        BannerController controller = events.controller;
        TappxBannerListener listener = controller.bannerListener;
        if (listener != null) {
            listener.onBannerCollapsed(controller.container);
        }
    }

    @Override
    public final void onComplete() {
        BannerLoader host = owner;
        if (this != host.activeListener) {
            return;
        }
        BannerEvents events = host.eventSink;
        AdSource source = this.slot.source;
        BannerController controller = events.controller;
        TappxBannerListener listener = controller.bannerListener;
        if (listener != null) {
            listener.onBannerClicked(controller.container);
        }
        BaseAdController base = events.controller;
        // Click tracking fires only when the source has a click event, and only after the app
        // listener is told.
        TrackingEvent click = source.clickTracking;
        if (click != null) {
            ((UrlEventTracker) base.eventTracker).track(click);
        }
    }

}
