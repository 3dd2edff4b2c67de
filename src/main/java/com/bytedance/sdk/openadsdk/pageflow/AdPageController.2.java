/*
 * Runs a multi-page ad flow. It tracks which material page is current and decides whether
 * first-render and first-visible events may pass a topbar gate. Events the gate blocks are held in
 * fields and replayed when the gate opens, but only while canRetryFirstPage allows it. A failed
 * landing render falls back to the next ad or the aggregated endcard. Host pause and stop are
 * turned into TrackEvents and sent through handleEvent, and the static access methods expose
 * private members to the nested and anonymous classes.
 */
package com.bytedance.sdk.openadsdk.pageflow;

import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import com.bytedance.sdk.openadsdk.component.tracker.EventTracker;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.flow.host.AdEventSender;
import com.bytedance.sdk.openadsdk.flow.host.AutoNextController;
import com.bytedance.sdk.openadsdk.flow.host.HostLifecycle;
import com.bytedance.sdk.openadsdk.adsource.AdContainer;
import com.bytedance.sdk.openadsdk.adsource.AdSegment;
import com.bytedance.sdk.openadsdk.adsource.MaterialRequest;
import com.bytedance.sdk.openadsdk.flow.pageflow.strategy.CountdownCoordinator;
import com.bytedance.sdk.openadsdk.flow.pageflow.strategy.DataProvider;
import com.bytedance.sdk.openadsdk.flow.pageflow.strategy.EventReporter;
import com.bytedance.sdk.openadsdk.playable.flow.SingleAdCoordinator;
import com.bytedance.sdk.openadsdk.flow.pageflow.strategy.StrategyState;
import com.bytedance.sdk.openadsdk.playable.flow.BindingConfig;
import com.bytedance.sdk.openadsdk.playable.flow.BindingMode;
import com.bytedance.sdk.openadsdk.flow.pageflow.strategy.gate.GateResult;
import com.bytedance.sdk.openadsdk.flow.pageflow.strategy.request.PageRequest;
import com.bytedance.sdk.openadsdk.pageflow.DisplayMode;
import com.bytedance.sdk.openadsdk.flow.render.PageBridge;
import com.bytedance.sdk.openadsdk.flow.render.RenderPage;
import com.bytedance.sdk.openadsdk.playback.RewardTypes;
import com.bytedance.sdk.openadsdk.flow.render.StateTracker;
import com.bytedance.sdk.openadsdk.flow.render.TemplateTracker;
import com.bytedance.sdk.openadsdk.playback.ZoneState;
import com.bytedance.sdk.openadsdk.endcard.EndcardController;
import com.bytedance.sdk.openadsdk.flow.renderer.PageRenderer;
import com.bytedance.sdk.openadsdk.flow.renderer.WebPageRenderer;
import com.bytedance.sdk.openadsdk.monitor.ErrorReporter;
import com.bytedance.sdk.openadsdk.utils.CountdownTimer;

public final class AdPageController implements HostLifecycle, RewardTypes, FlowEvents.Listener {

    /**
     * Source of the ad model and its ad group; when it is null, totalWeight returns 0 and
     * findNextAdId and fillAdData bail out.
     */
    private final AdContainer adSession;
    private final AdEventDispatcher adRegistry;
    private final PrerenderState pageState;

    /**
     * Suspends the page under PageTrigger.DIALOG, and its isActive state decides whether
     * replayLastPages replays anything.
     */
    private final PageVisibilityTracker dialogManager;
    private final ZoneState stateCallback = new ZoneState();
    private final StateTracker cacheStore = new StateTracker();
    private final DisplayMode displayMode2;
    private final Map<String, Long> durations2 = new HashMap<>();

    /**
     * Page key to bind index (the ad's position in the group); getPageIndex turns a missing key
     * into -1.
     */
    private final Map<String, Integer> indexByAd;

    private final AutoNextController autoNextController;
    private final DataProvider dataProvider;
    private final EventReporter adEventReporter;
    private final AdEventSender adEventSender;
    private final PageInfo bannerController;
    /**
     * Supplies the gate-enabled setting, whether the countdown is active, and the current
     * CountdownState that endcard and skip logic compare against.
     */
    private final CountdownCoordinator conditionChecker;

    /**
     * Captured once when the controller is built and passed unchanged into every
     * PageInfo.Snapshot.
     */
    private long createTimeNs = SystemClock.elapsedRealtimeNanos();

    private PageRenderer activeRenderer;
    private PageRenderer backupRenderer;
    private TrackEventBatch adHolder;

    private CountdownTimer countdownTimer;
    private boolean deferredRunPending;
    /**
     * Once this flag or fullyRendered is true, canRetryFirstPage fails, so events the gate blocks
     * are dropped instead of stored.
     */
    private boolean endcardLoaded;
    private boolean fullyRendered;
    /**
     * This field, firstNonAdPageRequest, pendingEvent and pendingAdId hold the requests the topbar
     * gate blocked, for replayLastPages.
     */
    private TrackEvent firstPageRequest;
    private Runnable delayedTask;
    private Handler handler;
    private String pendingAdId;
    private TrackEvent firstNonAdPageRequest;
    private TrackEvent pendingEvent;
    private long delayMillis;
    private long startTimeMs;
    private boolean delayArmed;
    /**
     * forwardUpdate tracks nothing unless this is set, and handleEndcardBackup ignores the
     * single-ad coordinator once it is set.
     */
    private boolean backupShown;
    private String currentPageId;
    private PageRenderer primaryRenderer;
    private StrategyState strategyState;

    private String aggEndcardId;
    private String currentPage;
    private String activePageKey;
    private String adType;
    private String sessionId;
    private String initialPageId;

    /**
     * The gate applies only when all five checks hold. The material check passes when no material
     * matches the event's page, or when it matches an agg_endcard page; a matched page of any
     * other type turns the gate off.
     */
    private boolean isTopbarGateApplicable(TrackEvent event) {
        boolean gateEnabled = conditionChecker.settings().isGateEnabled();
        boolean onAdPage = "ad".equals(currentPageType());
        boolean active = conditionChecker.isActive();
        boolean hasAd = hasActiveAd(event);
        MaterialRequest m = findMaterial(resolveMaterialKey(event == null ? null : event.getPageId()));
        boolean otherPage = m != null && !"agg_endcard".equals(m.getPageType());
        return gateEnabled && onAdPage && active && hasAd && !otherPage;
    }

    /**
     * Adds getDuration only for materials whose EndcardState counts toward the global countdown,
     * then clamps the sum. For example, counted durations 5 and 10 plus an uncounted 3 give 15
     * before clamping. refreshWeight runs after the sum is computed, and the clamped value is
     * returned.
     */
    private int totalWeight() {
        if (adSession == null) {
            return 0;
        }
        List<MaterialRequest> materials = getAdList();
        int countSum = 0;
        for (int i = 0; i < materials.size(); i++) {
            EndcardState policy = EndcardState.forMaterial(materials.get(i));
            if (policy.isCountInGlobal()) {
                countSum += policy.getDuration();
            }
        }
        int clamped = clampCountdown(countSum);
        refreshWeight();
        return clamped;
    }

    /**
     * The page is marked not prepared before its state is reset, and auto-advance is stopped so no
     * scheduled next fires on a page that was just cleared.
     */
    private void resetPlayback() {
        pageState.setPrepared(false);
        pageState.reset();
        autoNextController.stop();
    }

    private boolean isCurrentPage(String pageId) {
        // 是否是当前的page，只判断 currentPage
        return currentPage != null && currentPage.equals(pageId);
    }

    /**
     * False when there is no renderer or the renderer has no template tracker.
     */
    private boolean isTemplateAvailable(String pageId) {
        final TemplateTracker tracker = activeRenderer == null ? null : activeRenderer.getTemplateTracker();
        return tracker != null && tracker.isReady(pageId);
    }

    /**
     * A null material and any type outside these four give false.
     */
    private boolean isLandingLikePage(MaterialRequest m) {
        if (m == null) {
            return false;
        }
        String type = m.getPageType();
        return "playable".equals(type)
                || "pure_playable".equals(type)
                || "landingpage".equals(type)
                || "endcard".equals(type);
    }

    /**
     * Returns null when the current page has no material or no bound ad, so callers must handle a
     * missing snapshot.
     */
    private PageInfo.Snapshot buildPageInfo() {
        MaterialRequest m = findMaterial(pageState.getCurrentPageId());
        if (m == null || m.getAd() == null) {
            return null;
        }
        return new PageInfo.Snapshot(
                m.getKey(), m.getPageType(), m.getAd(), pageTagOf(m), pageExtraOf(m), createTimeNs,
                pageDurationOf(m.getKey()),
                pageStatsOf(m.getKey()));
    }

    /**
     * Matches against pageState's current page id, not the currentPage field; a null event or null
     * page id gives false.
     */
    private boolean isCurrentRequest(TrackEvent event) {
        return event != null && event.getPageId() != null && event.getPageId().equals(pageState.getCurrentPageId());
    }

    private void cancelTimer() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    /**
     * Acts only while an endcard renderer is showing. sendTimeCut is true only when the countdown
     * state belongs to this endcard's page and has finished. If ConditionUtils says to skip, the
     * flow advances at once; otherwise auto-next is only scheduled when the endcard material is
     * available.
     */
    private void handleEndcardBackup(String reason) {
        if (!(activeRenderer instanceof EndcardController)) {
            return;
        }

        if (adEventReporter instanceof SingleAdCoordinator && backupShown) {
            return;
        }

        EndcardController endcardCtrl = (EndcardController) activeRenderer;
        boolean defaultEndcardUrl = isEndcardAvailable(findMaterial(endcardCtrl.getPageKey()));
        CountdownState condition = conditionChecker.currentState();
        boolean sendTimeCut = condition != null
                && TextUtils.equals(endcardCtrl.getPageKey(), condition.getPageKey())
                && condition.isFinished();
        if (ConditionUtils.shouldSkipToNext(endcardCtrl.getState(), defaultEndcardUrl, sendTimeCut)) {
            autoNextController.next(true, false);
            return;
        }

        if (defaultEndcardUrl) {
            autoNextController.scheduleNext();
        }
    }

    private boolean isAdPage(MaterialRequest m) {
        return isEndcard(m) || isPlayableType(m) || isEndcardDirectLanding(m);
    }

    /**
     * Sources are tried in order and each result is clamped to 0..1. durationMs 20000 with
     * currentMs 5000 gives 0.25; without both values positive, percent 40 gives 0.4; failing that,
     * progressPermille 750 gives 0.75. Otherwise the result is 0.
     */
    private float parseProgress2(Map<String, Object> data) {
        if (data == null) {
            return 0f;
        }
        long total = MapUtils.getLong(data, "durationMs", 0L);
        long current = MapUtils.getLong(data, "currentMs", 0L);
        if (total > 0 && current > 0) {
            return clampUnit(current * 1f / total);
        }
        if (MapUtils.has(data, "percent")) {
            return clampUnit(MapUtils.getInt(data, "percent", 0) / 100f);
        }
        if (MapUtils.has(data, "progressPermille")) {
            return clampUnit(MapUtils.getInt(data, "progressPermille", 0) / 1000f);
        }
        return 0f;
    }

    /**
     * Returns true, letting the event through, for stale or non-current pages and when adType is
     * "ad". A failed gate rule also lets it through but sets fullyRendered, which stops later
     * blocked events from being stored. Otherwise the topbar gate decides, and a blocked event is
     * kept for replay only while a retry is still possible.
     */
    private boolean checkFirstNonAdPage(TrackEvent event) {
        if (!isCurrentRequest(event) || !isCurrentPage(event.getPageId()) || "ad".equals(adType)) {
            return true;
        }
        MaterialRequest m = findMaterial(event.getPageId());
        GateResult gateResult = adEventReporter.gateRules().resultFor(m);
        if (gateResult != null && !gateResult.isPassed()) {
            fullyRendered = true;
            return true;
        }
        boolean proceed = checkTopbarGate("first_non_ad_page_visible", event.getPageId(), m == null ? null : m.getPageType());
        if (!proceed && canRetryFirstPage()) {
            firstNonAdPageRequest = event;
        }
        return proceed;
    }

    /**
     * The request must be valid and carry a single-ad material, and the page state must not be
     * locked.
     */
    private boolean isPendingAdReady(RewardTypes.RequestInfo requestInfo) {
        return requestInfo != null
                && requestInfo.isValid()
                && isSingleAdType(requestInfo.getMaterial())
                && !pageState.isLocked();
    }

    // Accessors used by the nested and anonymous classes of this controller.
    public static void accessApplyMaterial(AdPageController controller, MaterialRequest m) {
        controller.applyMaterial(m);
    }

    public static RenderPage accessFindRenderPage(AdPageController controller, String pageId) {
        return controller.findRenderPage(pageId);
    }

    public static void accessOnPageEvent(AdPageController controller, String event) {
        controller.onPageEvent(event);
    }

    public static String accessActivePageKey(AdPageController controller) {
        return controller.activePageKey;
    }

    /**
     * Returns the value it stores so callers can use the assignment inside an expression.
     */
    public static boolean accessSetDeferredRunPending(AdPageController controller, boolean pending) {
        controller.deferredRunPending = pending;
        return pending;
    }

    /**
     * Source types 7 and 8 are checked with the landing-slot switch, and every other type with the
     * plain slot switch, both keyed by the slot id as a string. Any throwable is reported with
     * code 833 and leaves the single-template flag unchanged.
     */
    private void loadRenderConfig() {
        AdModel ad = adSession == null ? null : adSession.getAd();
        if (ad == null || SdkContext.get() == null) {
            return;
        }
        try {
            int adSlotId2 = ad.getSlotId();
            int sourceType = ad.getSourceType();
            boolean singleTemplate = sourceType != 7
                    && sourceType != 8
                    ? SdkContext.get().isSlotEnabled(String.valueOf(adSlotId2))
                    : SdkContext.get().isLandingSlotEnabled(String.valueOf(adSlotId2));
            pageState.setSingleTemplate(singleTemplate);
        } catch (Throwable t) {
            ErrorReporter.report(t, "", "", "", 833, "");
        }
    }

    /**
     * Retrying requires that nothing has ended the first-page phase and that the sender is enabled
     * and ready, has not sent yet and has not been cancelled.
     */
    private boolean canRetryFirstPage() {
        return !endcardLoaded && !fullyRendered && adEventSender != null && adEventSender.isEnabled()
                && adEventSender.isReady() && !adEventSender.isSent() && !adEventSender.isCancelled();
    }

    /**
     * The data provider is paused and the endcard deactivated before the pause event enters
     * handleEvent with the current page id.
     */
    public void onHostPause() {
        dataProvider.pause();
        if (activeRenderer instanceof EndcardController) {
            ((EndcardController) activeRenderer).setActive(false);
        }
        handleEvent(TrackEvent.create("host", "pause", pageState.getCurrentPageId(), null));
    }

    public void onHostStop() {
        handleEvent(TrackEvent.create("host", "stop", pageState.getCurrentPageId(), null));
    }

    private boolean containsUrl(String url) {
        return bannerController.contains(url);
    }

    /**
     * Tracks only while the backup is shown and the active page key is the current page; if the
     * material has no ad, nothing is tracked.
     */
    private void forwardUpdate(String eventKey) {
        if (!backupShown || !TextUtils.equals(activePageKey, pageState.getCurrentPageId())) {
            return;
        }
        MaterialRequest request = findMaterial(activePageKey);
        AdModel ad = request == null ? null : request.getAd();
        if (ad != null) {
            EventTracker.track("force_button_tracker", eventKey, ad);
        }
    }

    /**
     * Callbacks are removed before delayedTask is nulled. Once the reference is gone, a runnable
     * that was already posted could no longer be cancelled.
     */
    private void runResetPending() {
        if (handler != null && delayedTask != null) {
            handler.removeCallbacks(delayedTask);
        }
        currentPageId = null;
        delayedTask = null;
        delayMillis = 0L;
        startTimeMs = 0L;
        delayArmed = false;
    }

    /**
     * A null from resolveDialogState means leave the suspension as it is.
     */
    private void showDialogIfNeeded(TrackEvent event) {
        Boolean show = resolveDialogState(event, true);
        if (show == null) {
            return;
        }
        dialogManager.setSuspended(PageTrigger.DIALOG, show);
    }

    /**
     * Fallbacks in order: a stale request is rejected, then the next ad with a different bind
     * index is tried, then the aggregated endcard; if neither exists, the backup is rejected.
     */
    private void handleLandingFailure(TrackEvent event, Map<String, Object> payload) {
        if (event == null || !isCurrentRequest(event)) {
            rejectBackup(event, "inactive_landingpage_endcard_backup_request");
            return;
        }

        String ugenId = findNextAdId(event.getPageId());
        if (ugenId != null) {
            jumpToPage(ugenId, "landing_render_fail_to_next_ad");
            return;
        }

        String defaultId = aggEndcardIdOrNull();
        if (defaultId == null) {
            rejectBackup(event, "landing_endcard_backup_unavailable");
            return;
        }
        jumpToPage(defaultId, "landing_render_fail_to_endcard_ugen");
    }

    /**
     * Setting both flags makes canRetryFirstPage false for the rest of the session, so nothing
     * more is stored for replay.
     */
    private void blockByTopbarGate() {
        fullyRendered = true;
        endcardLoaded = true;
        clearGateState();
        notifyTopbar("topbar_gate_failed");
    }

    private boolean isLandingPage(TrackEvent event) {
        MaterialRequest m = event == null ? null : findMaterial(event.getPageId());
        return m != null && "landingpage".equals(m.getPageType());
    }

    public static CountdownCoordinator accessConditionChecker(AdPageController controller) {
        return controller.conditionChecker;
    }

    private void postHolderEvent(String event) {
        TrackEventBatch holder = adHolder;
        if (holder == null) {
            return;
        }
        handleEvent(holder.buildEvent(event));
    }

    /**
     * Works like checkFirstNonAdPage but without the adType exemption, and stores a blocked event
     * in firstPageRequest.
     */
    private boolean checkFirstPageRender(TrackEvent event) {
        if (!isCurrentRequest(event) || !isCurrentPage(event.getPageId())) {
            return true;
        }
        MaterialRequest m = findMaterial(event.getPageId());
        GateResult gateResult = adEventReporter.gateRules().resultFor(m);
        if (gateResult != null && !gateResult.isPassed()) {
            fullyRendered = true;
            return true;
        }
        boolean proceed = checkTopbarGate("first_page_render_finish", event.getPageId(), m == null ? null : m.getPageType());
        if (!proceed && canRetryFirstPage()) {
            firstPageRequest = event;
        }
        return proceed;
    }

    /**
     * With no binding config or a negative order the result is null; an order of 2 gives
     * {"ad_show_order":2}. A JSON error is reported with code 3062 and also yields null.
     */
    private JSONObject buildShowOrderJson(TrackEvent event) {
        MaterialRequest m = findMaterial(event == null ? null : event.getPageId());
        BindingConfig config = adEventReporter.bindingRules().configFor(m);
        int showOrder = config == null ? -1 : config.showOrderOf(m);
        if (showOrder < 0) {
            return null;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("ad_show_order", showOrder);
            return object;
        } catch (Throwable t) {
            ErrorReporter.report(t, "", "", "", 3062, "");
            return null;
        }
    }

    /**
     * Commits only under the single-ad coordinator, and only when the current countdown state
     * belongs to pageId; it then re-runs the endcard backup decision.
     */
    private void commitProjectionFor(String pageId) {
        if (adEventReporter instanceof SingleAdCoordinator) {
            CountdownState state = conditionChecker.currentState();
            if (state != null && TextUtils.equals(pageId, state.getPageKey())) {
                autoNextController.commit(state);
                handleEndcardBackup("single_ad_projection_committed");
            }
        }
    }

    public static AutoNextController accessAutoNextController(AdPageController controller) {
        return controller.autoNextController;
    }

    private boolean hasMaterialKeys(Map<String, Object> requestData) {
        return requestData != null
                && MapUtils.has(requestData, "materialKey")
                && MapUtils.has(requestData, "pageType");
    }

    private boolean isSingleAd(MaterialRequest item) {
        if (item == null || !"ad".equals(item.getPageType())) {
            return false;
        }
        BindingConfig ruleConfig = adEventReporter.bindingRules().configFor(item);
        return ruleConfig != null && ruleConfig.getMode() == BindingMode.SINGLE_AD;
    }

    /**
     * Never overwrites an ad that is already bound. The bind index must fall inside the group's ad
     * list, so index 2 in a two-ad group leaves the material untouched.
     */
    private void fillAdData(MaterialRequest m) {
        if (m == null || m.getAd() != null) {
            return;
        }
        AdModel ad = adSession == null ? null : adSession.getAd();
        int bindIndex = indexOfAd(m);
        if (ad == null || ad.getGroup() == null || bindIndex < 0 || bindIndex >= ad.getGroup().getAds().size()) {
            return;
        }
        m.setAd((AdModel) ad.getGroup().getAds().get(bindIndex));
    }

    /**
     * Looks only at items after pageId's own entry and returns the first one whose bind index is
     * valid and differs from the current one. For the list A(0), B(0), C(1) with page A, B is
     * skipped for sharing index 0 and C is returned. If pageId is not in the list, the result is
     * null.
     */
    private String findNextAdId(String pageId) {
        if (adSession == null) {
            return null;
        }

        int bindIndex = indexOfAd(findMaterial(pageId));
        boolean searching = false;
        List<MaterialRequest> list = getAdList();
        for (int i = 0; i < list.size(); i++) {
            MaterialRequest item = list.get(i);
            if (pageId != null && pageId.equals(item.getKey())) {
                searching = true;
                continue;
            }

            int tempIndex = indexOfAd(item);
            if (searching && tempIndex >= 0 && tempIndex != bindIndex) {
                return item.getKey();
            }
        }
        return null;
    }

    /**
     * Segments are updated before click_skip is tracked, so the countdown state is logged before
     * the flow moves on and finishSkip runs.
     */
    private void onClickSkip(List<AdSegment> segments) {
        updateSegments(segments);
        trackCountdownEvent("click_skip", conditionChecker.currentState());
        goToNext(false, "topbar_next_ad");
        finishSkip();
    }

    public static String accessSessionId(AdPageController controller) {
        return controller.sessionId;
    }

    /**
     * Stamped with wall-clock time, unlike the elapsed-realtime creation time.
     */
    private void recordAdImpression(MaterialRequest m) {
        if (adHolder == null || m == null) {
            return;
        }
        adHolder.record(m, getPageIndex(m.getKey()), System.currentTimeMillis());
    }

    /**
     * The material is looked up again by key so the selection uses the controller's own entry.
     */
    private void notifyAdClicked(RewardTypes.RequestInfo requestInfo) {
        if (!isPendingAdReady(requestInfo)) {
            return;
        }
        MaterialRequest m = findMaterial(requestInfo.getMaterial().getKey());
        dataProvider.select(m);
    }

    /**
     * The pending fields are read into locals before clearGateState runs, and replay uses those
     * locals. The first-non-ad-page event is replayed before the topbar opens, and the
     * first-render and pending events after; each is replayed only if it still matches the current
     * page.
     */
    private void replayLastPages() {
        if (!dialogManager.isActive()) {
            return;
        }
        TrackEvent firstNonAd = firstNonAdPageRequest;
        TrackEvent firstAdPage = firstPageRequest;
        TrackEvent pendingRequest = pendingEvent;
        String pendingAd = pendingAdId;
        clearGateState();
        if (isCurrentRequest(firstNonAd)) {
            onFirstNonAdPageVisible(firstNonAd);
        }
        openTopbar("topbar_gate_replay");
        if (isCurrentRequest(firstAdPage)) {
            onFirstPageRenderFinish(firstAdPage);
        }
        if (isCurrentRequest(pendingRequest)) {
            onPendingEvent(pendingRequest, pendingAd);
        }
    }

    /**
     * Falls back to 100 when there is no ad.
     */
    private int getAdShowInterval(AdModel ad) {
        if (ad == null) {
            return 100;
        }
        return ad.getShowInterval();
    }

    public static void accessOnDelayedRun(AdPageController controller) {
        controller.onDelayedRun();
    }

    /**
     * The preload flag is captured by the callback and passed only to request-based page
     * resolution. Timing is built with 0 as its fifth argument and applied to the material for
     * pageId.
     */
    private ZoneState.Callback createLoaderCallback(boolean preload) {
        return new ZoneState.Callback() {
            @Override
            public PageHandle resolvePage(String pageId) {
                return AdPageController.accessResolvePage(AdPageController.this, pageId);
            }

            @Override
            public PageHandle resolvePage(PageRequest request, String pageId) {
                return AdPageController.accessResolveRequest(AdPageController.this, request, pageId, preload);
            }

            @Override
            public void onPageTiming(String pageId, long startTime, long loadTime, long renderTime, String extra) {
                PageTiming timing = AdPageController.accessDataProvider(AdPageController.this)
                        .buildTiming(pageId, startTime, loadTime, renderTime, 0, extra);
                AdPageController controller = AdPageController.this;
                AdPageController.accessApplyTiming(controller, AdPageController.accessFindMaterial(controller, pageId), timing);
            }
        };
    }

    /**
     * Dispatches only when a renderer exists and the material is null or an endcard, and only to a
     * web renderer whose bridge is a PageBridge.
     */
    private void dispatchToBridge(MaterialRequest m, String event) {
        if (activeRenderer != null && (m == null || isEndcard(m))) {
            PageRenderer renderer = activeRenderer;
            if (renderer instanceof WebPageRenderer) {
                WebPageRenderer webRenderer = (WebPageRenderer) renderer;
                if (webRenderer.getBridge() instanceof PageBridge) {
                    ((PageBridge) webRenderer.getBridge()).dispatch(event);
                }
            }
        }
    }

    public static EventReporter accessEventReporter(AdPageController controller) {
        return controller.adEventReporter;
    }

    public static String accessSetCurrentPageId(AdPageController controller, String pageId) {
        controller.currentPageId = pageId;
        return pageId;
    }

    public static void accessBlockByTopbarGate(AdPageController controller) {
        controller.blockByTopbarGate();
    }

    /**
     * Returns -1 for a null id or a key that has no bind index.
     */
    private int getPageIndex(String pageId) {
        if (pageId == null) {
            return -1;
        }
        Integer bindIndex = indexByAd.get(pageId);
        return bindIndex == null ? -1 : bindIndex;
    }

    public static boolean accessIsSingleAdType(AdPageController controller, MaterialRequest m) {
        return controller.isSingleAdType(m);
    }

    public static StateTracker accessCacheStore(AdPageController controller) {
        return controller.cacheStore;
    }
}
