/*
 * Coordinates the pages of a multi-page ad session. It tracks which page is current, decides when
 * show and material events may be reported, opens and closes page renderers, and routes reward,
 * close and route results to the reward flow and event sinks. Page identities carry a session
 * stamp in nanoseconds, a duration and a progress value. Many checks here reject a request unless
 * those values match this controller's creation time, the current page id and the per-page caches.
 * Static bridge methods let other classes reach private state and helpers.
 */
package com.bytedance.sdk.openadsdk.pageflow;
import android.os.SystemClock;
import android.text.TextUtils;
import androidx.media3.exoplayer.audio.u;

import com.bytedance.sdk.component.utils.ResourceHelper;
import com.bytedance.sdk.openadsdk.common.NumberUtils;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdModelUtils;
import com.bytedance.sdk.openadsdk.monitor.ErrorReporter;
import com.bytedance.sdk.openadsdk.pageflow.controller.reward.CloseBackupRewardFlow;
import com.bytedance.sdk.openadsdk.playable.flow.CountdownState;
import com.bytedance.sdk.openadsdk.playable.flow.PlayableEventSink;
import com.bytedance.sdk.openadsdk.playable.flow.PlayableSnapshot;
import com.bytedance.sdk.openadsdk.pageflow.controller.reward.RewardDataProvider;
import com.bytedance.sdk.openadsdk.pageflow.controller.reward.RewardFlow;
import com.bytedance.sdk.openadsdk.pageflow.controller.reward.RewardResolver;
import com.bytedance.sdk.openadsdk.pageflow.core.ActionSink;
import com.bytedance.sdk.openadsdk.pageflow.core.FullscreenStayTimer;
import com.bytedance.sdk.openadsdk.pageflow.core.PageStateListener;
import com.bytedance.sdk.openadsdk.pageflow.core.PageTimer;
import com.bytedance.sdk.openadsdk.playback.ProviderRouter;
import com.bytedance.sdk.openadsdk.playback.RewardTypes;
import com.bytedance.sdk.openadsdk.playback.ZoneState;
import com.bytedance.sdk.openadsdk.landing.AdRenderInfo;
import com.bytedance.sdk.openadsdk.adsource.AdContainer;
import com.bytedance.sdk.openadsdk.adsource.AdSegment;
import com.bytedance.sdk.openadsdk.adsource.MaterialRequest;
import com.bytedance.sdk.openadsdk.adsource.RawPayload;
import com.bytedance.sdk.openadsdk.pageflow.navigation.AutoNextController;
import com.bytedance.sdk.openadsdk.pageflow.navigation.NavigationCallback;
import com.bytedance.sdk.openadsdk.pageflow.navigation.OverlayState;
import com.bytedance.sdk.openadsdk.endcard.BaseEndcardPresenter;
import com.bytedance.sdk.openadsdk.endcard.DynamicLinkEndcard;
import com.bytedance.sdk.openadsdk.endcard.DynamicLinkPage;
import com.bytedance.sdk.openadsdk.endcard.EndcardController;
import com.bytedance.sdk.openadsdk.endcard.PageCommand;
import com.bytedance.sdk.openadsdk.endcard.PageStage;
import com.bytedance.sdk.openadsdk.endcard.SessionContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class AdPageController implements NavigationCallback, RewardTypes, PageFlowHost.Callback {

    private final ZoneState sessionState = new ZoneState();
    /**
     * Renderers keyed by page id; getPageType reads it and getPageStates hands out this same map,
     * not a copy.
     */
    private final Map<String, DynamicLinkPage> activePlayers = new HashMap<>();
    /**
     * Status per page id; in getPageType any cached value other than 1 is returned as is, and 1 or
     * a missing entry defers to the renderer.
     */
    private final Map<String, Integer> adStatusByKey = new HashMap<>();
    /**
     * Per-page cached value keyed by page id; isCachedStateCurrent requires it to equal the
     * identity's duration.
     */
    private final Map<String, Long> durations2 = new HashMap<>();
    /**
     * Per-page cached value keyed by page id; isCachedStateCurrent requires it to equal the
     * identity's progress.
     */
    private final Map<String, Long> durations = new HashMap<>();

    private final List<EventDispatcher.Subscription> eventQueue = new ArrayList<>();
    private final List<PageEventBuilder> pendingEvents = new ArrayList<>();
    /**
     * Session stamp taken when the controller is created; identities whose getSessionNanos differs
     * are rejected by the identity checks below.
     */
    private long createTimeNs = SystemClock.elapsedRealtimeNanos();
    /**
     * Compared with the target identity's duration in checkPageLoaded.
     */
    private long countdownMillis;
    private String currentPage2;
    /**
     * Last page id accepted by openPage; asking again for the same id returns true without
     * refreshing, except on the close-backup path.
     */
    private String lastPageId;
    private String pageKey;
    private int displayMode;

    /**
     * True only while the active renderer runs its exit stage, so sendPageEvent drops events
     * raised during that window.
     */
    private boolean isSwitchingPage;
    private boolean rewardGranted;
    private boolean backupShown;
    private boolean adIndex;

    private final AdContainer adSession;
    private final ProviderRouter adRegistry;
    private final PageStateListener adEventListener;
    private final AutoNextController autoNextController;
    private final RewardFlow adEventReporter;
    private final ActionSink adEventSink;
    private final CountdownState conditionChecker;
    private final AdHost contextFactory;
    private final DisplayMode displayMode2;
    private final RewardDataProvider dataProvider;
    private TrackEventBatch adHolder;
    private String pendingAdId;
    private final BannerController bannerController;
    private DynamicLinkPage primaryRenderer;
    /**
     * Renderer currently shown; closeCurrentPage destroys it and sets it back to null.
     */
    private DynamicLinkPage activeRenderer;
    private final PrerenderState pageState;
    private long startTimeMs;
    /**
     * First show event held back while shouldDeferShow is true; later events arriving during the
     * deferral are dropped, and pendingAdId is stored alongside it.
     */
    private PageEventBuilder pendingEvent;

    /**
     * Scans every segment's actions for a page.goto whose data id equals pageId. A segment whose
     * resolved source id is empty matches any ad, otherwise it must equal adId; for example, with
     * adId "a2" a segment resolving to "a1" is skipped. Returns false when the segments, adId or
     * pageId are null.
     */
    private boolean hasGotoPageWithId(String adId, String pageId) {
        List<AdSegment> segments = adSession == null ? null : adSession.getSegments();
        if (segments == null || adId == null || pageId == null) {
            return false;
        }
        for (int i = 0; i < segments.size(); i++) {
            AdSegment segment = segments.get(i);
            String segmentId = segment == null ? null : resolveAdId(segment.getSourceId());
            if (segment == null || !TextUtils.isEmpty(segmentId) && !TextUtils.equals(adId, segmentId)) {
                continue;
            }
            List<RawPayload> actions = segment.getActions();
            for (int j = 0; j < actions.size(); j++) {
                RawPayload action = actions.get(j);
                if (action != null && "page.goto".equals(action.getName()) && action.getData() != null
                        && TextUtils.equals(pageId, action.getData().optString("id", null))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Opens only the page that is already current and only while the page state is unlocked. A
     * repeat request for the page last opened returns true with no side effects, unless the reward
     * flow is a CloseBackupRewardFlow and the source is close_backup.
     */
    private boolean openPage(String targetPageId, String source) {
        if (targetPageId == null || !TextUtils.equals(targetPageId, pageState.getCurrentPageId())
                || pageState.isLocked()) {
            return false;
        }
        boolean forceOpen = adEventReporter instanceof CloseBackupRewardFlow
                && "close_backup".equals(source);
        if (TextUtils.equals(targetPageId, lastPageId) && !forceOpen) {
            return true;
        }
        lastPageId = targetPageId;
        currentPage2 = source;
        // The close-backup source under a CloseBackupRewardFlow runs closeBackup; every other
        // accepted open refreshes the auto-next controller instead.
        if (adEventReporter instanceof CloseBackupRewardFlow && "close_backup".equals(source)) {
            autoNextController.closeBackup();
        } else {
            autoNextController.refresh(false, true);
        }
        return true;
    }

    private int getRewardAmount(AdModel ad) {
        if (ad == null) {
            return 0;
        }
        return ad.getRewardAmount();
    }

    /**
     * Returns the live renderer map itself, so callers see and can change this controller's
     * entries.
     */
    public static Map getPageStates(AdPageController controller) {
        return controller.activePlayers;
    }

    /**
     * Accepts an identity only if it is valid, belongs to this session and names the current page.
     * Both cached values for that page must also exist and equal the identity's duration and
     * progress; a missing cache entry yields false.
     */
    private boolean isCachedStateCurrent(PageIdentity identity) {
        if (identity == null || !identity.isValid() || identity.getSessionNanos() != createTimeNs
                || !identity.getPageId().equals(pageState.getCurrentPageId())) {
            return false;
        }
        Long durationMs = durations2.get(identity.getPageId());
        Long progressMs = durations.get(identity.getPageId());
        return durationMs != null && durationMs == identity.getDuration()
                && progressMs != null && progressMs == identity.getProgress();
    }

    /**
     * Acts only on an agg_endcard request whose id matches the active renderer, and only when that
     * renderer is an EndcardController. A material show is reported with false when the endcard
     * has not rendered or is stale.
     */
    private void onAggEndcardReady(MaterialRequest requestInfo) {
        if (!"agg_endcard".equals(requestInfo == null ? null : requestInfo.getType())) {
            return;
        }
        if (!(activeRenderer instanceof EndcardController)
                || !TextUtils.equals(requestInfo.getId(), activeRenderer.getPageId())) {
            return;
        }
        EndcardController controller = (EndcardController) activeRenderer;
        if (!controller.isRendered() || controller.isStale()) {
            reportMaterialShow(requestInfo.getId(), false, computeSortOrder(requestInfo));
        }
    }

    /**
     * Requests that should not track a countdown reset the checker; the others restart it with the
     * action name and the request's sort order.
     */
    private void reportMaterialEvent(MaterialRequest requestInfo, String actionName) {
        if (!shouldTrackCountdown(requestInfo)) {
            conditionChecker.reset();
            return;
        }
        int sortOrder = computeSortOrder(requestInfo);
        conditionChecker.start(actionName, sortOrder);
    }

    /**
     * Nothing happens once released. While shows are deferred the event is parked instead.
     * Otherwise the filter decides: a passing result reports the material event unless it was
     * already reported, and always sends ad_show.
     */
    private void tryDispatchEvent(PageEventBuilder eventBuilder, String adKey) {
        if (isReleased()) {
            return;
        }
        if (shouldDeferShow()) {
            if (pendingEvent == null) {
                pendingEvent = eventBuilder;
                pendingAdId = adKey;
            }
            return;
        }
        MaterialRequest requestInfo = findCurrentAd(eventBuilder == null ? null : eventBuilder.getPageId());
        PlayableEventFilter result = resolveReportEvent(eventBuilder, requestInfo, adKey);
        if (result.isPassed()) {
            if (!result.alreadyReported) {
                reportAdEvent(requestInfo, result);
            }
            reportAdShow(eventBuilder, requestInfo);
            return;
        }
        // The only rejection still surfaced is a material whose show was already reported; every
        // other rejection is dropped silently.
        if ("material_has_report_show".equals(result.reason)) {
            notifyAdShow(eventBuilder, "material_has_report_show");
        }
    }

    /**
     * Skipped while a page switch is in progress or when no renderer is active.
     */
    private void sendPageEvent(PageEventBuilder eventBuilder, boolean finishPage) {
        if (isSwitchingPage || activeRenderer == null) {
            return;
        }
        dispatchEvent(resolveReason(eventBuilder), finishPage);
    }

    /**
     * Explains why a show is still pending, checked in order: a missing request, then a negative
     * index, then the material type. For example, a landingpage request whose render type is
     * UNKNOWN gives landingpage_material_type_mismatch. An unrecognised type gives
     * not_show_report_page.
     */
    private String getWaitReason(MaterialRequest requestInfo, int sortOrder) {
        if (requestInfo == null) {
            return "page_missing";
        }
        if (sortOrder < 0) {
            return "material_index_invalid";
        }
        AdModel ad = requestInfo.getAdModel();
        String type = requestInfo.getType();
        if ("playable".equals(type) || "pure_playable".equals(type)) {
            if (AdModelUtils.isPlayable(ad)) {
                return "playable_wait_show_playable";
            }
            return "playable_material_type_mismatch";
        }
        if ("landingpage".equals(type)) {
            if (requestInfo.getRenderType() != AdRenderInfo.RenderType.UNKNOWN) {
                return "landingpage_wait_page_started";
            }
            return "landingpage_material_type_mismatch";
        }
        if ("ad".equals(type)) {
            return "ad_wait_render_finish";
        }
        return "not_show_report_page";
    }

    /**
     * Requires a tracking batch and a request; the material index is recorded only when it is
     * non-negative, then the material is logged with the current wall-clock time.
     */
    private void notifyMaterialState(MaterialRequest requestInfo, boolean finishPage) {
        if (adHolder == null || requestInfo == null) {
            return;
        }
        int sortOrder = getMaterialIndex(requestInfo);
        if (sortOrder >= 0) {
            adHolder.setMaterialIndex(requestInfo.getId(), sortOrder);
        }
        adHolder.recordMaterial(requestInfo, getPageData(requestInfo.getId()), finishPage,
                pageState.getSessionInfo(), -1, System.currentTimeMillis());
    }

    private void forwardEvent(ActionData eventData) {
        if (eventData == null || contextFactory == null) {
            return;
        }
        contextFactory.dispatch(eventData);
    }

    /**
     * The ad_show action goes to the sink only if one exists, but markAdEnded with show_policy
     * runs in both cases.
     */
    private void reportAdShow(PageEventBuilder eventBuilder, MaterialRequest requestInfo) {
        ActionData eventData = new ActionData();
        eventData.setName("ad_show");
        eventData.setParams(buildEventJson(eventBuilder));
        if (adEventSink != null) {
            adEventSink.onAction(eventData);
        }
        markAdEnded(eventData, requestInfo, "show_policy");
    }

    /**
     * True when any page.goto action points at an id that findCurrentAd resolves; null segments
     * and null actions are skipped.
     */
    private boolean hasGotoPageIn(List<AdSegment> segments) {
        if (segments == null) {
            return false;
        }
        for (int i = 0; i < segments.size(); i++) {
            AdSegment segment = segments.get(i);
            if (segment == null) {
                continue;
            }
            List<RawPayload> actions = segment.getActions();
            for (int j = 0; j < actions.size(); j++) {
                RawPayload action = actions.get(j);
                if (action != null && "page.goto".equals(action.getName()) && action.getData() != null
                        && findCurrentAd(action.getData().optString("id", null)) != null) {
                    return true;
                }
            }
        }
        return false;
    }

    // A cached status other than 1 wins; otherwise the status is read from the renderer.
    private int getPageType(MaterialRequest requestInfo) {
        if (requestInfo == null || requestInfo.getId() == null) {
            return 0;
        }
        DynamicLinkPage renderer = activePlayers.get(requestInfo.getId());
        Integer cachedStatus = adStatusByKey.get(requestInfo.getId());
        if (cachedStatus != null && cachedStatus != 1) {
            return cachedStatus;
        }
        // A DynamicLinkEndcard that is neither completed nor loaded counts as 3, while an
        // EndcardController separates failed (3) from still pending (0).
        if (renderer instanceof DynamicLinkEndcard) {
            DynamicLinkEndcard endcard = (DynamicLinkEndcard) renderer;
            if (endcard.isCompleted()) {
                return 2;
            }
            if (endcard.isLoaded()) {
                return 1;
            }
            return 3;
        }
        if (renderer instanceof EndcardController) {
            EndcardController endcard = (EndcardController) renderer;
            if (endcard.isCompleted()) {
                return 2;
            }
            if (endcard.isLoaded()) {
                return 1;
            }
            if (endcard.isFailed()) {
                return 3;
            }
            return 0;
        }
        // No renderer gives 0; a renderer of any other type counts as 1.
        if (renderer == null) {
            return 0;
        }
        return 1;
    }

    /**
     * A non-empty explicit value wins; otherwise the string resource named resourceName is looked
     * up through the host context. The fallback is used when there is no host or context, and also
     * when the lookup throws, in which case the error is reported first.
     */
    private String resolveString(String explicitValue, String resourceName, String fallback) {
        if (!TextUtils.isEmpty(explicitValue)) {
            return explicitValue;
        }
        try {
            if (contextFactory != null && contextFactory.getContext() != null) {
                return contextFactory.getContext().getString(
                        ResourceHelper.getStringId(contextFactory.getContext(), resourceName));
            }
            return fallback;
        } catch (Throwable t) {
            ErrorReporter.report(t, "", "", "", 3478, "");
            return fallback;
        }
    }

    private void closeCurrentPage(PageCommand command) {
        if (activeRenderer == null) {
            return;
        }
        // Page events raised while the renderer exits are ignored (see sendPageEvent).
        isSwitchingPage = true;
        try {
            activeRenderer.dispatchStage(PageStage.EXIT);
        } finally {
            isSwitchingPage = false;
        }
        // A null command falls back to DESTROY; the closed callback runs before destroy so it
        // still sees the live renderer.
        activeRenderer.applyCommand(command == null ? PageCommand.DESTROY : command);
        onRendererClosed(activeRenderer);
        activeRenderer.destroy();
        activeRenderer = null;
    }

    /**
     * Resumes the stay timer only when the active renderer is a BaseEndcardPresenter showing
     * pageId and its timer is a FullscreenStayTimer; any other case does nothing.
     */
    private void resumeFullscreenStay(String pageId) {
        if (!(activeRenderer instanceof BaseEndcardPresenter)
                || pageId == null
                || !pageId.equals(activeRenderer.getPageId())) {
            return;
        }
        PageTimer pageTimer = ((BaseEndcardPresenter) activeRenderer).getPageTimer();
        if (pageTimer instanceof FullscreenStayTimer) {
            ((FullscreenStayTimer) pageTimer).resume();
        }
    }

    /**
     * States that StateUtils rejects leave the page state unchanged.
     */
    private void applyMaterialState(MaterialRequest requestInfo, String eventId) {
        int state = getMaterialState(requestInfo);
        if (!StateUtils.isValid(state)) {
            return;
        }
        pageState.updateState(state);
    }

    /**
     * Only endcard requests get a callback; other types and a null request return null. Each
     * callback method forwards to the interaction bridge with the captured page identity, and
     * canJump also requires isPageReady for that identity.
     */
    private SessionContext.Callback2 createEndcardListener(final MaterialRequest requestInfo,
                                                           final PageIdentity pageIdentity) {
        if (!"endcard".equals(requestInfo == null ? null : requestInfo.getType())) {
            return null;
        }
        return new SessionContext.Callback2() {
            @Override
            public boolean handleContext(PlayableContext requestInfo) {
                return getInteractionBridge(AdPageController.this).handleContext(requestInfo);
            }

            @Override
            public boolean handleTrigger(PlayableEventSink.TriggerSource source) {
                return getInteractionBridge(AdPageController.this).handleTrigger(pageIdentity, source);
            }

            @Override
            public void onInteraction(int trackId, String clickType, boolean consumed) {
                getInteractionBridge(AdPageController.this).recordInteraction(pageIdentity,
                        new PlayableEventSink.Record(trackId, clickType, consumed));
            }

            @Override
            public PageIdentity getPageIdentity() {
                return pageIdentity;
            }

            @Override
            public boolean canJump(int trackId, String nextId) {
                return getInteractionBridge(AdPageController.this).canJump(pageIdentity)
                        && AdPageController.isPageReady(AdPageController.this, pageIdentity);
            }

            @Override
            public void onStateChanged(boolean immediate) {
                getInteractionBridge(AdPageController.this).updateState(pageIdentity, immediate);
            }

            @Override
            public void onFinish() {
                getInteractionBridge(AdPageController.this).finish(pageIdentity);
            }

            @Override
            public boolean handleShowPlace(PlayableEventSink.ShowPlace place) {
                return getInteractionBridge(AdPageController.this)
                        .handleShowPlace(pageIdentity, place);
            }
        };
    }

    /**
     * The target must name the current page, carry this session's stamp and have a duration equal
     * to countdownMillis. The check duration is the ad's countdown value parsed as an int and
     * floored at 0. The progress is the countdown seconds floored at 0, times 1000; for example, 5
     * seconds gives 5000 and -3 gives 0.
     */
    private boolean checkPageLoaded(PageIdentity target) {
        if (target == null
                || !TextUtils.equals(target.getPageId(), pageState.getCurrentPageId())
                || target.getSessionNanos() != createTimeNs
                || target.getDuration() != countdownMillis) {
            return false;
        }
        MaterialRequest requestInfo = findCurrentAd(target.getPageId());
        AdModel ad = requestInfo == null ? null : requestInfo.getAdModel();
        int duration = Math.max(NumberUtils.toInt(getCountdownValue(ad)), 0);
        long progress = ad != null && ad.getCountdownConfig() != null
                ? Math.max(ad.getCountdownConfig().getSeconds(), 0L) * 1000L
                : 0L;
        return checkPageDuration(target.getPageId(), duration, progress);
    }

    /**
     * requestId and source are read from the call parameters, falling back to the event's id and
     * source when the event is present. The stay time defaults to 0, and a resultSource is kept
     * only if it has the ResultSource type. A null call gives null fields and 0.
     */
    private RequestInfo buildCloseParams(ActionCall callInfo, PlayerEvent armor) {
        Object rawSource = callInfo == null ? null : callInfo.getParams().get("resultSource");
        PageModel.ResultSource resultSource = rawSource instanceof PageModel.ResultSource
                ? (PageModel.ResultSource) rawSource : null;
        String requestId = callInfo == null ? null : MapUtils.getString(callInfo.getParams(), "requestId",
                armor == null ? null : armor.getEventId());
        String source = callInfo == null ? null : MapUtils.getString(callInfo.getParams(), "source",
                armor == null ? null : armor.getSource());
        long stayMillis = callInfo == null ? 0L
                : MapUtils.getLong(callInfo.getParams(), "nativeCloseBackupStayMillis", 0L);
        PageIdentity identity = callInfo == null ? null : callInfo.getPageIdentity();
        String triggerSource = callInfo == null ? null : callInfo.getTriggerSource();
        return new RequestInfo(identity, requestId, source, triggerSource, resultSource, stayMillis);
    }

    /**
     * Requests that do not match the current reward info are refused with false, and nothing is
     * closed.
     */
    public boolean closeWithResult(RequestInfo params) {
        if (!isCurrentRewardInfo(params)) {
            return false;
        }
        handleClose(params, "close");
        return true;
    }

    /**
     * For matching reward info, this sends a page.finish event for the identity's page with reason
     * play_error and the forced state as its source.
     */
    private void finishOnPlayError(RequestInfo params, String forcedState) {
        if (!isCurrentRewardInfo(params)) {
            return;
        }
        HashMap payload = u.v(
                "reason", "play_error",
                "source", forcedState
        );
        onPageEvent((RawPayload) null, PageEventBuilder.create("page",
                "page.finish", params.getPageIdentity().getPageId(), payload));
    }

    /**
     * False when there is no ad or no settings; otherwise the slot id, turned into a string, is
     * checked against the disabled list.
     */
    private boolean shouldSkipAd(AdModel adInfo) {
        return adInfo != null
                && SdkContext.getSettings() != null
                && SdkContext.getSettings().isAdDisabled(String.valueOf(adInfo.getSlotId()));
    }

    /**
     * Posts a RESULT_ROUTE_COMMITTED event from page_manager whose id is the origin event id plus
     * ":route_committed". For example, origin e7 gives e7:route_committed. onRouteChanged runs
     * after the event is posted.
     */
    private void onRouteCommitted(PageModel routeTarget) {
        if (routeTarget == null) {
            return;
        }
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("originEventId", routeTarget.getOriginEventId());
        extras.put("targetPageId", routeTarget.getTargetPageId());
        adEventReporter.getEventBus().post(PlayerEvent.create(
                PlayerEvent.EventType2.RESULT_ROUTE_COMMITTED,
                routeTarget.getPageIdentity(),
                routeTarget.getOriginEventId() + ":route_committed",
                "page_manager",
                extras
        ));
        onRouteChanged();
    }

    /**
     * When the resolver marks the result as a JS reward, the playable config must belong to the
     * same page identity, or the event is dropped. In that case backupShown is true if either the
     * config or the event parameter says so. Any other result builds a plain snapshot with the
     * ad's reward extra. Both paths use the event id plus ":reward".
     */
    private void onRewardEvent(PlayerEvent event) {
        MaterialRequest targetRequest = findCurrentAd(event.getPageIdentity().getPageId());
        RewardResolver.Result vrOutcome = adEventReporter.getResultResolver().resolve(targetRequest);
        AdModel targetAd = targetRequest == null ? null : targetRequest.getAdModel();
        PlayableSnapshot message;
        if (vrOutcome != null && vrOutcome.isJsReward()) {
            DynamicLinkConfig observerConfig = conditionChecker.getPlayableConfig();
            if (observerConfig == null || !event.getPageIdentity().equals(observerConfig.getPageIdentity())) {
                return;
            }
            message = PlayableSnapshot.createJsReward(observerConfig,
                    event.getEventId() + ":reward",
                    PlayableSnapshot.RewardSource.JS_REWARD,
                    getRewardName(targetAd),
                    getRewardAmount(targetAd),
                    getBooleanParam(event, "shouldSendReward"),
                    true,
                    observerConfig.isBackupShown() || getBooleanParam(event, "backupShown"),
                    displayMode,
                    getRewardStage());
        } else {
            message = PlayableSnapshot.create(event.getPageIdentity(),
                    event.getEventId() + ":reward",
                    null,
                    getRewardExtra(targetAd));
        }
        dispatchReward(message);
    }

    /**
     * Rejects a null page id, a zero progress, a foreign session, a page that is not current and a
     * locked page. Then the durations2 entry must equal the progress argument and the durations
     * entry the duration argument.
     */
    private boolean isCachedPageSame(String pageId, long createTime, long duration, long progress) {
        if (pageId == null || progress == 0L || createTime != createTimeNs
                || !pageId.equals(pageState.getCurrentPageId()) || pageState.isLocked()) {
            return false;
        }
        Long cachedDuration = durations2.get(pageId);
        Long cachedProgress = durations.get(pageId);
        return cachedDuration != null && cachedDuration == progress
                && cachedProgress != null && cachedProgress == duration;
    }

    /**
     * Stamps the event with this session's creation time and the page's current duration and
     * progress, the same values the identity checks above compare.
     */
    private PageEventBuilder buildPageEvent(String eventType, String pageId, Map<String, Object> params) {
        return PageEventBuilder.createTracked("page",
                eventType,
                pageId,
                params,
                createTimeNs,
                getPageDuration(pageId),
                getPageProgress(pageId));
    }

    /**
     * Static bridges that give other classes access to private helpers of a given controller.
     */
    public static RequestInfo toPageState(AdPageController controller, RequestInfo params) {
        return controller.resolveRequestInfo(params);
    }

    public static JSONObject eventToJson(AdPageController controller, PageEventBuilder eventBuilder) {
        return controller.buildEventJson(eventBuilder);
    }

    public static void flushFullscreenStay(AdPageController controller) {
        controller.flushPendingState();
    }

    public static void dispatchPage(AdPageController controller, String eventId) {
        controller.handlePageDispatch(eventId);
    }

    /**
     * Negative input becomes 0 and the result is capped by getMaxCountdown when that is
     * non-negative. For example, raw 12 with a maximum of 10 gives 10, and with a maximum of -1 it
     * stays 12.
     */
    private int clampCountdown(int rawValue) {
        int value = Math.max(rawValue, 0);
        int declaredCountdown = getMaxCountdown();
        if (declaredCountdown >= 0 && value > declaredCountdown) {
            return declaredCountdown;
        }
        return value;
    }

    public static boolean isCachedStateSame(AdPageController controller, PageIdentity request) {
        return controller.isCachedStateCurrent(request);
    }

    /**
     * Returns the value it stored.
     */
    public static boolean setBackupShown(AdPageController controller, boolean shown) {
        controller.backupShown = shown;
        return shown;
    }

    /**
     * Returns null only when the endcard may pause. That requires an endcard request whose policy
     * pauses on enter and that has a next ad, a visible countdown above 0 that the checker has not
     * finished, and neither skip nor close showing. A countdown of 0, or a finished checker, gives
     * global_countdown_finished.
     */
    private String getEndcardBlockReason(MaterialRequest requestInfo, EndcardPolicy config, int visibleCountdown) {
        if (!isEndcard(requestInfo)) {
            return "not_endcard";
        }
        if (config == null || !config.isPauseOnEnter()) {
            return "not_pause_on_enter";
        }
        if (findNextAd(requestInfo.getId()) == null) {
            return "no_next_ad_or_last_ad";
        }
        if (visibleCountdown > 0 && !conditionChecker.isFinished()) {
            OverlayState executor = autoNextController.getOverlayState();
            if (executor != null) {
                if (executor.isSkipVisible()) {
                    return "skip_visible";
                }
                if (executor.isCloseVisible()) {
                    return "close_visible";
                }
            }
            return null;
        }
        return "global_countdown_finished";
    }

}
