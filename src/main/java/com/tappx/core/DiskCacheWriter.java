package com.tappx.core;

import com.tappx.core.l4;
import com.tappx.core.o4;
import com.tappx.core.z6;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

/**
 * Helper responsible for writing an input stream into the disk cache.
 *
 * <p>The class uses a global `diskCache` instance (o4); writeToCache()
 * copies a stream into a new cache entry and flushes it to disk.
 */
public abstract class DiskCacheWriter {
	/**
	 * 16 * 1024 = 16384 bytes per read.
	 */
	public static final int BUFFER_SIZE = 16 * 1024;
	/**
	 * Stays null until assigned. While it is null, writeToCache returns false without touching the
	 * stream.
	 */
	public static o4 diskCache;

	/**
	 * Writes the given InputStream content into the disk cache under the provided key.
	 *
	 * @param key    cache key
	 * @param inputs buffered input stream containing the data to cache
	 * @return true if the data was written; false otherwise
	 */
    public static boolean writeToCache(final String key, final BufferedInputStream inputs) {
        // The trim step below reads diskCache again rather than using this local.
        final o4 cache = diskCache;
        if (cache == null) {
            return false;
        }

        l4 editor = null;
        OutputStream outputStream = null;
        try {
            // Derive the entry name from the key
            final String encodedKey = z6.a(key);

            // Acquire an editor/entry for writing
            editor = cache.a(encodedKey);
            // A null editor means nothing is written, and false is returned.
            if (editor == null) {
                return false;
            }

            // Buffered output to the entry's output stream
            outputStream = new BufferedOutputStream(editor.a());
            byte[] buffer = new byte[BUFFER_SIZE];

            int bytesRead;
            // Copies until end of stream. The input stream is not closed here.
            while ((bytesRead = inputs.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
            outputStream.flush();
            // The entry stream is closed before the cache is trimmed and the edit is finished.
            outputStream.close();

            // Evict the first entries while over the limit, then flush
            final o4 currentCache = diskCache;
            synchronized (currentCache) {
                // The IllegalStateException is caught below, so the edit is aborted and false is
                // returned.
                if (currentCache.i == null) {
                    throw new IllegalStateException("cache is closed");
                }
                // While size h exceeds limit f, the first key in j's iteration order is removed.
                // An empty j at that point throws NoSuchElementException, which also ends in
                // false.
                while (currentCache.h > currentCache.f) {
                    currentCache.d((String) ((Map.Entry) currentCache.j.entrySet().iterator().next()).getKey());
                }
                currentCache.i.flush();
            }

            // When c is set, the edit is aborted and the entry removed. The method still returns
            // true.
            if (editor.c) {
                // Abort the edit and remove the entry
                editor.d.a(editor, false);
                editor.d.d(editor.a.a);
            } else {
                // Commit the write
                editor.d.a(editor, true);
            }

            return true;
        } catch (Exception ex) {
            // On any exception, attempt to abort the edit to avoid partial data
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException ignored) {}
            try {
                if (editor != null) {
                    editor.d.a(editor, false);
                }
            } catch (IOException ignored) {}
            return false;
        }
    }
}
