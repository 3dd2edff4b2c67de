/*
 * Routes ad page events (topbar clicks, host back and start, page notifications, timers, dialogs
 * and ad events) through one controller. It drops stale events, holds back deferred ones and
 * passes the rest to the event dispatcher. Topbar clicks come in through onAction and are rebuilt
 * as "topbar"/"click" events. dispatchHostEvent later reads those events and either toggles mute,
 * starts the close flow, skips or moves on. onCloseRequested runs the close sequence: it can
 * refuse the close, or it tears down timers and dialogs, notifies the reward session, reports
 * close tracking and finishes the host. State shared across these paths includes the current page
 * key in pageState, the deferred event queue, the topbar gate flags and the active renderer.
 */
package com.bytedance.sdk.openadsdk.pageflow;

import android.os.Handler;
import android.view.View;
import androidx.media3.exoplayer.audio.u;

import com.applovin.impl.b9;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdPlayTimeUtils;
import com.bytedance.sdk.openadsdk.core.model.AdTypeChecker;
import com.bytedance.sdk.openadsdk.core.model.ClickParams;
import com.bytedance.sdk.openadsdk.pageflow.bridge.AutoNextController;
import com.bytedance.sdk.openadsdk.flow.prerender.ClickHandler;
import com.bytedance.sdk.openadsdk.flow.prerender.PrerenderError;
import com.bytedance.sdk.openadsdk.pageflow.bridge.TopbarGate;
import com.bytedance.sdk.openadsdk.playable.flow.CountdownState;
import com.bytedance.sdk.openadsdk.pageflow.controller.strategy.DataSource;
import com.bytedance.sdk.openadsdk.pageflow.controller.strategy.PageResolver;
import com.bytedance.sdk.openadsdk.playable.flow.SingleAdCoordinator;
import com.bytedance.sdk.openadsdk.pageflow.controller.strategy.flow.FlowResult;
import com.bytedance.sdk.openadsdk.pageflow.controller.strategy.flow.FlowType;
import com.bytedance.sdk.openadsdk.endcard.DynamicLinkPage;
import com.bytedance.sdk.openadsdk.endcard.PageFactory;
import com.bytedance.sdk.openadsdk.adsource.AdContainer;
import com.bytedance.sdk.openadsdk.adsource.AdSegment;
import com.bytedance.sdk.openadsdk.pageflow.model.CloseRequest;
import com.bytedance.sdk.openadsdk.adsource.MaterialRequest;
import com.bytedance.sdk.openadsdk.playback.AdEventListener;
import com.bytedance.sdk.openadsdk.playback.ProviderRouter;
import com.bytedance.sdk.openadsdk.playback.RewardSessionManager;
import com.bytedance.sdk.openadsdk.pageflow.session.SessionCallback;
import com.bytedance.sdk.openadsdk.pageflow.session.SessionMonitor;
import com.bytedance.sdk.openadsdk.playback.ZoneState;
import com.bytedance.sdk.openadsdk.tracking.CloseTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 页面事件控制器：分发顶栏、宿主、页面等事件，并驱动关闭流程。
 */
public final class AdPageController implements ClickHandler, SessionCallback, PageEventHub.Listener {

    /**
     * Values that resolveTopbarValue can return; onAction and dispatchHostEvent compare the
     * resolved value against these with equals, so matching is case-sensitive.
     */
    private static final String TOPBAR_VALUE_CLOSE = "close";
    private static final String TOPBAR_VALUE_SKIP  = "skip";
    private static final String TOPBAR_VALUE_SOUND = "sound";
    private static final String TOPBAR_VALUE_NEXT_AD = "next_ad";
    private static final String TOPBAR_VALUE_NEXT_PAGE = "next_page";
    private static final String TOPBAR_VALUE_DISLIKE = "dislike";

    /**
     * Notify-change names for playable and landing page popups; shouldForwardSegmented forwards
     * all three in segmented mode.
     */
    private static final String PAYLOAD_NAME_POPUP_SHOW_FAIL = "playable_popup_show_fail";
    private static final String PAYLOAD_NAME_POPUP_SKIP_NEXT = "playable_popup_skip_next";
    private static final String PAYLOAD_NAME_LANDINGPAGE_POPUP_SHOW_FAIL = "landingpage_popup_show_fail";

    /**
     * Strings that parseBooleanValue accepts: "true"/"false" in any case, and "1"/"0" only
     * exactly.
     */
    private static final String STR_TRUE  = "true";
    private static final String STR_FALSE = "false";
    private static final String STR_ONE   = "1";
    private static final String STR_ZERO  = "0";

    private final DataSource dataProvider;

    private final Map<String, Integer> indexByAd;

    private final EventTracker pageState;
    private final CountdownState conditionChecker;
    private final DisplayMode displayMode2;
    private final EventDispatcher adLoader;
    private final AdContainer adSession;
    private final DislikeInfo bannerController;
    private final PageVisibilityTracker dialogManager;

    private final PageResolver pageResolver;
    private final AdHost contextFactory;
    private Handler handler;

    private String pageKey;
    private DynamicLinkPage activeRenderer;
    private DynamicLinkPage primaryRenderer;
    private DynamicLinkPage backupRenderer;
    private TrackEventBatch adHolder;
    /**
     * Events that shouldDeferEvent holds back in handlePageEvent, kept in arrival order instead of
     * being dispatched.
     */
    private final List<TrackEvent> pendingEvents = new ArrayList<>();
    private final TopbarGate adEventReporter;
    /**
     * Latched by checkTopbarGate; once fullyRendered is true, later gate checks return true
     * straight away unless isLoaded() holds.
     */
    private boolean endcardLoaded;
    private boolean fullyRendered;
    private final PageFactory pageAdFactory;
    private final PlayableEventReporter eventDispatcher;
    private final AutoNextController autoNextController;

    private final Map<String, Long> durations2 = new HashMap<>();

    private final ZoneState sessionState = new ZoneState();

    private boolean delayArmed;
    private boolean rewardGranted;

    private final AdEventListener adEventSink;
    private final ProviderRouter adRegistry;
    private final SessionMonitor adEventListener;

    /**
     * True only when the session container exists, has not been released and the key resolves to a
     * material.
     */
    public boolean hasMaterial(String key) {
        AdContainer container = this.adSession;
        return container != null && !container.isReleased() && findAdByKey(key) != null;
    }

    /**
     * Single entry for page-level events: null is ignored, stale instances are dropped, deferred
     * events are queued and the rest are dispatched.
     */
    public void handlePageEvent(TrackEvent event) {
        if (event == null) {
            return;
        }
        // The staleness check runs first, so an event from an old page instance never reaches
        // recordRenderResult or the queue.
        if (!isCurrentPageEvent(event)) {
            dropEvent(event, "stale_page_instance");
            return;
        }
        // The render result is recorded before the deferral check, so a deferred event still
        // updates it at once.
        recordRenderResult(event);
        // A deferred event is queued without a drop reason and is not dispatched here.
        if (shouldDeferEvent(event)) {
            pendingEvents.add(event);
            return;
        }
        // A false return from the dispatcher is logged as a drop with reason "event_center_drop".
        if (!adLoader.dispatch(event)) {
            dropEvent(event, "event_center_drop");
        }
    }

    public void sendHostStart() {
        // The host start event carries the current page key and no params, and passes through the
        // same stale and defer filtering as any page event.
        handlePageEvent(TrackEvent.create(
                "host",
                "start",
                pageState.getCurrentKey(),
                null));
    }

    public void sendEvent(String name, String value) {
        // Convenience form with no attached event.
        sendEventWithPayload(name, value, null);
    }

    @Override
    public void sendEventWithPayload(String name, String value, TrackEvent event) {
        // Public reports always pass false for both reportEvent flags; only sendEventInternal can
        // set the fourth argument.
        reportEvent(name, value, event, false, false);
    }

    private void sendEventInternal(String name, String value, TrackEvent event, boolean flag) {
        reportEvent(name, value, event, flag, false);
    }

    // 限制到 [0, 1] 区间
    private float clampUnit(float f) {
        // Values at or beyond a bound snap to it, so -0.2 gives 0, 1.5 gives 1 and 0.4 is returned
        // as is; NaN fails both comparisons and is returned unchanged.
        if (f <= 0f) {
            return 0f;
        }
        if (f >= 1f) {
            return 1f;
        }
        return f;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // On hide, the current page is marked invisible before the general visibility update; on
        // show, only applyVisibility runs.
        if (!visible) {
            autoNextController.setPageVisible(pageState.getCurrentKey(), false);
        }
        autoNextController.applyVisibility(pageState, visible);
    }

    // ── 顶栏点击入口 ─────────────────────────────────────────────────

    @Override
    public void onAction(View view,
                         String actionName,
                         ClickParams clickParams,
                         Map<String, Object> actionParams) {
        // Turns a raw topbar click into a "topbar"/"click" event; an action name that resolves to
        // no value is ignored.
        String value = resolveTopbarValue(actionName);
        // mute stays null for every value except "sound", and for sound it is also null when
        // extraParams gives nothing usable.
        Boolean mute = null;
        if (TOPBAR_VALUE_SOUND.equals(value)) {
            mute = readMuteFlag(clickParams);
        }
        if (value == null) {
            return;
        }
        // Skip and close are logged against the current page key before dispatch; close also
        // reports a force-button click.
        if (TOPBAR_VALUE_SKIP.equals(value)) {
            logEvent("skip", pageState.getCurrentKey());
        } else if (TOPBAR_VALUE_CLOSE.equals(value)) {
            logEvent("close", pageState.getCurrentKey());
            reportForceButton("click");
        }
        Map<String, Object> fd = u.v(
                "value", value,
                "action_name", actionName);
        // mute goes into the params only when it was parsed. dispatchHostEvent then flips the
        // stored state when the key is missing.
        if (mute != null) {
            fd.put("mute", mute);
        }
        // The action params, click params and view are stored even when null, so the event keeps
        // these keys.
        fd.put("actionParams", actionParams);
        fd.put("convertParams", clickParams);
        fd.put("actionView", view);
        // The event goes straight to the dispatcher, skipping handlePageEvent's stale and defer
        // checks. The dispatch result is ignored, so a refused click records no drop.
        adLoader.dispatch(TrackEvent.create(
                "topbar",
                "click",
                pageState.getCurrentKey(),
                fd));
    }

    /**
     * 从 ClickParams.extraParams 中读取 mute 标志。
     */
    private Boolean readMuteFlag(ClickParams clickParams) {
        // Null when the click has no params or no extras; otherwise the raw "mute" entry is
        // parsed.
        if (clickParams == null || clickParams.extraParams == null) {
            return null;
        }
        return parseBooleanValue(clickParams.extraParams.get("mute"));
    }

    private Boolean parseBooleanValue(Object value) {
        // Booleans pass through. Numbers use intValue, so 0.5 truncates to 0 and gives false.
        // "TRUE" gives true, and "yes" or any other type gives null.
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        if (value instanceof String) {
            String str = (String) value;
            if (STR_TRUE.equalsIgnoreCase(str) || STR_ONE.equals(str)) {
                return true;
            }
            if (STR_FALSE.equalsIgnoreCase(str) || STR_ZERO.equals(str)) {
                return false;
            }
        }
        return null;
    }

    // ── Close/Skip 流程 ───────────────────────────────────────────────

    @Override
    public void onCloseRequested(CloseRequest request, TrackEvent event) {
        // Three kinds of user close count as an explicit action: host back, a topbar click whose
        // value is "close", and a page notify_change named "close".
        boolean backEvent = event != null
                && "host".equals(event.getType())
                && "back".equals(event.getAction());
        boolean topbarClose = event != null
                && "topbar".equals(event.getType())
                && "click".equals(event.getAction())
                && "close".equals(MapUtils.getString(event.getParams(), "value", null));
        boolean notifyClose = event != null
                && "page".equals(event.getType())
                && ("page.notify_change".equals(event.getAction())
                || "notify_change".equals(event.getAction()))
                && "close".equals(MapUtils.getString(event.getParams(), "name", null));
        boolean closeAction = backEvent || topbarClose || notifyClose;
        boolean fatalError = isPlayErrorEvent(event);
        MaterialRequest material = findAdByKey(pageState.getCurrentKey());
        // The agg_endcard case is judged on the material under the current page key, not on the
        // event's own material key.
        boolean aggEndcard = material != null && "agg_endcard".equals(material.getType());
        // When closing is blocked, any close that is neither a user action, a play error nor an
        // agg_endcard is dropped and nothing is torn down; for example, a close that no listed
        // user action caused is refused under a blocking config.
        if (conditionChecker.getConfig().isCloseBlocked() && !closeAction && !fatalError && !aggEndcard) {
            dropEvent(event, "normal_close_cannot_skip_material");
            return;
        }
        // The page is marked closed before the auto-next controller refreshes, so the refresh sees
        // the closed state.
        pageState.setClosed(true);
        autoNextController.refresh(pageState);
        touchGate("close_flow");
        dismissDialog("close_flow");
        // A back press is logged against the event's own material key, not the current page key.
        if (event != null && "host".equals(event.getType()) && "back".equals(event.getAction())) {
            logEvent("close", event.getMaterialKey());
        }
        // Timing for the current key is recorded before the resets and releases that follow.
        recordEventTime(pageState.getCurrentKey());
        resetPendingState();
        resetState();
        conditionChecker.release();
        stopTimers();
        applyRuntimeClose(event);
        sendToRenderer(null, "close_flow");
        finishIfPending("close_flow");
        // Only materials that are not single ads get a render_finish notification during close.
        if (!isSingleAd(material)) {
            tryDispatchEvent(buildNotifyChangeEvent("render_finish"), "close_flow");
        }
        // notifySingleAdType runs twice with different close tests. Each call returns early unless
        // its flag is true, so the reward session can receive the single-ad notice up to twice.
        notifySingleAdType(material, dataProvider.isActiveClose(material, conditionChecker.currentEvent()));
        notifySingleAdType(material, isCloseEvent(event));
        // 主动关闭单广告/落地页时通知奖励会话
        if (closeAction && pageResolver instanceof SingleAdCoordinator && material != null
                && ("ad".equals(material.getType()) || "landingpage".equals(material.getType()))) {
            if (adEventSink instanceof RewardSessionManager) {
                ((RewardSessionManager) adEventSink).notifyClose(
                        currentAdStatus(), material.getAd(), buildCloseInfo(material));
            }
        }
        // Host events count as topbar-triggered here, so a back press also drives close tracking
        // and dataProvider.onClosed.
        boolean topbarTriggered = event != null
                && ("topbar".equals(event.getType()) || "host".equals(event.getType()));
        AdModel adModel = adSession == null ? null : adSession.getAdModel();
        // Close tracking is reported at most once per model, because an already tracked close is
        // skipped.
        if (topbarTriggered && adModel != null && adModel.hasCloseTracking() && !adModel.isCloseTracked()) {
            CloseTracker.of(adModel).report();
        }
        // ad_close is reported on every close that gets past the block check, whatever triggered
        // it.
        reportAdEvent("ad_close", buildNotifyChangeEvent("close"));
        if (topbarTriggered) {
            dataProvider.onClosed(material);
        }
        // The host is finished last, after all reporting and notifications.
        loadAdPageFor("close_flow");
        if (contextFactory != null) {
            contextFactory.finish();
        }
    }

    private void notifySingleAdType(
            MaterialRequest material, boolean activeClose) {
        // Acts only for an active close on an ad-only material while the sink is a
        // RewardSessionManager, and only when the flow resolves to SINGLE_AD_TYPED.
        if (!activeClose || !isAdTypeOnly(material)) {
            return;
        }
        if (!(adEventSink instanceof RewardSessionManager)) {
            return;
        }
        FlowResult result = pageResolver.getFlowResolver().resolve(material);
        if (result == null) {
            return;
        }
        if (result.getType() == FlowType.SINGLE_AD_TYPED) {
            ((RewardSessionManager) adEventSink).notifySingleAd(singleAdStatus());
        }
    }

    private void sendDislikeEvent(DislikeInfo.Event info, boolean shown) {
        // Without an event key there is nothing to address, so no event is sent.
        if (info == null || info.eventKey == null) {
            return;
        }
        HashMap<String, Object> fd =
                b9.o("source", "dislike");
        fd.put("dislikeSource", info.dislikeSource);
        fd.put("pageType", info.pageType);
        fd.put("materialKey", info.materialKey);
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", shown ? "dialog_show" : "dialog_dismiss");
        map.put("payload", fd);
        // The page instance id, sequence id and timestamp come from the dislike info, so
        // handlePageEvent's staleness check judges this event by the page the dislike came from.
        TrackEvent event = TrackEvent.create(
                "page",
                "page.notify_change",
                info.eventKey,
                map,
                info.pageInstanceId,
                info.sequenceId,
                info.timestamp);
        handlePageEvent(event);
    }

    private String resolvePageType(MaterialRequest material) {
        // Landing page checks on the ad come before material type. Examples: a link-landing ad
        // under "playable" gives "landing_page"; agg_endcard with a playable endcard gives
        // "playable"; an endcard whose ad is a landing page ad gives "landing_page"; a null
        // material gives "video_player".
        AdModel ad = material == null ? null : material.getAd();
        String materialType = material == null ? null : material.getType();
        if (ad != null && (AdTypeChecker.isLinkLanding(ad)
                || AdTypeChecker.isFormLanding(ad)
                || AdTypeChecker.isDeepLinkLanding(ad))) {
            return "landing_page";
        }
        if ("playable".equals(materialType) || "pure_playable".equals(materialType)) {
            return "playable";
        }
        if ("endcard".equals(materialType) || "agg_endcard".equals(materialType)) {
            if ("agg_endcard".equals(materialType) && ad != null && AdPlayTimeUtils.hasPlayableEndcard(ad)) {
                return "playable";
            }
            if (ad != null && ad.isLandingPageAd()) {
                return "landing_page";
            }
            return "endcard";
        }
        return "video_player";
    }

    // ── 通用事件分发 ──────────────────────────────────────────────────

    /**
     * @return true 表示事件已被拦截或消费
     */
    private boolean dispatchHostEvent(
            TrackEvent event, List<AdSegment> segments) {
        // Event types are checked in a fixed order; page, timer, dialog and ad events are passed
        // to their handlers and never consumed.
        if ("page".equals(event.getType())) {
            routeEvent(event, segments);
            return false;
        }
        if ("timer".equals(event.getType())) {
            handleFinishEvent(event);
            return false;
        }
        if ("dialog".equals(event.getType())) {
            showDialogIfNeeded(event);
            return false;
        }
        if ("host".equals(event.getType())) {
            // Back is consumed when intercepted. It is handled and left unconsumed when it can be
            // handled, and otherwise still consumed so nothing else acts on it.
            if ("back".equals(event.getAction())) {
                if (isBackIntercepted()) {
                    return true;
                }
                if (canHandleBack()) {
                    handleBackCommand(event, segments);
                    return false;
                }
                return true;
            }
            // Every other host action goes to handleBackCommand and is not consumed.
            handleBackCommand(event, segments);
            return false;
        }

        if ("ad".equals(event.getType())) {
            handleRenderChange(event);
            return false;
        }

        if ("topbar".equals(event.getType()) && "click".equals(event.getAction())) {
            Map<String, Object> params = event.getParams();
            String value = MapUtils.getString(params, "value", null);

            if (TOPBAR_VALUE_SOUND.equals(value)) {
                Boolean mute = null;
                // An explicit mute param wins; without one the stored state is flipped, so a page
                // at muted=false becomes muted=true.
                if (params != null && MapUtils.containsKey(params, "mute")) {
                    mute = MapUtils.getBoolean(params, "mute", false);
                }
                // 未携带 mute 时按当前状态取反
                if (mute == null) {
                    mute = !pageState.isMuted();
                }
                pageState.setMuted(mute);
                // pageState always takes the new mute value; the renderer gets it only when one is
                // active.
                if (activeRenderer != null) {
                    activeRenderer.setMuted(mute);
                }
                autoNextController.refresh(pageState);
                return false;
            }
            if (TOPBAR_VALUE_CLOSE.equals(value)) {
                // When the global close template is available, the click is consumed and the close
                // flow is not started here.
                if (isTemplateAvailable("global_topbar_close")) {
                    return true;
                }
                onCloseRequested(null, event);
                return false;
            }
            if (TOPBAR_VALUE_SKIP.equals(value)) {
                // Skip likewise defers to a ready renderer. Otherwise it marks the skip and runs
                // it, and both branches consume the event.
                if (isRendererReady("global_topbar_skip")) {
                    return true;
                }
                markSkip("topbar_skip");
                handleTopbarSkip(segments, event);
                return true;
            }
            // Next-ad clicks always log the countdown and skip via the segments, and are consumed.
            if (TOPBAR_VALUE_NEXT_AD.equals(value)) {
                reportCountdownLog("topbar_next_ad");
                onClickSkip(segments);
                return true;
            }
            // next_page is handled here only when no segment already has a page goto; otherwise it
            // falls through unconsumed.
            if (TOPBAR_VALUE_NEXT_PAGE.equals(value) && !containsPageGoto(segments)) {
                handleNextPage();
                return false;
            }
            // Dislike opens the message flow only when no segment has an exit action.
            if (TOPBAR_VALUE_DISLIKE.equals(value) && !hasExitAction(segments)) {
                handleMessage(null, event);
                return false;
            }
        }
        // Unknown types and other topbar values are left unconsumed.
        return false;
    }

    // ── 播放/可见状态解析 ─────────────────────────────────────────────

    private Boolean resolveVisibleState(TrackEvent event, boolean strict) {
        // A true result means blocked or hidden. Precedence: an explicit "blocked" param, then
        // "visible" inverted, then "state" or "value", then the action name. {visible:false} gives
        // true and {state:"resume"} gives false.
        if (event == null) {
            return null;
        }
        Map<String, Object> map = event.getParams();
        if (map != null) {
            if (MapUtils.containsKey(map, "blocked")) {
                return MapUtils.getBoolean(map, "blocked", false);
            }
            if (MapUtils.containsKey(map, "visible")) {
                return !MapUtils.getBoolean(map, "visible", true);
            }
            // "state" wins over "value" when both are present.
            String state = MapUtils.getString(
                    map, "state", MapUtils.getString(map, "value", null));
            Boolean parsed = parseStateValue(state, strict);
            if (parsed != null) {
                return parsed;
            }
        }
        return parseStateValue(event.getAction(), strict);
    }

    private Boolean parseStateValue(String state, boolean strict) {
        // Showing or opening something and pausing or backgrounding map to true; dismissing,
        // closing, resuming, starting and foregrounding map to false. Empty or unknown strings
        // give null.
        if (state == null || state.length() == 0) {
            return null;
        }
        if ("show".equals(state) || "open".equals(state) || "visible".equals(state)
                || "pause".equals(state) || "paused".equals(state)
                || "stop".equals(state) || "stopped".equals(state)
                || "background".equals(state) || "invisible".equals(state)) {
            return true;
        }
        if ("dismiss".equals(state) || "hide".equals(state)
                || "close".equals(state) || "closed".equals(state)
                || "resume".equals(state) || "resumed".equals(state)
                || "start".equals(state) || "started".equals(state)
                || "foreground".equals(state)) {
            return false;
        }
        if (strict) {
            "change".equals(state);
        }
        return null;
    }

    private void showPlayableWaitTips(TrackEvent event, Map<String, Object> map) {
        // Tips for an event that is null or not from the current request are dropped rather than
        // shown.
        if (event == null || !isCurrentRequest(event)) {
            dropEvent(event, "inactive_playable_wait_tips");
            return;
        }
        // Negative inputs are raised to 0. With waitTips 5, autoNext 10 and elapsed 3, total is 15
        // and the default remaining time is 12. An explicit autoNextRemainSeconds replaces that
        // default without clamping.
        int waitTips = Math.max(MapUtils.getInt(map, "waitTipsTime", 0), 0);
        int autoNext = Math.max(MapUtils.getInt(map, "autoToNextTime", 0), 0);
        int elapsed = Math.max(MapUtils.getInt(map, "elapsedSeconds", 0), 0);
        int total = waitTips + autoNext;
        int remain = MapUtils.getInt(
                map,
                "autoNextRemainSeconds",
                total > 0 ? Math.max(total - elapsed, 0) : 0);
        autoNextController.showAutoNext(
                pageState,
                true,
                remain,
                conditionChecker.getAutoNextConfig());
        // The hint sequence plays only on the first show; a missing payload counts as the first.
        if (isFirstShow(map)) {
            sendHintSequence(event, map);
        }
    }

    private void handleSkipNextAd(TrackEvent event, String name, Map<String, Object> map) {
        if (!isCurrentRequest(event)) {
            dropEvent(event, "inactive_skip_next_ad");
            return;
        }
        // Renderer notice and dialog state are cleared before the branch, so both outcomes leave
        // the dialog hidden.
        notifyRenderer();
        dialogManager.setShowing(PageTrigger.DIALOG, false);
        conditionChecker.setFlag("dialog", false);
        MaterialRequest material = findAdByKey(event.getMaterialKey());
        // Any name other than the popup skip-next, on a material that is not ad-only, reports
        // click_skip and advances directly; the popup name or ad-only materials go to the
        // countdown's skipToNext.
        if (!PAYLOAD_NAME_POPUP_SKIP_NEXT.equals(name) && !isAdTypeOnly(material)) {
            MapUtils.getString(map, "source", "page_jsb");
            reportAdEvent("click_skip", conditionChecker.currentEvent());
            advanceToNextAd();
            return;
        }
        conditionChecker.skipToNext(event.getMaterialKey(), map);
    }

    private boolean isFirstShow(Map<String, Object> map) {
        // True when there is no payload or when the payload lacks firstShow.
        Map<String, Object> payload = MapUtils.getMap(map, "payload");
        return payload == null || MapUtils.getBoolean(payload, "firstShow", true);
    }

    private void sendNotifyChange(
            String adKey, String eventName, Map<String, Object> map) {
        // A late-event notice is logged as dropped, using the map's "reason" or the countdown
        // default, and is never dispatched.
        if ("drop_late_event".equals(eventName)) {
            dropEvent(
                    buildPageEvent(
                            "page.notify_change",
                            adKey,
                            map),
                    resolveReason(map, "playable_countdown_drop_late"));
            return;
        }
        // Other names are wrapped as {name, payload} and go through handlePageEvent's normal
        // filtering.
        HashMap<String, Object> notifyParams = new HashMap<>();
        notifyParams.put("name", eventName);
        notifyParams.put("payload", map);
        handlePageEvent(buildPageEvent(
                "page.notify_change",
                adKey,
                notifyParams));
    }

    private String resolveReason(Map<String, Object> map, String fallback) {
        // With no map the fallback is used; otherwise "reason" is read with the same fallback.
        return map == null ? fallback : MapUtils.getString(map, "reason", fallback);
    }

    private void notifyAdShow(TrackEvent event, String source) {
        ActionData actionData = new ActionData();
        actionData.setEvent("ad_show");
        // A null event is replaced by a legacy_show_callback notification, so the payload and
        // material lookup always have an event.
        if (event == null) {
            event = buildNotifyChangeEvent("legacy_show_callback");
        }
        actionData.setPayload(adShowSource(event));
        dispatchAction(
                actionData,
                findAdByKey(event == null ? null : event.getMaterialKey()),
                source);
    }

    // ── Helpers ───────────────────────────────────────────────────────

    /**
     * 顶栏门控：按 TopbarGate 的状态得出结果，未渲染成功时上报 TOPBAR_RENDER_FAILED。
     *
     * @param reason 失败时拼入错误信息的阶段标识
     */
    private boolean checkTopbarGate(String reason,
                                    String event,
                                    String detail) {
        // A loaded state sets both flags and returns false. After that, a latched fullyRendered, a
        // missing reporter or a rendered topbar returns true.
        if (isLoaded()) {
            fullyRendered = true;
            endcardLoaded = true;
            return false;
        }
        if (fullyRendered) {
            return true;
        }
        if (adEventReporter == null) {
            fullyRendered = true;
            return true;
        }
        if (adEventReporter.isRendered()) {
            fullyRendered = true;
            adEventReporter.isShown();
            adEventReporter.isRendered();
            adEventReporter.isCommitted();
            return true;
        }
        // Ready, shown and not yet committed returns false without latching, so the next call
        // checks again.
        if (adEventReporter.isReady() && adEventReporter.isShown() && !adEventReporter.isCommitted()) {
            return false;
        }
        // Any other state latches as a failure, so every later call returns true at the earlier
        // check.
        fullyRendered = true;
        adEventReporter.isShown();
        adEventReporter.isRendered();
        adEventReporter.isCommitted();
        // The failure is reported only when a reporter exists, after the pending finish; the error
        // text includes the stage reason.
        if (eventDispatcher != null) {
            finishIfPending("topbar_gate_failed:" + String.valueOf(reason));
            eventDispatcher.report(
                    PlayableFailureReason.TOPBAR_RENDER_FAILED,
                    new PrerenderError(3001,
                            "topbar not rendered at " + String.valueOf(reason)));
        }
        return false;
    }

    private boolean tryLandingPageFallback(TrackEvent event, MaterialRequest material) {
        // Applies only to the current request of a landingpage material under a
        // SingleAdCoordinator, and only when the payload source counts as a fallback source.
        if (pageResolver instanceof SingleAdCoordinator && event != null && isCurrentRequest(event)
                && "landingpage".equals(material == null ? null : material.getType())) {
            if (!FallbackSources.isFallbackSource(
                    MapUtils.getString(unwrapPayload(event.getParams()), "source", null))) {
                return false;
            }
            // On fallback the flag is set and both page state and auto-next are reset; a true
            // return tells the caller the fallback was taken.
            conditionChecker.setFlag("landing_page_fallback", true);
            resetState();
            autoNextController.reset();
            return true;
        }
        return false;
    }

    private boolean shouldForwardSegmented(
            String name, Map<String, Object> map) {
        // Only segmented mode forwards anything, and a null name is never forwarded.
        if (displayMode2 != DisplayMode.SEGMENTED || name == null) {
            return false;
        }
        if ("request_auto_next".equals(name)
                || "request_skip_next".equals(name)
                || "skip_next_ad".equals(name)
                || PAYLOAD_NAME_POPUP_SKIP_NEXT.equals(name)
                || "show_wait_tips".equals(name)
                || "show_next_ad_tips".equals(name)
                || PAYLOAD_NAME_POPUP_SHOW_FAIL.equals(name)
                || PAYLOAD_NAME_LANDINGPAGE_POPUP_SHOW_FAIL.equals(name)
                || "stay_current".equals(name)
                || "show_next_ad".equals(name)
                || "hide_next_ad".equals(name)
                || name.startsWith("playable_popup_")
                || name.startsWith("landingpage_popup_")) {
            return true;
        }
        // 对话框事件仅在用户空闲触发时转发
        if ("dialog_show".equals(name) || "dialog_dismiss".equals(name)) {
            // The source is read from the unwrapped payload, not from the outer map.
            String source = MapUtils.getString(
                    unwrapPayload(map), "source", null);
            return "user_idle_dialog".equals(source)
                    || "show_after_inactivity".equals(source);
        }
        return false;
    }

}
