/*
 * Moves one ad session between its pages (materials, endcards, playables) and turns page, topbar
 * and back events into routing actions. gotoPage checks a jump against the route gate, the
 * enforced material order and a transition guard, then snapshots flow state, switches the page ids
 * in pageState and builds the target page. If building fails, rollbackTarget restores the page,
 * ids and flow snapshot saved at the start. While a transition runs, overlayEnabled is true and
 * pageKey holds the target id. pendingEvents holds deferred events, and drainPendingEvents replays
 * them in gotoPage's finally block after the guard is released.
 */
package com.bytedance.sdk.openadsdk.pageflow;

import android.os.Handler;
import android.os.SystemClock;

import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdTypeChecker;
import com.bytedance.sdk.openadsdk.adsource.AdContainer;
import com.bytedance.sdk.openadsdk.adsource.MaterialRequest;
import com.bytedance.sdk.openadsdk.dynamic.adsource.PageAction;
import com.bytedance.sdk.openadsdk.endcard.DynamicLinkEndcard;
import com.bytedance.sdk.openadsdk.endcard.DynamicLinkPage;
import com.bytedance.sdk.openadsdk.endcard.EndcardController;
import com.bytedance.sdk.openadsdk.endcard.PageCommand;
import com.bytedance.sdk.openadsdk.endcard.PageFactory;
import com.bytedance.sdk.openadsdk.endcard.PageStage;
import com.bytedance.sdk.openadsdk.endcard.PlayablePage;
import com.bytedance.sdk.openadsdk.material.DepthGuard;
import com.bytedance.sdk.openadsdk.dynamic.pageflow.flow.FlowController;
import com.bytedance.sdk.openadsdk.playable.flow.PageFlow;
import com.bytedance.sdk.openadsdk.dynamic.pageflow.flow.RoutePolicy;
import com.bytedance.sdk.openadsdk.dynamic.pageflow.flow.RouteRecord;
import com.bytedance.sdk.openadsdk.playable.flow.SingleAdCoordinator;
import com.bytedance.sdk.openadsdk.dynamic.pageflow.flow.hint.HintRule;
import com.bytedance.sdk.openadsdk.dynamic.pageflow.flow.playable.PlayableKind;
import com.bytedance.sdk.openadsdk.dynamic.pageflow.flow.playable.PlayableStatus;
import com.bytedance.sdk.openadsdk.dynamic.playback.PlaybackHost;
import com.bytedance.sdk.openadsdk.playback.RewardActionListener;
import com.bytedance.sdk.openadsdk.playback.RewardTypes;
import com.bytedance.sdk.openadsdk.playback.ZoneState;
import com.bytedance.sdk.openadsdk.dynamic.topbar.AutoNextController;
import com.bytedance.sdk.openadsdk.flow.prerender.ClickHandler;
import com.bytedance.sdk.openadsdk.dynamic.topbar.TopbarState;
import com.bytedance.sdk.openadsdk.report.ErrorReporter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

// Routes between the pages of an ad (materials, endcards, playables) and handles
// render-finish, back and topbar events of the active page.
public final class AdPageController implements ClickHandler, RewardTypes, PageCallback.Listener {
    private DynamicLinkPage primaryRenderer;
    /**
     * Reset to 0 each time showPage configures a page.
     */
    private int hintSequence;
    private Handler handler;
    /**
     * True only while drainPendingEvents replays deferred events, so replayed events are not
     * deferred again and the drain cannot re-enter itself.
     */
    private boolean dismissed;
    /**
     * Target page id of the transition in progress; isPageTransitionEvent matches incoming events
     * against it.
     */
    private String pageKey;
    /**
     * Remaining delay of delayedTask; pauseDelayTimer shrinks it by the time already elapsed since
     * startTimeMs.
     */
    private long delayMillis;
    /**
     * Set by pauseDelayTimer once the remaining delay is saved; while true, further pause calls
     * return early.
     */
    private boolean delayArmed;
    private long startTimeMs;
    /**
     * Incremented for each host back request so every back-event token is distinct.
     */
    private long dislikeCounter;
    /**
     * Set to the active page id when a topbar skip or close is handled under a
     * SingleAdCoordinator.
     */
    private String endcardMaId;
    private boolean interrupted;
    private Runnable delayedTask;
    /**
     * When non-null, rollbackTarget passes it to rollbackRoute with lastPolicy.
     */
    private PageModel endcardView;
    /**
     * Flow controller snapshot taken just before a goto; rollbackTarget restores it.
     */
    private RouteRecord expressListener;
    /**
     * Page id that was active before the transition; rollbackTarget puts it back into pageState
     * and then clears it.
     */
    private String lastAdId;
    private boolean targetFirstAppear;
    /**
     * True while gotoPage holds the transition guard; a second goto in that window is rejected as
     * transition_locked.
     */
    private boolean overlayEnabled;
    /**
     * Counts goto transitions that acquired the guard.
     */
    private long transitionCount;
    /**
     * Consumed by flushPendingExit, which calls switchPage once when the flag is set.
     */
    private boolean pendingExit;
    private DynamicLinkConfig lastPolicy;
    /**
     * Previous page id saved before a goto so rollbackTarget can restore pageState's previous
     * page.
     */
    private String aggEndcardId;
    /**
     * True when the last goto was a failure jump to another material or a final failure jump to
     * the aggregated endcard.
     */
    private boolean crossMaterial;
    private EndcardPolicy currentMaterial;
    /**
     * Renderer of the page now shown; primaryRenderer holds the previous one while a rollback is
     * still possible.
     */
    private DynamicLinkPage activeRenderer;
    private boolean isResumed;
    /**
     * When set, rollbackTarget discards this renderer rather than activeRenderer.
     */
    private DynamicLinkPage backupRenderer;
    private final ZoneState sessionState = new ZoneState();
    /**
     * This map and durations are keyed by page id; both entries are dropped for a page discarded
     * by rollback.
     */
    private final Map<String, Long> durations2 = new HashMap<>();
    private final Map<String, Long> durations = new HashMap<>();
    private final List<PageEventBus.Subscription> eventQueue = new ArrayList<>();
    private final List<TrackEvent> pendingEvents = new ArrayList<>();
    /**
     * Material index the last goto started from; -1 before any goto.
     */
    private int currentIndex = -1;
    private int lastStatus = -1;
    private final AdContainer adSession;
    private final PrerenderState pageState;
    private final PlaybackHost adEventListener;
    /**
     * Materials keyed by page id, read by findAdByKey.
     */
    private final Map<String, MaterialRequest> adsByKey;
    private final AutoNextController autoNextController;
    private final DisplayMode displayMode2;
    private final RoutePolicy adEventReporter;
    private final PageFactory pageAdFactory;
    private final FlowController flowController;
    /**
     * Guard that gotoPage must acquire before a transition and releases in its finally block.
     */
    private final DepthGuard eventGate;

    private MaterialRequest findAdByKey(String pageId) {
        // Null or empty ids return null without a map lookup.
        if (pageId != null && pageId.length() != 0) {
            return adsByKey.get(pageId);
        }
        return null;
    }

    // Sums the countdown durations of the given page and every page after it.
    private int totalDurationFor(String pageId) {
        // Without a session or a known page id the result is 0, even when later pages have
        // countdowns.
        if (adSession != null && pageId != null) {
            List<MaterialRequest> materials = getMaterials();
            boolean found = false;
            int total = 0;
            for (int index = 0; index < materials.size(); index++) {
                MaterialRequest material = materials.get(index);
                if (material != null) {
                    // Once the page is found the flag stays true, so it and every later material
                    // are summed. Example: A(10s countdown), B(none), C(5s) gives 15 for A, 5 for
                    // B and 5 for C.
                    if (pageId.equals(material.getId())) {
                        found = true;
                    }
                    if (found) {
                        EndcardPolicy policy = EndcardPolicy.create(material);
                        if (policy.hasCountdown()) {
                            total += policy.getDuration();
                        }
                    }
                }
            }
            if (found) {
                return total;
            }
        }
        return 0;
    }

    // Replays the events that arrived while a page transition was running.
    private void drainPendingEvents() {
        // The list is copied and cleared before replay, so events added during replay go into a
        // fresh list. The finally block clears dismissed even if a handler throws.
        if (!pendingEvents.isEmpty() && !dismissed) {
            List<TrackEvent> events = new ArrayList<>(pendingEvents);
            pendingEvents.clear();
            dismissed = true;
            try {
                for (int i = 0; i < events.size(); i++) {
                    handleEvent(events.get(i));
                }
            } finally {
                dismissed = false;
            }
        }
    }

    /**
     * Never returns null: a missing session or material list yields an empty list.
     */
    private List<MaterialRequest> getMaterials() {
        AdContainer session = this.adSession;
        if (session == null) {
            return Collections.<MaterialRequest>emptyList();
        }
        List<MaterialRequest> materials = session.getMaterials();
        return materials == null ? Collections.<MaterialRequest>emptyList() : materials;
    }

    /**
     * Returns -1 when there is no session or ad model; a custom duration takes precedence over the
     * default one.
     */
    private int resolveAdDuration() {
        AdContainer session = this.adSession;
        AdModel adModel;
        if (session == null) {
            adModel = null;
        } else {
            adModel = session.getAdModel();
        }
        if (adModel == null) {
            return -1;
        }
        if (adModel.hasCustomDuration()) {
            return adModel.getCustomDuration();
        }
        return adModel.getDefaultDuration();
    }

    /**
     * A page counts as an endcard in three cases: a direct-landing head material under a
     * SingleAdCoordinator, any agg_endcard, or an endcard at the head of the list while the reward
     * is not ready.
     */
    private boolean isEndcardPage(MaterialRequest material) {
        String type = material == null ? null : material.getType();
        if (adEventReporter instanceof SingleAdCoordinator) {
            if (isEndcardDirectLanding(material) && isHeadOfList(material)) {
                return true;
            }
        }
        if ("agg_endcard".equals(type)) {
            return true;
        }
        return "endcard".equals(type) && !isRewardReady() && isHeadOfList(material);
    }

    private void pauseDelayTimer() {
        // Returns early when no task is scheduled or the timer is already paused, so elapsed time
        // is subtracted only once.
        if (delayedTask == null || delayArmed) {
            return;
        }
        // Example: a 5000 ms delay started 2000 ms ago leaves 3000 ms; an overrun is clamped to 0,
        // not made negative.
        long elapsed = SystemClock.elapsedRealtime() - startTimeMs;
        delayMillis = Math.max(0L, delayMillis - elapsed);
        delayArmed = true;
        if (handler != null) {
            handler.removeCallbacks(delayedTask);
        }
    }

    // Returns why the automatic move to the next ad is blocked, or null when it is allowed.
    private String autoNextBlockReason(TrackEvent event) {
        // Checks run in order and the first failing one names the reason: no next ad, topbar state
        // not ready, skip visible, then close visible.
        if (findNextAdId(event == null ? null : event.getPageId()) == null) {
            return "no_next_ad_or_last_ad";
        }
        TopbarState topbarState = autoNextController.getTopbarState();
        if (topbarState == null) {
            return "topbar_not_ready";
        }
        if (topbarState.isSkipVisible()) {
            return "skip_visible";
        }
        if (topbarState.isCloseVisible()) {
            return "close_visible";
        }
        return null;
    }

    /**
     * Playable and pure_playable pages never auto-advance. A landingpage page advances only when
     * its ad model is not a landing-page ad. Any other type, including an unknown page, is
     * allowed.
     */
    private boolean isAutoAdvanceAllowed(TrackEvent event) {
        MaterialRequest material = findAdByKey(event == null ? null : event.getPageId());
        String type = material == null ? null : material.getType();
        if (!"playable".equals(type) && !"pure_playable".equals(type)) {
            return !"landingpage".equals(type)
                    || !AdTypeChecker.isLandingPageAd(material != null ? material.getAdModel() : null);
        }
        return false;
    }

    private void gotoPage(String targetPageId, String trigger, TrackEvent event, boolean forced, boolean fromUser) {
        if (targetPageId != null && targetPageId.length() != 0) {
            // A jump to the page already shown is rejected before any state changes.
            if (targetPageId.equals(this.pageState.getPageId())) {
                reportGotoRejected(null, "goto_current_page");
                return;
            }
            // A jump counts as failure recovery when the event is a failure event or the trigger
            // contains "failure" or "_fail". If a transition is still open, its target is rolled
            // back first.
            boolean failureJump = isFailureEvent(event)
                    || (trigger != null && (trigger.contains("failure") || trigger.contains("_fail")));
            if (primaryRenderer != null && failureJump) {
                rollbackTarget();
            }
            MaterialRequest target = findAdByKey(targetPageId);
            MaterialRequest current = findAdByKey(this.pageState.getPageId());
            // Forced jumps bypass the route gate; all others need the gate to accept the current
            // and target materials for this event.
            if (!forced && !adEventReporter.getRouteGate().isAllowed(current, target, event)) {
                reportGotoRejected(event, "single_ad_declared_route_denied");
                return;
            }
            int fromIndex = materialIndexOf(findAdByKey(this.pageState.getPageId()));
            int toIndex = materialIndexOf(target);
            // finalJump marks a failure jump to the aggregated endcard under enforced order when
            // the current page is in the material list.
            boolean finalJump = failureJump && flowController.getOptions().isOrderEnforced() && fromIndex >= 0
                    && target != null && "agg_endcard".equals(target.getType());
            boolean userSkip = isUserSkip(event);
            // Under enforced order the aggregated endcard is reachable only by failure, the
            // default topbar skip trigger or a user skip.
            if (target != null && flowController.getOptions().isOrderEnforced() && "agg_endcard".equals(target.getType())
                    && !failureJump && !"topbar_skip_default".equals(trigger) && !userSkip) {
                reportGotoRejected(event, "final_skip_required");
                return;
            }
            // Under enforced order, moving to another material needs failure, the default next-ad
            // trigger or a next-ad event in ad mode. Non-failure moves also need a ready segment
            // and the immediately following index: 2 to 3 passes, 2 to 4 is rejected.
            if (flowController.getOptions().isOrderEnforced() && toIndex >= 0 && toIndex != fromIndex) {
                if (!failureJump && !"topbar_next_ad_default".equals(trigger)
                        && (!"ad".equals(getCurrentMode()) || !isNextAdEvent(event))) {
                    reportGotoRejected(event, "next_ad_click_required");
                    return;
                }
                if (!failureJump) {
                    if (!flowController.isSegmentReady()) {
                        reportGotoRejected(null, "segment_not_ready");
                        return;
                    }
                    if (toIndex != fromIndex + 1) {
                        reportGotoRejected(null, "material_order_invalid");
                        return;
                    }
                }
            }
            // A goto starts only when no transition is running and no earlier target is awaiting
            // rollback.
            if (!overlayEnabled && primaryRenderer == null) {
                if (!eventGate.tryAcquire()) {
                    reportGotoRejected(null, "guard_transition_locked");
                    return;
                }
                overlayEnabled = true;
                transitionCount += 1L;
                String fromPageId = this.pageState.getPageId();
                try {
                    // Returning here still runs the finally block, so the guard is released and
                    // overlayEnabled cleared.
                    if (target == null) {
                        reportGotoRejected(null, "goto_target_outside_display_order");
                        return;
                    }
                    onLeavePage(this.pageState.getPageId(), target);
                    // The flow snapshot and previous page id are captured before any state changes
                    // so rollbackTarget can restore them.
                    expressListener = flowController.snapshot();
                    aggEndcardId = this.pageState.getPreviousPageId();
                    flowController.resetStage();
                    trackTransition("goto_".concat(targetPageId));
                    stopPageTimers("goto_".concat(targetPageId));
                    resetState();
                    // The duration is saved under the page being left, before pageState switches
                    // to the target id.
                    saveDuration(this.pageState.getPageId());
                    this.pageState.setPreviousPageId(this.pageState.getPageId());
                    this.pageState.setPageId(targetPageId);
                    flowController.markStage("goto_".concat(targetPageId));
                    clearOverlays();
                    refreshRenderFlags(targetPageId);
                    updateNextAdCount(targetPageId);
                    autoNextController.bind(this.pageState);
                    updateWaitTips(findAdByKey(targetPageId));
                    EndcardPolicy policy = currentMaterial = EndcardPolicy.create(target, displayMode2);
                    crossMaterial = finalJump || failureJump && toIndex >= 0 && toIndex != fromIndex;
                    currentIndex = fromIndex;
                    // A final jump starts in the final status; other jumps take the initial status
                    // from the target's endcard policy.
                    lastStatus = finalJump ? finalStatus() : policy.getInitialStatus();
                    // Keep the current page so the transition can be rolled back.
                    primaryRenderer = activeRenderer;
                    // rollbackTarget uses this id to put the old page back into pageState.
                    lastAdId = fromPageId;
                    pageKey = targetPageId;
                    targetFirstAppear = this.pageState.isFirstAppear();
                    try {
                        createPage(target, PageCommand.GOTO, true);
                    } catch (Throwable e) {
                        ErrorReporter.report(e,
                                "", "",
                                "", 753, "");
                        rollbackTarget();
                        reportGotoRejected(null, "target_page_create_failed");
                        return;
                    }
                    // The visited, shown, route-change and visible steps run only if pageState
                    // still holds the target id after createPage; otherwise control passes to the
                    // finally block without them.
                    if (targetPageId.equals(this.pageState.getPageId())) {
                        markVisited(targetPageId);
                        handleEndcardState(target, "goto");
                        handleEndcardBackup("goto");
                        onPageShown(target);
                        notifyRouteChanged(current, target, event, fromUser);
                        if ("endcard".equals(target.getType()) || isEndcardLike(target)) {
                            reportEndcardTiming(target);
                        }
                        markVisible(target, "goto_visible");
                        return;
                    }
                } finally {
                    // Runs on every exit after the guard was acquired: clears the transition flag,
                    // releases the guard, then replays events deferred during the transition.
                    overlayEnabled = false;
                    eventGate.release();
                    drainPendingEvents();
                }
                return;
            }
            reportGotoRejected(null, "transition_locked");
            return;
        }
        reportGotoRejected(null, "empty_goto_target");
    }

    /**
     * Auto-advance is attempted for non-overlay pages first. If handleTargetRender does not claim
     * the event, the finish is treated as the active page's render.
     */
    private void onRenderFinish(TrackEvent event) {
        logStage("render_finish");
        MaterialRequest material = findAdByKey(event == null ? null : event.getPageId());
        if (!isEndcardOverlay(material) && isAutoAdvanceAllowed(event)) {
            advanceAfterRender(event, "render_finish");
        }
        if (!handleTargetRender(event, material)) {
            markVisible(material, "active_page_render_finish");
            handleEndcardBackup("render_finish");
            onPageShown(material);
            if (material != null && "endcard".equals(material.getType())) {
                reportEndcardTiming(material);
            }
        }
    }

    /**
     * Epoch seconds are capped at Integer.MAX_VALUE instead of wrapping on the int cast.
     */
    private int currentTimeSeconds() {
        long seconds = System.currentTimeMillis() / 1000L;
        return (int) Math.min(seconds, Integer.MAX_VALUE);
    }

    private void flushPendingExit() {
        // Only acts when isResumed is set, which it clears; switchPage then runs once if an exit
        // was pending.
        if (!isResumed) {
            return;
        }
        isResumed = false;
        if (pendingExit) {
            pendingExit = false;
            switchPage();
        }
    }

    private boolean isActiveEndcardEvent(TrackEvent event) {
        // True only while a rollback target exists and the event comes from the active renderer's
        // page.
        if (primaryRenderer == null || activeRenderer == null || event == null) {
            return false;
        }
        return activeRenderer.getPageId().equals(event.getPageId());
    }

    // Restores the page that was active before the running transition.
    private void rollbackTarget() {
        // Without a saved previous renderer there is nothing to restore, so repeated calls are
        // no-ops.
        DynamicLinkPage fromPage = primaryRenderer;
        if (fromPage == null) {
            return;
        }
        // The page to discard is captured before activeRenderer is overwritten with the restored
        // page.
        DynamicLinkPage targetPage = backupRenderer == null ? activeRenderer : backupRenderer;
        RouteRecord record = expressListener;
        PageModel endcard = endcardView;
        DynamicLinkConfig policy = lastPolicy;
        String previousPageId = aggEndcardId;
        activeRenderer = fromPage;
        if (fromPage instanceof DynamicLinkEndcard) {
            ((DynamicLinkEndcard) fromPage).onRestored();
        }
        // Resume and pending-exit flags from the discarded page are dropped so flushPendingExit
        // cannot run switchPage for it.
        isResumed = false;
        pendingExit = false;
        pageState.setPageId(lastAdId);
        pageState.setPreviousPageId(previousPageId);
        // Clearing these ends the rollback window and lets gotoPage's guard check accept a new
        // transition.
        primaryRenderer = null;
        lastAdId = null;
        flowController.restoreSnapshot(record);
        resetState2();
        if (endcard != null) {
            rollbackRoute(endcard, policy, "target_render_failed");
        }
        // Hint flag, next-ad count, wait tips, endcard state and topbar binding are recomputed for
        // the restored page id.
        refreshRenderFlags(pageState.getPageId());
        updateNextAdCount(pageState.getPageId());
        updateWaitTips(findAdByKey(pageState.getPageId()));
        handleEndcardState(findAdByKey(pageState.getPageId()), "rollback");
        handleEndcardBackup("rollback");
        autoNextController.bind(pageState);
        // The discarded page is destroyed only if it is not the restored one, and its duration
        // entries are removed.
        if (targetPage != null && targetPage != activeRenderer) {
            releasePage(targetPage);
            durations2.remove(targetPage.getPageId());
            durations.remove(targetPage.getPageId());
            targetPage.handleCommand(PageCommand.DESTROY);
            targetPage.onDestroy();
        }
        // The restored renderer is put back into first-appear state when pageState reports a first
        // appearance.
        if (pageState.isFirstAppear()) {
            activeRenderer.setPageState(PageStage.FIRST_APPEAR);
        }
    }

    private String nextPageIdAfter(String pageId) {
        List<MaterialRequest> materials = getMaterials();
        // Finds the given id, then returns the first later material with a non-empty id. Example:
        // [A, null, B] gives B for A, and null for B or an unknown id.
        if (pageId != null && pageId.length() != 0 && !materials.isEmpty()) {
            for (int i = 0; i < materials.size(); i++) {
                MaterialRequest material = materials.get(i);
                if (material != null && pageId.equals(material.getId())) {
                    while (++i < materials.size()) {
                        MaterialRequest next = materials.get(i);
                        if (next != null && next.getId() != null && next.getId().length() > 0) {
                            return next.getId();
                        }
                    }
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Builds a log object from the action and event. Every field tolerates a null action or event,
     * and the payload map is wrapped as a JSONObject.
     */
    private JSONObject buildActionLog(PageAction action, TrackEvent event) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("actionType", action == null ? null : action.getType());
        fields.put("actionArgs", action == null ? null : action.getArgs());
        fields.put("eventProtocol", event == null ? null : event.getProtocol());
        fields.put("eventName", event == null ? null : event.getName());
        fields.put("eventPageId", event == null ? null : event.getPageId());
        Map<String, Object> payload;
        if (event == null) {
            payload = null;
        } else {
            payload = event.getPayload();
        }
        fields.put("eventPayload", payload != null ? new JSONObject(payload) : null);
        fields.put("activePageId", pageState.getPageId());
        return new JSONObject(fields);
    }

    private void refreshRenderFlags(String pageId) {
        // Without a session the flag keeps its old value; otherwise hints are enabled only when a
        // rule resolves and is enabled.
        if (adSession == null) {
            return;
        }
        MaterialRequest material = findAdByKey(pageId);
        HintRule rule = adEventReporter.getHintResolver().resolve(material);
        pageState.setHintEnabled(rule != null && rule.isEnabled());
    }

    // True for events of the target page that must wait until the running transition ends.
    private boolean isPageTransitionEvent(TrackEvent event) {
        // Nothing is deferred during replay or when no transition is running; only page-protocol
        // events for the transition target qualify.
        if (dismissed || !overlayEnabled) {
            return false;
        }
        if (event == null || !"page".equals(event.getProtocol())) {
            return false;
        }
        if (event.getPageId() == null || !event.getPageId().equals(pageKey)) {
            return false;
        }
        String name = event.getName();
        if ("page.finish".equals(name) || "finish".equals(name)) {
            return true;
        }
        // For notify_change the phase comes from the payload "name" field. Only render, backup
        // handoff, render error, loading, show and close phases are deferred.
        if ("page.notify_change".equals(name) || "notify_change".equals(name)) {
            String phase = ParamReader.stringOf(event.getPayload(), "name", null);
            return "render_finish".equals(phase)
                    || isBackupHandoffCompleted(event)
                    || isRenderError(phase)
                    || "playable_loading_complete".equals(phase)
                    || "playable_loading_hidden".equals(phase)
                    || "loading_hidden".equals(phase)
                    || "playable_show".equals(phase)
                    || "landing_page_request_endcard_backup".equals(phase)
                    || "close".equals(phase);
        }
        return false;
    }

    /**
     * Returns true when the back press is consumed. Only playable pages whose status is
     * SINGLE_AD_TYPED take part.
     */
    private boolean handleBackPress() {
        if (!(activeRenderer instanceof PlayablePage)) {
            return false;
        }
        MaterialRequest material = findAdByKey(activeRenderer.getPageId());
        PlayableStatus flow = adEventReporter.getPlayableResolver().getPlayableStatus(material);
        if (flow == null || flow.getKind() != PlayableKind.SINGLE_AD_TYPED) {
            return false;
        }
        RewardActionListener action = activeRenderer.getBackHandler();
        // A page back handler that can handle the press wins and no event is sent.
        if (action != null && action.canHandle()) {
            return true;
        }
        PageIdentity source = currentAdStatus();
        // Without a current source the press is still reported as consumed, but no event is sent.
        if (source == null) {
            return true;
        }
        Map<String, Object> state = new HashMap<>();
        state.put("pageBackConsumed", Boolean.FALSE);
        // The token joins the page instance token, a host_back marker and the incremented counter,
        // so repeated presses give distinct tokens.
        PlayerEvent event = enrichState(PlayerEvent.create(
                PlayerEvent.EventType.BACK_REQUESTED,
                source,
                source.getPageInstanceToken() + ":host_back:" + (++dislikeCounter),
                "system_back",
                state));
        dispatchRouted(adEventReporter.getPlayableCoordinator().route(event), event);
        return true;
    }

    private void showPage(MaterialRequest material, String phase) {
        // Under a SingleAdCoordinator the policy is built with its limited variant.
        EndcardPolicy policy = adEventReporter instanceof SingleAdCoordinator
                ? EndcardPolicy.createWithLimit(material, displayMode2)
                : EndcardPolicy.create(material, displayMode2);
        hintSequence = 0;
        notifyRenderer();
        // The phase argument is used as a page id. Playable auto-next and the popup next-ad option
        // are disabled when no ad follows it.
        if (policy.isPlayableAutoNext() && findNextAdId(phase) == null) {
            policy.setAutoNextEnabled(false);
        }
        if (policy.canShowPopupNextAd() && findNextAdId(phase) == null) {
            policy.setPopupNextAdEnabled(false);
        }
        // Countdown is the clamped sum of this page's and all later pages' durations.
        int countdown = clampCountdown(totalDurationFor(phase));
        PageFlow flow = adEventReporter.getFlowResolver().createPage(material, policy, countdown);
        // Playable, landing-page and endcard pages get the current source bound into their flow.
        if (isPlayableType(material) || policy.isLandingPage() || "endcard".equals(material == null ? null : material.getType())) {
            flow = flow.withBoundPage(getCurrentSourceInfo());
        }
        flowController.setFlow(flow);
        resumeFullscreenStay(phase);
        flowController.recordFlag("page_pause_on_enter", policy.isPauseOnEnter());
        // Outside segmented mode, an endcard that does not pause on entry records its phase
        // duration; every other case clears the phase.
        if (displayMode2 != DisplayMode.SEGMENTED && isEndcard(material) && !policy.isPauseOnEnter()) {
            flowController.recordPhase(phase, policy.getDuration());
        } else {
            flowController.clearPhase();
        }
        reportMaterialEvent(material, phase);
        if (policy.isPauseOnEnter()) {
            reportAdStatus(material, policy, countdown);
        }
    }

    private boolean handleTopbarClick(TrackEvent event) {
        // Only topbar click events with a skip or close value, on an EndcardController page that
        // accepts the value, are handled here.
        if (event == null || activeRenderer == null || !"topbar".equals(event.getProtocol())) {
            return false;
        }
        if (!"click".equals(event.getName()) || !(activeRenderer instanceof EndcardController)) {
            return false;
        }
        String clickType = ParamReader.stringOf(event.getPayload(), "value", null);
        if (!"skip".equals(clickType) && !"close".equals(clickType)) {
            return false;
        }
        boolean handled = ((EndcardController) activeRenderer).handleCloseValue(clickType);
        if (!handled) {
            return false;
        }
        if ("skip".equals(clickType)) {
            updateFeedbackState("endcard_overlay_skip");
        }
        autoNextController.update(false, false);
        startOverlayTimeout(activeRenderer.getPageId());
        // Skip on an aggregated endcard schedules a delayed show after 5000 ms; otherwise, under a
        // SingleAdCoordinator, state is reset and endcard timing reported.
        if ("skip".equals(clickType) && "agg_endcard".equals(activeRenderer.getPageType())) {
            showWithDelay(activeRenderer.getPageId(), true, 5000L);
        } else if (adEventReporter instanceof SingleAdCoordinator) {
            resetState();
            endcardMaId = activeRenderer.getPageId();
            reportEndcardTiming(findAdByKey(activeRenderer.getPageId()));
        }
        return true;
    }

    private JSONObject buildDynamicLinkPayload(TrackEvent event) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("eventProtocol", event == null ? null : event.getProtocol());
        fields.put("eventName", event == null ? null : event.getName());
        fields.put("eventPageId", event == null ? null : event.getPageId());
        Map<String, Object> payload;
        if (event == null) {
            payload = null;
        } else {
            payload = event.getPayload();
        }
        fields.put("eventPayload", payload == null ? null : new JSONObject(payload));
        fields.put("activePageId", pageState.getPageId());
        fields.put("source", "dynamic_link_builtin");
        // PAG data is attached only to video_click and legacy_click_callback events, and only when
        // buildPagJsonData returns an object.
        if ("video_click".equals(event == null ? null : event.getName())
                || "legacy_click_callback".equals(event != null ? event.getName() : null)) {
            JSONObject pagData = buildPagJsonData(event);
            if (pagData != null) {
                fields.put("pag_json_data", pagData);
            }
        }
        return new JSONObject(fields);
    }
}
