/*
 * Picks up to three media plans from a list of candidates. It stores them on the ad data in the
 * primary or secondary slot, chosen by maxTracks.
 */
package com.tappx.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class VastMediaSelector extends BaseMediaSelector {
    public static final List SUPPORTED_MIME_TYPES = Arrays.asList("video/mp4", "video/3gpp");

    public final void selectMediaFiles(AdData data, ArrayList files, int maxTracks) {
        // Works on a copy, so the caller's list is not changed by anything pickMediaPlan does to
        // the candidates.
        ArrayList allCandidates = new ArrayList(files);
        ArrayList selected = new ArrayList(files.size());
        // At most three rounds, or fewer for a shorter list: five files give three rounds and two
        // files give two. The loop also stops once the candidates run out, and null picks are not
        // added.
        for (int i = Math.min(allCandidates.size(), 3); i > 0 && !allCandidates.isEmpty(); i--) {
            VideoAdPlan plan = pickMediaPlan(maxTracks, allCandidates, true);
            if (plan != null) selected.add(plan);
        }
        // maxTracks 1 fills primaryPlans and 2 fills secondaryPlans. Any other value discards the
        // selection.
        if (maxTracks == 1) data.primaryPlans = selected;
        else if (maxTracks == 2) data.secondaryPlans = selected;
    }

    public VastMediaSelector(Context context, ScreenMetrics deviceInfo) {
        super(context, deviceInfo);
    }
}
