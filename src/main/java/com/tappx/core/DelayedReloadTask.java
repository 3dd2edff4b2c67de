/*
 * Scheduled refresh step that clears the scheduler's next refresh time. It then reloads the banner
 * with its last request, but only when a listener exists and the controller is not destroyed, has
 * auto refresh on and currently allows a refresh.
 */
package com.tappx.core;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class DelayedReloadTask implements Runnable {

    public final RefreshScheduler owner;

    public DelayedReloadTask(RefreshScheduler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        RefreshScheduler args = owner;
        // Cleared first, so no refresh shows as pending even when the reload is skipped.
        args.nextRefreshAt = 0L;
        BannerRefreshListener holder = args.listener;

        if (null != holder) {
            BannerController holder1 = holder.controller;
            if (!holder1.destroyed) {
                if (holder1.autoRefresh && holder1.isRefreshAllowed()) {
                    Logger logger = TappxLogger.logger;
                    TappxLogger.log(Level.FINE, StringCipher.decode("WYP3IlFsQbao/nmzk+V5+EDTMrEq8ygXRWqwiT3aXVk"), new Object[0]);
                    // Recall loadAd so we get the next ad
                    holder1.loadAd(holder1.lastRequest);
                }
            }
        }
    }
}
