/*
 * Caches bitmaps per MemoryCache.Key as lists of weakly referenced entries ordered by size. put
 * inserts or replaces an entry under the object lock and, after enough puts, calls trimCleared to
 * sweep every key. The kind byte picks the map ordering and what toString reports.
 */
package com.mbridge.msdk.internal.cache2;

import android.graphics.Bitmap;

import coil.memory.MemoryCache;
import coil.memory.e_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.p_2;

public final class BitmapLruCache {
    public final byte kind;
    public final LinkedHashMap entries;
    /**
     * Counts puts since the last sweep; trimCleared resets it to zero.
     */
    public int pendingPuts;

    // Drops entries whose bitmaps have already been garbage collected.
    public final void trimCleared() {
        this.pendingPuts = 0;
        Iterator<ArrayList<e_2>> it = this.entries.values().iterator();
        while (it.hasNext()) {
            ArrayList arrayList = it.next();
            if (arrayList.size() <= 1) {
                e_2 first = (e_2) p_2.k0(arrayList);
                // A list of at most one entry is kept only while that entry's bitmap is still
                // reachable; otherwise the whole key is removed.
                if ((first != null ? (Bitmap) first.b.get() : null) != null) continue;
                it.remove();
                continue;
            }
            // returnIndex counts removals so far, so index minus returnIndex is the live position
            // after the list has shifted left. For example, with three entries and the first
            // cleared, index 0 removes position 0, then indexes 1 and 2 read positions 0 and 1.
            int returnIndex = 0;
            int count = arrayList.size();
            for (int index = 0; index < count; ++index) {
                int shifted = index - returnIndex;
                e_2 value = (e_2) arrayList.get(shifted);
                if (value.b.get() != null) continue;
                arrayList.remove(shifted);
                ++returnIndex;
            }
            if (!arrayList.isEmpty()) continue;
            it.remove();
        }
    }

    // Entries for a key are kept ordered by size, largest first.
    public final synchronized void put(MemoryCache.Key key, Bitmap bitmap, Map extras, int size) {
        int index;
        ArrayList arrayList = (ArrayList) this.entries.get(key);
        if (arrayList == null) {
            arrayList = new ArrayList();
            this.entries.put(key, arrayList);
        }
        ArrayList<e_2> arrayList2 = arrayList;
        int identityHashCode = System.identityHashCode(bitmap);
        e_2 entry = new e_2(identityHashCode, new WeakReference<Bitmap>(bitmap), extras, size);
        int count = arrayList2.size();
        for (index = 0; index < count; ++index) {
            e_2 existing = arrayList2.get(index);
            // Larger entries are skipped, and the first entry that is not larger marks the insert
            // point. For example, sizes [300, 100] with a new size of 200: index 0 is skipped and
            // index 1 receives the entry, giving [300, 200, 100].
            if (size < existing.d) continue;
            // If that slot already holds this very bitmap object, it is overwritten instead of
            // getting a second entry.
            if (existing.a == identityHashCode && existing.b.get() == bitmap) {
                arrayList2.set(index, entry);
                break;
            }
            arrayList2.add(index, entry);
            break;
        }
        // No break happened, so every entry is larger or the list was empty, and the new entry
        // goes at the end.
        if (index == count) {
            arrayList2.add(entry);
        }
        // Because of the post-increment, a sweep runs when the count was already 10, which is the
        // eleventh put since the last reset.
        if (this.pendingPuts++ >= 10) {
            this.trimCleared();
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0: {
                String string2;
                synchronized (this) {
                    string2 = String.format("LruCache[maxSize=%d]", Integer.valueOf(50));
                }
                return string2;
            }
            default:
                return super.toString();
        }
    }

    public BitmapLruCache(byte kind) {
        this.kind = kind;
        // Kind 1 keeps insertion order. Any other kind uses access order, so each entries.get in
        // put moves that key to the end.
        switch (kind) {
            case 1:
                this.entries = new LinkedHashMap();
                return;
            default:
                this.entries = new LinkedHashMap(0, 0.75f, true);
                return;
        }
    }
}
