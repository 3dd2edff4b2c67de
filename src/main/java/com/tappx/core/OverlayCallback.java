/*
 * Handles overlay events for a fullscreen ad controller. Shown reports to the session's loader and
 * fires the configured shown tracking within a per-group limit. Skip reports error 4 to the loader
 * before closing. Close, back and skip all finish the activity, and close-enabled turns on the
 * close control.
 */
package com.tappx.core;

import android.view.View;

import java.util.ArrayList;

public final class OverlayCallback implements OverlayListener {

    public final FullscreenAdController owner;

    public OverlayCallback(FullscreenAdController owner) {
        this.owner = owner;
    }

    @Override
    public final void onViewAttached(View view) {
    }

    @Override
    public final void onShown() {
        // The listener is cast to SessionCallbacks, and its loader is reached through the
        // components.
        AdSessionListener dispatcher = owner.sessionListener;
        if (dispatcher != null) {
            ((SessionCallbacks) dispatcher).components.loader.onShown();
        }

        FullscreenAdController args = owner;
        DisplayOptions params = args.options;
        // Missing display options or tracking config means no shown tracking fires.
        TrackingConfig track = params != null ? params.tracking : null;
        if (null != track && null != track.shownActions) {
            ActionGroup group = track.shownActions;
            boolean trackable;
            // The group type limits firing: index 1 allows one firing, 2 allows two, 3 never
            // fires, and any other index fires every time. For example, with index 2 the third
            // onShown fires nothing.
            switch (IntUtils.toZeroBased(group.type)) {
                case 1:
                    trackable = args.shownCount < 1;
                    break;
                case 2:
                    trackable = args.shownCount < 2;
                    break;
                case 3:
                    trackable = false;
                    break;
                default:
                    trackable = true;
            }
            if (trackable) {
                // The count rises only when tracking is allowed, so blocked calls do not use up
                // the limit; it rises even when the action list is empty.
                args.shownCount++;
                ArrayList actions = group.actions;
                if (!actions.isEmpty()) {
                    for (Object action : actions) {
                        ((UrlEventTracker) args.eventTracker).track((TrackingEvent) action);
                    }
                }
            }
        }
    }

    @Override
    public final void onCloseEnabled() {
        owner.closeableLayout.setCloseEnabled(true);
    }

    @Override
    public final void onSkip() {
        AdSessionListener dispatcher = owner.sessionListener;
        if (dispatcher != null) {
            ((SessionCallbacks) dispatcher).components.loader.onError(4);
        }
        owner.activity.finish();
    }

    @Override
    public final void onClose() {
        owner.activity.finish();
    }

    @Override
    public final void onBack() {
        owner.activity.finish();
    }

    @Override
    public final void onIdle() {
    }
}
