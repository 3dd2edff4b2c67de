/*
 * Coordinates an ad page session: it takes page, host and player events, filters them, and routes
 * them either to a playable page switch or to per-target command dispatch through the event
 * router. It owns the rendering pages (the active renderer, a backup renderer and a map of extra
 * players), the reward-leave dialog, and the trackers that report failures, playback and
 * visibility. Player callbacks made by createPlayerCallback check request identity before acting,
 * so late callbacks from an earlier request are dropped. The release method tears everything down
 * in a fixed order and bumps sessionToken. The public static methods forward to private members or
 * set fields, so the anonymous callbacks and other classes can reach them.
 */
package com.bytedance.sdk.openadsdk.pageflow;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import androidx.media3.exoplayer.audio.u;

import com.bytedance.sdk.component.utils.ResourceHelper;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.playable.callback.RenderListener;
import com.bytedance.sdk.openadsdk.core.settings.SettingsEntry;
import com.bytedance.sdk.openadsdk.core.settings.SettingsProvider;
import com.bytedance.sdk.openadsdk.core.widget.RewardDialog;
import com.bytedance.sdk.openadsdk.adsource.AdSegment;
import com.bytedance.sdk.openadsdk.adsource.MaterialRequest;
import com.bytedance.sdk.openadsdk.adsource.RawPayload;
import com.bytedance.sdk.openadsdk.material.DepthGuard;
import com.bytedance.sdk.openadsdk.material.PreflightReporter;
import com.bytedance.sdk.openadsdk.flow.host.AdEventSender;
import com.bytedance.sdk.openadsdk.flow.host.AutoNextController;
import com.bytedance.sdk.openadsdk.flow.prerender.ClickHandler;
import com.bytedance.sdk.openadsdk.flow.model.PageEvent;
import com.bytedance.sdk.openadsdk.flow.model.PlayerSignals;
import com.bytedance.sdk.openadsdk.flow.model.RenderMetrics;
import com.bytedance.sdk.openadsdk.flow.model.RequestContext;
import com.bytedance.sdk.openadsdk.flow.model.RequestTracker;
import com.bytedance.sdk.openadsdk.playback.RewardActionListener;
import com.bytedance.sdk.openadsdk.playback.RewardTypes;
import com.bytedance.sdk.openadsdk.flow.model.StateReporter;
import com.bytedance.sdk.openadsdk.playback.ZoneState;
import com.bytedance.sdk.openadsdk.flow.page.parts.ActiveRender;
import com.bytedance.sdk.openadsdk.flow.page.parts.AdEventReporter;
import com.bytedance.sdk.openadsdk.playable.flow.CountdownState;
import com.bytedance.sdk.openadsdk.flow.page.parts.DataProvider;
import com.bytedance.sdk.openadsdk.flow.page.parts.FailureInfo;
import com.bytedance.sdk.openadsdk.playable.flow.PlayableEventSink;
import com.bytedance.sdk.openadsdk.flow.page.parts.close.CloseSpec;
import com.bytedance.sdk.openadsdk.endcard.DynamicLinkPage;
import com.bytedance.sdk.openadsdk.endcard.EndcardController;
import com.bytedance.sdk.openadsdk.endcard.PageCommand;
import com.bytedance.sdk.openadsdk.endcard.PageFactory;
import com.bytedance.sdk.openadsdk.endcard.PlayablePage;
import com.bytedance.sdk.openadsdk.endcard.SessionContext;
import com.bytedance.sdk.openadsdk.monitor.ErrorReporter;
import com.bytedance.sdk.openadsdk.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as a click handler, a reward-types holder and an event-router sink at once, so the router
 * and prerender layer can call straight into this controller.
 */
public final class AdPageController implements ClickHandler, RewardTypes, EventRouter.Sink {
    /**
     * Written through setDisplayMode and set back to 0 on every release.
     */
    private int displayMode;
    private String pageKey;
    private long delayMillis;
    /**
     * Route action saved when the reward dialog opens, together with currentRewardInfo.
     */
    private RouteDecision.RouteAction dialogSession;
    private boolean deferredRunPending;
    private Runnable delayedTask;
    private boolean interrupted;
    private boolean pendingExit;
    /**
     * The reward dialog currently created; showRewardDialog refuses to open another while this one
     * is showing.
     */
    private RewardDialog endcardDialog;
    private RewardTypes.RequestInfo currentRewardInfo;
    private TrackEvent pendingVisibleEvent;
    private String currentPage;
    private long elapsedMillis;
    private boolean fullyRendered;
    private boolean rewardGranted;
    private DynamicLinkPage activeRenderer;
    private boolean isResumed;
    private DynamicLinkPage backupRenderer;
    private ActiveRender activeRender;
    private final ZoneState sessionState = new ZoneState();
    /**
     * Extra player pages keyed by string; destroyPlayers empties the map and destroys each page.
     */
    private final Map<String, DynamicLinkPage> activePlayers = new HashMap<>();
    private final Map<String, Long> durations2 = new HashMap<>();
    private final Map<String, Long> durations = new HashMap<>();
    /**
     * Event subscriptions that release cancels one by one before clearing the list.
     */
    private final List<EventDispatcher.Subscription> eventQueue = new ArrayList<>();
    private final List<TrackEvent> pendingEvents = new ArrayList<>();
    // Changes on every destroy.
    private long sessionToken = SystemClock.elapsedRealtimeNanos();
    private final PrerenderState pageState;
    private final EventDispatcher adLoader;
    private final PreflightReporter eventSink;
    private final AdHost contextFactory;
    private final StateReporter stateReporter;
    private final RequestTracker requestTracker;
    private final BannerController bannerController;
    /**
     * May be null, in which case logEvent records nothing.
     */
    private TrackEventBatch adHolder;
    private final BannerFactory handlerFactory;
    private final AutoNextController autoNextController;
    private final PageTimer pageTimer;
    private final AdEventReporter adEventReporter;
    private final PageFactory pageAdFactory;
    private final CountdownState conditionChecker;
    private final DataProvider dataProvider;
    private final PlayableEventSink endcardController;
    private final PageVisibilityTracker dialogManager;
    private final DepthGuard eventGate;
    private final AdEventSender adEventSender;
    private final EventRouter eventDispatcher2;

    /**
     * Resumes the data provider and marks an endcard renderer as resumed before the synthetic host
     * "resume" event is handled, so handlers of that event see the resumed state.
     */
    public void onResume() {
        dataProvider.resume();
        DynamicLinkPage renderer = activeRenderer;
        if (renderer instanceof EndcardController) {
            ((EndcardController) renderer).setResumed(true);
        }
        // The event carries the page that is current now and no parameters.
        handlePageEvent(TrackEvent.create("host", "resume", pageState.getCurrentPage(), null));
    }

    /**
     * Filters one event and then dispatches it; null events are ignored.
     */
    private void dispatchEvent(TrackEvent event) {
        if (event != null) {
            // Fills the topbar click URL before the guard runs, so the guard and all handlers see
            // the completed event.
            fillTopbarClickUrl(event);
            // Events the guard denies are never dispatched; only those that are not
            // landing-page-ready events get reported as "guard_denied", and the rest are dropped
            // without a report.
            if (!this.eventGate.canOpen(event, this.pageState)) {
                if (!isLandingPageReadyEvent(event)) {
                    sendEvent(event, "guard_denied");
                    return;
                }
            } else if (!isDuplicateEvent(event)) {
                // enter and exit are paired by try/finally, so the guard's state is restored even
                // when a handler throws.
                this.eventGate.enter();
                try {
                    if (isPlayableEvent(event)) {
                        // A playable event switches the page only when the active renderer is a
                        // playable page, the event comes from that playable, and it belongs to the
                        // current request; any other playable event is ignored.
                        if (this.activeRenderer instanceof PlayablePage && isFromActivePlayable(event)
                                && isCurrentRequest(event)) {
                            switchPage();
                        }
                    } else {
                        List<AdSegment> commands = getCommandsFor(event);
                        // If the host-level handler takes the event, the per-segment dispatch is
                        // skipped; otherwise each non-null segment is sent to the router by its
                        // target.
                        if (!dispatchHostEvent(event, commands)) {
                            for (int i = 0; i < commands.size(); i++) {
                                AdSegment segment = commands.get(i);
                                if (segment != null) {
                                    this.eventDispatcher2.dispatch(segment.getTarget(), event, this.pageState);
                                }
                            }
                        }
                    }
                } finally {
                    this.eventGate.exit();
                }
                return;
            }
        }
    }

    /**
     * Tears down the session: false only stops the player callback first, while true also records
     * the current page's time and loads the "destroy" page, and then both paths run the same full
     * reset.
     */
    public void release(boolean fullRelease) {
        if (!fullRelease && getPlayerCallback() != null) {
            getPlayerCallback().stop();
        }
        if (fullRelease) {
            // Runs before leavePage and setCurrentPage(null) below, while the current page is
            // still known.
            recordEventTime(this.pageState.getCurrentPage());
            loadAdPageFor("destroy");
        }
        resetPendingState();
        resetState();
        dismissDialog("destroy");
        this.bannerController.reset();
        for (int i = 0; i < this.eventQueue.size(); i++) {
            EventDispatcher.Subscription subscription = this.eventQueue.get(i);
            if (subscription != null) {
                subscription.cancel();
            }
        }
        this.eventQueue.clear();
        // Must come before the current page is cleared further down, because it passes the page
        // that is current now.
        this.pageState.leavePage(this.pageState.getCurrentPage());
        // A first page that can still be retried gets its retry state reset; otherwise any pending
        // finish is carried out with reason "destroy".
        if (canRetryFirstPage()) {
            resetRetryState();
        } else {
            finishIfPending("destroy");
        }
        releaseFeedback();
        this.dialogManager.release();
        resetProgress();
        // The same DESTROY command goes to the active page, the backup page and every extra
        // player.
        PageCommand command = PageCommand.DESTROY;
        releaseActivePage(command);
        releaseBackupPage(command);
        destroyPlayers(command);
        this.pageState.setCurrentPage(null);
        // Any value saved from the token before this point no longer matches it.
        this.sessionToken += 1L;
        this.durations2.clear();
        this.durations.clear();
        this.elapsedMillis = 0L;
        this.displayMode = 0;
        resetCloseState();
        this.conditionChecker.reset();
        this.adEventReporter.getClickTracker().reset();
        this.adEventReporter.getShowTracker().reset();
        this.endcardController.reset();
        this.dataProvider.clear();
        this.sessionState.reset();
        this.isResumed = false;
        this.pendingExit = false;
        this.deferredRunPending = false;
        AdEventSender sender = this.adEventSender;
        if (sender != null) {
            // Detaches this controller's render listener from the sender, which may be null.
            sender.setRenderListener((RenderListener) null);
        }
        clearPendingEvents();
        this.autoNextController.cancel();
        this.adLoader.release();
    }

    /**
     * Both arguments are ignored; each message only pushes a freshly computed banner state to the
     * banner controller.
     */
    @Override
    public void handleMessage(RawPayload payload, TrackEvent event) {
        BannerController.State state = getBannerState();
        this.bannerController.update(state);
    }

    /**
     * Handles page lifecycle actions, accepting both the bare name and the "page." prefixed name
     * of each; any other action is ignored.
     */
    private void routeEvent(TrackEvent event, List<AdSegment> list) {
        String action = event.getAction();
        if (!"visible".equals(action) && !"page.visible".equals(action)) {
            if ("invisible".equals(action) || "page.invisible".equals(action)) {
                // A hide from the active playable only clears the interrupted flag, while a hide
                // from any other page marks that page hidden in the condition checker.
                if (isFromActivePlayable(event)) {
                    this.interrupted = false;
                } else {
                    this.conditionChecker.markHidden(event.getPageId());
                }
                // Every hide, whatever its source, then sets the page_invisible flag, pauses the
                // countdown and reports the event with false.
                this.conditionChecker.setFlag("page_invisible", true);
                onPageInvisible();
                pauseCountdown();
                sendPageEvent(event, false);
                return;
            }
            if ("notify_change".equals(action) || "page.notify_change".equals(action)) {
                handleJsEvent(event);
                return;
            }
            if ("finish".equals(action) || "page.finish".equals(action)) {
                // The finish time is recorded before the finish is handled, so the handler sees
                // the updated duration.
                recordEventTime(event.getPageId());
                handlePlaybackFinish(event, list);
                return;
            }
        } else if (checkFirstNonAdPage(event)) {
            handlePageVisible(event);
            if (this.fullyRendered) {
                this.pendingVisibleEvent = null;
                replayLastPages();
            }
        }
    }

    /**
     * Schedules the auto-next prompt for the current request's playable; a null or stale event is
     * reported as "inactive_playable_next_ad_tips" instead.
     */
    private void scheduleAutoNext(TrackEvent event, Map<String, Object> map) {
        if (event != null && isCurrentRequest(event)) {
            // When an endcard exists for the event, it is refreshed and nothing is scheduled.
            if (findEndcardFor(event) != null) {
                notifyEndcardRefresh();
                return;
            }
            // Reads autoNextRemainSeconds, passing popupNextAdRemainSeconds (default 0) as its
            // default, and clamps the result at zero; for example a value of -3 becomes 0 and a
            // value of 5 stays 5.
            int max = Math.max(JsonUtils.opt(map, "autoNextRemainSeconds",
                    JsonUtils.opt(map, "popupNextAdRemainSeconds", 0)), 0);
            this.autoNextController.schedule(this.pageState, true, max);
            return;
        }
        sendEvent(event, "inactive_playable_next_ad_tips");
    }

    /**
     * False for a null map; true only when the "source" entry equals "user_idle_dialog".
     */
    private boolean isUserIdleDialog(Map<String, Object> map) {
        return map != null && "user_idle_dialog".equals(JsonUtils.opt(map, "source", null));
    }

    /**
     * Mutes or unmutes through the active renderer's page model, and only for an event of the
     * current request; with no renderer or no model it does nothing.
     */
    private void setAudioMuted(TrackEvent event, boolean muted) {
        if (this.activeRenderer != null && isCurrentRequest(event)) {
            RewardActionListener model = this.activeRenderer.getPageModel();
            if (model != null) {
                model.setMuted(muted);
            }
        }
    }

    /**
     * Forwards to the private getPageType for callers outside the class.
     */
    public static int getPlayerStatus(AdPageController controller, MaterialRequest material) {
        return controller.getPageType(material);
    }

    /**
     * The active render's override wins whenever it is non-null; with no active render or no
     * override, the given string is returned unchanged.
     */
    public String resolveOverride(String str) {
        ActiveRender render = this.activeRender;
        if (render != null && render.getOverride() != null) {
            return this.activeRender.getOverride();
        }
        return str;
    }

    /**
     * Records the two strings with the wall-clock time; does nothing when no batch is attached.
     */
    private void logEvent(String str, String str2) {
        TrackEventBatch batch = this.adHolder;
        if (batch != null) {
            batch.record(str, str2, System.currentTimeMillis());
        }
    }

    /**
     * Does nothing when no reporter is set.
     */
    private void sendEvent(TrackEvent event, String str) {
        PreflightReporter reporter = this.eventSink;
        if (reporter != null) {
            reporter.report(event, str);
        }
    }

    /**
     * True when the segments hold a link of any one of the four types that show or dismiss a
     * dialog, close a page, or move to another page.
     */
    private boolean hasExitAction(List<AdSegment> list) {
        return hasLinkOfType(list, "dialog.show") || hasLinkOfType(list, "dialog.dismiss")
                || hasLinkOfType(list, "page.close") || hasLinkOfType(list, "page.goto");
    }

    /**
     * Copies the players into a list and empties the map before calling into any page, so
     * callbacks run during teardown see the map already empty.
     */
    private void destroyPlayers(PageCommand command) {
        if (!this.activePlayers.isEmpty()) {
            ArrayList arrayList = new ArrayList(this.activePlayers.values());
            this.activePlayers.clear();
            for (int i = 0; i < arrayList.size(); i++) {
                DynamicLinkPage page = (DynamicLinkPage) arrayList.get(i);
                if (page != null) {
                    // A null command falls back to DESTROY; each page is then detached before it
                    // is destroyed.
                    page.onCommand(command == null ? PageCommand.DESTROY : command);
                    detachPage(page);
                    page.destroy();
                }
            }
        }
    }

    /**
     * Builds the session listener for one request; most callbacks first check the request id,
     * creation time, generation and sequence they carry and return early for a stale request.
     */
    private SessionContext.Listener createPlayerCallback(final RequestIdentity identity) {
        return new SessionContext.Listener() {

            @Override
            public void onEvent(RenderDescriptor descriptor) {
                String requestId;
                long createdAt;
                long generation;
                long sequence;
                // A null descriptor is checked with a null id and zero times, and it is recorded
                // only if that check passes.
                if (descriptor == null) {
                    requestId = null;
                    createdAt = 0L;
                    generation = 0L;
                    sequence = 0L;
                } else {
                    requestId = descriptor.getRequestId();
                    createdAt = descriptor.getCreatedAt();
                    generation = descriptor.getGeneration();
                    sequence = descriptor.getSequence();
                }
                if (!AdPageController.isCurrentCallback(AdPageController.this, requestId, createdAt, generation,
                        sequence)) {
                    return;
                }
                AdPageController.getConditionChecker(AdPageController.this).record(descriptor);
            }

            // Tracks a failure from the current request with its request context and the current
            // page, with tracking flags built from false.
            @Override
            public void onAction(PageFailureEvent failure) {
                if (failure != null && AdPageController.isCurrentCallback(AdPageController.this,
                        failure.getRequestId(), failure.getCreatedAt(), failure.getGeneration(),
                        failure.getSequence())) {
                    RequestContext context = AdPageController.resolveRequestContext(AdPageController.this,
                            failure.getRequestId());
                    PageEvent pageEvent = AdPageController.getPlayTracker(AdPageController.this).buildFailureEvent(
                            failure, AdPageController.getPageRegistry(AdPageController.this).getCurrentPage());
                    AdPageController.getRequestTracker(AdPageController.this).trackFailure(pageEvent, context,
                            AdPageController.buildTrackingFlags(AdPageController.this, false));
                }
            }

            // The check uses the identity captured when the listener was built, not the callback
            // arguments, and the string argument is ignored.
            @Override
            public void onVisibility(boolean visible, String str) {
                RequestIdentity current = identity;
                if (current != null && AdPageController.isCurrentCallback(AdPageController.this,
                        current.getRequestId(), identity.getCreatedAt(), identity.getGeneration(),
                        identity.getSequence())) {
                    // The new visibility is stored before the page state is reported, so the
                    // report holds the updated value.
                    AdPageController.getPageState(AdPageController.this).setVisible(visible);
                    AdPageController.getStateReporter(AdPageController.this)
                            .report(AdPageController.getPageState(AdPageController.this));
                }
            }

            // Saves the material state with the failure action found for this failure; when none
            // is found, it saves again with a fallback action built from the failure details, the
            // code and the message.
            @Override
            public void onRequestFailed(FailureInfo info, int code, String message) {
                if (AdPageController.isCurrentFailure(AdPageController.this, info)) {
                    ActionData action = AdPageController.getDataProvider(AdPageController.this)
                            .findFailureAction(info);
                    AdPageController controller = AdPageController.this;
                    AdPageController.saveMaterialState(controller,
                            AdPageController.findMaterial(controller, info.getMaterialId()), action);
                    if (action == null) {
                        ActionData fallback = AdPageController.getDataProvider(AdPageController.this)
                                .createFailureAction(info.getMaterialId(), info.getSource(), info.getPhase(),
                                        info.getElapsed(), code, message);
                        AdPageController controller2 = AdPageController.this;
                        AdPageController.saveMaterialState(controller2,
                                AdPageController.findMaterial(controller2, info.getMaterialId()), fallback);
                    }
                }
            }

            // Marks the material whose id matches the request id as loaded, only for a current
            // callback.
            @Override
            public void onTiming(String requestId, long createdAt, long generation, long sequence) {
                if (!AdPageController.isCurrentCallback(AdPageController.this, requestId, createdAt, generation,
                        sequence)) {
                    return;
                }
                AdPageController.getDataProvider(AdPageController.this)
                        .markLoaded(AdPageController.findMaterial(AdPageController.this, requestId));
            }

            // Uses the liveness check rather than the current-request check, then routes the close
            // as a synthetic topbar "click" event with value "close" and the given source through
            // handleHostMessage, with no payload.
            @Override
            public void onCloseClick(String source, String requestId, long createdAt, long generation,
                    long sequence) {
                if (!AdPageController.isLiveCallback(AdPageController.this, requestId, createdAt, generation,
                        sequence)) {
                    return;
                }
                HashMap params = u.v("value", "close", "source", source);
                AdPageController.this.handleHostMessage((RawPayload) null,
                        TrackEvent.create("topbar", "click", requestId, params));
            }

            // Status and action callbacks are forwarded without a staleness check at this level.
            @Override
            public void onLoaded(PlayerSignals.Status status, String str, long j, long j2, long j3) {
                AdPageController.dispatchPlayerStatus(AdPageController.this, status, str, j, j2, j3);
            }

            @Override
            public void onCompleted(PlayerSignals.Action action, String str, String str2, long j, long j2,
                    long j3) {
                AdPageController.dispatchPlayerAction(AdPageController.this, action, str, str2, j, j2, j3);
            }

            // Tracks playback for the current request; the tracking flag is true only when the
            // report's stage is VIDEO_COMPLETE.
            @Override
            public void onRender(PlaybackReport report) {
                if (report != null && AdPageController.isCurrentCallback(AdPageController.this,
                        report.getRequestId(), report.getCreatedAt(), report.getGeneration(),
                        report.getSequence())) {
                    RequestContext context = AdPageController.resolveRequestContext(AdPageController.this,
                            report.getRequestId());
                    RenderMetrics.Snapshot snapshot = AdPageController.getStatsHolder(AdPageController.this)
                            .buildSnapshot(report,
                                    AdPageController.getPageRegistry(AdPageController.this).getCurrentPage());
                    AdPageController.getRequestTracker(AdPageController.this).trackPlayback(snapshot, context,
                            AdPageController.buildTrackingFlags(AdPageController.this,
                                    report.getStage() == PlaybackReport.Stage.VIDEO_COMPLETE));
                }
            }
        };
    }

    /**
     * Opens the landing page for a ready reward request at the index parsed from the material's
     * extra data; it returns false when the ad is not ready or the index is negative, and
     * otherwise returns the result of opening the page.
     */
    public boolean handleReward(RewardTypes.RequestInfo requestInfo) {
        if (!isPendingAdReady(requestInfo)) {
            return false;
        }
        MaterialRequest material = findMaterialById(requestInfo.getAd().getId());
        // With no matching material, a null extra is passed on for resolving.
        int index = NumberUtils.parseInt(resolveRewardIndex(material == null ? null : material.getExtra()));
        if (index < 0) {
            return false;
        }
        return openAdLandingPage(requestInfo.getAd().getId(), index, requestInfo.getTimeout());
    }

    /**
     * Shows the leave-or-continue reward dialog, or completes the route action at once when no
     * live activity can host it.
     */
    private void showRewardDialog(RouteDecision decision, PlayerEvent playerEvent) {
        final RewardTypes.RequestInfo requestInfo = buildCloseParams(decision, playerEvent);

        if (!isPendingAdReady(requestInfo)) {
            return;
        }
        // An already showing dialog means this request is ignored, so two dialogs never stack.
        Dialog shownDialog = this.endcardDialog;
        if (shownDialog != null && shownDialog.isShowing()) {
            return;
        }

        // The action to run on leave comes from the "confirmedAction" extra and defaults to
        // EXECUTE_CLOSE when that extra is missing or of another type.
        Object confirmed = decision.getExtras().get("confirmedAction");
        final RouteDecision.RouteAction action = confirmed instanceof RouteDecision.RouteAction
                ? (RouteDecision.RouteAction) confirmed : RouteDecision.RouteAction.EXECUTE_CLOSE;

        AdHost host = this.contextFactory;
        final Activity activity = host != null && (host.getContext() instanceof Activity)
                ? (Activity) this.contextFactory.getContext() : null;
        // With no Activity context, or one that is finishing or destroyed, the action runs
        // straight away with false and no dialog is created.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            handleSkipResult(action, requestInfo, false);
            return;
        }

        // Saved before the dialog is shown, so the dialog callbacks and other code can match the
        // active request.
        this.currentRewardInfo = requestInfo;
        this.dialogSession = action;
        trackPlayerEvent(PlayerEvent.Type.POPUP_VISIBLE, requestInfo, "reward_dialog_show", null);
        // Pure playable ads get the playable wording for the message and the positive button; all
        // others get the video wording.
        final boolean purePlayable = JsonUtils.opt(decision.getExtras(), "purePlayable", false);
        RewardDialog dialog = new RewardDialog(activity);
        this.endcardDialog = dialog;
        String message = purePlayable
                ? ResourceHelper.getString(activity, "tt_msgPlayable", "Finish playing to get rewards")
                : ResourceHelper.getString(activity, "tt_reward_msg", "Watch the entire video to claim your reward");
        String positiveText = purePlayable
                ? ResourceHelper.getString(activity, "tt_postiveBtnTextPlayable", "Continue playing")
                : ResourceHelper.getString(activity, "tt_postiveBtnText", "Resume");
        dialog.setMessage(message)
                .setPositiveText(positiveText)
                .setNegativeText(ResourceHelper.getString(activity, "tt_negtiveBtnBtnText", "Leave"))
                .setCallback(new RewardDialog.Callback() {

                    @Override
                    public void onNegativeClick() {
                        // Ignores clicks from a dialog whose request is no longer the active
                        // reward.
                        if (!AdPageController.isActiveReward(AdPageController.this, requestInfo)) {
                            return;
                        }
                        AdPageController.logDialogChoice(AdPageController.this, "give_up");
                        AdPageController.markRewardGiveUp(AdPageController.this, requestInfo);
                        AdPageController controller = AdPageController.this;
                        // Leaving logs "give_up", marks the reward given up, and then runs the
                        // saved route action with true.
                        AdPageController.finishReward(controller, action,
                                AdPageController.prepareCloseParams(controller, requestInfo), true);
                    }

                    @Override
                    public void onPositiveClick() {
                        if (!AdPageController.isActiveReward(AdPageController.this, requestInfo)) {
                            return;
                        }
                        // Continuing only logs and tracks the choice; no route action runs.
                        AdPageController.logDialogChoice(AdPageController.this, "continue");
                        AdPageController.trackDialogEvent(AdPageController.this,
                                PlayerEvent.Type.REWARD_DIALOG_CONTINUE, requestInfo, "reward_dialog_continue",
                                null);
                    }
                });
        // If show throws, the error is reported, the dialog is dismissed with "show_failed", and
        // the route action runs with false, the same as when no activity is available.
        try {
            dialog.show();
        } catch (Throwable th) {
            ErrorReporter.report(th, "", "", "", 4488, "");
            dismissDialog("show_failed");
            handleSkipResult(action, requestInfo, false);
        }
    }

    /**
     * Returns 100 when there is no model, no settings provider, or no settings entry for the slot
     * id; otherwise it returns the entry's percent.
     */
    private int getThresholdPercent(AdModel adModel) {
        if (adModel == null) {
            return 100;
        }
        SettingsEntry entry = null;
        SettingsProvider provider = SdkContext.getSettings();
        if (provider != null) {
            entry = provider.getAdSettings(String.valueOf(adModel.getSlotId()));
        }
        if (entry == null) {
            return 100;
        }
        return entry.percent;
    }

    /**
     * Materials of type "agg_endcard" are skipped; a null material has a null type, so it is
     * passed on to start.
     */
    private void recordMaterialEvent(MaterialRequest material, String str) {
        if ("agg_endcard".equals(material == null ? null : material.getType())) {
            return;
        }
        this.handlerFactory.start(material, str);
    }

    /**
     * Setter for outside callers; it returns the value it stores so the call can be used inside an
     * expression.
     */
    public static int setDisplayMode(AdPageController controller, int displayMode) {
        controller.displayMode = displayMode;
        return displayMode;
    }

    public static long setDelayMillis(AdPageController controller, long delayMillis) {
        controller.delayMillis = delayMillis;
        return delayMillis;
    }

    public static PlayerEvent resolvePlayerEvent(AdPageController controller, PlayerEvent playerEvent) {
        return controller.applyPlayerEvent(playerEvent);
    }

    public static RunOnceAction newCloseRecord(AdPageController controller, CloseSpec spec, String str,
            boolean flag) {
        return controller.createCloseRecord(spec, str, flag);
    }

    public static TrackEvent transformEvent(AdPageController controller, TrackEvent event) {
        return controller.normalizeEvent(event);
    }

    public static TrackEvent buildEvent(AdPageController controller, String str, RequestIdentity identity,
            String str2) {
        return controller.createEvent(str, identity, str2);
    }

    public static PageVisibilityTracker getDialogManager(AdPageController controller) {
        return controller.dialogManager;
    }

    /**
     * Stores the task and returns it, like the other static setters.
     */
    public static Runnable setDelayedTask(AdPageController controller, Runnable task) {
        controller.delayedTask = task;
        return task;
    }

    public static void dispatchPlayerStatus(AdPageController controller, PlayerSignals.Status status, String str,
            long j, long j2, long j3) {
        controller.onPlayerStatus(status, str, j, j2, j3);
    }

    public static void dispatchPlayerAction(AdPageController controller, PlayerSignals.Action action, String str,
            String str2, long j, long j2, long j3) {
        controller.onPlayerAction(action, str, str2, j, j2, j3);
    }

    public static void notifyMaterialChanged(AdPageController controller, MaterialRequest material) {
        controller.onMaterialChanged(material);
    }

    public static void switchMaterial(AdPageController controller, MaterialRequest material,
            MaterialRequest material2) {
        controller.replaceMaterial(material, material2);
    }

    public static void saveMaterialState(AdPageController controller, MaterialRequest material, ActionData action) {
        controller.applyMaterialAction(material, action);
    }

    /**
     * Lets the dialog callbacks run the saved route action through the private handleSkipResult.
     */
    public static void finishReward(AdPageController controller, RouteDecision.RouteAction action,
            RewardTypes.RequestInfo requestInfo, boolean flag) {
        controller.handleSkipResult(action, requestInfo, flag);
    }

    public static void handleRewardDialog(AdPageController controller, RouteDecision decision,
            PlayerEvent playerEvent) {
        controller.processRouteDecision(decision, playerEvent);
    }

    public static void handleSessionEvent(AdPageController controller, SessionEvent sessionEvent) {
        controller.onSessionEvent(sessionEvent);
    }
}
