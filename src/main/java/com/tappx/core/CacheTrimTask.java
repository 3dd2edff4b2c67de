/*
 * Callable that locks the DiskCache's own monitor and removes entries in the map's iteration order
 * until size is within maxSize. It then rewrites the journal once enough operations have
 * accumulated. It does nothing when the journal is null and always returns null.
 */
package com.tappx.core;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Callable;

public final class CacheTrimTask implements Callable {
    public final DiskCache cache;

    public CacheTrimTask(DiskCache diskLruCache) {
        this.cache = diskLruCache;
    }

    // Evicts the oldest entries until the cache fits, then compacts the journal when enough operations piled up.
    @Override
    public final Object call() throws IOException {
        synchronized (this.cache) {
            if (this.cache.journal != null) {
                DiskCache cache1 = this.cache;
                while (cache1.size > cache1.maxSize) {
                    cache1.remove((String) ((Map.Entry) cache1.entries.entrySet().iterator().next()).getKey());
                }

                DiskCache cache = this.cache;
                // Both limits must hold: opCount 2500 with 3000 entries skips the rebuild, and so
                // does opCount 1500 with 10 entries. After a rebuild the count restarts from 0.
                if (cache.opCount >= 2000 && cache.opCount >= cache.entries.size()) {
                    this.cache.rebuildJournal();
                    this.cache.opCount = 0;
                }
            }
        }

        return null;
    }
}
