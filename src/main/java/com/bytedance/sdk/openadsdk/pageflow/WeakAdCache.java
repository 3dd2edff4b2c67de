/*
 * Caches a PlayablePageConfig per ad model object in a static, process-wide map. Keys are compared
 * by object identity and hold the model only through a weak reference. Every get and put locks the
 * map and first sweeps out entries whose model has been cleared, so stale keys go away on the next
 * access rather than at collection time.
 */
package com.bytedance.sdk.openadsdk.pageflow;

import androidx.core.provider.d_2;

import com.bytedance.sdk.openadsdk.core.model.AdModel;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;

/**
 * 以 AdModel 内存对象引用为键、PlayablePageConfig 为值的弱引用缓存。
 */
public final class WeakAdCache {

    // 键对象被回收后，对应条目在下一次访问时清除
    private static final Map<IdentityKey<AdModel>, PlayablePageConfig> cache = d_2.t();

    public static PlayablePageConfig get2(AdModel weakModel) {
        if (weakModel == null) {
            return null;
        }
        synchronized (cache) {
            evictCleared();
            // A fresh key matches a stored one only when both reference the same live object; an
            // equal but distinct model misses.
            return cache.get(new IdentityKey<>(weakModel));
        }
    }

    /**
     * 以 weakModel 的内存对象引用为键写入 config。
     */
    public static void put(AdModel weakModel, PlayablePageConfig config) {
        if (weakModel == null || config == null) {
            return;
        }
        synchronized (cache) {
            evictCleared();
            // Putting the same model object again replaces its config, because the two keys
            // compare equal.
            cache.put(new IdentityKey<>(weakModel), config);
        }
    }

    private static void evictCleared() {
        // The sweep walks every key on each get and put, so its cost grows with the number of
        // cached models.
        for (Iterator<IdentityKey<AdModel>> it = cache.keySet().iterator(); it.hasNext(); ) {
            IdentityKey<AdModel> key = it.next();
            if (key.get() == null) {
                it.remove();
            }
        }
    }

    /**
     * 以弱引用的同一性（==）而非 equals 作为 Map 键。
     */
    private static final class IdentityKey<T> extends WeakReference<T> {
        private final int identityHash;

        public IdentityKey(T value) {
            super(value);
            // The hash is captured up front because get() returns null once the referent is
            // cleared, and the map must still be able to find that entry to remove it.
            identityHash = System.identityHashCode(value);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof IdentityKey && get() == ((IdentityKey<?>) o).get();
        }

        @Override
        public int hashCode() {
            return identityHash;
        }
    }
}
