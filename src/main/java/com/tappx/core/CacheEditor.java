/*
 * Edits one entry of a DiskCache. openOutputStream checks that this editor is still the entry's
 * current editor, then opens a CacheOutputStream on the entry's dirty file for value index 0. If
 * the file cannot be opened, it creates the cache directory and retries once. Write errors are
 * recorded in hasErrors by the stream rather than thrown.
 */
package com.tappx.core;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

public final class CacheEditor {
    public final DiskCache cache;

    public final boolean[] written;

    public final ActivityAuthorized entry;

    public boolean hasErrors;

    public CacheEditor(DiskCache diskCache, ActivityAuthorized entry) {
        this.cache = diskCache;
        this.entry = entry;
        // Entries that are already readable get no written array. Only entries that are not yet
        // readable track which value indexes were written, in an array sized to the cache's
        // valueCount.
        this.written = entry.readable ? null : new boolean[diskCache.valueCount];
    }

    public final OutputStream openOutputStream() {
        CacheOutputStream cacheOutputStream;
        synchronized (this.cache) {
            ActivityAuthorized entry = this.entry;
            // An editor that has been replaced must not write, so a stale editor fails with
            // IllegalStateException while holding the cache lock.
            if (entry.currentEditor != this) {
                throw new IllegalStateException();
            }
            if (!entry.readable) {
                this.written[0] = true;
            }
            File file = entry.getDirtyFile(0);
            try {
                cacheOutputStream = new CacheOutputStream(this, new FileOutputStream(file));
            } catch (FileNotFoundException e) {
                // The directory tree is created before the single retry. If the retry also fails,
                // the caller gets DiskCache.NULL_OUTPUT_STREAM instead of an exception.
                this.cache.directory.mkdirs();
                try {
                    cacheOutputStream = new CacheOutputStream(this, new FileOutputStream(file));
                } catch (FileNotFoundException e2) {
                    return DiskCache.NULL_OUTPUT_STREAM;
                }
            }
        }
        return cacheOutputStream;
    }
}
