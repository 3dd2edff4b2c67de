package com.unity3d.ads.core.domain;

import com.unity3d.ads.core.extensions.ActivityNameExtensions;

/// Builds a file name for a URL from its key and the extension of its last path segment.
public final class UrlNormalizer {
    public static String normalizeUrl(final String url) {
        url.getClass();

        final String substringBefore = kotlin.text.m_2.G0(url, '?');
        final String lastPathSegment = kotlin.text.m_2.D0('.', kotlin.text.m_2.D0('/', substringBefore, substringBefore), "");
        if (!kotlin.text.m_2.i0(lastPathSegment)) {
            // The key is computed from the whole url, query included, not from substringBefore.
            return ActivityNameExtensions.toCacheKey(url) + '.' + lastPathSegment;
        }

        // Same key as above, but with no dot and no suffix.
        return ActivityNameExtensions.toCacheKey(url);
    }
}
