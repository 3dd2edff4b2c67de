/*
 * Turns an ad bundle's dynamic-link DSL into a PlayablePageConfig. resolve first runs a chain of
 * guards: no model, fusion template, missing DSL without fallback, and fallback outside one-to-N.
 * Otherwise parseDsl parses and validates the DSL and returns either a result carrying a fatal
 * code or a dynamic-link result with a skip config and display mode. Failures are recorded as
 * PreflightIssue entries on a scratch AdContainer, whose tracking events become the result's
 * items. Every non-null result passes through withElapsedTime, which stamps the duration and
 * caches it in WeakAdCache against the AdModel.
 */
package com.bytedance.sdk.openadsdk.pageflow;

import android.os.SystemClock;

import com.bytedance.sdk.openadsdk.adsource.AdContainer;
import com.bytedance.sdk.openadsdk.dynamiclink.adsource.AdContainerParser;
import com.bytedance.sdk.openadsdk.adsource.MaterialRequest;
import com.bytedance.sdk.openadsdk.core.model.AdBundle;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.material.DslValidator;
import com.bytedance.sdk.openadsdk.material.DynamicLinkPreflight;
import com.bytedance.sdk.openadsdk.material.IssueSeverity;
import com.bytedance.sdk.openadsdk.material.PreflightIssue;
import com.bytedance.sdk.openadsdk.monitor.ErrorReporter;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;

/**
 * Dynamic Link 决策：从 AdBundle 的 dynamic_link_dsl 解析页面并返回 PlayablePageConfig。
 */
public final class DynamicLinkResolver {

    /**
     * A null bundle or a null ad list counts as zero materials.
     */
    private static int countMaterials(AdBundle bundle) {
        if (bundle == null || bundle.getAds() == null) {
            return 0;
        }
        return bundle.getAds().size();
    }

    /**
     * Slot types are collected only in single-ad mode; one-to-N mode gets an empty set.
     */
    private static Set<SingleAdType> singleAdTargets(AdMode mode, AdContainer container) {
        return mode == AdMode.SINGLE_AD
                ? SingleAdTypes.collectSlotTypes(container)
                : Collections.EMPTY_SET;
    }

    /**
     * 主入口：解析 DSL 得到页面配置，记录耗时并缓存到对应的 AdModel。
     */
    public static PlayablePageConfig resolve(AdBundle bundle, boolean fallbackEnabled, boolean hasFusionTemplate) {
        // The start time is taken before any guard, so the recorded duration covers the whole
        // decision.
        long resolveStart = SystemClock.elapsedRealtime();
        final AdModel adModel = bundle == null ? null : bundle.getAdModel();
        final int materialCount = countMaterials(bundle);
        // Returns null with no timing or caching, since WeakAdCache has no model to key on.
        if (adModel == null) {
            return null;
        }
        // 融合容器不支持 Dynamic Link。
        if (hasFusionTemplate) {
            // The fusion branch runs before any DSL parsing. Without a DSL it gives a plain
            // not-dynamic-link result. With a DSL it gives a static result that carries one fatal
            // issue and a render count of 0.
            if (!bundle.hasDsl()) {
                return withElapsedTime(adModel, PlayablePageConfig.createNotDynamicLink(), resolveStart);
            }
            AdContainer container = new AdContainer();
            container.setAdData(adModel);
            container.addTrackingEvent(new PreflightIssue(
                    IssueSeverity.FATAL,
                    "fusion_container_unsupported",
                    "Fusion container does not support Dynamic Link.",
                    null,
                    null));
            PlayablePageConfig r = PlayablePageConfig.createStatic(
                    "fusion_container_unsupported",
                    container.getTrackingEvents(),
                    0,
                    materialCount);
            logResult(r, fallbackEnabled, null, materialCount);
            return withElapsedTime(adModel, r, resolveStart);
        }

        Object dslRaw = bundle.hasDsl() ? bundle.getDsl() : null;
        // dsl is set only when the raw value is a JSONObject. Any other non-null type keeps dslRaw
        // set but leaves dsl null, and is routed to dslParseFailure below.
        JSONObject dsl = dslRaw instanceof JSONObject ? (JSONObject) dslRaw : null;

        // 没有 DSL 且 fallbackEnabled 为 false 时不返回结果。
        if (!fallbackEnabled && dslRaw == null) {
            // This null return is neither timed nor cached.
            return null;
        }

        boolean oneToN = bundle.isOneToN();
        // With fallback on and a non-one-to-N bundle, the DSL is never parsed. Exactly one
        // material yields a degraded result, and any other count, such as 0 or 3, yields a
        // count-mismatch result.
        if (fallbackEnabled && !oneToN) {
            if (materialCount != 1) {
                PlayablePageConfig r = singleAdCountMismatch(adModel, dslRaw, materialCount);
                logResult(r, true, dslRaw, materialCount);
                return withElapsedTime(adModel, r, resolveStart);
            }
            PlayablePageConfig r = PlayablePageConfig.createDegraded(materialCount);
            logResult(r, true, dslRaw, materialCount);
            return withElapsedTime(adModel, r, resolveStart);
        }

        PlayablePageConfig result;
        AdMode mode = oneToN ? AdMode.ONE_TO_N : AdMode.SINGLE_AD;
        // There are three cases: a non-JSON DSL counts as a parse failure, no DSL at all counts as
        // missing, and otherwise the DSL is parsed.
        if (dslRaw != null && dsl == null) {
            result = dslParseFailure(adModel, dslRaw, materialCount, mode);
        } else if (dsl == null) {
            AdContainer container = new AdContainer();
            container.setAdData(adModel);
            container.addTrackingEvent(new PreflightIssue(
                    IssueSeverity.FATAL,
                    "missing_dynamic_link_dsl",
                    "Dynamic Link DSL is missing from Material.",
                    null,
                    null));
            result = PlayablePageConfig.createWithPolicy(
                    "missing_dynamic_link_dsl",
                    container.getTrackingEvents(),
                    0,
                    materialCount,
                    mode,
                    Collections.EMPTY_SET);
        } else {
            result = parseDsl(adModel, dsl, materialCount, mode);
        }

        // 动态链路成功时把 position 写回每个 AdModel。
        if (result.isDynamicLink() && bundle.getAds() != null) {
            // One or zero materials give position 0, and two or more give 1. For example, 3 ads
            // are each set to 1.
            int position = materialCount <= 1 ? 0 : 1;
            for (int i = 0; i < bundle.getAds().size(); i++) {
                // The ad list is untyped here, so each element is cast, and null entries are
                // skipped.
                AdModel model = (AdModel) bundle.getAds().get(i);
                if (model != null) {
                    model.setPosition(position);
                }
            }
        }
        logResult(result, fallbackEnabled, dslRaw, materialCount);
        // Only when fallback is on, a DSL was present and the result is fallback-eligible does the
        // endcard ad get taken from the bundle by the result's type.
        if (shouldReportDsl(fallbackEnabled, dslRaw, result)) {
            applyResultToAd(bundle, adModel, result);
        }
        return withElapsedTime(adModel, result, resolveStart);
    }

    /**
     * Records one fatal issue with the raw DSL wrapped as its detail. The render count is 0 and
     * the slot-type set is empty.
     */
    private static PlayablePageConfig dslParseFailure(AdModel adModel, Object dslRaw, int materialCount, AdMode mode) {
        AdContainer container = new AdContainer();
        container.setAdData(adModel);
        container.addTrackingEvent(new PreflightIssue(
                IssueSeverity.FATAL,
                "dsl_parse_failure",
                "Dynamic Link DSL parse failed.",
                null,
                wrapDsl(dslRaw)));
        return PlayablePageConfig.createWithPolicy(
                "dsl_parse_failure",
                container.getTrackingEvents(),
                0,
                materialCount,
                mode,
                Collections.EMPTY_SET);
    }

    /**
     * Always uses SINGLE_AD mode and an empty slot-type set, whatever the bundle reports.
     */
    private static PlayablePageConfig singleAdCountMismatch(AdModel adModel, Object dslRaw, int materialCount) {
        AdContainer container = new AdContainer();
        container.setAdData(adModel);
        container.addTrackingEvent(new PreflightIssue(
                IssueSeverity.FATAL,
                "single_ad_material_count_mismatch",
                "Non-N Dynamic Link response requires exactly one valid MaterialMeta.",
                null,
                wrapDsl(dslRaw)));
        return PlayablePageConfig.createWithPolicy(
                "single_ad_material_count_mismatch",
                container.getTrackingEvents(),
                0,
                materialCount,
                AdMode.SINGLE_AD,
                Collections.EMPTY_SET);
    }

    /**
     * Nests the raw DSL under "dynamic_link_dsl". If put throws, the error is reported and the
     * object is returned without that key.
     */
    private static JSONObject wrapDsl(Object dslRaw) {
        JSONObject dsl = new JSONObject();
        try {
            dsl.put("dynamic_link_dsl", dslRaw);
        } catch (Throwable e) {
            ErrorReporter.report(e, "", "", "", 145, "");
        }
        return dsl;
    }

    /**
     * 默认入口：fallbackEnabled 取 isOneToN，hasFusionTemplate 为 false。
     */
    public static PlayablePageConfig resolveDefault(AdBundle bundle) {
        // A null bundle passes false for fallback, and resolve then returns null because there is
        // no model.
        return resolve(bundle, bundle != null && bundle.isOneToN(), false);
    }

    /**
     * Only single-ad mode inspects renders; other modes and a null container count as visible. A
     * render is visible when its config has initialHidden set to false, or when it has no such
     * flag and its template type is not "ad". For example, an "ad" render with no flag plus a
     * render with initialHidden true gives false. An empty render list also gives false.
     */
    private static boolean hasVisibleSingleAd(AdMode mode, AdContainer container) {
        if (mode != AdMode.SINGLE_AD || container == null) {
            return true;
        }
        List<MaterialRequest> renders = container.getRenders();
        for (int i = 0; i < renders.size(); i++) {
            MaterialRequest request = renders.get(i);
            if (request == null) {
                continue;
            }
            JSONObject config = request.getConfig();
            if (config != null && config.has("initialHidden")) {
                if (!config.optBoolean("initialHidden", false)) {
                    return true;
                }
                continue;
            }
            if (!"ad".equals(request.getTemplateType())) {
                return true;
            }
        }
        return false;
    }

    private static PlayablePageConfig withElapsedTime(AdModel adModel, PlayablePageConfig result, long startTime) {
        // The duration is floored at 1 ms, so a resolve finishing in the same millisecond (start
        // 1000, now 1000) records 1 and never 0.
        PlayablePageConfig timed = result.withDuration(Math.max(SystemClock.elapsedRealtime() - startTime, 1L));
        // The timed copy, not the original result, is what gets cached and returned.
        WeakAdCache.put(adModel, timed);
        return timed;
    }

    /**
     * A null list yields "dsl_parse_failure", and a list with no fatal issue yields
     * "dynamic_link". Otherwise the code of the first fatal issue in list order is returned.
     */
    private static String firstFatalCode(List<PreflightIssue> events) {
        if (events == null) {
            return "dsl_parse_failure";
        }
        for (int i = 0; i < events.size(); i++) {
            PreflightIssue event = events.get(i);
            if (event != null && event.isFatal()) {
                return event.getCode();
            }
        }
        return "dynamic_link";
    }

    private static void logResult(PlayablePageConfig result, boolean fallbackEnabled, Object dslRaw, int materialCount) {
        // Returns early on null, since every following line reads fields of the result.
        if (result == null) {
            return;
        }
        boolean dynamicLink = result.isDynamicLink();
        String type = result.getType();
        String policy = Objects.toString(result.getPolicy());
        int count = result.getCount();
        String flags = Objects.toString(result.getFlags());
        int fatal = countFatal(result.getItems());
        String errors = describeErrors(result.getItems(), 6);
    }

    /**
     * Shows at most maxCount non-null issues. When the list is longer than the number shown, it
     * appends the list size. For example, 8 issues with a limit of 6 print six entries and then ",
     * ... total=8". Null entries also trigger the total, so [a, null] ends with ", ... total=2".
     */
    private static String describeErrors(List<PreflightIssue> events, int maxCount) {
        if (events == null || events.isEmpty()) {
            return "[]";
        }
        StringBuilder sb = new StringBuilder("[");
        int shown = 0;
        for (int i = 0; i < events.size() && shown < maxCount; i++) {
            PreflightIssue event = events.get(i);
            if (event == null) {
                continue;
            }
            if (shown > 0) {
                sb.append(", ");
            }
            sb.append("{severity=").append(event.getSeverity())
                    .append(", code=").append(event.getCode())
                    .append(", pageId=").append(event.getPageId())
                    .append(", message=").append(event.getMessage())
                    .append(", detail=").append(truncate(event.getDetail() == null ? null : event.getDetail().toString(), 240))
                    .append("}");
            shown++;
        }
        if (events.size() > shown) {
            sb.append(", ... total=").append(events.size());
        }
        sb.append("]");
        return sb.toString();
    }

    private static String truncate(String value, int maxLength) {
        if (value == null || value.length() <= maxLength) {
            return value;
        }
        // A 300-character value becomes its first 240 characters plus "...", 243 in all.
        return value.substring(0, maxLength) + "...";
    }

    private static boolean shouldReportDsl(
            boolean fallbackEnabled,
            Object dslRaw,
            PlayablePageConfig result
    ) {
        return fallbackEnabled
                && dslRaw != null
                && result != null
                && result.isFallbackEligible();
    }

    private static void applyResultToAd(AdBundle bundle, AdModel adModel, PlayablePageConfig result) {
        if (bundle == null || adModel == null) {
            return;
        }
        PlayableAdExtractor.takeEndcardAd(bundle, result.getType());
    }

    /**
     * Counts only non-null fatal issues; a null list counts as 0.
     */
    private static int countFatal(List<PreflightIssue> events) {
        if (events == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < events.size(); i++) {
            PreflightIssue event = events.get(i);
            if (event != null && event.isFatal()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Parsing and validation share one try block. Any Throwable is reported and the container is
     * replaced with a fresh one holding a single fatal parse issue that carries the DSL. Checks
     * then run in order: container tracking after validation, single-ad preflight, top-bar info,
     * and finally the skip config for a dynamic-link result.
     */
    private static PlayablePageConfig parseDsl(
            AdModel adModel,
            JSONObject dsl,
            int materialCount,
            AdMode mode
    ) {
        AdContainer container;
        try {
            container = new AdContainerParser().parse(dsl, adModel, mode);
            container.setAdData(adModel);
            new DslValidator().validate(container, adModel, null, mode);
        } catch (Throwable e) {
            ErrorReporter.report(e, "", "", "", 158, "");
            container = new AdContainer();
            container.setAdData(adModel);
            container.addTrackingEvent(new PreflightIssue(
                    IssueSeverity.FATAL,
                    "dsl_parse_failure",
                    "Dynamic Link DSL parse failed.",
                    null,
                    dsl));
        }
        List<PreflightIssue> events = container.getTrackingEvents();
        if (container.hasActiveTracking()) {
            return PlayablePageConfig.createWithPolicy(
                    firstFatalCode(events),
                    events,
                    container.getRenders().size(),
                    materialCount,
                    mode,
                    singleAdTargets(mode, container));
        }
        if (mode == AdMode.SINGLE_AD) {
            // Preflight issues are appended to the same container, so the recheck below sees them
            // together with any earlier events.
            List<PreflightIssue> preflightIssues = new DynamicLinkPreflight().validate(container, adModel, materialCount);
            for (int i = 0; i < preflightIssues.size(); i++) {
                container.addTrackingEvent(preflightIssues.get(i));
            }
            events = container.getTrackingEvents();
            if (container.hasActiveTracking()) {
                return PlayablePageConfig.createWithPolicy(
                        firstFatalCode(events),
                        events,
                        container.getRenders().size(),
                        materialCount,
                        mode,
                        SingleAdTypes.collectSlotTypes(container));
            }
        }
        // A missing top-bar info is fatal only when something visible would show. Because
        // hasVisibleSingleAd answers true outside single-ad mode, one-to-N always fails here
        // without it.
        if (adModel.getTopBarTplInfo() == null && hasVisibleSingleAd(mode, container)) {
            container.addTrackingEvent(new PreflightIssue(
                    IssueSeverity.FATAL,
                    "invalid_topbar_tpl_info",
                    "Dynamic Link TopBar tpl_info is missing or invalid.",
                    null,
                    dsl));
            return PlayablePageConfig.createWithPolicy(
                    "invalid_topbar_tpl_info",
                    container.getTrackingEvents(),
                    container.getRenders().size(),
                    materialCount,
                    mode,
                    mode == AdMode.SINGLE_AD ? SingleAdTypes.collectSlotTypes(container) : Collections.EMPTY_SET);
        }

        // materials is null when the model has no ad template, and is passed on as null.
        List materials = adModel.getAdTemplate() == null ? null : adModel.getAdTemplate().getMaterials();
        SkipProgressConfig skip = new PlayableFlowResolver().resolve(adModel, materials, container);
        // SEGMENTED when the resolved skip config is enabled, LEGACY otherwise.
        DisplayMode displayMode = skip.isEnabled() ? DisplayMode.SEGMENTED : DisplayMode.LEGACY;
        return PlayablePageConfig.createDynamicLink(
                events,
                container.getRenders().size(),
                materialCount,
                mode,
                mode == AdMode.SINGLE_AD ? SingleAdTypes.collectSlotTypes(container) : Collections.EMPTY_SET,
                displayMode,
                skip);
    }
}
