/*
 * Handles the outcome of an ad request for the AdRefreshScheduler held in loader.wrapped and
 * decides when the next refresh runs. A failure, a null response or a response without config
 * counts as a failure. A valid response clears requested and failureCount. With no ads it
 * schedules the next request inside a random configured window. Otherwise it stores the response
 * holder as the scheduler's listener and waits for the longest ad delay plus a random offset.
 */
package com.tappx.core;

import com.lanletra.MultiRoleHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public final class RewardedLoadListener implements SuccessCallback, ResultCallback {
    public final CipherHelper loader;

    public RewardedLoadListener(CipherHelper handler) {
        this.loader = handler;
    }

    @Override
    public final void onFailure(Object o) {
        AdRefreshScheduler handler = (AdRefreshScheduler) loader.wrapped;
        int i = handler.failureCount + 1;
        handler.failureCount = i;
        // Retry cap: counts 1 and 2 reschedule after 20000 ms, while the third and later failures
        // stop until a success resets the count to 0.
        if (i <= 2) {
            handler.scheduleRefresh(20000L);
        }
    }

    @Override
    public final void onSuccess(Object response) {
        AdRefreshScheduler handler = (AdRefreshScheduler) loader.wrapped;
        RequestState adsResponse = (RequestState) response;
        if (adsResponse == null) {
            int i = handler.failureCount + 1;
            handler.failureCount = i;
            if (i <= 2) {
                handler.scheduleRefresh(20000L);
            }
            return;
        }
        ArrayList ads = adsResponse.entries;
        ConfigHolder2 config = adsResponse.config;
        if (config == null) {
            int i = handler.failureCount + 1;
            handler.failureCount = i;
            if (i <= 2) {
                handler.scheduleRefresh(20000L);
            }
            return;
        }
        MultiRoleHolder param = new MultiRoleHolder(adsResponse, config, false, (byte) 6);
        handler.requested = false;
        handler.failureCount = 0;
        CallbackAdapter runnableController = handler.rng;
        if (ads.isEmpty()) {
            handler.onVisibilityChanged(config);
            if (handler.viewable) {
                long seconds;
                long maxSeconds;
                // A config pendingId selects the min/max delay pair, and without one the fallback
                // pair is used. The id is stored on the scheduler either way.
                if ((handler.pendingId = config.pendingId) == null) {
                    seconds = (long) config.fallbackMinMs;
                    maxSeconds = (long) config.fallbackMaxMs;
                } else {
                    seconds = config.minDelayMs;
                    maxSeconds = config.maxDelayMs;
                }
                long oneTime = maxSeconds;
                // Next refresh at a random delay within the configured range.
                if (oneTime > 0L) {
                    // nextInt(max - min + 1) yields 0 to max - min, so the delay lies in [min,
                    // max]; 30000 and 60000 give 30000 to 60000 ms. This needs max to be at least
                    // min, because nextInt rejects a bound below 1.
                    handler.scheduleRefresh(seconds + ((Random) runnableController.target).nextInt((int) (oneTime - seconds + (long) 1)));
                }
            }
            return;
        }
        handler.listener = param;
        handler.onVisibilityChanged(config);
        if (handler.viewable) {
            Iterator iterator = ads.iterator();
            long currentMaxSeconds = 0;
            while (iterator.hasNext()) {
                AdEntry ad = (AdEntry) iterator.next();
                currentMaxSeconds = Math.max(currentMaxSeconds, ad.delayMillis);
            }
            config = (ConfigHolder2) param.second;
            if (currentMaxSeconds > 0L) {
                // The longest ad delay is raised to at least 20000 ms, then the random fallback
                // offset is added. Delays 5000 and 12000 with a fallback of 1000 to 3000 give
                // 20000 plus 1000 to 3000, so 21000 to 23000 ms.
                currentMaxSeconds = Math.max((long) 20000, currentMaxSeconds);
                long seconds = (long) config.fallbackMinMs;
                long maxSeconds = (long) config.fallbackMaxMs;
                currentMaxSeconds += seconds + ((Random) runnableController.target).nextInt((int) (maxSeconds - seconds + (long) 1));
                handler.scheduleRefresh(currentMaxSeconds);
            }
        }
    }
}
