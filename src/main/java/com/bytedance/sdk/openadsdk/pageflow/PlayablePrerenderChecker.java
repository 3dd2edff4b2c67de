/*
 * Decides whether a playable ad's entry page may be prerendered, reading the DSL from the ad's
 * extra JSON. Every missing piece answers true: a non-playable ad, no extra, no pages, a
 * non-playable entry page, or a non-boolean flag. Only an explicit boolean false under "prerender"
 * on a playable entry page disables it.
 */
package com.bytedance.sdk.openadsdk.pageflow;

import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdPlayTimeUtils;
import com.bytedance.sdk.openadsdk.ts.decision.ExtraReader;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PlayablePrerenderChecker {

    public static boolean canPrerender(AdModel model) {
        if (model == null || !AdPlayTimeUtils.isPlayableAd(model)) {
            return true;
        }
        JSONObject extra = new ExtraReader().getExtraJson(model);
        if (extra == null) {
            return true;
        }
        // DSL 可能嵌套在 dynamic_link_dsl 下
        JSONObject target = extra.optJSONObject("dynamic_link_dsl");
        // When there is no nested object, the extra JSON itself is read as the DSL.
        if (target == null) {
            target = extra;
        }
        JSONArray pages = target.optJSONArray("pages");
        if (pages == null || pages.length() == 0) {
            return true;
        }
        // "entryPageId" takes precedence, then "entryPage". If neither is present, the id is null
        // and the first page is used.
        String entryPageId = target.optString("entryPageId", target.optString("entryPage", null));
        JSONObject entry = findEntryPage(pages, entryPageId);
        // "video" is normalized to "ad", so it never matches the playable types. A null entry
        // yields a null type and returns true before entry is dereferenced.
        String type = normalizeType(entry == null ? null : entry.optString("type", null));
        if (!"playable".equals(type) && !"pure_playable".equals(type)) {
            return true;
        }
        Object prerender = entry.opt("prerender");
        if (prerender instanceof Boolean) {
            return (Boolean) prerender;
        }
        return true;
    }

    /**
     * Matches on "pageId", falling back to "id". With no match or no id it returns the first page,
     * which is null when index 0 is not an object.
     */
    private static JSONObject findEntryPage(JSONArray pages, String entryPageId) {
        if (entryPageId != null) {
            for (int i = 0; i < pages.length(); i++) {
                JSONObject page = pages.optJSONObject(i);
                if (page == null) {
                    continue;
                }
                if (entryPageId.equals(page.optString("pageId", page.optString("id", null)))) {
                    return page;
                }
            }
        }
        return pages.optJSONObject(0);
    }

    private static String normalizeType(String type) {
        return "video".equals(type) ? "ad" : type;
    }
}
