/*
 * Validates a single-ad Dynamic Link material pack before any page is created and returns every
 * rule violation as a FATAL PreflightIssue, without stopping at the first one. validate first
 * checks that exactly one runtime ad exists. It then runs the page checks in a fixed order over
 * three views of the pack: the declared "pages" JSON in its extras, the ordered render list, and
 * the callback segments with their actions. The checks share nothing but the issue list, so their
 * order only decides the order of the returned issues. An empty list means no rule was broken.
 */
package com.bytedance.sdk.openadsdk.material;

import android.text.TextUtils;

import androidx.compose.runtime.l1;

import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdPlayTimeUtils;
import com.bytedance.sdk.openadsdk.core.ugen.backup.renderer.BackupRendererSupport;
import com.bytedance.sdk.openadsdk.endcard.EndcardUrlHelper;
import com.bytedance.sdk.openadsdk.adsource.AdContainer;
import com.bytedance.sdk.openadsdk.adsource.AdSegment;
import com.bytedance.sdk.openadsdk.adsource.MaterialRequest;
import com.bytedance.sdk.openadsdk.adsource.RawPayload;
import com.bytedance.sdk.openadsdk.dynamiclink.provider.ClickExecutorSupport;
import com.bytedance.sdk.openadsdk.pageflow.PageEventFilter;
import com.bytedance.sdk.openadsdk.flow.event.EventTypeMapper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DynamicLinkPreflight {
    /**
     * Reads the page id of an event config through PageEventFilter; used only to label
     * control-event issues.
     */
    private String protocolOf(JSONObject config) {
        return PageEventFilter.getPageIdFromJson(config);
    }

    /**
     * True when any non-null action is page.goto or page.close; the actions list itself must be
     * non-null.
     */
    private boolean hasPageNavigation(AdSegment event) {
        List<RawPayload> actions = event.getActions();
        for (int i = 0; i < actions.size(); i++) {
            RawPayload action = actions.get(i);
            if (action != null && ("page.goto".equals(action.getType()) || "page.close".equals(action.getType()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null config is rejected here; otherwise PageEventFilter.isAllowedJsonEvent decides.
     */
    private boolean isPageConfigValid(JSONObject config) {
        if (config == null) {
            return false;
        }
        return PageEventFilter.isAllowedJsonEvent(config);
    }

    /**
     * Needs one callback that passes both the config and reachability tests and carries a
     * page.close action; one such action anywhere is enough.
     */
    private boolean hasReachableClose(List<AdSegment> events, Set<String> reachablePages) {
        for (int i = 0; i < events.size(); i++) {
            AdSegment event = events.get(i);
            if (event != null && isPageConfigValid(event.getConfig()) && isPageIdReachable(event.getConfig(), reachablePages)) {
                List<RawPayload> actions = event.getActions();
                for (int j = 0; j < actions.size(); j++) {
                    RawPayload action = actions.get(j);
                    if (action != null && "page.close".equals(action.getType())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The five types that must bind material index 0; agg_endcard is handled on its own, and any
     * other type is ignored by the binding check.
     */
    private boolean isKnownPageType(String type) {
        return "ad".equals(type) || "playable".equals(type) || "pure_playable".equals(type) || "landingpage".equals(type) || "endcard".equals(type);
    }

    /**
     * Reads "pageId" and falls back to args.pageId when that is missing or empty; an empty string
     * counts as no id. With no id the config counts as reachable. Example:
     * {"args":{"pageId":"p1"}} is reachable only if p1 is in the set.
     */
    private boolean isPageIdReachable(JSONObject config, Set<String> reachablePages) {
        String pageId = null;
        String pageId2 = config == null ? null : config.optString("pageId", null);
        if ((pageId2 == null || pageId2.length() == 0) && config != null) {
            JSONObject args = config.optJSONObject("args");
            pageId2 = args != null ? args.optString("pageId", null) : null;
        }
        if (pageId2 != null && pageId2.length() != 0) {
            pageId = pageId2;
        }
        return pageId == null || reachablePages.contains(pageId);
    }

    /**
     * Every issue from this class is built here, so all of them are FATAL.
     */
    private void addIssue(List<PreflightIssue> issues, String code, String message, String pageId, JSONObject raw) {
        issues.add(new PreflightIssue(IssueSeverity.FATAL, code, message, pageId, raw));
    }

    public List<PreflightIssue> validate(AdContainer materialPack, AdModel runtimeAd, int runtimeAdCount) {
        ArrayList<PreflightIssue> issues = new ArrayList<>();
        // Runs before the null check, so a null pack still reports the count mismatch, with null
        // detail.
        if (runtimeAdCount != 1 || runtimeAd == null) {
            addIssue(issues, "single_ad_material_count_mismatch", "Single-ad Dynamic Link requires exactly one valid MaterialMeta.", null, materialPack == null ? null : materialPack.getExtras());
        }
        // The checks below all dereference the pack, so a null pack returns with only the count
        // issue.
        if (materialPack == null) {
            return issues;
        }
        // Each check appends its own issues; the order here only fixes their order in the result.
        checkPageBindings(materialPack, issues);
        checkControlEvents(materialPack, issues);
        checkAdTopbar(materialPack, runtimeAd, issues);
        checkPlayableHiddenTopbar(materialPack, issues);
        checkPlayableRules(materialPack, issues);
        checkLandingPageBackup(materialPack, issues);
        checkEndcards(materialPack, issues);
        checkTopology(materialPack, issues);
        checkExitPath(materialPack, issues);
        return issues;
    }

    private void checkExitPath(AdContainer materialPack, List<PreflightIssue> issues) {
        List<MaterialRequest> renders = materialPack.getRenders();
        // page is the render returned by l1.e(1, renders), or null when there are no renders.
        MaterialRequest page = renders.isEmpty() ? null : (MaterialRequest) l1.e(1, renders);
        // bareAd means exactly one render and it is an ad page.
        boolean bareAd = renders.size() == 1 && page != null && "ad".equals(page.getTemplateType());
        // The exit check runs only for a bare ad, a null page, or an ad-typed page among several
        // renders; any other page type skips it.
        if (!bareAd && page != null && !"ad".equals(page.getTemplateType())) {
            return;
        }
        // Reachability is keyed by render URLs, which isPageIdReachable compares against the page
        // id in each callback config.
        HashSet<String> reachablePages = new HashSet<>();
        for (int i = 0; i < renders.size(); i++) {
            MaterialRequest render = renders.get(i);
            if (render != null && render.getUrl() != null) {
                reachablePages.add(render.getUrl());
            }
        }
        // A bare ad is always reported, e.g. renders [ad]; otherwise the issue appears only when
        // no accepted callback has a reachable page.close.
        if (bareAd || !hasReachableClose(materialPack.getCallbacks(), reachablePages)) {
            addIssue(issues, "single_ad_exit_path_missing", bareAd ? "Bare ad is not enabled until its no-Endcard exit contract is confirmed." : "Single-ad Dynamic Link requires a statically reachable close or terminal page.", page != null ? page.getUrl() : null, materialPack.getExtras());
        }
    }

    private void checkPageBindings(AdContainer event, List<PreflightIssue> issues) {
        JSONObject materialPack = event.getExtras();
        // Reads the declared "pages" JSON, not the render list; a pack without it is skipped.
        JSONArray pages = materialPack == null ? null : materialPack.optJSONArray("pages");
        if (pages == null) {
            return;
        }
        for (int i = 0; i < pages.length(); i++) {
            JSONObject page = pages.optJSONObject(i);
            if (page != null) {
                // pageId falls back to "id" when "pageId" is absent, and the type is normalized
                // through EventTypeMapper before comparison.
                String pageId = page.optString("pageId", page.optString("id", null));
                String normalizedType = EventTypeMapper.normalizeEventType(page.optString("type", null));
                if ("agg_endcard".equals(normalizedType)) {
                    addIssue(issues, "single_ad_agg_endcard_unsupported", "Single-ad Dynamic Link does not support agg_endcard.", pageId, page);
                } else if (isKnownPageType(normalizedType)) {
                    JSONObject binding = page.optJSONObject("materialBinding");
                    // The binding must exist, contain "index", and hold 0. Example: {"index":1}
                    // gives invalid_material_binding; a missing binding, or one without index,
                    // gives missing_page_material; a non-numeric index reads as -1 and is invalid.
                    if (binding != null && binding.has("index")) {
                        if (binding.optInt("index", -1) != 0) {
                            addIssue(issues, "invalid_material_binding", "Single-ad business pages must bind material index 0.", pageId, page);
                        }
                    } else {
                        addIssue(issues, "missing_page_material", "Single-ad business pages must explicitly bind material index 0.", pageId, page);
                    }
                }
            }
        }
    }

    /**
     * Counts declared pages by slot: 0 ad, 1 playable or pure_playable, 2 landingpage, 3 endcard.
     * Other or missing types are not counted, and a null pack or missing "pages" gives all zeros.
     */
    private int[] countPageTypes(JSONObject materialPack) {
        int[] counts = new int[4];
        JSONArray pages = materialPack == null ? null : materialPack.optJSONArray("pages");
        for (int i = 0; pages != null && i < pages.length(); i++) {
            JSONObject page = pages.optJSONObject(i);
            String type = page == null ? null : EventTypeMapper.normalizeEventType(page.optString("type", null));
            if ("ad".equals(type)) {
                counts[0] = counts[0] + 1;
            } else if ("playable".equals(type) || "pure_playable".equals(type)) {
                counts[1] = counts[1] + 1;
            } else if ("landingpage".equals(type)) {
                counts[2] = counts[2] + 1;
            } else if ("endcard".equals(type)) {
                counts[3] = counts[3] + 1;
            }
        }
        return counts;
    }

    private void checkPlayableRules(AdContainer materialPack, List<PreflightIssue> issues) {
        List<MaterialRequest> renders = materialPack.getRenders();
        // Checks each playable render on its own, using the ad bound to that render rather than
        // the runtime ad.
        for (int i = 0; i < renders.size(); i++) {
            MaterialRequest render = renders.get(i);
            if (isPlayablePage(render)) {
                AdModel ad = render.getAdData();
                // The nearest endcard render after this playable, found even when other pages lie
                // between them.
                MaterialRequest endcard = findEndcardAfter(renders, i);
                if (ad == null || TextUtils.isEmpty(AdPlayTimeUtils.getPlayableUrl(ad))) {
                    addIssue(issues, "playable_url_missing", "PlayablePage requires a playable URL before the first page is created.", render.getUrl(), render.getExtras());
                }
                // Only -1 and larger values pass; for example, -2 is reported.
                if (ad != null && ad.getPlayableEndcardCloseTime() < -1) {
                    addIssue(issues, "playable_endcard_close_time_invalid", "playable_endcard_close_time must be -1 or a non-negative millisecond value.", render.getUrl(), render.getExtras());
                }
                // A long playable needs three things: a trial URL, an endcard result resource URL,
                // and a later endcard render bound to this same AdModel.
                if (ad != null && AdPlayTimeUtils.isLongPlayable(ad)) {
                    if (TextUtils.isEmpty(AdPlayTimeUtils.getTrialUrl(ad))) {
                        addIssue(issues, "long_playable_trial_resource_missing", "Long Playable requires an independent trial URL; the result Endcard URL cannot replace it.", render.getUrl(), render.getExtras());
                    }
                    if (TextUtils.isEmpty(ad.getEndcardResult() == null ? null : ad.getEndcardResult().resourceUrl)) {
                        addIssue(issues, "long_playable_result_resource_missing", "Long Playable requires an independent Endcard result resource.", render.getUrl(), render.getExtras());
                    }
                    if (endcard == null) {
                        addIssue(issues, "long_playable_endcard_target_missing", "Long Playable requires a declared following EndcardPage.", render.getUrl(), render.getExtras());
                    } else if (endcard.getAdData() == null || endcard.getAdData() != ad) {
                        addIssue(issues, "long_playable_endcard_material_mismatch", "Long Playable and its result EndcardPage must bind the same MaterialMeta.", endcard.getUrl(), endcard.getExtras());
                    }
                }
            }
        }
    }

    private boolean isPlayablePage(MaterialRequest page) {
        return page != null && ("playable".equals(page.getTemplateType()) || "pure_playable".equals(page.getTemplateType()));
    }

    private MaterialRequest findEndcardAfter(List<MaterialRequest> renders, int playableIndex) {
        // Starts strictly after playableIndex and returns the first endcard, or null.
        for (int i = playableIndex + 1; i < renders.size(); i++) {
            MaterialRequest page = renders.get(i);
            if (page != null && "endcard".equals(page.getTemplateType())) {
                return page;
            }
        }
        return null;
    }

    private void checkPlayableHiddenTopbar(AdContainer materialPack, List<PreflightIssue> issues) {
        List<MaterialRequest> renders = materialPack.getRenders();
        for (int i = 0; i < renders.size(); i++) {
            MaterialRequest page = renders.get(i);
            JSONObject config = isPlayablePage(page) ? page.getConfig() : null;
            // Reports a playable render whose config sets initialHidden true; a missing flag means
            // not hidden.
            if (config != null && config.optBoolean("initialHidden", false)) {
                addIssue(issues, "playable_hidden_topbar_page_capability_unproven", "PlayablePage with hidden Global TopBar requires proven page-owned countdown, Skip/Close and Native close backup capabilities.", page.getUrl(), page.getExtras());
            }
        }
    }

    private void checkLandingPageBackup(AdContainer materialPack, List<PreflightIssue> issues) {
        List<MaterialRequest> renders = materialPack.getRenders();
        for (int i = 0; i < renders.size(); i++) {
            MaterialRequest render = renders.get(i);
            // Each landingpage render is reported when either the backup renderer or the click
            // executor is unavailable.
            if (render != null && "landingpage".equals(render.getTemplateType()) && (!BackupRendererSupport.isAvailable() || !ClickExecutorSupport.isAvailable())) {
                addIssue(issues, "single_ad_landing_ugen_backup_unsupported", "Single-ad LandingPage requires the in-page UGen backup renderer and its click executor.", render.getUrl(), render.getExtras());
            }
        }
    }

    private void checkAdTopbar(AdContainer materialPack, AdModel ad, List<PreflightIssue> issues) {
        JSONObject config;
        // Runs only when the runtime ad uses the global topbar.
        if (ad == null || !ad.isGlobalTopbar()) {
            return;
        }
        List<MaterialRequest> renders = materialPack.getRenders();
        for (int i = 0; i < renders.size(); i++) {
            MaterialRequest render = renders.get(i);
            // Reports an ad render whose config has initialHidden present and not true; an absent
            // key is not reported.
            if (render != null && "ad".equals(render.getTemplateType()) && (config = render.getConfig()) != null && config.has("initialHidden") && !config.optBoolean("initialHidden", false)) {
                addIssue(issues, "ad_global_topbar_template_suppression_unsupported", "AdPage Global TopBar requires a renderer-proven internal countdown suppression capability.", render.getUrl(), render.getExtras());
            }
        }
    }

    private void checkEndcards(AdContainer materialPack, List<PreflightIssue> issues) {
        List<MaterialRequest> renders = materialPack.getRenders();
        for (int i = 0; i < renders.size(); i++) {
            MaterialRequest endcard = renders.get(i);
            if (endcard != null && "endcard".equals(endcard.getTemplateType())) {
                // Each endcard is checked against its own bound ad. A null ad fails the URL check
                // but skips the checks below that need an ad.
                AdModel ad = endcard.getAdData();
                if (ad == null || TextUtils.isEmpty(EndcardUrlHelper.resolveUrl(ad))) {
                    addIssue(issues, "single_ad_endcard_url_missing", "Single-ad EndcardPage requires a resolvable ordinary Endcard URL.", endcard.getUrl(), endcard.getExtras());
                }
                if (ad != null && AdModel.isNativeOnlyEndcard(ad)) {
                    addIssue(issues, "single_ad_endcard_render_mode_unsupported", "Native-only first-layer Endcard is not implemented by DynamicLink EndcardPage.", endcard.getUrl(), endcard.getExtras());
                }
                if (ad != null && AdModel.isUgenEndcard(ad) && ad.getUgenTemplate() == null) {
                    addIssue(issues, "single_ad_endcard_ugen_resource_missing", "UGen Endcard requires its Endcard template before the first Page is created.", endcard.getUrl(), endcard.getExtras());
                }
                // A null ad reads as -1 and so passes. The allowed range is -1 to 20000; for
                // example, 25000 or -5 is reported.
                int closeTime = ad == null ? -1 : ad.getEndcardCloseTime();
                if (closeTime < -1 || closeTime > 20000) {
                    addIssue(issues, "single_ad_endcard_close_time_invalid", "endcard_close_time must be -1 or between 0 and 20000 milliseconds.", endcard.getUrl(), endcard.getExtras());
                }
                // Checked once per endcard render, so a missing renderer or executor is reported
                // for every endcard page.
                if (!BackupRendererSupport.isAvailable() || !ClickExecutorSupport.isAvailable()) {
                    addIssue(issues, "single_ad_endcard_backup_unavailable", "Single-ad Endcard requires the UGen backup renderer and its business click executor.", endcard.getUrl(), endcard.getExtras());
                }
            }
        }
    }

    private void checkControlEvents(AdContainer event, List<PreflightIssue> issues) {
        List<AdSegment> callbacks = event.getCallbacks();
        for (int i = 0; i < callbacks.size(); i++) {
            AdSegment item = callbacks.get(i);
            // Callbacks with navigation actions need a config that PageEventFilter accepts; the
            // issue carries the segment detail, not its config.
            if (item != null && hasPageNavigation(item) && !isPageConfigValid(item.getConfig())) {
                addIssue(issues, "single_ad_control_event_unsupported", "Single-ad page.goto/page.close must be triggered by a runtime-supported protocol/name pair.", protocolOf(item.getConfig()), item.getDetail());
            }
        }
    }

    private void checkTopology(AdContainer event, List<PreflightIssue> issues) {
        List<MaterialRequest> renders = event.getRenders();
        // Order comes from the render list, while counts come from the declared pages JSON; both
        // must fit the shape.
        int[] counts = countPageTypes(event.getExtras());
        boolean orderError = false;
        int endcard = 0;
        for (int i = 0; i < renders.size(); i++) {
            MaterialRequest p = renders.get(i);
            String type = p == null ? null : p.getTemplateType();
            if ("ad".equals(type)) {
                // An ad page is valid only at index 0.
                orderError |= i != 0;
            } else if ("playable".equals(type) || "pure_playable".equals(type)) {
                // Playable and landing pages must come before any endcard.
                orderError |= endcard > 0;
            } else if ("landingpage".equals(type)) {
                orderError |= endcard > 0;
            } else if ("endcard".equals(type)) {
                endcard++;
                // An endcard must be the last render and cannot be the first. Example: [ad,
                // playable, endcard] passes; [endcard] fails because i is 0; [ad, endcard,
                // playable] fails on both the endcard and the playable.
                orderError |= i != renders.size() - 1 || i == 0;
            } else if (!"agg_endcard".equals(type)) {
                orderError = true;
            }
        }
        // Also bad: no renders, more than one declared page of any counted type, or both a
        // playable and a landing page declared.
        boolean bad = renders.isEmpty() || counts[0] > 1 || counts[1] > 1 || counts[2] > 1 || counts[3] > 1 || (counts[1] > 0 && counts[2] > 0);
        if (orderError || bad) {
            // Labelled with the container title rather than a page id.
            addIssue(issues, "single_ad_topology_unsupported", "Single-ad pages must follow ad? -> (playable xor landingpage)? -> endcard?.", event.getTitle(), event.getExtras());
        }
    }
}
