/*
 * Turns stored download records into DownloadEntry values. getAllDownloads asks the manager's
 * index for rows, wraps the resulting Cursor and hands it to readAllDownloads, which steps through
 * the rows and converts each one. findDownloadById looks up a single record by cache key and
 * converts it, or returns null.
 */
package com.chartboost.sdk.impl;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public abstract class DownloadCursorUtilsKt {
    public static final List<DownloadEntry> readAllDownloads(com.google.android.exoplayer2.offline.e_2 downloadCursor) {
        ArrayList<DownloadEntry> downloads = new ArrayList<>();
        while (true) {
            Cursor rows = ((com.google.android.exoplayer2.offline.a_2) downloadCursor).b;
            // Each pass moves the Cursor one row forward; moveToPosition returns false once that
            // step goes past the last row, which ends the loop and returns the list. From position
            // -1 the first step lands on row 0.
            if (!rows.moveToPosition(rows.getPosition() + 1)) {
                return downloads;
            }
            DownloadEntry entry;
            entry = DownloadEntryKt.toDownloadEntry(com.google.android.exoplayer2.offline.b_2.e(rows));
            downloads.add(entry);
        }
    }

    public static final List<DownloadEntry> getAllDownloads(com.google.android.exoplayer2.offline.j_2 manager) {

        List<DownloadEntry> allDownloads;
        com.google.android.exoplayer2.offline.b_2 index = manager.b;
        int[] states = new int[0];
        index.b();
        com.google.android.exoplayer2.offline.e_2 downloadCursor = new com.google.android.exoplayer2.offline.a_2(
                index.c(com.google.android.exoplayer2.offline.b_2.g(states), null));
        // The finally block closes the Cursor even when converting a row throws, so a failed read
        // does not leave it open.
        try {
            allDownloads = readAllDownloads(downloadCursor);
        } finally {
            ((com.google.android.exoplayer2.offline.a_2) downloadCursor).b.close();
        }
        return allDownloads;
    }

    public static final DownloadEntry findDownloadById(com.google.android.exoplayer2.offline.j_2 manager, String cacheKey) {
        com.google.android.exoplayer2.offline.d_2 download = manager.b.d(cacheKey);
        // An unknown cache key gives null, not an exception.
        if (download == null) {
            return null;
        }
        return DownloadEntryKt.toDownloadEntry(download);
    }
}
