/*
 * Reduces an ad set to a single ad, its first non-null entry, so it can be shown as the endcard.
 * Multi-ad and aggregation state is reset on both the winner and the set, and the "agg_endcard_id"
 * query parameter is removed from the winner's video and template URLs. All changes are made while
 * holding the set's monitor. Other code that synchronizes on the same set therefore sees either
 * the old state or the fully collapsed one. The cache clear, refresh and change notification run
 * last, after the set has been reshaped.
 */
package com.bytedance.sdk.openadsdk.playflow;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.model.AdConfig;
import com.bytedance.sdk.openadsdk.core.model.AdData;
import com.bytedance.sdk.openadsdk.core.model.AdSet;
import com.bytedance.sdk.openadsdk.diagnostics.ErrorReporter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class EndcardHelper {

    /**
     * Returns null, leaving the set untouched, when the set is null or holds no non-null ad.
     * Otherwise the set ends up holding only the winner, with current index 0.
     */
    public static AdData selectEndcardAd(AdSet adSet, String winnerResourceId) {
        if (adSet == null) {
            return null;
        }
        synchronized (adSet) {
            List<AdData> list = adSet.getAds();
            AdData winner = firstAd(list);
            if (winner == null) {
                return null;
            }
            // The size is read before the list may be replaced, for the check below.
            int originalSize = list == null ? 0 : list.size();
            winner.setMultiAd(false);
            winner.setAggregated(false);
            winner.setAggregateIndex(0);
            winner.setAdSet(adSet);
            adSet.setCurrentIndex(0);
            adSet.setMultiAdConfig((AdConfig) null);
            if (winner.getVideoInfo() != null) {
                winner.getVideoInfo().videoUrl = removeQueryParam(winner.getVideoInfo().videoUrl, "agg_endcard_id");
            }
            winner.setTemplateUrl(removeQueryParam(winner.getTemplateUrl(), "agg_endcard_id"));
            // The list is replaced unless it is already exactly [winner]. For example, [null, A]
            // and [A, B] both become a new list [A], while a one-element [A] is kept as the same
            // list object.
            if (originalSize != 1 || list.get(0) != winner) {
                ArrayList<AdData> selected = new ArrayList<>(1);
                selected.add(winner);
                adSet.setAds(selected);
            }
            adSet.getAds().size();
            winner.clearCache();
            adSet.refresh();
            winner.notifyChanged();
            return winner;
        }
    }

    /**
     * Skips leading null entries. Returns null for a null, empty or all-null list.
     */
    private static AdData firstAd(List<AdData> list) {
        if (list == null) {
            return null;
        }
        for (AdData ad : list) {
            if (ad != null) {
                return ad;
            }
        }
        return null;
    }

    /**
     * Rebuilds the query without any value of key and keeps the other parameters, including
     * repeated ones, in their first-seen order. For example, "v.mp4?a=1&agg_endcard_id=9&a=2"
     * becomes "v.mp4?a=1&a=2". Kept values are decoded and re-encoded by Uri.Builder. Null or
     * empty URLs, and URLs without the key, are returned unchanged. On any throwable the error is
     * reported and the input URL is returned.
     */
    private static String removeQueryParam(String url, String key) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        try {
            Uri uri = Uri.parse(url);
            Set<String> names = uri.getQueryParameterNames();
            if (!names.contains(key)) {
                return url;
            }
            Uri.Builder builder = uri.buildUpon().clearQuery();
            for (String name : names) {
                if (!key.equals(name)) {
                    for (String value : uri.getQueryParameters(name)) {
                        builder.appendQueryParameter(name, value);
                    }
                }
            }
            return builder.build().toString();
        } catch (Throwable tr) {
            ErrorReporter.report(tr,
                    "", "", "",
                    97,
                    "");
            return url;
        }
    }
}
