/*
 * Prepares an AdBundle so it holds a single endcard ad. Under a lock on the bundle, it picks the
 * first non-null AdModel, resets that ad's display state, links it back to the bundle and strips
 * the agg_endcard_id query parameter from its link and landing URLs. The bundle's ad list is then
 * cut down to that one ad. removeQueryParam rebuilds URLs through android.net.Uri; on failure it
 * reports the error and returns the input.
 */
package com.bytedance.sdk.openadsdk.pageflow;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.model.AdBundle;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.diagnostics.ErrorReporter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * AdBundle 操作集合
 */
public final class PlayableAdExtractor {

    /** 返回 List 第一个非 null AdModel */
    private static AdModel firstNonNull(List<AdModel> list) {
        // Returns null for a null list, an empty list or a list holding only nulls.
        if (list == null) return null;
        for (AdModel m : list) if (m != null) return m;
        return null;
    }

    /** 从 url 中剔除给定 query 参数，保留其它参数；url 为空或解析失败时原样返回 */
    private static String removeQueryParam(String url, String key) {
        if (TextUtils.isEmpty(url)) return url;
        try {
            Uri uri = Uri.parse(url);
            Set<String> names = uri.getQueryParameterNames();
            // When the parameter is absent, the same string is returned unchanged rather than
            // being re-encoded.
            if (!names.contains(key)) return url;
            // Clears the query and re-appends every other parameter with all its values, so
            // "?agg_endcard_id=7&b=1&b=2" becomes "?b=1&b=2".
            Uri.Builder b = uri.buildUpon().clearQuery();
            for (String name : names) {
                if (key.equals(name)) continue;
                for (String v : uri.getQueryParameters(name)) {
                    b.appendQueryParameter(name, v);
                }
            }
            return b.build().toString();
        } catch (Throwable t) {
            // Any parse or build failure is reported, and the caller still gets the original URL.
            ErrorReporter.report(t, "", "", "", 97, "");
            return url;
        }
    }

    /** 从 AdBundle 提取可玩 AdModel。bundle 为 null 返回 null，不抛异常 */
    public static AdModel takeEndcardAd(AdBundle bundle,
                                        String aggEndcardId) {
        if (bundle == null) return null;
        // Locking on the bundle makes the reset and the list replacement one step for other code
        // that synchronizes on the same bundle.
        synchronized (bundle) {
            List<AdModel> list = bundle.getAds();
            AdModel hit = firstNonNull(list);
            if (hit == null) return null;

            // The size is taken before setAds may replace the list below.
            int listSize = list == null ? 0 : list.size();

            // The chosen ad becomes entry 0 of a fresh single-item list, so its shown, reused and
            // index state starts over.
            hit.setShown(false);
            hit.setReused(false);
            hit.setBundleIndex(0);
            hit.setBundle(bundle); // 反向关联 AdBundle

            // Aligns the bundle's cursor with the single remaining entry and drops any attachment.
            bundle.setCurrentIndex(0);
            bundle.setAttachment((com.bytedance.sdk.openadsdk.core.model.BundleAttachment) null);
            // 链接中剔除 agg_endcard_id 参数
            if (hit.getLinkInfo() != null) {
                hit.getLinkInfo().url = removeQueryParam(hit.getLinkInfo().url, "agg_endcard_id");
            }
            hit.setLandingUrl(removeQueryParam(hit.getLandingUrl(), "agg_endcard_id"));

            // bundle 中只保留选中的这一条
            if (listSize != 1 || list.get(0) != hit) {
                ArrayList<AdModel> one = new ArrayList<>(1);
                one.add(hit);
                bundle.setAds(one);
            }
            bundle.getAds().size();
            hit.getAdId();
            bundle.getGroupId();
            hit.isPlayableAd();

            return hit;
        }
    }
}
