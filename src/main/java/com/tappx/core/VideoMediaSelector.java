/*
 * Chooses up to three media candidates from a list of URLs via selectBest and stores them on the
 * response. Format 1 stores them as banner creatives and format 2 as interstitial creatives.
 */
package com.tappx.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class VideoMediaSelector extends MediaSelectorBase {
    public static final List SUPPORTED_MIME_TYPES = Arrays.asList("video/mp4", "video/3gpp");
    public VideoMediaSelector(Context context, ScreenMetrics screenMetrics) {
        super(context, screenMetrics);
    }
    public final void fillCandidates(AdResponse2 adResponse2, ArrayList mediaUrls, int format) {
        // Works on a copy, so any change selectBest makes to the list leaves mediaUrls untouched.
        ArrayList availableCandidates = new ArrayList(mediaUrls);
        ArrayList candidates = new ArrayList(mediaUrls.size());
        int creativeCount = Math.min(availableCandidates.size(), 3);
        while (creativeCount > 0 && !availableCandidates.isEmpty()) {
            AdCandidate candidate = selectBest(availableCandidates, format, true);
            if (candidate != null) {
                candidates.add(candidate);
            }
            --creativeCount;
        }
        // Formats other than 1 and 2 leave the response unchanged, and the picked candidates are
        // dropped.
        if (format == 1) {
            adResponse2.bannerCreatives = candidates;
        } else if (format == 2) {
            adResponse2.interstitialCreatives = candidates;
        }
    }
}
