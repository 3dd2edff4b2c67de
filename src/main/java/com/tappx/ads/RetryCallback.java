/*
 * Handles the outcome of a slot load for the LoadTask reached through the finder and schedules the
 * next refresh. Failures and empty results raise retryCount and retry after a fixed 20000 delay,
 * at most twice. A usable result resets the retry state and applies its timing config. With
 * auto-refresh on, it then schedules a random refresh within the configured interval, pushed later
 * by the longest item timestamp when items are present.
 */
package com.tappx.ads;

import java.util.ArrayList;
import java.util.Random;

public final class RetryCallback implements SuccessCallback, FailureCallback {

    public final StoreFinder finder;

    public RetryCallback(StoreFinder storeFinder) {
        this.finder = storeFinder;
    }

    @Override
    public void onFailure(Object error) {
        LoadTask task = (LoadTask) this.finder.task;
        int retries = task.retryCount + 1;
        task.retryCount = retries;
        // Counts 1 and 2 schedule a retry and the third failure stops; only a successful load
        // resets the count.
        if (retries <= 2) {
            task.scheduleRefresh((long) 20000);
        }
    }

    @Override
    public void onSuccess(Object result) {
        LoadTask task = (LoadTask) this.finder.task;
        AdSlotData slotData = (AdSlotData) result;
        TimingConfig config = slotData != null ? slotData.content : null;
        // A null result, or one without content, counts as a failure under the same two-retry
        // limit as onFailure.
        if (slotData == null || config == null) {
            int retries = task.retryCount + 1;
            task.retryCount = retries;
            if (retries <= 2) {
                task.scheduleRefresh((long) 20000);
                return;
            }
            return;
        }
        ArrayList items = slotData.items;
        com.mbridge.msdk.internal.u3.c pending = new com.mbridge.msdk.internal.u3.c(slotData, config, (byte) 27);
        task.loading = false;
        task.retryCount = 0;
        RetryPolicy policy = task.policy;
        if (items.isEmpty()) {
            task.applyConfig(config);
            if (task.autoRefresh) {
                long minDelay;
                int maxDelay;
                // The assignment records the active override on the task, and when one is present
                // its bounds replace the normal interval.
                if ((task.activeOverride = config.override) == null) {
                    minDelay = config.minInterval;
                    maxDelay = config.maxInterval;
                } else {
                    minDelay = config.overrideMin;
                    maxDelay = config.overrideMax;
                }
                long upper = maxDelay;
                // A non-positive maximum schedules nothing. Otherwise the delay is uniform in
                // [min, max], so min 30000 and max 60000 give nextInt(30001) + 30000.
                if (upper > 0) {
                    Random random = (Random) policy.payload;
                    task.scheduleRefresh(random.nextInt((int) ((upper - minDelay) + 1)) + minDelay);
                    return;
                }
                return;
            }
            return;
        }
        task.pendingResult = pending;
        task.applyConfig(config);
        if (task.autoRefresh) {
            int size = items.size();
            long longest = 0;
            for (int i = 0; i < size; i++) {
                longest = Math.max(longest, ((BaseAd) items.get(i)).timestamp);
            }
            TimingConfig pendingConfig = (TimingConfig) pending.d;
            // If no item has a positive timestamp, no refresh is scheduled. Otherwise the extra
            // wait is at least 20000, so timestamps 5000 and 45000 add 45000 to the random
            // interval.
            if (longest > 0) {
                long max = Math.max((long) 20000, longest);
                long minDelay = pendingConfig.minInterval;
                long upper = pendingConfig.maxInterval;
                task.scheduleRefresh(((Random) policy.payload).nextInt((int) ((upper - minDelay) + 1)) + minDelay + max);
            }
        }
    }
}
