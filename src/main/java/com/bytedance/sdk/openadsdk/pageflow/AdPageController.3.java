/*
 * Drives one ad page flow. It takes host lifecycle calls (back, restart, window focus), page
 * events and raw action payloads. It looks up matching command segments from the event dispatcher
 * and decides whether to close, jump to a default or aggregate endcard, or change dialog and
 * visibility state. Materials are found by walking the list from getAds, matching on URL, template
 * type and binding index. State such as the countdown checker, the visibility tracker, the hint
 * and dislike counters and the endcard flags is read and written across these methods. Public
 * static methods forward to private members so callers holding an instance can reach them.
 */
package com.bytedance.sdk.openadsdk.pageflow;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import androidx.core.provider.d_2;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.diagnostics.ErrorReporter;
import com.bytedance.sdk.openadsdk.adsource.AdContainer;
import com.bytedance.sdk.openadsdk.adsource.AdSegment;
import com.bytedance.sdk.openadsdk.adsource.MaterialRequest;
import com.bytedance.sdk.openadsdk.adsource.RawPayload;
import com.bytedance.sdk.openadsdk.pageflow.bridge.AdEventSender;
import com.bytedance.sdk.openadsdk.flow.prerender.ClickHandler;
import com.bytedance.sdk.openadsdk.pageflow.controller.playable.AdCoordinator;
import com.bytedance.sdk.openadsdk.pageflow.controller.playable.BannerController;
import com.bytedance.sdk.openadsdk.playable.flow.CountdownState;
import com.bytedance.sdk.openadsdk.playable.flow.SingleAdCoordinator;
import com.bytedance.sdk.openadsdk.pageflow.controller.playable.plan.PlanKind;
import com.bytedance.sdk.openadsdk.pageflow.controller.playable.plan.PlayPlan;
import com.bytedance.sdk.openadsdk.endcard.DynamicLinkPage;
import com.bytedance.sdk.openadsdk.endcard.PlayablePage;
import com.bytedance.sdk.openadsdk.playback.AdEventListener;
import com.bytedance.sdk.openadsdk.playback.ErrorActionPlanner;
import com.bytedance.sdk.openadsdk.playback.RewardSessionManager;
import com.bytedance.sdk.openadsdk.playback.RewardTypes;
import com.bytedance.sdk.openadsdk.playback.ZoneState;
import com.bytedance.sdk.openadsdk.reporting.AdEventReporter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Every final field is assigned once per instance. The non-final fields record where the page flow
 * currently stands.
 */
public final class AdPageController implements ClickHandler, RewardTypes, PageCallback.Listener {
    private final AdContainer adSession;
    private final AdHost contextFactory;
    private BannerController bannerController;
    private final DisplayMode displayMode2;

    private final AdCoordinator adEventReporter;
    private final CountdownState conditionChecker;
    private final WaterfallScheduler handlerFactory;
    private final EventDispatcher adLoader;
    private final EventTracker pageState;
    private final ZoneState sessionState = new ZoneState();

    private final PageVisibilityTracker dialogManager;
    private final AdEventListener adEventSink;
    private final ErrorActionPlanner errorActionPlanner = new ErrorActionPlanner();
    /**
     * Holds timestamps keyed by page or material key; lookups go through getTimestamp.
     */
    private final Map<String, Long> durations2 = new HashMap<>();
    private final Map<String, Long> durations = new HashMap<>();
    private final List<PageEventBuilder> queuedEvents = new ArrayList<>();
    private final PageRegistry pageRegistry;
    private final AdEventSender adEventSender;

    /**
     * Pre-incremented before use, so the first dislike popup token ends in ":dislike:1".
     */
    private long dislikeCounter;
    private String aggEndcardId;

    /**
     * Created lazily by getHandler; stays null until first needed.
     */
    private Handler handler;

    private PageEventBuilder deferredEvent;

    private long startTimeMs;

    private RewardTypes.RequestInfo currentRewardInfo;

    private boolean focusReceived;
    /**
     * Pre-incremented in sendHintSequence, so the first hint job id is 1 and ids grow by one per
     * call.
     */
    private int hintSequence;
    private boolean autoClose;
    /**
     * Once true, isLoaded reports ready without consulting the event sender.
     */
    private boolean endcardLoaded;
    private boolean endcardPending;
    private boolean interrupted;
    private boolean released;
    private DynamicLinkPage backupRenderer;
    private DynamicLinkPage activeRenderer;
    private TrackEventBatch adHolder;
    private String pageKey;
    private boolean deferringEvents;
    private RouteDecision.ExpressListener expressListener;

    /**
     * Forwards to the private forward method of the given controller.
     */
    public static void forwardEvent(AdPageController controller, ActionData actionData) {
        controller.forward(actionData);
    }


    // Endcards that follow the given playable in the ad list and share its ad data.
    private List<MaterialRequest> findPlayableEndcards(MaterialRequest playable) {
        // Runs only for "playable" or "pure_playable" templates that have a URL and ad data. After
        // the entry whose URL equals the playable's is seen, each later "endcard" entry sharing
        // the same AdModel instance (reference equality) is collected. For example, [A, P, E1 same
        // data, E2 other data] gives [E1]. Entries before the playable are never collected, and
        // the matching entry itself is not added.
        ArrayList<MaterialRequest> endcards = new ArrayList<>();
        if (playable != null && playable.getUrl() != null && playable.getAdData() != null) {
            if ("playable".equals(playable.getTemplateType()) || "pure_playable".equals(playable.getTemplateType())) {
                boolean foundPlayable = false;
                List<MaterialRequest> ads = getAds();
                for (int i = 0; i < ads.size(); i++) {
                    MaterialRequest a = ads.get(i);
                    if (!foundPlayable) {
                        foundPlayable = a != null && TextUtils.equals(playable.getUrl(), a.getUrl());
                    } else {
                        if (a != null && "endcard".equals(a.getTemplateType()) && a.getAdData() == playable.getAdData()) {
                            endcards.add(a);
                        }
                    }
                }
            }
        }
        return endcards;
    }

    /**
     * Returns the first endcard candidate whose URL the playable's page points at through
     * hasGotoPageWithId. Returns null when there is none or the target is not a playable. A null
     * target yields no candidates, so its URL is never read.
     */
    private MaterialRequest findMatchingEndcard(MaterialRequest target) {
        List<MaterialRequest> candidates = findPlayableEndcards(target);
        for (int i = 0; i < candidates.size(); i++) {
            MaterialRequest c = candidates.get(i);
            if (hasGotoPageWithId(target.getUrl(), c.getUrl())) {
                return c;
            }
        }
        return null;
    }

    /**
     * Matching is exact and case-sensitive. Several names are mapped to snake_case, while "skip",
     * "close", "openLinks" and others pass through unchanged. Null, empty or unknown names give
     * null.
     */
    private String mapActionName(String name) {
        if (name == null || name.length() == 0) return null;
        if ("muteVideo".equals(name)) return "sound";
        if ("skip".equals(name)) return "skip";
        if ("close".equals(name)) return "close";
        if ("dislike".equals(name)) return "dislike";
        if ("nextAd".equals(name)) return "next_ad";
        if ("convert".equals(name)) return "convert";
        if ("pauseVideo".equals(name)) return "pause_video";
        if ("resumeVideo".equals(name)) return "resume_video";
        if ("openLinks".equals(name)) return "openLinks";
        if ("sendLogExtra".equals(name)) return "send_log_extra";
        if ("sendAdExtra".equals(name)) return "send_ad_extra";
        if ("download_app_ad".equals(name)) return "download_app_ad";
        return null;
    }


    /**
     * Counts as loaded either when the endcard flag is set or when a sender exists and reports
     * ready.
     */
    private boolean isLoaded() {
        if (!endcardLoaded) {
            return adEventSender != null && adEventSender.isReady();
        }
        return true;
    }

    /**
     * Gives 0 both for a null key and for a key with no entry, so the Long is never unboxed as
     * null.
     */
    private long getTimestamp(String key) {
        Long ts = null;
        if (key != null) {
            ts = durations.get(key);
        }
        return ts == null ? 0 : ts;
    }

    public static ErrorActionPlanner getPlayTracker(AdPageController controller) {
        return controller.errorActionPlanner;
    }

    /**
     * Does nothing until adHolder is set. Each line is stored with the countdown remaining at the
     * moment of the call.
     */
    private void sendToWebView(String line) {
        TrackEventBatch holder = adHolder;
        if (holder != null) {
            holder.add(line, conditionChecker.getRemaining());
        }
    }

    /**
     * Accepts null and treats both plain and aggregate endcard templates as endcards.
     */
    private boolean isEndcard(MaterialRequest t) {
        String templateType = t == null ? null : t.getTemplateType();
        return "endcard".equals(templateType) || "agg_endcard".equals(templateType);
    }

    public static ZoneState.Snapshot getSwitchState(AdPageController controller, boolean isPrimary) {
        return controller.createLoaderCallback(isPrimary);
    }

    /**
     * Skipped when containsUrl("action_dismiss") is true. Otherwise it clears the "dialog"
     * condition and hides the dialog trigger; neither argument is read here.
     */
    @Override
    public void onDismissDialog(RawPayload actionEvent, PageEventBuilder pageEvent) {
        if (!containsUrl("action_dismiss")) {
            conditionChecker.setState("dialog", false);
            dialogManager.updateVisibility(PageTrigger.DIALOG, false);
        }
    }

    /**
     * Returns null unless the sink is a RewardSessionManager, so callers must null-check.
     */
    private RewardSessionManager getRenderer() {
        return adEventSink instanceof RewardSessionManager ? (RewardSessionManager) adEventSink : null;
    }

    public static void dispatchAction(AdPageController controller, String action) {
        controller.reportForceButton(action);
    }

    /**
     * The order of checks decides the outcome: a segmented endcard's local timer finish is ignored
     * first, then play errors, then the aggregate endcard, then ordinary finishes. In the error
     * and ordinary branches, existing goto or page.close commands take precedence. Otherwise the
     * flow jumps to the page's default order, or closes if there is none. Example: a play error
     * whose commands hold only "dialog.show", with default order "ec1", sends "ec1" with reason
     * "play_failure_default_order".
     */
    private void handlePlaybackFinish(PageEventBuilder event, List<AdSegment> commands) {
        if (displayMode2 == DisplayMode.SEGMENTED && event != null && event.getExtras() != null && "endcard_local_timer_finish".equals(MapUtils.getString(event.getExtras(), "reason", null))) {
            // nothing to do when a segmented endcard's local timer finished
        } else if (isPlayErrorEvent(event)) {
            if (!hasGotoPageIn(commands) && !hasLinkOfType(commands, "page.close")) {
                String defaultOrder = findDefaultOrder(event == null ? null : event.getEventName());
                if (defaultOrder != null) {
                    sendEventWithPayload(defaultOrder, "play_failure_default_order", event);
                } else {
                    onCloseRequested((RawPayload) null, event);
                }
            }
        } else if (shouldShowEndcard(event)) {
            enterAggregateEndcard(event, "final_playback_complete");
        } else if (!hasGotoPageIn(commands) && !hasLinkOfType(commands, "page.close")) {
            String defaultOrder = findDefaultOrder(event == null ? null : event.getEventName());
            if (defaultOrder != null) {
                sendEventWithPayload(defaultOrder, "page_finish_default_order", event);
            } else {
                onCloseRequested((RawPayload) null, event);
            }
        }
    }

    /**
     * Always reports back as consumed; whether the page actually closes is decided when the routed
     * "back" event reaches handleBackCommand.
     */
    public boolean onBackPressed() {
        handlePageEvent(PageEventBuilder.create("host", "back", pageState.currentPageId(), null));
        return true;
    }

    /**
     * Accepts either "play_complete" or "video_complete" as the reason; a missing event or extras
     * gives false.
     */
    private boolean isPlayComplete(PageEventBuilder event) {
        if (event == null || event.getExtras() == null) return false;
        String reason = MapUtils.getString(event.getExtras(), "reason", null);
        return "play_complete".equals(reason) || "video_complete".equals(reason);
    }

    /**
     * Returns silently when the current page has no ad data. Remaining countdown is clamped to 0,
     * so -3 is reported as 0. ad_show_order is 1-based (binding index 2 gives 3) and is omitted
     * for negative indices. Failures are reported rather than thrown.
     */
    private void reportCountdownLog(String from) {
        EventTracker pageState = this.pageState;
        String pageId = pageState == null ? null : pageState.currentPageId();
        MaterialRequest playable = findAd(pageId);
        AdModel ad = playable != null ? playable.getAdData() : null;
        if (ad == null) {
            return;
        }
        try {
            int countdown = Math.max(conditionChecker.getRemaining(), 0);
            int adIndex = getMaterialBindingIndex(playable);
            JSONObject extra = new JSONObject();
            extra.put("click_countdown_remaining", countdown);
            if (adIndex >= 0) {
                extra.put("ad_show_order", adIndex + 1);
            }
            if (playable != null) {
                extra.put("type", playable.getTemplateType());
            }
            extra.put("dynamic_link", 1);
            extra.put("source", from);
            AdEventReporter.report(ad, ad.getLogExtra(), extra);
        } catch (Throwable e) {
            ErrorReporter.report(e, "", "", "", 1657, "");
        }
    }

    public static MaterialRequest findAdByTag(AdPageController controller, String tag) {
        return controller.findAd(tag);
    }

    public static EventTracker getAdContext(AdPageController controller) {
        return controller.pageState;
    }

    public static void notifyAdClicked(AdPageController controller, RewardTypes.RequestInfo requestInfo) {
        controller.handleRequestInfo(requestInfo);
    }

    /**
     * As in handleBackCommand, getPageId carries the action name here. A topbar "click" with no
     * page name gets the current page id filled in.
     */
    private void fillTopbarClickUrl(PageEventBuilder event) {
        if (event != null && (event.getEventName() == null || event.getEventName().length() <= 0) && "topbar".equals(event.getTag()) && "click".equals(event.getPageId())) {
            event.setEventName(pageState.currentPageId());
        }
    }

    public static void onAdReady(AdPageController controller, MaterialRequest ad) {
        controller.handleAdReady(ad);
    }

    public static void onRewardEvent(AdPageController controller, PlayerEvent playerEvent) {
        controller.handlePlayerEvent(playerEvent);
    }

    public static void dispatchEvent(AdPageController controller, PageEventBuilder event) {
        controller.routeEvent(event);
    }

    /**
     * Created on first use and reused afterwards; work posted to it runs on the main thread.
     */
    private Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public static boolean checkPageIdentity(AdPageController controller, PageIdentity identity) {
        return controller.matchesPageIdentity(identity);
    }

    /**
     * Delegates entirely to isNoCreativeLanding.
     */
    private boolean isPlayableAd(MaterialRequest playable) {
        return isNoCreativeLanding(playable);
    }

    public static boolean isCachedPageSame(AdPageController controller, String oldEndcardId, long i, long j, long j2) {
        return controller.compareCachedPage(oldEndcardId, i, j, j2);
    }

    /**
     * Writes endcardPending, not a focus field, and returns the value just written.
     */
    public static boolean setFocusFlag(AdPageController controller, boolean endcardPending) {
        controller.endcardPending = endcardPending;
        return endcardPending;
    }

    /**
     * Stores the value as startTimeMs and returns it unchanged.
     */
    public static long setElapsedTime(AdPageController controller, long j) {
        controller.startTimeMs = j;
        return j;
    }


    /**
     * The event name is used as the page id for the lookup, and nothing is sent without ad data.
     * The slot map is added to the payload only after the preceding call, so that call never sees
     * countdown_payload.
     */
    private void sendHintSequence(PageEventBuilder event, Map<String, Object> slotPos) {
        MaterialRequest playable = findAd(event == null ? null : event.getEventName());
        AdModel ad = playable == null ? null : playable.getAdData();
        if (ad == null) {
            return;
        }
        HashMap<String, Object> payload = new HashMap<>();
        payload.put("click_countdown_remaining", conditionChecker.getRemaining());

        String features = "hint_sequence";
        int jobId = ++hintSequence;
        int subId = 1;
        String source = "dynamic_link";
        d_2.x(features, jobId, subId, source, payload);

        if (slotPos != null) {
            payload.put("countdown_payload", new JSONObject(slotPos));
        }
        JSONObject log = new JSONObject(payload);
        AdEventReporter.reportHint(ad, ad.getLogExtra(), log);
    }

    public void onRestart() {
        handlePageEvent(PageEventBuilder.create("host", "restart", pageState.currentPageId(), null));
    }

    private boolean isAdType2(MaterialRequest t) {
        return t != null && "ad".equals(t.getTemplateType());
    }

    /**
     * Marks that focus has been received at least once and mirrors the focus into autoClose. It
     * passes the focus to the renderer's tracking-paused flag, then routes a "window_focus" event
     * carrying hasFocus.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        focusReceived = true;
        autoClose = hasFocus;
        updateBannerVisibility(hasFocus);
        Map<String, Object> focus = new HashMap<>();
        focus.put("hasFocus", hasFocus);
        handlePageEvent(PageEventBuilder.create("host", "window_focus", pageState.currentPageId(), focus));
    }

    /**
     * Priority is progressPermille, then progress, then percent scaled by 10; for example percent
     * 45 gives 450. Null or none of these keys gives 0.
     */
    private int parseProgress(Map<String, Object> p) {
        if (p == null) return 0;
        if (MapUtils.hasKey(p, "progressPermille")) {
            return MapUtils.getInt(p, "progressPermille", 0);
        }
        if (MapUtils.hasKey(p, "progress")) {
            return MapUtils.getInt(p, "progress", 0);
        }
        if (MapUtils.hasKey(p, "percent")) {
            return MapUtils.getInt(p, "percent", 0) * 10;
        }
        return 0;
    }

    /**
     * Returns an immutable empty list when there is no dispatcher, so callers can iterate without
     * a null check.
     */
    public List<AdSegment> getCommandsFor(PageEventBuilder event) {
        if (adLoader == null) return Collections.emptyList();
        return adLoader.findMatchingRules(event);
    }

    /**
     * Acts only when the named page is an "ad" template and is also the current page. The parsed
     * value is then passed to the host's setVolume.
     */
    private void updateProgress(PageEventBuilder event, Map<String, Object> data) {
        if (contextFactory == null || event == null) return;
        String pageId = event.getEventName();
        if (pageId == null) return;
        MaterialRequest playable = findAd(pageId);
        if (playable == null || !"ad".equals(playable.getTemplateType()) || !pageId.equals(pageState.currentPageId())) {
            return;
        }
        float progress = parseProgress2(data);
        contextFactory.setVolume(progress);
    }

    /**
     * True only when the map's "source" is exactly "dislike"; a null map gives false.
     */
    private boolean isDislikeSource(Map<String, Object> slotPos) {
        return slotPos != null && "dislike".equals(MapUtils.getString(slotPos, "source", null));
    }

    /**
     * Requires a single-ad coordinator in addition to the no-creative-landing check.
     */
    private boolean isPlayableOfType(MaterialRequest playable) {
        return adEventReporter instanceof SingleAdCoordinator && isNoCreativeLanding(playable);
    }

    /**
     * Builds one ActionData from the payload and hands it first to the event sink, then to the
     * host. Either receiver is skipped when null.
     */
    @Override
    public void onEvent(RawPayload actionEvent, PageEventBuilder pageEvent) {
        ActionData event = new ActionData();
        event.setSource(readLinkReportValue(actionEvent));
        event.setPayload(buildActionParams(actionEvent, pageEvent));
        if (adEventSink != null) {
            adEventSink.onEvent(event);
        }
        if (contextFactory != null) {
            contextFactory.dispatchAction(event);
        }
    }

    /**
     * Passes the focus flag directly as the tracking-paused value; this is a no-op when the sink
     * is not a RewardSessionManager.
     */
    private void updateBannerVisibility(boolean isFocused) {
        RewardSessionManager renderer = getRenderer();
        if (renderer != null) {
            renderer.setTrackingPaused(isFocused);
        }
    }

    /**
     * Any dialog show or dismiss, page close or page goto counts as blocking, which stops back
     * from closing directly.
     */
    private boolean hasBlockingCommand(List<AdSegment> commands) {
        return hasLinkOfType(commands, "dialog.show")
                || hasLinkOfType(commands, "dialog.dismiss")
                || hasLinkOfType(commands, "page.close")
                || hasLinkOfType(commands, "page.goto");
    }

    /**
     * Uses reference identity, so an equal but distinct RequestInfo does not count as current.
     */
    private boolean isCurrentRewardInfo(RewardTypes.RequestInfo info) {
        return info != null && this.currentRewardInfo == info && expressListener != null && isPendingAdReady(info);
    }

    /**
     * The event must be non-null. "back" closes the page unless a blocking command will handle it,
     * and "start" and "restart" change nothing. Any other action updates host-lifecycle visibility
     * only when resolveVisibleState yields a non-null value.
     */
    private void handleBackCommand(PageEventBuilder event, List<AdSegment> commands) {
        if ("back".equals(event.getPageId())) {
            if (!hasBlockingCommand(commands)) {
                onCloseRequested((RawPayload) null, event);
            }
        } else if (!"start".equals(event.getPageId()) && !"restart".equals(event.getPageId())) {
            Boolean visibleByCommands = resolveVisibleState(event, false);
            if (visibleByCommands != null) {
                dialogManager.updateVisibility(PageTrigger.HOST_LIFECYCLE, visibleByCommands);
            }
        }
    }

    public static int getAdIndex(AdPageController controller) {
        return controller.currentAdIndex();
    }


    /**
     * Without an aggregate endcard id, this reports and closes. A null finish event is replaced by
     * a synthesized notify-change event so the close still carries one. Otherwise the state is
     * recorded before the jump.
     */
    private void enterAggregateEndcard(PageEventBuilder finishPageEvent, String reason) {
        String defaultOrder = findAggEndcardId();
        if (defaultOrder == null) {
            sendEvent(finishPageEvent, "missing_default_aggregate_endcard");
            onCloseRequested((RawPayload) null, finishPageEvent == null ? buildNotifyChangeEvent("missing_default_aggregate_endcard") : finishPageEvent);
            return;
        }
        parseStateValue("enter_aggregate_endcard", conditionChecker.isActive());
        sendEventWithPayload(defaultOrder, reason, finishPageEvent);
    }

    /**
     * Keyed by URL, and entries with a null or empty URL are skipped. With duplicate URLs the
     * later entry replaces the earlier one.
     */
    private Map<String, MaterialRequest> indexAdsByName(List<MaterialRequest> ads) {
        HashMap<String, MaterialRequest> map = new HashMap<>();
        if (ads != null) {
            for (int i = 0; i < ads.size(); i++) {
                MaterialRequest ad = ads.get(i);
                if (ad != null && ad.getUrl() != null && ad.getUrl().length() > 0) {
                    map.put(ad.getUrl(), ad);
                }
            }
        }
        return map;
    }

    /**
     * Returns the same instance for null or an empty request id. Otherwise it copies every field
     * but replaces the result source with REWARDED_GIVE_UP.
     */
    private RewardTypes.RequestInfo copyWithGiveUp(RewardTypes.RequestInfo info) {
        if (info == null || TextUtils.isEmpty(info.getRequestId())) {
            return info;
        }
        return new RewardTypes.RequestInfo(info.getAd(), info.getState(), info.getReason(), info.getRequestId(),
                PageModel.ResultSource.REWARDED_GIVE_UP, info.getTimeout());
    }

    /**
     * A null or non-current event is only reported. Otherwise visibility is hidden once the
     * countdown has finished and shown while it is still running; the payload is not read.
     */
    private void handleLandingPageNext(PageEventBuilder event, Map<String, Object> payload) {
        if (event == null || !isCurrentRequest(event)) {
            sendEvent(event, "inactive_landingpage_next_ad_tips");
            return;
        }
        if (conditionChecker.isFinished()) {
            onVisibilityChanged(false);
        } else {
            onVisibilityChanged(true);
        }
    }

    /**
     * resultSource is kept only when it has the expected enum type. requestId falls back to the
     * event's session id, then to null.
     */
    private PageModel buildLp(RouteDecision decision, PlayerEvent event) {
        Object raw = decision.getExtras().get("resultSource");
        PageModel.ResultSource rs = raw instanceof PageModel.ResultSource ? (PageModel.ResultSource) raw : null;
        String requestId = MapUtils.getString(decision.getExtras(), "requestId",
                event != null ? event.getSessionId() : null);
        return new PageModel(decision.getState(), rs, decision.getReason(), requestId);
    }

    /**
     * Prefers a nested "payload" map and falls back to the extras map itself when none is present.
     */
    private Map<String, Object> unwrapPayload(Map<String, Object> extras) {
        Map<String, Object> payload = MapUtils.getMap(extras, "payload");
        return payload == null ? extras : payload;
    }

    /**
     * Clears only the deferral flag and the held event; queuedEvents is left as it is.
     */
    private void resetState3() {
        deferredEvent = null;
        deferringEvents = false;
    }

    /**
     * Proceeds only for a playable page on the current request whose plan is SINGLE_AD_TYPED and
     * which has a current status. The token takes the form instanceToken:dislike:N, with N growing
     * per call (for example "t:dislike:1", then "t:dislike:2"), so each popup event carries a
     * distinct id.
     */
    private void handlePopupDislike(PageEventBuilder event, boolean shown) {
        if (!(activeRenderer instanceof PlayablePage) || !isCurrentRequest(event)) return;
        MaterialRequest playable = findAd(activeRenderer.getPageId());
        PlayPlan plan = adEventReporter.getPlayableResolver().resolve(playable);
        if (plan == null || plan.getKind() != PlanKind.SINGLE_AD_TYPED) return;
        PageIdentity current = currentAdStatus();
        if (current == null) return;
        PlayerEvent.EventType2 type = shown ? PlayerEvent.EventType2.POPUP_VISIBLE : PlayerEvent.EventType2.POPUP_HIDDEN;
        PlayerEvent raw = enrichState(PlayerEvent.create(type, current,
                current.getPageInstanceToken() + ":dislike:" + (++dislikeCounter), "dislike", null));
        dispatchResult(adEventReporter.getPlayableCoordinator().dispatch(raw), raw);
    }

    /**
     * Ignores anything but "render_change" and forwards the page name with its progress in
     * permille.
     */
    private void handleRenderChange(PageEventBuilder event) {
        if (event == null || !"render_change".equals(event.getPageId())) return;
        handlerFactory.onRenderChange(event.getEventName(), parseProgress(event.getExtras()));
    }

    // 1-based position of the page's ad among the distinct binding indices, or 0 if it has none.
    private int findAdOrderIndex(String pageId) {
        if (adSession == null || pageId == null) return 0;
        MaterialRequest target = findAd(pageId);
        if (!isOrderedMaterial(target)) return 0;
        int targetIdx = getMaterialBindingIndex(target);
        if (targetIdx < 0) return 0;
        List<Integer> distinctIndices = new ArrayList<>();
        List<MaterialRequest> all = getAds();
        int cur = 0;
        for (int i = 0; i < all.size(); i++) {
            MaterialRequest item = all.get(i);
            if (getMaterialBindingIndex(item) >= 0) {
                cur++;
                int idx = getMaterialBindingIndex(item);
                if (targetIdx >= 0 && idx >= 0) {
                    if (!distinctIndices.contains(idx)) distinctIndices.add(idx);
                    if (idx == targetIdx) return distinctIndices.indexOf(idx) + 1;
                } else if (pageId.equals(item.getUrl())) {
                    return cur;
                }
            }
        }
        return 0;
    }
}
