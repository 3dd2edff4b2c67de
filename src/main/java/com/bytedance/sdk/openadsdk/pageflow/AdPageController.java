/*
 * Runs the sequence of pages in one ad session: ads, playables, endcards, aggregate endcards and
 * landing pages. It looks pages up by id, picks the next one, and switches to it when an overlay
 * times out, a playable asks to auto-advance, the topbar skips, or an endcard timer ends. Per-page
 * data is kept in maps keyed by page id: renderers, render states, and start and end times. Many
 * flags follow countdown, overlay, dialog and deferred-event progress. Track events pass through
 * handleEvent and dispatchEvent, and the overlay task reads and clears controller state through
 * static accessors.
 */
package com.bytedance.sdk.openadsdk.pageflow;

import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.compose.runtime.l1;

import com.applovin.impl.b9;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdPlayTimeUtils;
import com.bytedance.sdk.openadsdk.core.model.AdTypeChecker;
import com.bytedance.sdk.openadsdk.core.widget.EndcardDialog;
import com.bytedance.sdk.openadsdk.flow.control.AutoNextConfig;
import com.bytedance.sdk.openadsdk.flow.control.AutoNextController;
import com.bytedance.sdk.openadsdk.flow.prerender.ClickHandler;
import com.bytedance.sdk.openadsdk.flow.control.FeedbackState;
import com.bytedance.sdk.openadsdk.flow.core.AdPageRegistry;
import com.bytedance.sdk.openadsdk.endcard.DynamicLinkEndcard;
import com.bytedance.sdk.openadsdk.playback.ErrorActionPlanner;
import com.bytedance.sdk.openadsdk.flow.core.PageActionHandler;
import com.bytedance.sdk.openadsdk.flow.core.PlaybackCache;
import com.bytedance.sdk.openadsdk.pageflow.PlaybackConfig;
import com.bytedance.sdk.openadsdk.flow.core.PlaybackMonitor;
import com.bytedance.sdk.openadsdk.flow.core.PlaybackReporter;
import com.bytedance.sdk.openadsdk.flow.core.RenderSession;
import com.bytedance.sdk.openadsdk.playback.RewardTypes;
import com.bytedance.sdk.openadsdk.playback.ZoneState;
import com.bytedance.sdk.openadsdk.landing.AdRenderInfo;
import com.bytedance.sdk.openadsdk.flow.model.AdSessionData;
import com.bytedance.sdk.openadsdk.adsource.MaterialRequest;
import com.bytedance.sdk.openadsdk.flow.page.mode.BackupMode;
import com.bytedance.sdk.openadsdk.flow.page.mode.ModeUtils;
import com.bytedance.sdk.openadsdk.flow.page.mode.PageHistory;
import com.bytedance.sdk.openadsdk.flow.page.mode.PageSnapshot;
import com.bytedance.sdk.openadsdk.flow.page.mode.PageStack;
import com.bytedance.sdk.openadsdk.flow.page.mode.PageTimeline;
import com.bytedance.sdk.openadsdk.flow.page.mode.PlaybackMode;
import com.bytedance.sdk.openadsdk.flow.page.mode.SequentialMode;
import com.bytedance.sdk.openadsdk.flow.render.PageRenderer;
import com.bytedance.sdk.openadsdk.flow.render.PlayableRenderer;
import com.bytedance.sdk.openadsdk.flow.render.RenderLifecycle;
import com.bytedance.sdk.openadsdk.flow.render.RendererFactory;
import com.bytedance.sdk.openadsdk.flow.render.WebRenderer;
import com.bytedance.sdk.openadsdk.flow.tracking.EventLogger;
import com.bytedance.sdk.openadsdk.flow.tracking.EventTracker;
import com.bytedance.sdk.openadsdk.report.ErrorReporter;
import com.bytedance.sdk.openadsdk.utils.CountdownTimer;
import com.bytedance.sdk.openadsdk.utils.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Page-scoped entries are spread over several maps keyed by the same page id. removePage drops the
 * renderer, the render state and the registry entry for one id together, so a change to one map's
 * lifecycle should keep them in step.
 */
public final class AdPageController implements ClickHandler, RewardTypes, EventDispatcher.Listener {
    private boolean closeRequested;
    /**
     * The deferred event is released only while this is true and deferralBlocked is false; see
     * flushDeferredEvent.
     */
    private boolean deferringEvents;
    private int retryCount;
    private String countdownPageId;
    private PageRenderer backupRenderer;
    private int pageIndex;
    private boolean completed;
    private Handler handler;
    private boolean dismissed;
    private String lastPageId;
    /**
     * Overlay timer state: startOverlayTimer sets this to 5000 ms, and the timeout task resets it
     * to 0 when it fires.
     */
    private long overlayDelayMs;
    private boolean overlayTimerPaused;
    /**
     * Taken from SystemClock.elapsedRealtime, so it is milliseconds since boot and not wall-clock
     * time.
     */
    private long overlayStartedAt;
    private long pausedAt;
    private boolean countdownRunning;
    private FeedbackDialogHelper.Listener feedbackListener;
    private String pendingRefreshSlotId;
    private boolean rewardGranted;
    private String rewardKey;
    private String countdownSource;
    private boolean initialized;
    private boolean destroyed;
    /**
     * Runnable posted to the handler by startOverlayTimer; the task clears this field itself when
     * it fires.
     */
    private Runnable overlayTimeoutTask;
    private boolean countdownStarted;
    private SessionListener sessionListener;
    private PageSnapshot savedSnapshot;
    private String currentRenderId;
    private String countdownReason;
    /**
     * Single held-back event; flushDeferredEvent clears it before dispatching.
     */
    private TrackEvent deferredEvent;
    private boolean deferralBlocked;
    private boolean paused;
    private TrackEvent firstPageRequest;
    /**
     * resetState cancels this timer before dropping the reference.
     */
    private CountdownTimer countdownTimer;
    private boolean muted;
    private boolean visible;
    private long lastShowTime;
    private long lastHideTime;
    private boolean playableReady;
    private String overlayPageId;
    private EndcardDialog endcardDialog;
    private boolean endcardPending;
    private PageObserver pageObserver;
    private String entryPageId;
    private RewardTypes.RequestInfo currentRewardInfo;
    private TrackEvent firstNonAdPageRequest;
    private String countdownText;
    private long sessionStartTime;
    private String extraInfo;
    private boolean userInterrupted;
    private boolean exposed;
    private boolean countdownFinished;
    private ViewBinder viewBinder;
    private PageRenderer activeRenderer;
    private TrackEvent pendingEvent;
    private boolean autoCloseEnabled;
    private PageRenderer endcardRenderer;
    private PageSnapshot pendingSnapshot;
    private final ZoneState sessionState = new ZoneState();
    private final ErrorActionPlanner playTracker = new ErrorActionPlanner();
    private final PlaybackCache cacheStore = new PlaybackCache();
    /**
     * Renderer per page id; removePage takes the renderer out, destroys it and releases it.
     */
    private final Map<String, PageRenderer> renderers = new HashMap<>();
    private final Set<String> shownPages = new HashSet<>();
    private final Map<String, Integer> renderStates = new HashMap<>();
    /**
     * End times per page id; getPageEndTime reads a missing entry as 0, and buildUxSnapshot reads
     * it as no snapshot.
     */
    private final Map<String, Long> pageEndTimes = new HashMap<>();
    private final Map<String, Long> pageStartTimes = new HashMap<>();
    private final List<PageDispatcher.Subscription> subscriptions = new ArrayList<>();
    private final List<TrackEvent> pendingEvents = new ArrayList<>();
    /**
     * -1 means no index has been recorded yet; the same holds for previousIndex.
     */
    private int currentIndex = -1;
    private int previousIndex = -1;
    /**
     * Captured once at construction from the elapsed-realtime clock, which keeps counting through
     * deep sleep. It is copied into page events by fillPageTimes and into every UxSnapshot.
     */
    private long sessionStartNanos = SystemClock.elapsedRealtimeNanos();
    private final AdSessionData sessionData;
    private final PageState pageState;
    private final PageDispatcher pageDispatcher;
    private final EventTracker eventTracker;
    private final ProgressTracker progressTracker;
    private final ExposureTracker exposureTracker;
    private final PlaybackConfig playbackConfig;
    private final PlaybackMonitor playbackMonitor;
    private final PlaybackReporter playbackReporter;
    private final SessionNotifier sessionNotifier;
    private PageTimeRecorder timeRecorder;
    private final AdPageRegistry adPageRegistry;
    private final Map<String, Integer> retryCounts;
    private final TaskScheduler taskScheduler;
    private final Map<String, MaterialRequest> pagesById;
    private final AutoNextController autoNextController;
    private final DisplayMode displayMode;
    private final PlaybackMode playbackMode;
    private final RendererFactory rendererFactory;
    private final PageHistory pageHistory;
    private final PageStack pageStack;
    private final PageTimeline pageTimeline;
    private final SlotResolver slotResolver;
    private final EventLogger eventLogger;
    private final AutoNextConfig autoNextConfig;
    private final EventDispatcher eventDispatcher;

    /**
     * Returns null when nextPageAfter finds nothing after the current page; advanceToNextAd relies
     * on that to fall back to the aggregate endcard.
     */
    private String nextPageId() {
        return nextPageAfter(pageState.getCurrentPageId());
    }

    /**
     * Does nothing when no countdown has been created or resetState has already dropped it.
     */
    private void pauseCountdown() {
        CountdownTimer countdownTimer = this.countdownTimer;
        if (countdownTimer != null) {
            countdownTimer.pause();
        }
    }

    /**
     * False when there is no active renderer or it has no endcard; otherwise the endcard decides
     * readiness for this page id.
     */
    private boolean isRendererReady(String pageId) {
        PageRenderer renderer = activeRenderer;
        DynamicLinkEndcard endcard;
        if (renderer == null) {
            endcard = null;
        } else {
            endcard = renderer.getEndcard();
        }
        return endcard != null && endcard.isReady(pageId);
    }

    /**
     * A null page gives a null type, so the equals check fails and the short-circuit keeps
     * getRenderType from being called on null.
     */
    private boolean isEndcardDirectLanding(MaterialRequest page) {
        return "landingpage".equals(page == null ? null : page.getType())
                && page.getRenderType() == AdRenderInfo.RenderType.ENDCARD_DIRECT;
    }

    /**
     * Null when the current page id is not among the known pages.
     */
    private String currentAdType() {
        MaterialRequest page = findAdByKey(pageState.getCurrentPageId());
        if (page == null) {
            return null;
        }
        return page.getType();
    }

    /**
     * Acts only while pageId is still the current page, so a timer for a page already left does
     * nothing. SEGMENTED display mode never finishes an endcard this way.
     */
    private void maybeShowEndcard(String pageId) {
        if (pageId != null && pageId.equals(pageState.getCurrentPageId()) && displayMode != DisplayMode.SEGMENTED
                && isEndcard(findAdByKey(pageId))) {
            finishEndcardByTimer(pageId);
        }
    }

    private void showTopbarSkip(TrackEvent event) {
        enterAggregateEndcard(event, "topbar_skip_default");
    }

    /**
     * The dialog, reward info and feedback listener are cleared before dismissing, so none of them
     * outlive this call even if dismiss throws.
     */
    private void dismissDialog(String pageId) {
        EndcardDialog dialog = this.endcardDialog;
        this.endcardDialog = null;
        currentRewardInfo = null;
        feedbackListener = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
                return;
            } catch (Throwable e) {
                ErrorReporter.report(e,
                        "", "",
                        "", 4530, "");
                return;
            }
        }
    }

    /**
     * Cancels the timer before dropping it, so a running countdown cannot tick after the reset.
     * Every countdown field then returns to its initial value.
     */
    private void resetState() {
        CountdownTimer countdownTimer = this.countdownTimer;
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        this.countdownTimer = null;
        countdownPageId = null;
        countdownStarted = false;
        countdownFinished = false;
        countdownRunning = false;
        countdownSource = null;
        countdownReason = null;
        countdownText = null;
    }

    private void clearPendingEvents() {
        firstNonAdPageRequest = null;
        firstPageRequest = null;
        pendingEvent = null;
        pendingRefreshSlotId = null;
    }

    /**
     * Sent through handleEvent as a page.finish event with a reason, so a local timer finish takes
     * the same path as other finish events.
     */
    private void finishEndcardByTimer(String pageId) {
        handleEvent(createEvent("page.finish", pageId, b9.o("reason", "endcard_local_timer_finish")));
    }

    /**
     * First tries the page after the current one. If there is none and the current page is already
     * the aggregate endcard, it returns, so the endcard is not entered again. Otherwise it falls
     * back to the aggregate endcard through the topbar skip path.
     */
    private void advanceToNextAd() {
        String next = nextPageId();
        if (next != null) {
            switchToPage(next, "topbar_next_ad_default");
            return;
        }
        if ("agg_endcard".equals(currentAdType())) {
            return;
        }
        showTopbarSkip(buildNotifyChangeEvent("next_ad_fallback_aggregate"));
    }

    private boolean hasPage(String pageId) {
        return findAdByKey(pageId) != null;
    }

    /**
     * Only events named exactly "finish" update page history; other names pass through untouched.
     */
    private void handleFinishEvent(TrackEvent event) {
        if ("finish".equals(event.getName())) {
            pageHistory.onPageFinished(event.getPageId());
        }
    }

    public static void closeDialog(AdPageController controller, String pageId) {
        controller.dismissDialog(pageId);
    }

    private boolean isAdType(MaterialRequest page) {
        return "ad".equals(page == null ? null : page.getType());
    }

    private void startAutoNext() {
        autoNextController.start(pageState);
    }

    public static UxSnapshot getUxSnapshot(AdPageController controller) {
        return controller.createUxSnapshot();
    }

    public static DisplayMode getDisplayMode(AdPageController controller) {
        return controller.displayMode;
    }

    /**
     * A null event, or one for a page that is no longer active, is dropped with the inactive
     * reason. An active event with no later playable page is dropped with its own reason, and only
     * otherwise does the page switch.
     */
    private void handlePlayableAutoNext(TrackEvent event) {
        if (event != null && isActivePage(event)) {
            String next = findNextPlayablePage(event.getPageId());
            if (next == null) {
                dropEvent(event, "playable_auto_next_no_next_page");
                return;
            }
            switchToPage(next, "playable_auto_next");
            return;
        }
        dropEvent(event, "inactive_playable_auto_next");
    }

    public static boolean isDestroyed(AdPageController controller) {
        return controller.destroyed;
    }

    public String getCurrentPageId() {
        return pageState.getCurrentPageId();
    }

    public static String getOverlayPageId(AdPageController controller) {
        return controller.overlayPageId;
    }

    // Moves to the given page once the overlay has stayed on the current page for 5 s.
    private void startOverlayTimer(String pageId) {
        // Any earlier overlay timer is cancelled first, so at most one is pending. A null pageId
        // or a missing handler leaves none pending at all.
        cancelOverlayTimer();
        if (pageId != null) {
            Handler handler = getHandler();
            if (handler != null) {
                overlayPageId = pageId;
                overlayDelayMs = 5000L;
                overlayTimerPaused = false;
                overlayStartedAt = SystemClock.elapsedRealtime();
                handler.postDelayed(overlayTimeoutTask = new Runnable() {
                    @Override
                    public void run() {
                        // The task acts only while the stored overlay page still equals the
                        // current page. If the user has already moved on, it does nothing and
                        // leaves the overlay fields as they are.
                        if (AdPageController.getOverlayPageId(AdPageController.this) != null
                                && AdPageController.getOverlayPageId(AdPageController.this)
                                        .equals(AdPageController.getPageState(AdPageController.this).getCurrentPageId())) {
                            // Overlay state is reset before switchPage runs, so the switch sees no
                            // pending overlay and no stale task reference.
                            AdPageController.setOverlayDelayMs(AdPageController.this, 0L);
                            AdPageController.setOverlayStartedAt(AdPageController.this, 0L);
                            AdPageController.setOverlayPageId(AdPageController.this, (String) null);
                            AdPageController.setOverlayTimeoutTask(AdPageController.this, (Runnable) null);
                            AdPageController.setOverlayTimerPaused(AdPageController.this, false);
                            AdPageController.switchPage(AdPageController.this, pageId, "overlay_timeout");
                        }
                    }
                }, overlayDelayMs);
                return;
            }
        }
    }

    /**
     * False when no action handler is available.
     */
    private boolean canHandleAction(String pageId) {
        PageActionHandler actionHandler = getActionHandler();
        return actionHandler != null && actionHandler.canHandle(pageId);
    }

    /**
     * Only "ad" pages take part. They are always prepared, but binding and registration happen
     * only when a registry exists.
     */
    private void registerAdPage(MaterialRequest page) {
        if (page != null && "ad".equals(page.getType())) {
            prepareAdPage(page);
            if (adPageRegistry != null) {
                bindAdPage(page);
                adPageRegistry.register(page);
            }
        }
    }

    /**
     * The field is nulled before dispatch, so a flush set off again from inside dispatchEvent
     * cannot send the same event twice. dispatchEvent may receive null when nothing was deferred.
     */
    private void flushDeferredEvent(String reason) {
        if (deferringEvents && !deferralBlocked) {
            TrackEvent deferredEvent = this.deferredEvent;
            this.deferredEvent = null;
            dispatchEvent(deferredEvent, reason);
        }
    }

    /**
     * An "ad" page counts unless AdTypeChecker marks its ad as special, and an "endcard" page
     * always counts. Every other type, and a null page, gives false.
     */
    private boolean isMainContent(MaterialRequest page) {
        boolean result = false;
        if (page == null) {
            return false;
        }
        String type = page.getType();
        if ("ad".equals(type)) {
            return !AdTypeChecker.isSpecial(page.getAd()) ? true : result;
        }
        return "endcard".equals(type);
    }

    /**
     * Returns the session only when the active renderer is a PlayableRenderer whose slot id
     * matches. TextUtils.equals also treats two nulls as a match.
     */
    private RenderSession getRenderSession(String pageId) {
        PageRenderer renderer = activeRenderer;
        if (renderer instanceof PlayableRenderer && TextUtils.equals(pageId, renderer.getSlotId())) {
            return ((PlayableRenderer) activeRenderer).getSession();
        }
        return null;
    }

    /**
     * Needs all three: a playable or pure_playable type, the first position in the page list, and
     * play time enabled for its ad.
     */
    private boolean isFirstPlayable(MaterialRequest page) {
        return isPlayableType(page) && isFirstPage(page) && AdPlayTimeUtils.isEnabled(page.getAd());
    }

    /**
     * Both times must be recorded for the page. For example, a page with a start time but no end
     * time yet gives null, not a partial snapshot.
     */
    private UxSnapshot buildUxSnapshot(String pageId) {
        Long startTime;
        Long endTime;
        if (pageId == null) {
            startTime = null;
            endTime = null;
        } else {
            startTime = pageStartTimes.get(pageId);
            endTime = pageEndTimes.get(pageId);
        }
        if (startTime != null && endTime != null) {
            return new UxSnapshot(pageId, sessionStartNanos, startTime, endTime);
        }
        return null;
    }

    /**
     * Only page-category events whose session start is still 0 are stamped, so an event already
     * stamped is not overwritten. A page with no recorded times gets 0 for both.
     */
    private TrackEvent fillPageTimes(TrackEvent event) {
        if (event != null && "page".equals(event.getCategory()) && event.getSessionStart() == 0L) {
            event.setSessionStart(sessionStartNanos);
            event.setPageStart(getPageStartTime(event.getPageId()));
            event.setPageEnd(getPageEndTime(event.getPageId()));
        }
        return event;
    }

    private boolean isAggregateEndcard(MaterialRequest page) {
        return page != null && "agg_endcard".equals(page.getType());
    }

    /**
     * Has no effect unless the active renderer is a WebRenderer. The close reason is read from the
     * event's "value" param, and runtime_close is used when there is no event or no params.
     */
    private void closeWebRenderer(TrackEvent event) {
        if (activeRenderer instanceof WebRenderer) {
            Map<String, Object> params;
            if (event == null) {
                params = null;
            } else {
                params = event.getParams();
            }
            String reason = params != null ? MapUtils.getString(params, "value", "runtime_close") : "runtime_close";
            ((WebRenderer) activeRenderer).close(reason);
        }
    }

    /**
     * Falls back to playable_control when the info is null or its reason is empty.
     */
    private String resolveReason(RewardTypes.RequestInfo info) {
        if (info != null && !TextUtils.isEmpty(info.getReason())) {
            return info.getReason();
        }
        return "playable_control";
    }

    /**
     * False for a null page or a page without an ad.
     */
    private boolean isInteractiveAd(MaterialRequest page) {
        AdModel ad;
        if (page == null) {
            ad = null;
        } else {
            ad = page.getAd();
        }
        return ad != null && ad.isInteractive();
    }

    private boolean isNoCreativeDirectLanding(MaterialRequest page) {
        return "landingpage".equals(page == null ? null : page.getType())
                && page.getRenderType() == AdRenderInfo.RenderType.NO_CREATIVE_DIRECT;
    }

    private void stopAutoNext() {
        autoNextController.stop(pageState);
    }

    /**
     * Both playable and pure_playable count; null and every other type do not.
     */
    private boolean isPlayableType(MaterialRequest page) {
        String type;
        if (page == null) {
            type = null;
        } else {
            type = page.getType();
        }
        return "playable".equals(type) || "pure_playable".equals(type);
    }

    public static PageTimeline getPageTimeline(AdPageController controller) {
        return controller.pageTimeline;
    }

    public PageSnapshot getCurrentSnapshot() {
        return pageHistory.getCurrent();
    }

    /**
     * The renderer is put into the DESTROY lifecycle, detached and then released, in that order.
     * The registry entry is removed even when the page had no renderer.
     */
    private void removePage(String pageId) {
        PageRenderer renderer = renderers.remove(pageId);
        renderStates.remove(pageId);
        if (renderer != null) {
            renderer.setLifecycle(RenderLifecycle.DESTROY);
            detachRenderer(renderer);
            renderer.release();
        }
        AdPageRegistry adPageRegistry = this.adPageRegistry;
        if (adPageRegistry != null) {
            adPageRegistry.unregister(pageId);
        }
    }

    /**
     * The primary action takes precedence and ends the call. The secondary action runs only
     * outside SequentialMode, and nothing runs without an action handler.
     */
    private void dispatchPageAction(String reason) {
        PageActionHandler actionHandler = getActionHandler();
        String currentPageId = pageState.getCurrentPageId();
        MaterialRequest page = findAdByKey(currentPageId);
        if (actionHandler != null) {
            if (requiresPrimaryAction(page)) {
                actionHandler.onPrimaryAction(currentPageId);
                return;
            }
            if (!(playbackMode instanceof SequentialMode) && requiresSecondaryAction(page)) {
                actionHandler.onSecondaryAction(currentPageId);
            }
        }
    }

    /**
     * Ignored while finishing. Otherwise it marks the user interruption and pauses playback, and
     * it pauses the countdown only if one is running.
     */
    private void handleInterrupt() {
        if (!isFinishing()) {
            userInterrupted = true;
            pausePlayback();
            if (countdownRunning) {
                pauseCountdownFor(countdownPageId);
            }
        }
    }

    /**
     * Gives -1 when there is no ad or no settings. SequentialMode lets ModeUtils choose between
     * the ad's delay and the configured one; other modes take NumberUtils.firstValid with -1 as
     * the last fallback.
     */
    private int resolveCloseDelay(MaterialRequest page) {
        AdModel ad;
        if (page == null) {
            ad = null;
        } else {
            ad = page.getAd();
        }
        if (ad != null && SdkContext.getSettings() != null) {
            int adDelay = ad.getCloseDelay();
            int configuredDelay = SdkContext.getSettings().getCloseDelay(ad.getCodeId());
            if (playbackMode instanceof SequentialMode) {
                return ModeUtils.pickCloseDelay(adDelay, configuredDelay);
            }
            return NumberUtils.firstValid(adDelay, configuredDelay, -1);
        }
        return -1;
    }

    private void resetActionHandler() {
        PageActionHandler actionHandler = getActionHandler();
        if (actionHandler != null) {
            actionHandler.reset();
        }
    }

    public static ZoneState getSessionState(AdPageController controller) {
        return controller.sessionState;
    }

    private void updateAutoNext() {
        autoNextController.update(pageState, false, 0);
    }

    /**
     * False for a null page, a null id or an empty list. True only when the id equals the id of
     * the entry taken from the page list.
     */
    private boolean isLastPage(MaterialRequest page) {
        if (page != null && page.getId() != null) {
            List<MaterialRequest> pages = getPages();
            if (pages.isEmpty()) {
                return false;
            }
            MaterialRequest last = (MaterialRequest) l1.e(1, pages);
            if (last != null && page.getId().equals(last.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses wall-clock milliseconds, unlike the elapsed-realtime nanos used for session start. Does
     * nothing without a recorder.
     */
    private void recordPageTime(String pageId) {
        PageTimeRecorder recorder = timeRecorder;
        if (recorder != null) {
            recorder.record(pageId, System.currentTimeMillis());
        }
    }

    public static boolean isCountdownRunning(AdPageController controller) {
        return controller.countdownRunning;
    }

    /**
     * Reads extra.materialBinding.index. For example, {"materialBinding":{"index":2}} gives 2, and
     * a missing page, extra, binding or key gives -1.
     */
    private int getMaterialIndex(MaterialRequest page) {
        JSONObject extra;
        if (page == null) {
            extra = null;
        } else {
            extra = page.getExtra();
        }
        if (extra == null) {
            return -1;
        }
        JSONObject binding = extra.optJSONObject("materialBinding");
        if (binding != null && binding.has("index")) {
            return binding.optInt("index", -1);
        }
        return -1;
    }

    /**
     * All four must hold: BackupMode, page category, the page.notify_change name, and a "name"
     * param of playable_backup_handoff_completed.
     */
    private boolean isBackupHandoffCompleted(TrackEvent event) {
        return playbackMode instanceof BackupMode && "page".equals(event.getCategory())
                && "page.notify_change".equals(event.getName())
                && "playable_backup_handoff_completed".equals(MapUtils.getString(event.getParams(), "name", null));
    }

    /**
     * The event is tied to whatever page is current when it is built.
     */
    private TrackEvent buildNotifyChangeEvent(String name) {
        HashMap map = b9.o("name", name);
        return createEvent("notify_change", pageState.getCurrentPageId(), map);
    }

    /**
     * Null when the page has no children.
     */
    private MaterialRequest firstChildPage(MaterialRequest page) {
        List<MaterialRequest> children = getChildPages(page);
        if (children.isEmpty()) {
            return null;
        }
        return children.get(0);
    }

    private void resetProgress() {
        ProgressTracker progressTracker = this.progressTracker;
        if (progressTracker != null) {
            progressTracker.setProgress(0.0F);
        }
    }

    /**
     * Matches by reference (==), so an equal but distinct AdModel instance is not found. Gives -1
     * when there is no session data, main ad, ad group or ad list.
     */
    private int indexInAdGroup(MaterialRequest page) {
        AdModel mainAd = null;
        AdModel ad;
        if (page == null) {
            ad = null;
        } else {
            ad = page.getAd();
        }
        AdSessionData sessionData = this.sessionData;
        if (sessionData != null) {
            mainAd = sessionData.getMainAd();
        }
        if (ad != null && mainAd != null && mainAd.getAdGroup() != null) {
            List ads = mainAd.getAdGroup().getAds();
            if (ads == null) {
                return -1;
            }
            for (int i = 0; i < ads.size(); i++) {
                if (ads.get(i) == ad) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * True for exactly two reasons, render_error and render_timeout; anything else, including
     * null, gives false.
     */
    private boolean isRenderFailure(String reason) {
        return "render_error".equals(reason) || "render_timeout".equals(reason) || "render_error".equals(reason)
                || "render_timeout".equals(reason);
    }

    /**
     * 0 for a null id or a page whose end has not been recorded.
     */
    private long getPageEndTime(String pageId) {
        Long endTime;
        if (pageId == null) {
            endTime = null;
        } else {
            endTime = pageEndTimes.get(pageId);
        }
        if (endTime == null) {
            return 0L;
        }
        return endTime;
    }

    /**
     * Compares ids with the first entry of the page list; false for a null page, a null id, an
     * empty list or a null first entry.
     */
    private boolean isFirstPage(MaterialRequest page) {
        List<MaterialRequest> pages = getPages();
        return page != null && !pages.isEmpty() && pages.get(0) != null && page.getId() != null
                && page.getId().equals(pages.get(0).getId());
    }

    /**
     * The pending snapshot is cleared after it is restored, so it is applied only once.
     */
    private void restoreSnapshot() {
        PageSnapshot pendingSnapshot = this.pendingSnapshot;
        if (pendingSnapshot == null) {
            return;
        }
        pageHistory.restore(pendingSnapshot);
        this.pendingSnapshot = null;
    }

    /**
     * False when there is no auto-next controller or it reports no feedback state.
     */
    private boolean isFeedbackVisible() {
        AutoNextController autoNextController = this.autoNextController;
        FeedbackState state;
        if (autoNextController == null) {
            state = null;
        } else {
            state = autoNextController.getFeedbackState();
        }
        return state != null && state.isVisible();
    }

    public static PageStack getPageStack(AdPageController controller) {
        return controller.pageStack;
    }

    /**
     * Sent as a host-category event for the current page with no params, through the same
     * handleEvent path as other events.
     */
    public void notifyAttachedToWindow() {
        handleEvent(TrackEvent.create("host", "attached_to_window", pageState.getCurrentPageId(), null));
    }
}
