/*
 * Runnable that purges expired entries from an ExpiringCache. Once the cache is empty, it cancels
 * its own pending runs on the cache's handler.
 */
package com.tappx.core;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class CacheCleanupTask implements Runnable {
    public final ExpiringCache store;

    public CacheCleanupTask(ExpiringCache cache) {
        store = cache;
    }

    @Override
    public final void run() {
        HashSet hashSet = new HashSet();
        long now = System.currentTimeMillis();
        synchronized (store.entries) {
            // Expired keys are collected first and removed after the loop, because removing from
            // the map while iterating its entry set would break the iteration. Expiry is strict:
            // an entry whose expiresAt equals now survives this pass.
            for (Map.Entry entry : (Set<Map.Entry>) store.entries.entrySet()) {
                if (((CacheEntry) entry.getValue()).expiresAt < now) {
                    hashSet.add((String) entry.getKey());
                }
            }
            Iterator it = hashSet.iterator();
            while (it.hasNext()) {
                store.entries.remove((String) it.next());
            }
        }
        // With nothing left to expire, pending posts of the cleanup task are removed, so the
        // handler stops running it.
        if (store.entries.isEmpty()) {
            ExpiringCache cache = store;
            cache.handler.removeCallbacks(cache.cleanupTask);
        }
    }
}
