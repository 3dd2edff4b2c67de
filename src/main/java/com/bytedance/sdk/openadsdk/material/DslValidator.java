/*
 * Pre-flight checks a multi-material playback DSL held by an AdContainer and collects every
 * problem it finds as PreflightIssue entries with a FATAL or WARNING severity; checks never throw
 * and never stop the later checks. validateDsl covers the DSL structure alone: the pages array,
 * the entry page, goto targets, goto count per rule, goto cycles, built-in control events,
 * unsupported actions, prerender flags and the deprecated topbar hidden event. validate runs
 * validateDsl first, then binds each page to a material resolved from the entry material, runs the
 * role and type checks that read that binding, and appends the RenderProviderChecker results.
 * Order matters because the binding check stores the material with setAdData, and in SINGLE_AD
 * mode the role check stores a landing render type that the later type and URL checks read.
 */
package com.bytedance.sdk.openadsdk.material;

import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdPlayTimeUtils;
import com.bytedance.sdk.openadsdk.adsource.AdContainer;
import com.bytedance.sdk.openadsdk.adsource.AdSegment;
import com.bytedance.sdk.openadsdk.adsource.MaterialRequest;
import com.bytedance.sdk.openadsdk.adsource.RawPayload;
import com.bytedance.sdk.openadsdk.ts.decision.MaterialResolver;
import com.bytedance.sdk.openadsdk.landing.AdRenderInfo;
import com.bytedance.sdk.openadsdk.landing.LandingPageUtils;
import com.bytedance.sdk.openadsdk.endcard.EndcardUrlHelper;
import com.bytedance.sdk.openadsdk.playback.ProviderRouter;
import com.bytedance.sdk.openadsdk.flow.event.EventTypeMapper;
import com.bytedance.sdk.openadsdk.pageflow.AdMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @description 多素材播放承载层 DSL 预检器。
 *
 * 负责页面列表、素材绑定、根页面解析和控制流规则检查。
 * DSL 只绑定当前渲染底座已拥有的 Material 对象，Provider 字段校验由
 * {@link RenderProviderChecker} 负责。
 */
public final class DslValidator {
    /**
     * Page types accepted by validatePages after EventTypeMapper normalization; any other type, or
     * a missing one, gives a FATAL issue.
     */
    private static final Set<String> PAGE_TYPES = new HashSet<String>(Arrays.asList(
            "ad", "endcard", "playable",
            "landingpage", "pure_playable",
            "agg_endcard"));
    /**
     * Despite its name, checkUnsupportedActions uses this set as the full list of supported action
     * types, and any other type only gives a WARNING.
     */
    private static final Set<String> GOTO_ACTIONS = new HashSet<String>(Arrays.asList(
            "page.goto", "page.close", "topbar.next_ad",
            "report.send", "dialog.show", "dialog.dismiss"));
    /**
     * Together with page.goto and page.close, these action names are the ones
     * checkBuiltInActionOverrides flags when a rule bound to a built-in topbar or visibility event
     * uses them.
     */
    private static final Set<String> BUILT_IN_ACTIONS = new HashSet<String>(Arrays.asList(
            "page.close", "page.change_play_status",
            "page.mute", "page.unmute",
            "topbar.change_countdown_status",
            "topbar.mute", "topbar.unmute"));

    /**
     * Maps a page's materialBinding to one AdModel in the entry material's list; both the binding
     * check and the aggregate endcard check use it.
     */
    private final MaterialResolver materialResolver = new MaterialResolver();
    /**
     * Adds the provider checks that validate appends after all DSL and material checks.
     */
    private final RenderProviderChecker extraRuleChecker = new RenderProviderChecker();

    /**
     * Full pre-flight run; entryMaterial may be null, in which case binding is skipped and the
     * material checks find no bound data unless pages already carried it.
     */
    public List<PreflightIssue> validate(AdContainer container, AdModel entryMaterial,
                                         ProviderRouter providerRouter, AdMode pageMode) {
        // Structural issues come first in the list, so material and provider issues always follow
        // them.
        List<PreflightIssue> issues = validateDsl(container);
        // validateDsl has already recorded a FATAL dsl_parse_failure for a null container; every
        // later step needs its renders.
        if (null == container) return issues;
        validateMaterialBindings(container, entryMaterial, issues);
        // Role checks run only in SINGLE_AD mode and must come before checkPageMaterialTypes,
        // because they set the landing render type that the type check reads in that mode.
        if (pageMode == AdMode.SINGLE_AD) {
            checkPlayableMaterialRoles(container, issues);
        }
        checkPageMaterialTypes(container, issues, pageMode);
        // Provider issues are appended to the same list, so one list holds every severity.
        issues.addAll(extraRuleChecker.checkRenderProviders(container, providerRouter));
        // Stores the now complete list on the container, replacing the structural-only list that
        // validateDsl stored.
        container.setTrackingEvents(issues);
        return issues;
    }

    /**
     * 校验 DSL 自身结构。
     * 包含 pages、entryPage、goto 目标、环路、内置事件覆盖和废弃配置。
     */
    public List<PreflightIssue> validateDsl(AdContainer container) {
        // A fresh list is built on every call, so running this twice on one container yields
        // independent lists.
        List<PreflightIssue> issues = new ArrayList<PreflightIssue>();
        checkDslNotEmpty(container, issues);
        // Only the parse-failure issue is possible without a container; a non-null container with
        // null extras still runs the rule checks below.
        if (null == container) return issues;
        validatePages(container.getExtras(), issues);
        // The entry page is resolved before goto targets are checked, and it may rewrite the
        // container's entry page id as a fallback.
        checkEntryPage(container, issues);
        checkGotoTargets(container, issues);
        checkMultipleGoto(container, issues);
        checkGotoCycles(container, issues);
        checkBuiltInActionOverrides(container, issues);
        checkUnsupportedActions(container, issues);
        checkPagePrerenderConfig(container, issues);
        checkDeprecatedTopbarHidden(container, issues);
        container.setTrackingEvents(issues);
        return issues;
    }

    /**
     * A missing container and missing DSL extras are both reported as the same FATAL parse
     * failure.
     */
    private void checkDslNotEmpty(AdContainer container, List<PreflightIssue> issues) {
        if (null == container || null == container.getExtras()) {
            addIssue(issues, IssueSeverity.FATAL, "dsl_parse_failure", "Dynamic Link DSL is empty or failed to parse.", null, null);
        }
    }

    /**
     * Returns the first non-null render in declaration order, or null when the list is null, empty
     * or all nulls.
     */
    private MaterialRequest findFirstPage(AdContainer container) {
        if (null == container || null == container.getRenders() || container.getRenders().isEmpty()) {
            return null;
        }
        List<MaterialRequest> renders = container.getRenders();
        for (int i = 0; i < renders.size(); i++) {
            MaterialRequest render = renders.get(i);
            if (null != render) return render;
        }
        return null;
    }

    /**
     * True when any page at an index below the given one has template type "ad"; for renders
     * [endcard, ad, landingpage] and index 2 it returns true, and for index 1 it returns false.
     */
    private boolean hasAdPageBefore(List<MaterialRequest> renders, int index) {
        for (int i = 0; i < index; i++) {
            MaterialRequest request = renders.get(i);
            if (null != request && "ad".equals(request.getTemplateType())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Pages with an explicit materialBinding index go through the resolver; without one, the first
     * material in the entry material's list is used, and null is returned when that list is null
     * or empty.
     */
    private AdModel resolveMaterial(MaterialRequest page, AdModel entryMaterial) {
        if (hasMaterialBindingIndex(page)) {
            return materialResolver.resolveMaterial(page, entryMaterial);
        }
        List<AdModel> materialList = materialResolver.getMaterialList(entryMaterial);
        return materialList == null || materialList.isEmpty() ? null : materialList.get(0);
    }

    /**
     * Finds the first endcard page strictly after the given index; pages before it and at the
     * index itself are ignored.
     */
    private MaterialRequest findNextEndcardPage(List<MaterialRequest> renders, int index) {
        for (int i = index + 1; i < renders.size(); i++) {
            MaterialRequest candidate = renders.get(i);
            if (null != candidate && "endcard".equals(candidate.getTemplateType())) {
                return candidate;
            }
        }
        return null;
    }

    /**
     * Whitespace is not treated as blank: " " counts as a present value.
     */
    private boolean isBlank(String value) {
        return value == null || value.length() == 0;
    }

    /**
     * Each page object in the DSL's pages array must have an id unique within the array, a
     * supported type and a payload binding; entries that are not objects are skipped without an
     * issue.
     */
    private void validatePages(JSONObject dsl, List<PreflightIssue> issues) {
        if (null == dsl) return;
        JSONArray pages = dsl.optJSONArray("pages");
        // A missing key and a non-array value are reported the same way, and no page checks run
        // after that.
        if (!dsl.has("pages") || null == pages) {
            addIssue(issues, IssueSeverity.FATAL, "dsl_parse_failure", "Dynamic Link DSL pages must be an array.", null, dsl);
            return;
        }
        Set<String> pageIds = new HashSet<String>();
        for (int i = 0; i < pages.length(); i++) {
            JSONObject page = pages.optJSONObject(i);
            if (null == page) continue;
            // "pageId" wins over "id"; the id comes back null only when both keys are absent.
            String id = page.optString("pageId", page.optString("id", null));
            if (isBlank(id)) {
                addIssue(issues, IssueSeverity.FATAL, "missing_required_payload", "Page id is required.", null, page);
            } else if (!pageIds.add(id)) {
                addIssue(issues, IssueSeverity.FATAL, "duplicate_page_id", "Duplicate page id found.", id, page);
            }
            // The type is checked even when the id is missing, so one page can produce several
            // FATAL issues.
            String type = EventTypeMapper.normalizeEventType(page.optString("type", null));
            if (!PAGE_TYPES.contains(type)) {
                addIssue(issues, IssueSeverity.FATAL, "missing_required_payload", "Page type is missing or unsupported.", id, page);
            }
            // Passing the normalized type lets agg_endcard pages through without their own
            // materialBinding, adSlot or contentView.
            if (!hasPageBinding(page, type)) {
                addIssue(issues, IssueSeverity.FATAL, "missing_required_payload", "Page material/adSlot/contentView payload is missing.", id, page);
            }
        }
    }

    /**
     * Only the presence of the key is tested; a key holding JSON null or an empty object still
     * counts as a binding.
     */
    private boolean hasPageBinding(JSONObject page, String type) {
        return "agg_endcard".equals(type)
                || page.has("materialBinding")
                || page.has("adSlot")
                || page.has("contentView");
    }

    /**
     * The declared entry id is kept only when it is non-blank and findRender locates it.
     */
    private void checkEntryPage(AdContainer container, List<PreflightIssue> issues) {
        String entryPageId = container.getEntryPageId();
        if (!isBlank(entryPageId) && container.findRender(entryPageId) != null) {
            return;
        }
        MaterialRequest firstPage = findFirstPage(container);
        // The fallback writes the first page's getUrl value into the container as the entry page
        // id, and this step is only a WARNING.
        if (null != firstPage && !isBlank(firstPage.getUrl())) {
            // 入口页缺失时回退到首个声明页面
            container.setEntryPageId(firstPage.getUrl());
            addIssue(issues, IssueSeverity.WARNING, "missing_entry_page",
                    "Entry page is missing or not declared in pages, fallback to first declared page.", entryPageId, firstPage.getExtras());
            return;
        }
        // FATAL only when there is neither a usable declared entry nor a first page with a
        // non-blank getUrl value.
        addIssue(issues, IssueSeverity.FATAL, "missing_entry_page", "Entry page is missing and pages is empty.", entryPageId, null);
    }

    /**
     * Binds each page to its material with setAdData; pages that fail to resolve stay without data
     * and are then skipped by checkPageMaterialTypes.
     */
    private void validateMaterialBindings(AdContainer container, AdModel entryMaterial, List<PreflightIssue> issues) {
        if (null == entryMaterial) return;
        List<MaterialRequest> renders = container.getRenders();
        for (int i = 0; i < renders.size(); i++) {
            MaterialRequest page = renders.get(i);
            if (null == page) continue;
            // Aggregate endcards use their own resolution, which falls back to the first material
            // when no index is bound.
            if ("agg_endcard".equals(page.getTemplateType())) {
                validateAggEndcard(page, entryMaterial, issues);
                continue;
            }
            // Any non-null code means the index is unusable; the specific code is not included in
            // the issue.
            String error = getMaterialBindingError(page, entryMaterial);
            if (error != null) {
                addIssue(issues, IssueSeverity.FATAL, "invalid_material_binding",
                        "Page materialBinding index cannot be resolved.", page.getUrl(), page.getExtras());
                continue;
            }
            // Unlike aggregate endcards, other pages without a binding index are left to the
            // resolver itself, and a null result is FATAL.
            AdModel material = materialResolver.resolveMaterial(page, entryMaterial);
            if (null == material) {
                addIssue(issues, IssueSeverity.FATAL, "missing_page_material",
                        "Page cannot resolve its existing Material object.", page.getUrl(), page.getExtras());
            } else {
                page.setAdData(material);
            }
        }
    }

    /**
     * Only pages that already hold bound data are checked, and the landing URL check runs only
     * when the page's type matches its material.
     */
    private void checkPageMaterialTypes(AdContainer container, List<PreflightIssue> issues, AdMode pageMode) {
        List<MaterialRequest> renders = container.getRenders();
        for (int i = 0; i < renders.size(); i++) {
            MaterialRequest page = renders.get(i);
            AdModel material = null == page ? null : page.getAdData();
            if (null == material) continue;
            if (checkPageMaterialMatch(page, material, issues, pageMode)) {
                checkLandingPageUrl(page, issues);
            }
        }
    }

    /**
     * Returns whether the landing URL check should follow; only playable and landingpage types are
     * compared, and all other types pass.
     */
    private boolean checkPageMaterialMatch(MaterialRequest page, AdModel material, List<PreflightIssue> issues, AdMode pageMode) {
        String type = null == page ? null : page.getTemplateType();
        if ("playable".equals(type)
                || "pure_playable".equals(type)) {
            if (AdPlayTimeUtils.isPlayable(material)) return true;
            // In SINGLE_AD mode a non-playable material only skips the URL step here and adds no
            // issue; role problems for that mode come from checkPlayableMaterialRoles.
            if (pageMode == AdMode.SINGLE_AD) return false;
            // The reason code separates a material that is a playable URL but fails isPlayable
            // from one that is neither.
            String reason = AdPlayTimeUtils.isPlayableUrl(material)
                    ? "page_material_type_mismatch_playable_url"
                    : "page_material_type_mismatch_is_playable";
            addIssue(issues, IssueSeverity.FATAL, reason, "Playable page must bind a playable material.", page.getUrl(), page.getExtras());
            return false;
        }
        if ("landingpage".equals(type)){
            // In SINGLE_AD mode the render type set by checkPlayableMaterialRoles decides, and no
            // issue is added here when it is UNKNOWN.
            if (pageMode == AdMode.SINGLE_AD) {
                return page.getRenderType() != AdRenderInfo.RenderType.UNKNOWN;
            }
            // Outside SINGLE_AD the landing type comes from the material through LandingPageUtils
            // and is stored on the page for the URL check.
            AdRenderInfo.RenderType landingType = LandingPageUtils.resolveLandingType(material);
            if (landingType != AdRenderInfo.RenderType.UNKNOWN) {
                page.setRenderType(landingType);
                return true;
            }
            addIssue(issues, IssueSeverity.FATAL, "page_material_type_mismatch_landing_type",
                    "LandingPage page must bind no-creative-direct or endcard-direct landing material.", page.getUrl(), page.getExtras());
            return false;
        }
        return true;
    }

    /**
     * Requires a resolved render type and then a target URL that fits that type; pages of other
     * template types are ignored.
     */
    private void checkLandingPageUrl(MaterialRequest page, List<PreflightIssue> issues) {
        if (null == page || !"landingpage".equals(page.getTemplateType())) {
            return;
        }
        AdRenderInfo.RenderType type = page.getRenderType();
        // An unresolved type stops the check with a FATAL issue, because hasMissingUrl would treat
        // UNKNOWN as having no URL requirement.
        if (type == AdRenderInfo.RenderType.UNKNOWN) {
            addIssue(issues, IssueSeverity.FATAL, "landingpage_runtime_type_unresolved",
                    "LandingPage DSL page cannot resolve source type from bound material.", page.getUrl(), page.getExtras());
            return;
        }
        if (hasMissingUrl(page, type)) {
            addIssue(issues, IssueSeverity.FATAL, "missing_landing_page_url",
                    "LandingPage runtime page requires a target URL.", page.getUrl(), page.getExtras());
        }
    }

    /**
     * A page without bound data always counts as missing; ENDCARD_DIRECT needs the endcard URL,
     * NO_CREATIVE_DIRECT needs the landing page URL, and any other type never counts as missing.
     */
    private boolean hasMissingUrl(MaterialRequest page, AdRenderInfo.RenderType type) {
        AdModel material = null == page ? null : page.getAdData();
        if (null == material) return true;
        if (type == AdRenderInfo.RenderType.ENDCARD_DIRECT) {
            return isBlank(EndcardUrlHelper.getUrl(material));
        }
        if (type == AdRenderInfo.RenderType.NO_CREATIVE_DIRECT) {
            return isBlank(material.getLandingPageUrl());
        }
        return false;
    }

    /**
     * For SINGLE_AD mode, checks each playable or landing page against its position: whether an ad
     * page comes before it and, for playables, whether an endcard comes after it.
     */
    private void checkPlayableMaterialRoles(AdContainer container, List<PreflightIssue> issues) {
        List<MaterialRequest> renders = container.getRenders();
        for (int i = 0; i < renders.size(); i++) {
            MaterialRequest page = renders.get(i);
            if (null == page) continue;
            AdModel material = page.getAdData();
            // Position is computed for every page, so a landing page at index 0 always has no
            // preceding ad page.
            boolean hasAdPage = hasAdPageBefore(renders, i);
            if ("playable".equals(page.getTemplateType())
                    || "pure_playable".equals(page.getTemplateType())) {
                // The play-time bounds and both playable flags go to MaterialTypeValidator
                // together with the page's position, and that validator decides the reason code.
                boolean hasEndcardPage = findNextEndcardPage(renders, i) != null;
                int minPlayTime = AdPlayTimeUtils.getMinPlayTime(material);
                int maxPlayTime = AdPlayTimeUtils.getMaxPlayTime(material);
                String reason = MaterialTypeValidator.getPlayableMismatchReason(
                        hasAdPage,
                        hasEndcardPage,
                        AdPlayTimeUtils.isPlayableUrl(material),
                        AdPlayTimeUtils.isPlayable(material),
                        minPlayTime,
                        maxPlayTime);
                if (reason != null) {
                    addIssue(issues, IssueSeverity.FATAL, reason, "Playable material must match its DSL page role.", page.getUrl(), page.getExtras());
                }
            } else if ("landingpage".equals(page.getTemplateType())) {
                // When no material is bound, width and height are passed as 0.
                String reason = MaterialTypeValidator.getShowMismatchReason(
                        hasAdPage,
                        material == null ? 0 : material.getWidth(),
                        material == null ? 0 : material.getHeight(),
                        LandingPageUtils.isLandingPageAd(material));
                if (reason != null) {
                    addIssue(issues, IssueSeverity.FATAL, reason, "LandingPage material must match its DSL page role.", page.getUrl(), page.getExtras());
                } else {
                    // A landing page that fits its role gets ENDCARD_DIRECT when an ad page
                    // precedes it and NO_CREATIVE_DIRECT otherwise; checkPageMaterialMatch and
                    // checkLandingPageUrl read this value later.
                    page.setRenderType(hasAdPage
                            ? AdRenderInfo.RenderType.ENDCARD_DIRECT
                            : AdRenderInfo.RenderType.NO_CREATIVE_DIRECT);
                }
            }
        }
    }

    /**
     * Returns null when the page has no materialBinding.index, so pages without an index pass here
     * and are resolved elsewhere.
     */
    private String getMaterialBindingError(MaterialRequest page, AdModel entryMaterial) {
        JSONObject extras = null == page ? null : page.getExtras();
        JSONObject binding = extras == null ? null : extras.optJSONObject("materialBinding");
        if (null != binding && binding.has("index")) {
            // A non-numeric index falls to -1 and reports index_negative; with a list of 3
            // materials, index 3 gives index_out_of_bounds and index 2 passes.
            int index = binding.optInt("index", -1);
            List<AdModel> materialList = materialResolver.getMaterialList(entryMaterial);
            if (null == materialList) {
                return "material_list_missing";
            }
            if (index < 0) return "index_negative";
            if (index >= materialList.size()) return "index_out_of_bounds";
        }
        return null;
    }

    /**
     * 聚合 Endcard 页必须解析到来源素材；agg_endcard_url 为空时只告警。
     */
    private void validateAggEndcard(MaterialRequest page, AdModel entryMaterial, List<PreflightIssue> issues) {
        String error = getMaterialBindingError(page, entryMaterial);
        if (null != error) {
            addIssue(issues, IssueSeverity.FATAL, "invalid_material_binding",
                    "Aggregate Endcard materialBinding index cannot be resolved.", page.getUrl(), page.getExtras());
            return;
        }
        AdModel material = resolveMaterial(page, entryMaterial);
        if (null == material) {
            addIssue(issues, IssueSeverity.FATAL, "missing_page_material",
                    "Aggregate Endcard cannot resolve its source Material object.", page.getUrl(), page.getExtras());
            return;
        }
        page.setAdData(material);
        if (isBlank(material.getAggEndcardUrl())) {
            addIssue(issues, IssueSeverity.WARNING, "missing_agg_endcard_url",
                    "Aggregate Endcard page is disabled because multi_ad_config.agg_endcard_url is empty.",
                    page.getUrl(), page.getExtras());
        }
    }

    /**
     * Same test as the start of getMaterialBindingError, but without checking the index value.
     */
    private boolean hasMaterialBindingIndex(MaterialRequest page) {
        JSONObject params = page == null ? null : page.getExtras();
        JSONObject binding = params == null ? null : params.optJSONObject("materialBinding");
        return null != binding && binding.has("index");
    }

    /**
     * A rule with a null segment, no event or an empty action list gives one WARNING and is
     * skipped; otherwise each action whose type is outside GOTO_ACTIONS gives its own WARNING.
     */
    private void checkUnsupportedActions(AdContainer container, List<PreflightIssue> issues) {
        List<AdSegment> rule = container.getCallbacks();
        for (int i = 0; i < rule.size(); i++) {
            AdSegment segment = rule.get(i);
            // The issue carries the rule JSON when the segment exists, and null otherwise.
            if (null == segment || null == segment.getEvent() || segment.getActions().isEmpty()) {
                addIssue(issues, IssueSeverity.WARNING, "invalid_rule", "Rule without valid event or actions will be ignored.", null, segment == null ? null : segment.getRule());
                continue;
            }
            List<RawPayload> actions = segment.getActions();
            for (int j = 0; j < actions.size(); j++) {
                RawPayload payload = actions.get(j);
                // A null payload is reported the same way as an unknown type.
                if (null == payload || !GOTO_ACTIONS.contains(payload.getType())) {
                    addIssue(issues, IssueSeverity.WARNING, "unsupported_action", "Unsupported action will be ignored or compatibility filtered.", null, segment.getRule());
                }
            }
        }
    }

    /**
     * Only "page.goto" counts; "page.close" does not take part in the target, count or cycle
     * checks.
     */
    private boolean isGotoAction(RawPayload payload) {
        return null != payload && "page.goto".equals(payload.getType());
    }

    /**
     * "page.close" is listed both here and in BUILT_IN_ACTIONS, so the result is the union of the
     * two.
     */
    private boolean isPageActionName(String actionName) {
        return "page.goto".equals(actionName)
                || "page.close".equals(actionName)
                || BUILT_IN_ACTIONS.contains(actionName);
    }

    /**
     * A rule is built-in when its event is a topbar click whose value is "sound" or "close", or a
     * page.visible or page.invisible event with any protocol.
     */
    private boolean isTopbarBuiltInRule(AdSegment segment) {
        if (null == segment || null == segment.getEvent()) {
            return false;
        }
        JSONObject event = segment.getEvent();
        String protocol = event.optString("protocol", null);
        // The event name comes from "name" and falls back to "type".
        String eventType = event.optString("name",
                event.optString("type", null));
        JSONObject args = event.optJSONObject("args");
        // When an args object exists, only its value is read, and the event's top-level value is
        // ignored.
        String value = args == null ? event.optString("value", null) : args.optString("value", null);
        if ("topbar".equals(protocol)
                && "click".equals(eventType)) {
            return "sound".equals(value)
                    || "close".equals(value);
        }
        // A topbar event other than a click still reaches this line and is judged only by the
        // visibility names.
        return "page.visible".equals(eventType)
                || "page.invisible".equals(eventType);
    }

    /**
     * Adds one FATAL issue for each page or topbar built-in action inside a built-in rule, so a
     * rule with two such actions is reported twice.
     */
    private void checkBuiltInActionOverrides(AdContainer container, List<PreflightIssue> issues) {
        List<AdSegment> rule = container.getCallbacks();
        for (int i = 0; i < rule.size(); i++) {
            AdSegment segment = rule.get(i);
            if (null == segment) continue;
            boolean builtInRule = isTopbarBuiltInRule(segment);
            List<RawPayload> actions = segment.getActions();
            for (int j = 0; j < actions.size(); j++) {
                RawPayload payload = actions.get(j);
                // Non-built-in rules still loop over their actions, but every action is skipped.
                if (null == payload || !builtInRule || !isPageActionName(payload.getType())) {
                    continue;
                }
                addIssue(issues, IssueSeverity.FATAL, "illegal_built_in_action",
                        "Built-in control event cannot be overridden by DSL action.",
                        null, segment.getRule());
            }
        }
    }

    /**
     * Each page.goto needs a non-blank "id" in its payload JSON that findRender can locate; a
     * failure is only a WARNING.
     */
    private void checkGotoTargets(AdContainer container, List<PreflightIssue> issues) {
        List<AdSegment> rule = container.getCallbacks();
        for (int i = 0; i < rule.size(); i++) {
            AdSegment segment = rule.get(i);
            if (null == segment) continue;
            List<RawPayload> actions = segment.getActions();
            for (int j = 0; j < actions.size(); j++) {
                RawPayload payload = actions.get(j);
                if (!isGotoAction(payload)) continue;
                // A goto without payload JSON gives a null target and is reported as missing.
                String target = null == payload.getJson() ? null : payload.getJson().optString("id", null);
                if (isBlank(target) || container.findRender(target) == null) {
                    addIssue(issues, IssueSeverity.WARNING, "goto_target_missing", "Goto target page is missing.", target, payload.getJson());
                }
            }
        }
    }

    /**
     * Counts page.goto actions per rule; any count above one is one FATAL issue for that rule,
     * whatever the targets are.
     */
    private void checkMultipleGoto(AdContainer container, List<PreflightIssue> issues) {
        List<AdSegment> rule = container.getCallbacks();
        for (int i = 0; i < rule.size(); i++) {
            AdSegment segment = rule.get(i);
            if (null == segment) continue;
            List<RawPayload> actions = segment.getActions();
            int gotoCount = 0;
            for (int j = 0; j < actions.size(); j++) {
                if (isGotoAction(actions.get(j))) {
                    gotoCount++;
                }
            }
            // This matters because the cycle graph keeps only the last goto of a rule, so extra
            // gotos would be missed there.
            if (gotoCount > 1) {
                addIssue(issues, IssueSeverity.FATAL, "multiple_goto_in_rule", "One event rule contains multiple page.goto actions.", null, segment.getRule());
            }
        }
    }

    /**
     * Builds a graph with one edge per source page, from the rule's event page to its goto target,
     * then reports every source whose chain of edges reaches a cycle.
     */
    private void checkGotoCycles(AdContainer container, List<PreflightIssue> issues) {
        Map<String, String> graph = new HashMap<String, String>();
        List<AdSegment> rule = container.getCallbacks();
        for (int i = 0; i < rule.size(); i++) {
            AdSegment segment = rule.get(i);
            String source = getRulePageId(segment);
            String target = getRuleEntryPageId(segment);
            if (!isBlank(source) && !isBlank(target)) {
                // A later rule from the same source page overwrites an earlier edge, so only one
                // outgoing target per page is checked.
                graph.put(source, target);
            }
        }
        Set<String> reported = new HashSet<String>();
        Iterator<String> iterator = graph.keySet().iterator();
        while (iterator.hasNext()) {
            String source = iterator.next();
            // A new path set for each source means pages that only lead into a cycle are reported
            // too: with A→B, B→A and C→A, the sources A, B and C are all reported.
            if (hasGotoCycle(source, graph, new HashSet<String>())) {
                if (!reported.contains(source)) {
                    reported.add(source);
                    addIssue(issues, IssueSeverity.FATAL, "control_flow_cycle", "Control-flow cycle detected in page.goto graph.", source, null);
                }
            }
        }
    }

    /**
     * Follows the single outgoing edge from each page, with path holding the pages already visited
     * on this chain, until it meets a blank id, a page with no edge, or a page already on the
     * path.
     */
    private boolean hasGotoCycle(String pageId, Map<String, String> graph, Set<String> path) {
        if (isBlank(pageId)) {
            return false;
        }
        // Example: with A→B and B→A, the chain visits A, then B, then reaches A again while A is
        // still in the path, so it returns true.
        if (path.contains(pageId)) {
            return true;
        }
        String target = graph.get(pageId);
        if (isBlank(target)) {
            return false;
        }
        // The path grows by one page at each step, so the depth is bounded by the number of
        // distinct source pages.
        path.add(pageId);
        boolean cycle = hasGotoCycle(target, graph, path);
        path.remove(pageId);
        return cycle;
    }

    /**
     * Takes the "id" of the last page.goto that has payload JSON; when the rule has no such goto
     * the result is null and the rule adds no edge.
     */
    private String getRuleEntryPageId(AdSegment segment) {
        if (null == segment) return null;
        List<RawPayload> actions = segment.getActions();
        String target = null;
        for (int i = 0; i < actions.size(); i++) {
            RawPayload payload = actions.get(i);
            // Earlier gotos are overwritten, which matches the edge kept by the cycle check.
            if (isGotoAction(payload) && payload.getJson() != null) {
                target = payload.getJson().optString("id", null);
            }
        }
        return target;
    }

    /**
     * The source page comes from the event's "pageId", then from args.pageId, then from args.id.
     */
    private String getRulePageId(AdSegment segment) {
        if (null == segment || null == segment.getEvent()) return null;
        JSONObject event = segment.getEvent();
        String pageId = event.optString("pageId", null);
        if (!isBlank(pageId)) {
            return pageId;
        }
        JSONObject params = event.optJSONObject("args");
        // Without an args object the rule has no source page, so it adds no cycle edge.
        return params == null ? null : params.optString("pageId", params.optString("id", null));
    }

    /**
     * Only the presence of a "prerender" key is tested here; its value must be a JSON boolean.
     */
    private void checkPagePrerenderConfig(AdContainer container, List<PreflightIssue> issues) {
        List<MaterialRequest> pages = container.getRenders();
        for (int i = 0; i < pages.size(); i++) {
            MaterialRequest page = pages.get(i);
            JSONObject params = page == null ? null : page.getExtras();
            if (null == params || !params.has("prerender")) {
                continue;
            }
            Object prerender = params.opt("prerender");
            // A JSON null value, the string "true" or an object config all fail instanceof Boolean
            // and give a WARNING.
            if (!(prerender instanceof Boolean)) {
                addIssue(issues, IssueSeverity.WARNING, "invalid_page_prerender_config",
                        "Page prerender only accepts boolean. Deprecated object config is ignored.",
                        page.getUrl(), params);
            }
        }
    }

    /**
     * Warns once per rule whose serialized JSON contains initialHidden anywhere.
     */
    private void checkDeprecatedTopbarHidden(AdContainer container, List<PreflightIssue> issues) {
        List<AdSegment> rule = container.getCallbacks();
        for (int i = 0; i < rule.size(); i++) {
            AdSegment segment = rule.get(i);
            JSONObject json = null == segment ? null : segment.getRule();
            // The substring test matches the text as a key, as a value, or as part of a longer
            // string.
            if (json != null && json.toString().contains("initialHidden")) {
                addIssue(issues, IssueSeverity.WARNING, "deprecated_topbar_hidden_event",
                        "TopBar initial hidden state must be static config, not runtime event action.",
                        null, json);
            }
        }
    }

    /**
     * Every check adds issues through this method; the list's order follows the order of the
     * calls, and pageId or dsl may be null.
     */
    private void addIssue(List<PreflightIssue> issues, IssueSeverity severity, String reason,
                          String message, String pageId, JSONObject dsl) {
        issues.add(new PreflightIssue(severity, reason, message, pageId, dsl));
    }
}
