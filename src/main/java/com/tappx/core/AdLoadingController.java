/*
 * Loads a fullscreen ad by building a session config from the source, registering its callbacks in
 * a global registry under a fresh id, and reporting success at once. startLoad must run first.
 * stopLoad removes the registered session and clears the config. refreshLoad passes the stored
 * context, content id, display options and session id to TrackingItem.show, but only while a
 * config exists. getTimeout falls back to a shared default when the source gives no timeout.
 */
package com.tappx.core;

import android.content.Context;
import android.util.SparseArray;

public final class AdLoadingController extends AdLoader {

    /**
     * Components of the current load. Each startLoad replaces them; stopLoad and refreshLoad do
     * nothing while this is null.
     */
    public AdComponents loader;

    public AdLoadingController(EventTracker adapter, LoadTimer tracker) {
        super(adapter, tracker);
    }

    @Override
    public final void startLoad(Context context, AdLoadCallback loader, AdSource source) {
        // The source is cast to FullscreenAdSource, so any other source type throws
        // ClassCastException here.
        FullscreenAdSource request = (FullscreenAdSource) source;
        EventTracker args = eventTracker;
        TrackingEvent params = request.loadTracking;
        ((UrlEventTracker) args).track(params);
        this.loader = new AdComponents(context);
        AdComponents loader1 = this.loader;
        // The components keep the caller's callback and this controller, so the registered
        // callbacks can later report back through them.
        loader1.loader = loader;
        loader1.tracker = this;
        SessionConfig args1 = loader1.config = new SessionConfig();
        args1.listener = loader1.callbacks;
        int requestedType = request.animationType;
        // Zero counts as the first animation type: a requested 0 becomes 1 and then maps like an
        // explicit 1.
        if (requestedType == 0) {
            requestedType = 1;
        }
        int internalType;
        // Maps the index from IntUtils.toZeroBased to an internal animation code; any index
        // outside 1 to 5 gives 1.
        switch (IntUtils.toZeroBased(requestedType)) {
            case 1:
                internalType = 6;
                break;
            case 2:
                internalType = 3;
                break;
            case 3:
                internalType = 4;
                break;
            case 4:
                internalType = 2;
                break;
            case 5:
                internalType = 5;
                break;
            default:
                internalType = 1;
        }

        DisplayOptions slot = new DisplayOptions();
        slot.closeDelay = request.closeDelay;
        slot.skipDelay = request.skipDelay;
        slot.contentWidth = request.contentWidth;
        slot.contentHeight = request.contentHeight;
        slot.closeButtonStyle = request.closeButtonStyle;
        slot.backgroundColor = request.backgroundColor;
        int requestedTransition = request.transition;
        // Transition defaults to 1. A requested 1 becomes 2, a requested 2 becomes 3, and every
        // other value keeps 1.
        slot.transition = 1;
        if (requestedTransition != 1) {
            if (requestedTransition != 2) {
            } else {
                slot.transition = 3;
            }
        } else {
            slot.transition = 2;
        }
        slot.tracking = request.tracking;
        slot.animationType = internalType;
        SessionConfig args2 = this.loader.config;
        Context args3 = this.loader.context;
        String args4 = request.contentId;
        args2.context = args3;
        args2.id = args4;
        args2.slot = slot;
        // Register the session callbacks under a new id
        SessionCallbacks callbacks = args2.listener;
        SparseArray sessions = SessionRegistry.sessions;
        int sessionId;
        // The counter is read and advanced under the class lock so concurrent loads get distinct
        // ids; the append below runs outside the lock.
        synchronized (SessionRegistry.class) {
            sessionId = SessionRegistry.nextId;
            SessionRegistry.nextId++;
        }
        SessionRegistry.sessions.append(sessionId, callbacks);
        // The session id is kept in status, which stopLoad uses to remove this registry entry.
        args2.status = sessionId;
        AdComponents loader2 = args2.listener.components;
        AdLoadCallback args6 = loader2.loader;
        // Success is reported synchronously, before startLoad returns, through the callback stored
        // on the components.
        args6.onLoaded(loader2.tracker);
    }

    /**
     * Unregisters the current session.
     */
    @Override
    public final void stopLoad() {
        AdComponents loader = this.loader;

        if (loader != null) {

            SessionConfig args = loader.config;
            if (args != null) {
                int status = args.status;
                SessionRegistry.sessions.remove(status);
            }

            // Clearing config makes later refreshLoad calls do nothing until the next startLoad.
            loader.config = null;
        }
    }

    @Override
    public final void refreshLoad() {
        AdComponents loader = this.loader;

        if (loader != null) {
            SessionConfig args = loader.config;
            if (args != null) {
                TrackingItem.show(args.context, args.id, args.slot, args.status);
            }
        }
    }

    @Override
    public final long getTimeout(AdSource source) {
        final int timeout = ((FullscreenAdSource) source).timeout;
        // A source timeout of 0 or less falls back to the shared default.
        return timeout > 0 ? timeout : Timeouts.defaultTimeout;
    }

}
