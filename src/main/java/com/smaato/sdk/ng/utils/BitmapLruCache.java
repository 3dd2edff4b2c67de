/*
 * LRU bitmap cache whose capacity, in kilobytes, bounds the summed bitmap sizes.
 */
package com.smaato.sdk.ng.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class BitmapLruCache extends LruCache {
    // Entries are measured in kilobytes.
    @Override
    public final int sizeOf(Object key, Object value) {
        // Integer division truncates, so a 1,500-byte bitmap counts as 1.
        return ((Bitmap) value).getByteCount() / 1024;
    }

    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }
}
