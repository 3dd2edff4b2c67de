/*
 * Coordinates which ad page is on screen in a reward ad flow: an ad video, a playable, a landing
 * page or an endcard. switchToPage picks or builds a renderer for a material, and
 * openAdLandingPage starts a countdown dialog whose finish shows a backup page or navigates to it.
 * Show, skip, close, tick and end events pass through resolveReportEvent and reportAdEvent, or
 * through the sink and host dispatchers. Much of the flow branches on whether adEventReporter is a
 * SingleAdCoordinator: in that mode, countdown finishes are checked against the current timer and
 * source, and an endcard can be deferred until the JS bridge is ready. State is shared through
 * fields such as activePageKey, countdownTimer, endcardPending and adEndReported, and through maps
 * keyed by material URL.
 */
package com.bytedance.sdk.openadsdk.pageflow;

import android.app.Activity;
import android.text.TextUtils;
import com.bytedance.sdk.openadsdk.adsource.AdSegment;
import com.bytedance.sdk.openadsdk.adsource.RawPayload;
import com.bytedance.sdk.openadsdk.endcard.DynamicLinkPage;
import com.bytedance.sdk.openadsdk.endcard.PageCommand;
import com.bytedance.sdk.openadsdk.endcard.SessionContext;
import com.bytedance.sdk.openadsdk.playback.RewardSessionManager;
import com.bytedance.sdk.openadsdk.stats.AdEventReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The static accessors further down let the anonymous countdown and action listeners read and
 * write this controller's private fields.
 */
public final class AdPageController implements com.bytedance.sdk.openadsdk.flow.prerender.ClickHandler,
        com.bytedance.sdk.openadsdk.playback.RewardTypes, PageHost.HostEventListener {

    /**
     * When true and the ad end has not been reported yet, flushIfDeferring flushes a deferred
     * event.
     */
    private boolean deferringEvents;

    /**
     * Key targeted by the most recently scheduled countdown; onFinished compares against it so
     * that a countdown for a page that is no longer targeted does nothing.
     */
    private String activePageKey;

    /**
     * Cleared and torn down by releasePrimaryPage, which destroys it only if it is not also the
     * active renderer.
     */
    private DynamicLinkPage primaryRenderer;

    /**
     * Passed to the session manager on each page entry, together with rewardGranted.
     */
    private boolean autoClose;

    private String interruptAction;

    /**
     * Set when a countdown finishes in single-ad mode before the JS bridge is ready; countdown
     * ticks and the dialog closing retry the backup endcard while it is set.
     */
    private boolean endcardPending;

    /**
     * Reset to false when a countdown starts, and set after a navigation only if that navigation
     * recorded "close_backup" as its switch reason.
     */
    private boolean backupShown;

    private String pageKey;

    /**
     * One-shot guard: markAdEnded reports only once, and flushIfDeferring stops once it is set.
     */
    private boolean adEndReported;

    /**
     * Non-null while a delayed page is scheduled; while it is set, openAdLandingPage does not
     * schedule another page.
     */
    private com.bytedance.sdk.openadsdk.utils.ProgressDialog countdownTimer;

    private boolean interrupted;

    private boolean rewardGranted;

    private String lastAdId;

    /**
     * Loaded from pageDurations for the page being switched to, or 0 when no duration is stored.
     */
    private long countdownMillis;

    private boolean focusReceived;

    /**
     * The renderer currently shown; switchToPage sets it and backupRenderer to the same instance.
     */
    private DynamicLinkPage activeRenderer;

    private DynamicLinkPage backupRenderer;

    private com.bytedance.sdk.openadsdk.interactive.pageflow.coordination.PageListener pageListener;

    private final com.bytedance.sdk.openadsdk.interactive.playback.PlaybackState watchProgress =
            new com.bytedance.sdk.openadsdk.interactive.playback.PlaybackState();

    /**
     * Renderers cached by material URL; switchToPage removes an entry so that it can reuse the
     * renderer.
     */
    private final Map<String, DynamicLinkPage> activePlayers = new HashMap<>();

    /**
     * Status entries keyed like activePlayers and dropped together with their renderer in
     * switchToPage.
     */
    private final Map<String, Integer> adStatusByKey = new HashMap<>();

    /**
     * Per-page durations keyed by material URL, read into countdownMillis on a page switch.
     */
    private final Map<String, Long> pageDurations = new HashMap<>();

    /**
     * Emptied whenever the primary page is released.
     */
    private final List<TrackEvent> pendingEvents = new ArrayList<>();

    private final PrerenderState pageState;

    private final AdHost contextFactory;

    private final com.bytedance.sdk.openadsdk.playback.ProviderRouter adRegistry;

    private final com.bytedance.sdk.openadsdk.playback.AdEventListener adEventSink;

    private final com.bytedance.sdk.openadsdk.interactive.playback.ActionDispatcher actionDispatcher;

    /**
     * Assigned at most once, through setEventBatch.
     */
    private TrackEventBatch eventBatch;

    private final com.bytedance.sdk.openadsdk.interactive.navigation.AutoNextController autoNextController;

    private final PageVisibilityTracker dialogManager;

    private final com.bytedance.sdk.openadsdk.interactive.pageflow.coordination.EventRouter adEventReporter;

    private final com.bytedance.sdk.openadsdk.endcard.PageFactory pageAdFactory;

    private final com.bytedance.sdk.openadsdk.playable.flow.CountdownState conditionChecker;

    private final com.bytedance.sdk.openadsdk.interactive.pageflow.coordination.DataProvider dataProvider;

    private final JsBridge jsBridge;

    /**
     * Records dialog visibility in conditionChecker, then in single-ad mode for the current
     * request refreshes the display state. When the dialog closes, it retries a backup endcard
     * that a countdown deferred, clearing endcardPending first so the retry runs once. Dialog
     * visibility is passed on to setAudioMuted only when the map holds material keys.
     */
    private void handleDialog(TrackEvent event, boolean shown, Map<String, Object> map) {
        conditionChecker.record("dialog", shown);
        handlePopupDislike(event, shown);
        if (adEventReporter instanceof com.bytedance.sdk.openadsdk.playable.flow.SingleAdCoordinator
                && isCurrentRequest(event)) {
            updateDisplayState();
            if (!shown && endcardPending) {
                endcardPending = false;
                tryShowBackupEndcard(activePageKey);
            }
        }
        if (hasMaterialKeys(map)) {
            setAudioMuted(event, shown);
        }
    }

    /**
     * For agg_endcard material, hides the endcard when it is ready and otherwise schedules
     * auto-next with (false, true). Any other template type, including null material, just hides
     * the endcard.
     */
    private void handleEndcardState(com.bytedance.sdk.openadsdk.adsource.MaterialRequest material,
            String trigger) {
        if ("agg_endcard".equals(material == null ? null : material.getTemplateType())) {
            boolean ready = isAggEndcardReady(material);
            com.bytedance.sdk.openadsdk.interactive.navigation.AutoNextController autoNext = this.autoNextController;
            if (ready) {
                autoNext.hideEndcard();
                return;
            }
            autoNext.schedule(false, true);
            return;
        }
        this.autoNextController.hideEndcard();
    }

    /**
     * ConditionUtils decides whether to open; finished playback or force counts as complete. When
     * it allows opening, the next material's URL opens with the open type mapped from the
     * "direct_landingpage" scene and no delay.
     */
    private void openDirectLanding(com.bytedance.sdk.openadsdk.adsource.MaterialRequest previous,
            com.bytedance.sdk.openadsdk.adsource.MaterialRequest next, TrackEvent event, boolean force) {
        if (!ConditionUtils.shouldOpenDirectLanding(
                adEventReporter instanceof com.bytedance.sdk.openadsdk.playable.flow.SingleAdCoordinator,
                previous == null ? null : previous.getTemplateType(),
                next != null ? next.getTemplateType() : null, isPlayComplete(event) || force)) {
            return;
        }
        int openType = com.bytedance.sdk.openadsdk.settings.LandingModes.fromScene("direct_landingpage");
        openAdLandingPage(next.getUrl(), openType, 0L);
    }

    /**
     * Converts the flag to an open type and schedules the page; the result is that of
     * openAdLandingPage.
     */
    private boolean showWithDelay(String key, boolean flag, long delay) {
        return openAdLandingPage(key, com.bytedance.sdk.openadsdk.settings.LandingModes.fromFlag(flag), delay);
    }

    /**
     * Returns whether a countdown for key is now scheduled. If a countdown already runs, nothing
     * new is scheduled and the result is true only when it targets the same key; for example,
     * asking for "p2" while "p1" counts down returns false. A negative open type, a null key or a
     * host without an Activity returns false with no state changed.
     */
    private boolean openAdLandingPage(final String key, int openType, long delay) {
        if (countdownTimer != null) {
            return TextUtils.equals(key, activePageKey);
        }
        if (openType >= 0 && key != null) {
            AdHost host = this.contextFactory;
            Activity activity;
            if (host != null && host.getActivityContext() instanceof Activity) {
                activity = (Activity) this.contextFactory.getActivityContext();
            } else {
                activity = null;
            }
            if (activity == null) {
                return false;
            }
            activePageKey = key;
            backupShown = false;
            // The local copy lets the listener tell whether this dialog is still the controller's
            // current timer when it finishes.
            final com.bytedance.sdk.openadsdk.utils.ProgressDialog dialog = countdownTimer =
                    com.bytedance.sdk.openadsdk.utils.ProgressDialogs.create(activity, null);
            // Captured at scheduling time; in single-ad mode a finish is ignored if the source has
            // changed since then.
            final PageIdentity sourceInfo = getCurrentSourceInfo();
            countdownTimer.setOpenType(openType);
            countdownTimer.setListener(new com.bytedance.sdk.openadsdk.utils.ProgressListener() {
                // The finish acts only if key is still both activePageKey and the page state's key
                // and that page is not ready yet; otherwise the page already loaded or the flow
                // moved on.
                @Override
                public void onFinished() {
                    if (AdPageController.getEventRouter(AdPageController.this)
                            instanceof com.bytedance.sdk.openadsdk.playable.flow.SingleAdCoordinator) {
                        if (dialog != AdPageController.getCountdownTimer(AdPageController.this)) {
                            return;
                        }
                        PageIdentity identity = sourceInfo;
                        if (identity == null
                                || !identity.equals(AdPageController.getSourceInfo(AdPageController.this))) {
                            return;
                        }
                    }
                    if (TextUtils.equals(key, AdPageController.getActivePageKey(AdPageController.this))
                            && TextUtils.equals(key, AdPageController.getPageState(AdPageController.this).getKey())
                            && !AdPageController.getPageState(AdPageController.this).isReady()) {
                        boolean single = AdPageController.getEventRouter(AdPageController.this)
                                instanceof com.bytedance.sdk.openadsdk.playable.flow.SingleAdCoordinator;
                        AdPageController controller = AdPageController.this;
                        // In single-ad mode the backup is shown directly when the JS bridge is
                        // ready; otherwise endcardPending is set so that a later tick or dialog
                        // close retries it.
                        if (single) {
                            boolean bridgeReady = AdPageController.getJsBridge(controller).isReady();
                            AdPageController target = AdPageController.this;
                            if (!bridgeReady) {
                                AdPageController.setEndcardPending(target, true);
                                return;
                            }
                            AdPageController.showBackupPage(target, key);
                            return;
                        }
                        // Outside single-ad mode, navigates with reason "close_backup", marks the
                        // backup as shown only if that reason was recorded, and then sends the
                        // "show" trigger.
                        AdPageController.navigateTo(controller, key, "close_backup");
                        AdPageController target = AdPageController.this;
                        AdPageController.setBackupShown(target,
                                TextUtils.equals(AdPageController.getLastSwitchReason(target), "close_backup"));
                        AdPageController.sendTrigger(AdPageController.this, "show");
                    }
                }
            });
            // The timer is assigned and started before updateDisplayState runs, so the display
            // state is computed with the countdown in place.
            countdownTimer.start(delay);
            if (adEventReporter instanceof com.bytedance.sdk.openadsdk.playable.flow.SingleAdCoordinator) {
                updateDisplayState();
            }
            return true;
        }
        return false;
    }

    /**
     * Builds the filter that decides whether a show is reported, checking in order: inactive page,
     * material not ready, playable waiting for "playable_show", landing page waiting for
     * "page_started", show already reported, missing key. For example, a ready playable on the
     * active page with trigger "countdown_tick" yields "playable_wait_show_playable" and is not
     * reported. Only when every check passes is a reported filter built, whose reason depends on
     * whether feedback is allowed.
     */
    private PlayableEventFilter resolveReportEvent(TrackEvent event,
            com.bytedance.sdk.openadsdk.adsource.MaterialRequest material, String trigger) {
        com.bytedance.sdk.openadsdk.core.model.AdInfo adInfo = null;
        String pageId = event == null ? null : event.getEventName();
        String activeKey = pageState.getKey();
        String materialType = material == null ? null : material.getTemplateType();
        // The page counts as active only when the event name equals the page state's key; a null
        // event name is never active.
        boolean activeFlag = pageId != null && pageId.equals(activeKey);
        int renderType = getMaterialBindingIndex(material);
        boolean ready = isValidPage(material, renderType);
        boolean feedback = isFeedbackAllowed(pageId);
        String key = buildPageKey(material);
        if (!activeFlag) {
            return PlayableEventFilter.create(pageId, activeKey, materialType, false, feedback, key, renderType,
                    ready, trigger, "inactive_page");
        }
        if (!ready) {
            return PlayableEventFilter.create(pageId, activeKey, materialType, true, feedback, key, renderType,
                    false, trigger, getWaitReason(material, renderType));
        }
        if (("playable".equals(materialType) || "pure_playable".equals(materialType))
                && !"playable_show".equals(trigger)) {
            return PlayableEventFilter.create(pageId, activeKey, materialType, true, feedback, key, renderType,
                    true, trigger, "playable_wait_show_playable");
        }
        // A landing page waits for the "page_started" trigger only when LandingPageRules says it
        // needs to; otherwise the checks continue.
        if ("landingpage".equals(materialType)
                && com.bytedance.sdk.openadsdk.core.model.LandingPageRules.waitsForPageStarted(
                        material != null ? material.getAdData() : adInfo)
                && !"page_started".equals(trigger)) {
            return PlayableEventFilter.create(pageId, activeKey, materialType, true, feedback, key, renderType,
                    true, trigger, "landingpage_wait_page_started");
        }
        if (hasReportedShow(material)) {
            return PlayableEventFilter.create(pageId, activeKey, materialType, true, feedback, key, renderType,
                    true, trigger, "material_has_report_show");
        }
        if (key == null) {
            return PlayableEventFilter.create(pageId, activeKey, materialType, true, feedback, null, renderType,
                    true, trigger, "material_key_missing");
        }
        return PlayableEventFilter.createReported(pageId, activeKey, materialType, true, feedback, key, renderType,
                true, trigger, feedback ? "legacy_report_provider" : "direct_ad_event_fallback");
    }

    /**
     * When the page found for key is an ad page and the material is landing-like, key becomes the
     * active reward session. Otherwise, entering an ad page or an agg endcard clears the session
     * with reason "enter_" plus the material's description. Nothing happens without a session
     * manager.
     */
    private void reportEnterPage(String key, com.bytedance.sdk.openadsdk.adsource.MaterialRequest material) {
        RewardSessionManager sessionManager = getSessionManager();
        if (sessionManager != null) {
            if (isAdPage(findAdForPage(key)) && isLandingLikePage(material)) {
                sessionManager.setActiveSession(key);
                return;
            }
            if (isAdPage(material) || isAggEndcard(material)) {
                sessionManager.clearActiveSession("enter_" + describeAd(material));
                return;
            }
        }
    }

    /**
     * Acts only during a countdown, when the current ad type is "ad" and the active renderer is an
     * endcard. A replay is reported to the session manager only when the change did not come from
     * a skip, and the endcard is notified of playback in both cases.
     */
    private void onCountdownChanged(boolean fromSkip, String trigger) {
        if (conditionChecker.getState().isCountingDown() && "ad".equals(currentAdType())
                && activeRenderer instanceof com.bytedance.sdk.openadsdk.endcard.DynamicLinkEndcard) {
            String pageId = pageState.getKey();
            if (!fromSkip) {
                RewardSessionManager sessionManager = getSessionManager();
                if (sessionManager != null) {
                    sessionManager.onReplay(pageId);
                }
            }
            ((com.bytedance.sdk.openadsdk.endcard.DynamicLinkEndcard) activeRenderer).notifyPlayback();
        }
    }

    /**
     * Ad material is always valid, playables need PlayableRules to report them ready, and landing
     * pages need a known render type. Null material, a negative binding index and any other
     * template type, such as "endcard", are invalid.
     */
    private boolean isValidPage(com.bytedance.sdk.openadsdk.adsource.MaterialRequest material,
            int bindingIndex) {
        if (material == null || bindingIndex < 0) {
            return false;
        }
        com.bytedance.sdk.openadsdk.core.model.AdInfo adInfo = material.getAdData();
        String type = material.getTemplateType();
        if ("ad".equals(type)) {
            return true;
        }
        if ("playable".equals(type) || "pure_playable".equals(type)) {
            return com.bytedance.sdk.openadsdk.core.model.PlayableRules.isPlayableReady(adInfo);
        }
        return "landingpage".equals(type) && material.getRenderType()
                != com.bytedance.sdk.openadsdk.landing.AdRenderInfo.RenderType.UNKNOWN;
    }

    /**
     * Material without ad data reports nothing. The extra JSON uses the 1-based position (index 0
     * becomes 1); if building it throws, the error is reported and a null extra is passed on. With
     * a session manager and a host, the show goes to the session as a direct ad carrying the
     * filter's pages and reason; otherwise it is reported directly.
     */
    private void reportAdEvent(com.bytedance.sdk.openadsdk.adsource.MaterialRequest material,
            PlayableEventFilter filter) {
        JSONObject object = null;
        com.bytedance.sdk.openadsdk.core.model.AdInfo adInfo = material == null ? null : material.getAdData();
        if (adInfo == null) {
            return;
        }
        try {
            object = AdEventReporter.createExtra(filter.index + 1);
        } catch (Throwable e) {
            com.bytedance.sdk.openadsdk.monitor.ErrorReporter.report(e, "", "", "", 2744, "");
        }
        RewardSessionManager sessionManager = getSessionManager();
        if (sessionManager != null) {
            AdHost host = this.contextFactory;
            if (host != null) {
                sessionManager.addDirectAd(host.getEventSource(), adInfo, adInfo.getAdType(), new JSONObject(), object,
                        filter.index, filter.pageId, filter.activePageId, filter.reason);
                return;
            }
        }
        AdEventReporter.reportShow(adInfo, adInfo.getAdType(), new JSONObject(), object);
    }

    /**
     * Fans a non-null action out to the sink and to the host, skipping whichever is absent.
     */
    private void dispatchEvent(ActionData action) {
        if (action != null) {
            com.bytedance.sdk.openadsdk.playback.AdEventListener sink = this.adEventSink;
            if (sink != null) {
                sink.onEvent(action);
            }
            AdHost host = this.contextFactory;
            if (host != null) {
                host.dispatchAction(action);
            }
        }
    }

    /**
     * The first batch wins, and later calls are ignored.
     */
    public void setEventBatch(TrackEventBatch batch) {
        if (eventBatch == null) {
            eventBatch = batch;
        }
    }

    /**
     * Stored only when the data provider supports show handoffs; otherwise the handoff is dropped,
     * and getShowHandoff likewise returns null.
     */
    public void setShowHandoff(com.bytedance.sdk.openadsdk.playable.flow.ShowHandoff handoff) {
        com.bytedance.sdk.openadsdk.interactive.pageflow.coordination.DataProvider provider = dataProvider;
        if (provider instanceof com.bytedance.sdk.openadsdk.interactive.pageflow.coordination.ShowHandoffSource) {
            ((com.bytedance.sdk.openadsdk.interactive.pageflow.coordination.ShowHandoffSource) provider).setState(handoff);
        }
    }

    public void setPageListener(com.bytedance.sdk.openadsdk.interactive.pageflow.coordination.PageListener pageListener) {
        this.pageListener = pageListener;
    }

    /**
     * Skip and close share one timestamp so both entries line up; nothing is recorded without a
     * batch.
     */
    private void reportSkipOrClose(String trigger, boolean skipped, boolean closed) {
        if (eventBatch != null) {
            long currentTimeMillis = System.currentTimeMillis();
            if (skipped) {
                eventBatch.add("skip", trigger, currentTimeMillis);
            }
            if (closed) {
                eventBatch.add("close", trigger, currentTimeMillis);
            }
        }
    }

    /**
     * Without a dispatcher the action goes straight to dispatchEvent; with one, the data provider
     * routes it and the resolved action is dispatched through the static accessor.
     */
    private void handleAction(com.bytedance.sdk.openadsdk.adsource.MaterialRequest material,
            ActionData action) {
        if (action == null) {
            return;
        }
        com.bytedance.sdk.openadsdk.interactive.playback.ActionDispatcher dispatcher = actionDispatcher;
        if (dispatcher == null) {
            dispatchEvent(action);
            return;
        }
        dataProvider.dispatch(dispatcher, material, action,
                new com.bytedance.sdk.openadsdk.interactive.playback.ActionDispatcher.ActionListener() {
                    @Override
                    public void onAction(ActionData resolved) {
                        AdPageController.dispatchEventFor(AdPageController.this, resolved);
                    }
                });
    }

    /**
     * Reports against the material of the page state's current key.
     */
    private void refreshAdState(String trigger, PlaybackConfig config) {
        com.bytedance.sdk.openadsdk.adsource.MaterialRequest material = findAdForPage(pageState.getKey());
        reportAdEvent(material, dataProvider.buildState(material, config, trigger));
    }

    /**
     * In single-ad mode with a running countdown, refreshes the display state and retries a
     * deferred endcard. The material is looked up by the config's video URL when a config is
     * given, otherwise by the page key, and then reward tick, state update and show report run in
     * that order. A looping config also starts the endcard backup with reason
     * "endcard_close_delay_finished".
     */
    private void onCountdownTick(PlaybackConfig config) {
        if (adEventReporter instanceof com.bytedance.sdk.openadsdk.playable.flow.SingleAdCoordinator
                && countdownTimer != null) {
            updateDisplayState();
            if (endcardPending) {
                tryShowBackupEndcard(activePageKey);
            }
        }
        com.bytedance.sdk.openadsdk.adsource.MaterialRequest material = findAdForPage(
                config == null ? pageState.getKey() : config.getVideoUrl());
        reportRewardTick(material);
        dataProvider.updateState(material, config);
        reportAdEvent(material, dataProvider.buildState(material, config, "countdown_tick"));
        if (config != null && config.getLooping()) {
            handleEndcardBackup("endcard_close_delay_finished");
        }
    }

    /**
     * Builds an action from the name and the event's payload, then fans it out like dispatchEvent.
     */
    private void sendNamedEvent(String name, TrackEvent event) {
        ActionData action = new ActionData();
        action.setAction(name);
        action.setPayload(buildPayload(event));
        com.bytedance.sdk.openadsdk.playback.AdEventListener sink = this.adEventSink;
        if (sink != null) {
            sink.onEvent(action);
        }
        AdHost host = this.contextFactory;
        if (host != null) {
            host.dispatchAction(action);
        }
    }

    /**
     * Runs once per controller: the flag is set before forwarding, so a repeated end is ignored;
     * the end state is keyed by the material's URL.
     */
    private void markAdEnded(ActionData action, com.bytedance.sdk.openadsdk.adsource.MaterialRequest material,
            String trigger) {
        if (adEndReported) {
            return;
        }
        adEndReported = true;
        forwardEvent(action);
        String key = material == null ? null : material.getUrl();
        reportAdEvent(material, dataProvider.buildEndState(key));
    }

    private boolean hasPageGoto(List<AdSegment> list) {
        return hasLinkOfType(list, "page.goto");
    }

    /**
     * Scans every segment's payloads and returns on the first whose type equals linkType. A null
     * list is false, and null segments and payloads are skipped.
     */
    private boolean hasLinkOfType(List<AdSegment> list, String linkType) {
        if (list == null) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            AdSegment segment = list.get(i);
            if (segment == null) {
                continue;
            }
            List<RawPayload> payloads = segment.getPayloads();
            for (int j = 0; j < payloads.size(); j++) {
                RawPayload payload = payloads.get(j);
                if (payload != null && linkType.equals(payload.getType())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * During a countdown, a skip before the countdown has finished is reported as blocked with
     * "final_skip_not_ready"; after it, onCountdownChanged is called with fromSkip true, so no
     * replay is counted, and then the topbar skip is shown. Outside a countdown, a configured goto
     * page that exists is entered after a "click_skip" state report; otherwise the default topbar
     * skip runs.
     */
    private void handleTopbarSkip(List<AdSegment> list, TrackEvent event) {
        if (conditionChecker.getState().isCountingDown()) {
            if (!conditionChecker.isFinished()) {
                reportSkipBlocked(event, "final_skip_not_ready");
                return;
            }
            updateFeedbackState("topbar_skip");
            onCountdownChanged(true, "topbar_skip");
            showTopbarSkip(event);
            return;
        }
        updateFeedbackState("topbar_skip");
        String target = findGotoPageId(list);
        if (target != null && target.length() > 0 && hasPage(target)) {
            refreshAdState("click_skip", conditionChecker.getConfig());
            goToPage(target, "topbar_skip_configured");
            return;
        }
        showTopbarSkip(event);
    }

    /**
     * Takes any cached renderer for the material's URL out of activePlayers. An endcard that can
     * neither exit nor detach its view is destroyed, so a fresh page is built and bound. The
     * chosen renderer becomes both active and backup, and the page state is wired to it before
     * listeners are notified. A reused page of type 2 is switched to. A reused page of type 3
     * restarts when ConditionUtils allows, given an endcard controller's backup mode, and is
     * switched to otherwise. Other reused types return.
     */
    private void switchToPage(com.bytedance.sdk.openadsdk.adsource.MaterialRequest material,
            PageCommand command, boolean firstAppear) {
        if (material == null) {
            return;
        }
        resetProgress();
        int pageType = getPageType(material);
        DynamicLinkPage existing = activePlayers.remove(material.getUrl());
        adStatusByKey.remove(material.getUrl());
        if (existing instanceof com.bytedance.sdk.openadsdk.endcard.DynamicLinkEndcard) {
            com.bytedance.sdk.openadsdk.endcard.DynamicLinkEndcard endcard =
                    (com.bytedance.sdk.openadsdk.endcard.DynamicLinkEndcard) existing;
            boolean canExit = endcard.canExit();
            boolean detached = endcard.detachView();
            if (!canExit && !detached) {
                existing.onDestroy();
                existing = null;
            }
        }
        boolean backupMode = false;
        boolean reused = existing != null;
        if (reused) {
            new StringBuilder().append(material.getUrl()).append("(").append(material.getTemplateType()).append(")");
            renderStateName(pageType);
        }
        if (existing == null) {
            SessionContext sessionContext = createPageState(material.getUrl());
            existing = pageAdFactory.createPage(material, sessionContext);
            backupRenderer = existing;
            existing.bindContainer(sessionContext, null);
        } else {
            backupRenderer = existing;
        }
        removeStalePages(material);
        activeRenderer = existing;
        Long duration = pageDurations.get(material.getUrl());
        countdownMillis = duration == null ? 0L : duration.longValue();
        notifyMaterialState(material, reused);
        logPageEvent(material, "enter_active_page");
        existing.setEventListener(pageState);
        existing.setPageState(pageState.getPageStage());
        notifyPageChanged(material);
        // The first-appear command goes out only when requested and the page state is still
        // pending.
        if (firstAppear && pageState.isPending()) {
            dispatchRenderCommand(com.bytedance.sdk.openadsdk.endcard.PageStage.FIRST_APPEAR, true);
        }
        if (reused) {
            if (pageType != 2) {
                if (pageType != 3) {
                    return;
                }
                if (ConditionUtils.shouldRestart(true,
                        existing instanceof com.bytedance.sdk.openadsdk.endcard.EndcardController
                        && ((com.bytedance.sdk.openadsdk.endcard.EndcardController) existing).isBackupMode()
                                ? true : backupMode)) {
                    restartPlayback();
                    return;
                }
            }
            switchPage();
        }
    }

    /**
     * Static accessor that the countdown listener uses to check whether its dialog is still
     * current.
     */
    public static com.bytedance.sdk.openadsdk.utils.ProgressDialog getCountdownTimer(AdPageController controller) {
        return controller.countdownTimer;
    }

    public static PageRenderInfo findRenderInfo(AdPageController controller, String key) {
        return controller.findRendererInfo(key);
    }

    /**
     * Only flushes while deferring and before the ad end is reported.
     */
    private void flushIfDeferring(String trigger) {
        if (deferringEvents && !adEndReported) {
            flushDeferredEvent(trigger);
        }
    }

    /**
     * Needs both a session manager and material; the page is identified to the session by its URL.
     */
    private void notifyPageChanged(com.bytedance.sdk.openadsdk.adsource.MaterialRequest material) {
        RewardSessionManager sessionManager = getSessionManager();
        if (sessionManager != null && material != null) {
            sessionManager.onPageEntered(material.getUrl(), material.getAdData(), autoClose, rewardGranted);
        }
    }

    public com.bytedance.sdk.openadsdk.playable.flow.ShowHandoff getShowHandoff() {
        com.bytedance.sdk.openadsdk.interactive.pageflow.coordination.DataProvider provider = dataProvider;
        if (provider instanceof com.bytedance.sdk.openadsdk.interactive.pageflow.coordination.ShowHandoffSource) {
            return ((com.bytedance.sdk.openadsdk.interactive.pageflow.coordination.ShowHandoffSource) provider).getState();
        }
        return null;
    }

    /**
     * The fields are cleared first, so the controller no longer refers to the old page. It is torn
     * down (exit stage, command, detach, destroy) only if it is not the active renderer, so the
     * page on screen survives; a null command defaults to DESTROY.
     */
    private void releasePrimaryPage(PageCommand command) {
        DynamicLinkPage previous = primaryRenderer;
        primaryRenderer = null;
        pageKey = null;
        clearPendingState();
        pendingEvents.clear();
        if (previous != null && previous != activeRenderer) {
            previous.moveToStage(com.bytedance.sdk.openadsdk.endcard.PageStage.EXIT);
            previous.applyCommand(command == null ? PageCommand.DESTROY : command);
            detachPage(previous);
            previous.onDestroy();
        }
    }

    /**
     * Returns null for anything but endcard material. The close delay is 3000 ms when no settings
     * exist, otherwise the configured delay clamped at zero; for example, -5 becomes 0.
     */
    private com.bytedance.sdk.openadsdk.playable.flow.PlayableEventSink.SessionState createSessionState(
            com.bytedance.sdk.openadsdk.adsource.MaterialRequest material, PageIdentity identity) {
        if (!"endcard".equals(material == null ? null : material.getTemplateType())) {
            return null;
        }
        com.bytedance.sdk.openadsdk.interactive.pageflow.coordination.visibility.VisibilityResult visibility =
                adEventReporter.getVisibilityPolicy().resolve(material);
        long delay = com.bytedance.sdk.openadsdk.core.SettingsManager.getSettings() == null ? 3000L
                : Math.max(com.bytedance.sdk.openadsdk.core.SettingsManager.getSettings().getEndcardCloseDelay(), 0);
        return new com.bytedance.sdk.openadsdk.playable.flow.PlayableEventSink.SessionState(
                visibility != null && visibility.isVisible(), computeSortOrder(material), delay,
                new com.bytedance.sdk.openadsdk.playable.flow.PlayableEventSink.SessionState.Callback() {});
    }
}
