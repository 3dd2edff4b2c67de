/*
 * Keeps JSON objects by string key in an access-ordered map and evicts the least recently used
 * entries once their count goes over the limit set at construction. Each entry counts as one unit
 * of size. put updates the count under the instance lock and then trims, and trimming takes the
 * lock again for each eviction step.
 */
package com.mbridge.msdk.internal.adcache;

import io.ktor.http.m_2;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mbridge.msdk.config.component.log.TypedCallbackHandler;

import org.json.JSONObject;

public final class JsonLruCache {
    public final LinkedHashMap map;
    public final short maxSize;
    /**
     * Count of stored entries: each put adds one, replacing an existing key takes it back off, and
     * each eviction subtracts one.
     */
    public int size;

    public JsonLruCache(int maxSize) {
        if (maxSize <= 0) {
            m_2.B("maxSize <= 0");
            throw null;
        }
        this.maxSize = (short) maxSize;
        // access-ordered, so the first entry is the least recently used
        this.map = new LinkedHashMap(0, 0.75f, true);
    }

    /**
     * Removes the eldest entry again and again until size is at most limit or the map is empty. A
     * negative size, or a nonzero size with an empty map, throws IllegalStateException. For
     * example, with limit 2 and three entries, the first pass removes the least recently used key
     * and the next pass returns.
     */
    private void trimToSize(int limit) {
        while (true) {
            synchronized (this) {
                if (this.size >= 0) {
                    LinkedHashMap linkedHashMap = this.map;
                    boolean isEmpty = linkedHashMap.isEmpty();
                    int currentSize = this.size;
                    if (!isEmpty || currentSize == 0) {
                        if (currentSize > limit && !this.map.isEmpty()) {
                            // In an access-ordered map, the first entry in iteration order is the
                            // one used least recently.
                            Map.Entry entry = (Map.Entry) this.map.entrySet().iterator().next();
                            if (entry != null) {
                                String key = (String) entry.getKey();
                                JSONObject value = (JSONObject) entry.getValue();
                                try {
                                    JSONObject removed = (JSONObject) this.map.remove(key);
                                    this.size--;
                                } catch (Throwable ignored) {
                                }
                            } else {
                                return;
                            }
                        } else {
                            return;
                        }
                    } else {
                        StringBuilder sb = new StringBuilder();
                        sb.append(getClass().getName());
                        sb.append(".sizeOf() is reporting inconsistent results!");
                        throw new IllegalStateException(sb.toString());
                    }
                } else {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(getClass().getName());
                    sb2.append(".sizeOf() is reporting inconsistent results!");
                    throw new IllegalStateException(sb2.toString());
                }
            }
        }
    }

    @Override
    public final synchronized String toString() {
        return String.format("LruCache[maxSize=%d]", new Object[]{Integer.valueOf(this.maxSize)});
    }

    public final void put(String key, JSONObject value) {
        if (key == null || value == null) {
            TypedCallbackHandler.throwNullPointer("key == null || value == null");
            return;
        }
        synchronized (this) {
            this.size++;
            // A non-null previous value means the key was replaced rather than added, so the count
            // is put back.
            if (((JSONObject) this.map.put(key, value)) != null) {
                this.size--;
            }
        }
        // This runs after the lock is released, so another thread can change the map between the
        // insert and the trim.
        trimToSize(this.maxSize);
    }
}
