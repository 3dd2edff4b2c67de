package com.tappx.core;

import java.io.File;

/**
 * A facility to check whether an ad is present in the internal device cache.
 */
public final class CacheResolver {

	public androidx.compose.ui.focus.j_2 focusNode;

	public com.facebook.appevents.internal.l_2 loggerSink;

	/**
	 * Checks whether the given ad is present on the device cache.
	 */
    public static boolean resolveLocalPath(AdResponse2 ad) {
        boolean resolved = false;

		String bidId = ad.bidId;

		// Look for a matching file
        try {
			DiskCache diskLruImageCache = AdUtils2.cache;
			if (diskLruImageCache!=null && (diskLruImageCache.lookup(AndroidUtils.toCacheKey(bidId)) != null)) {
                resolved = true;
            }
		} catch (Exception ex) {}

		if (resolved) {
			ad.impressionUrl = cacheFiles(bidId);
			resolved = ad.impressionUrl != null;
		}

        return resolved;
    }

	private static String cacheFiles(String key) {
		DiskCache diskLruImageCache = AdUtils2.cache;

		if (diskLruImageCache != null) {
			final String safeKey = AndroidUtils.toCacheKey(key);
			// Entries are keyed by the same converted key used in the lookup. A missing entry
			// yields null.
			CacheKey snapHon = (CacheKey) diskLruImageCache.entries.get(safeKey);
			File file = null;
			if (snapHon != null) {
				int count = diskLruImageCache.singleFile ? 1 : 0;
				// A single-file cache keeps its file at index 0.
				if (count == 1) {
					file = snapHon.cleanFile(0);
				} else {
					for (; count > 0; count--) {
						file = snapHon.cleanFile(count);
						if (file.exists()) { break; }
					}
				}
			}
			return file != null ? file.getAbsolutePath() : null;
		}

		return null;
	}
}
