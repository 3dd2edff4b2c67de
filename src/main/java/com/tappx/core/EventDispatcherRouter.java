/*
 * Keeps a list of AdRefreshScheduler handlers and hooks into an AdLoader by registering a
 * RouterListener. findHandler scans the list under its lock and returns the first scheduler whose
 * matchesAd accepts the given format, options, unit and placement. It returns null when none
 * matches.
 */
package com.tappx.core;

import com.lanletra.TaskHandler;
import com.tappx.sdk.android.AdRequestOptions;

import java.util.ArrayList;

public final class EventDispatcherRouter {

    public final TaskHandler host;
    public final ArrayList handlers;

    public EventDispatcherRouter(AdLoader loader, TaskHandler host) {
        ArrayList list = new ArrayList();
        this.handlers = list;
        this.host = host;
        RouterListener routerListener = new RouterListener(this);
        // The loader's listener list is locked while adding, so concurrent additions are not lost.
        synchronized (loader.listeners) {
            loader.listeners.add(routerListener);
        }
    }

    public final AdRefreshScheduler findHandler(int adFormat, AdRequestOptions adRequestOptions, String adUnit, String placementId) {
        synchronized (this.handlers) {
            ArrayList list = this.handlers;
            int size = list.size();
            int index = 0;
            while (index < size) {
                Object item = list.get(index);
                index++;
                AdRefreshScheduler scheduler = (AdRefreshScheduler) item;
                if (scheduler.matchesAd(adFormat, adRequestOptions, adUnit, placementId)) {
                    return scheduler;
                }
            }
            return null;
        }
    }
}
