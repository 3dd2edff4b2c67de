/*
 * Turns an ad model's dynamic link DSL into a validated container and, if preflight allows, wraps
 * it with a page controller into a PageLaunch. prepare drives the path: it reads the components,
 * times the parse, and runs the route decision. It then either reports a fatal preflight and
 * returns null, or builds or reuses the controller. Parse problems do not escape buildRuntime;
 * they are recorded as fatal tracking issues on the returned container.
 */
package com.bytedance.sdk.openadsdk.pageflow;

import android.os.SystemClock;

import com.bytedance.sdk.openadsdk.adsource.AdContainer;
import com.bytedance.sdk.openadsdk.adsource.AdContainerParser;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.ts.decision.ExtraReader;
import com.bytedance.sdk.openadsdk.ts.decision.MaterialResolver;
import com.bytedance.sdk.openadsdk.material.DslValidator;
import com.bytedance.sdk.openadsdk.material.IssueSeverity;
import com.bytedance.sdk.openadsdk.material.PreflightIssue;
import com.bytedance.sdk.openadsdk.material.PreflightReporter;
import com.bytedance.sdk.openadsdk.monitor.ErrorReporter;
import com.bytedance.sdk.openadsdk.playable.flow.PlayableFlow;
import com.bytedance.sdk.openadsdk.playable.flow.PlayableFlowBuilder;
import com.bytedance.sdk.openadsdk.playback.ProviderRouter;

import java.util.List;

import org.json.JSONObject;

/**
 * Builds the Dynamic Link runtime from the material DSL and prepares the page launch.
 */
public final class DynamicLinkLoader {

    /**
     * 构建链路运行时；tracker 不为空时记录解析耗时（毫秒，向上取整）。
     */
    private AdContainer runAndReport(AdContainer container, AdModel material,
                                     ProviderRouter provider, TrackEventBatch tracker,
                                     AdMode policy) {
        long parseStartNanos = SystemClock.elapsedRealtimeNanos();
        AdContainer parsed = buildRuntime(container, material, provider, policy);
        if (tracker == null) {
            return parsed;
        }
        //计算解析原始DSL耗时
        long parseDeltaNs = Math.max(SystemClock.elapsedRealtimeNanos() - parseStartNanos, 0L);
        // Nanoseconds are rounded up to whole milliseconds with a floor of 1 for any non-zero
        // span, and negative deltas clamp to 0. For example, 1,500,000 ns gives (1,500,000 +
        // 999,999) / 1,000,000 = 2 ms, and 200 ns gives 1 ms.
        tracker.record(buildTiming(parsed, material,
                parseDeltaNs == 0L ? 0L : Math.max((parseDeltaNs + 999999L) / 1000000L, 1L)));
        return parsed;
    }

    private AdContainer buildRuntime(AdContainer container, AdModel material, ProviderRouter provider, AdMode policy) {
        // A caller-supplied container is reused: it receives the material and is validated, but
        // the DSL is not parsed again.
        if (container != null) {
            container.setAdData(material);
            new DslValidator().validate(container, material, provider, policy);
            return container;
        }

        AdContainer runtime = new AdContainer();
        runtime.setAdData(material);
        // Without material there is nothing to parse, so a container holding one fatal
        // missing_material issue is returned instead of throwing.
        if (material == null) {
            runtime.addTrackingEvent(new PreflightIssue(IssueSeverity.FATAL,
                    "missing_material",
                    "Dynamic Link Runtime requires Material input.",
                    null, null));
            return runtime;
        }

        JSONObject dslRoot = new ExtraReader().getExtraJson(material);
        if (dslRoot == null) {
            runtime.addTrackingEvent(new PreflightIssue(IssueSeverity.FATAL,
                    "missing_dynamic_link_dsl",
                    "Dynamic Link DSL is missing from Material.",
                    null, null));
            return runtime;
        }

        try {
            AdContainer parsed = policy == null
                    ? new AdContainerParser().parse(dslRoot, material)
                    : new AdContainerParser().parse(dslRoot, material, policy);
            parsed.setAdData(material);
            new DslValidator().validate(parsed, material, provider, policy);
            return parsed;
        } catch (Throwable e) {
            ErrorReporter.report(e, "", "", "", 126, "");
            AdContainer failed = new AdContainer();
            failed.setAdData(material);
            failed.addTrackingEvent(new PreflightIssue(IssueSeverity.FATAL,
                    "dsl_parse_failure",
                    "Dynamic Link DSL parse failed.",
                    null, dslRoot));
            return failed;
        }
    }

    /**
     * 解析链路并做预检；预检通过时组装页面控制器并返回 PageLaunch，否则上报失败并返回 null。
     */
    public PageLaunch prepare(PageComponentHolder components) {
        if (components == null) {
            return null;
        }

        // 读取页面组件
        AdHost loader = components.getPageLoader();
        AdContainer routing = components.getPageRouter();
        AdModel material = components.getAdModel();
        ProviderRouter provider = components.getPageSettings();
        TrackEventBatch tracker = components.getPageConfig();
        // A fresh batch is created when none was supplied, so start time, timing and status can
        // always be recorded.
        if (tracker == null) {
            tracker = new TrackEventBatch();
        }
        tracker.setStartTime(System.currentTimeMillis());
        // The policy may be null; runAndReport then uses the policy-free parse overload.
        PlayablePageConfig routingPolicy = WeakAdCache.getPageConfig(material);
        //生成并解析DSL
        AdContainer parsed = runAndReport(routing, material, provider, tracker,
                routingPolicy == null ? null : routingPolicy.getPolicy());

        // 取已有的控制器与上报器，上报器缺失时新建
        AdPageController coordinator = components.getPageLayout();
        PreflightReporter reporter = components.getPageListener();
        // A missing preflight reporter is created from the host loader, so the launch always gets
        // one.
        if (reporter == null) {
            reporter = new PreflightReporter(loader);
        }
        //预检解析结果，决定是否继续
        PreflightCheck.Result dispatch = new PageEventListener().decideRoute(parsed, routingPolicy);
        // The status records the refusal reason only when routing is not allowed; otherwise the
        // reason is empty.
        tracker.setStatus(TrackEventBatch.Status.create(routingPolicy,
                dispatch.isAllowed() ? "" : dispatch.getReason()));
        if (!dispatch.isAllowed()) {
            // The dynamic link track is reported only when the parsed container has active
            // tracking, while the failure phase is reported in every refused case before returning
            // null.
            if (parsed != null && parsed.hasActiveTracking()) {
                DynamicLinkTracker.reportDynamicLinkTrack(material,
                        material == null ? "" : material.getId(),
                        tracker,
                        "fatal_preflight");
            }
            PlayableEventReporter dynamicReporter = new PlayableEventReporter(loader);
            dynamicReporter.report(getFailurePhase(), parsed);
            return null;
        }

        // Only a missing controller is built here, with fresh prerender options and a flow built
        // from the routing policy; an existing controller just takes the new tracker as its
        // listener.
        if (coordinator == null) {
            PrerenderState options = new PrerenderState();
            PlayableFlow runtime = new PlayableFlowBuilder().build(routingPolicy.getPolicy(),
                    parsed, options, routingPolicy.getMode(), routingPolicy.getSkipConfig(), provider);
            coordinator = new AdPageController(parsed, reporter, loader, provider,
                    components.getPageTracker(), tracker, options,
                    runtime, routingPolicy.getMode());
        } else {
            coordinator.setListener(tracker);
        }
        // Page events and the player callback are attached in both branches, so a reused
        // controller is rebound to the current components.
        coordinator.setPageListener(components.getPageEvents());
        coordinator.setPlayerCallback(components.getPageCallback());

        // 组装并返回页面启动信息
        PlayableEventReporter reporterUi = new PlayableEventReporter(loader);
        return new PageLaunch(loader, parsed, coordinator, reporterUi, reporter, tracker);
    }

    private PlayableFailureReason getFailurePhase() {
        return PlayableFailureReason.FATAL_PREFLIGHT;
    }

    /**
     * Snapshot fields are: DSL JSON, error code and message derived from the tracking issues,
     * parse time in milliseconds, render count (0 when parsed is null) and material count.
     */
    private TrackEventBatch.Snapshot buildTiming(AdContainer parsed, AdModel material, long parseDurationMs) {
        return new TrackEventBatch.Snapshot(
                resolveJson(parsed, material),
                MaterialErrorCodes.getErrorCode(parsed == null ? null : parsed.getTrackingEvents()),
                MaterialErrorCodes.getErrorMessage(parsed == null ? null : parsed.getTrackingEvents()),
                parseDurationMs,
                parsed == null ? 0 : parsed.getRenders().size(),
                countMaterials(material));
    }

    /**
     * Prefers the material's own DSL, falls back to the parsed container's extras, and returns an
     * empty JSONObject rather than null.
     */
    private JSONObject resolveJson(AdContainer parsed, AdModel material) {
        JSONObject dslRoot = new ExtraReader().getExtraJson(material);
        if (dslRoot == null) {
            dslRoot = parsed == null ? null : parsed.getExtras();
        }
        return dslRoot == null ? new JSONObject() : dslRoot;
    }

    /**
     * Counts the material list resolved from the ad model, treating a null model or a null list as
     * 0.
     */
    private int countMaterials(AdModel material) {
        if (material == null) {
            return 0;
        }
        List<AdModel> items = new MaterialResolver().getMaterialList(material);
        return items == null ? 0 : items.size();
    }

}
