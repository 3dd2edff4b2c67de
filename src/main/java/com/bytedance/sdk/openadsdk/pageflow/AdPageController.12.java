/*
 * Runs a page-by-page ad flow. It tracks which page is active, turns host, timer, dialog and
 * JS-bridge events into state changes, and decides when to advance, close or show a backup end
 * card. registerHostEvents sends every subscribed key through one listener into dispatchPageEvent,
 * and handleJsEvent routes bridge messages by their "name" to the condition checker, dialog
 * manager and auto-next controller. switchPage makes a page active: it writes the id into
 * pageState, resets per-page flags, recomputes the ad count and tips, then prepares and shows the
 * ad. The flags endcardPending, backupShown and awaitingReady are shared by these paths, and
 * pageState's page id is what the guards compare against.
 */
package com.bytedance.sdk.openadsdk.pageflow;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.model.AdMaterialInfo2;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdPlayTimeUtils;
import com.bytedance.sdk.openadsdk.adsource.AdContainer;
import com.bytedance.sdk.openadsdk.adsource.MaterialRequest;
import com.bytedance.sdk.openadsdk.adsource.RawPayload;
import com.bytedance.sdk.openadsdk.flow.bridge.AdEventBridge;
import com.bytedance.sdk.openadsdk.flow.bridge.AdEventSender;
import com.bytedance.sdk.openadsdk.flow.bridge.AutoNextController;
import com.bytedance.sdk.openadsdk.flow.page.control.ConditionChecker;
import com.bytedance.sdk.openadsdk.flow.page.control.FlowCoordinator;
import com.bytedance.sdk.openadsdk.flow.page.control.PlayableDataSource;
import com.bytedance.sdk.openadsdk.flow.page.control.PlayableSession;
import com.bytedance.sdk.openadsdk.playable.flow.SingleAdCoordinator;
import com.bytedance.sdk.openadsdk.flow.page.control.metrics.PageMetricsInfo;
import com.bytedance.sdk.openadsdk.flow.playback.PlaybackBridge;
import com.bytedance.sdk.openadsdk.playback.ProviderRouter;
import com.bytedance.sdk.openadsdk.playback.RewardTypes;
import com.bytedance.sdk.openadsdk.playback.ZoneState;
import com.bytedance.sdk.openadsdk.flow.render.PageRenderer;
import com.bytedance.sdk.openadsdk.endcard.PageStage;
import com.bytedance.sdk.openadsdk.monitor.ErrorReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class AdPageController implements
        AdEventBridge, RewardTypes, PageLifecycle.LifecycleHook {

    /**
     * Set to true when "playable_loading_hidden" arrives for the active page; in that case the
     * condition checker is not notified.
     */
    private boolean awaitingReady;
    private String activePageKey;
    private PageRenderer mainRenderer;
    private String pendingPageId;
    /**
     * Set to true whenever a backup end card attempt is deferred or fails, and cleared only when
     * the backup is actually shown.
     */
    private boolean endcardPending;
    private boolean endcardLoaded;
    private String currentPage;
    /**
     * Set to true when a current "loading_hidden" event belongs to the active page; that branch
     * then skips the condition checker.
     */
    private boolean adIndex;
    /**
     * Once true, tryShowBackupEndcard returns early, so the backup end card opens at most once
     * until this flag is cleared.
     */
    private boolean backupShown;
    private PlayableSession standbyRender;
    /**
     * Template type of the active page's request, or null when switchPage finds no request for the
     * page id.
     */
    private String adType;
    private boolean fullyRendered;
    private PageRenderer activeRenderer;
    private PageRenderer overlayRenderer;
    /**
     * switchPage reads this to decide whether prepareAd runs before or after the page is switched
     * to.
     */
    private PlayableSession activeRender;
    private final ZoneState zoneState = new ZoneState();
    /**
     * Event names of pages that reported "render_finish" in handleJsEvent's later render_finish
     * branch.
     */
    private final Set<String> allowedEndcards = new HashSet<>();
    private final Map<String, Long> pageStartTimes = new HashMap<>();
    /**
     * Holds the registration returned by adLoader.register, so the subscription can be reached
     * later.
     */
    private final List<EventDispatcher.Registration> eventQueue = new ArrayList<>();
    private final List<PageEventBuilder> queuedEvents = new ArrayList<>();
    private final AdContainer adSession;
    private final PageState pageState;
    private final EventDispatcher adLoader;
    private final ProviderRouter providerRouter;
    private final PlaybackBridge playbackBridge;
    private final PageTracker pageTracker;
    private PageSession pageSession;
    private final ProgressTracker progressTracker;
    private final AutoNextController autoNextController;
    private final DisplayMode displayMode2;
    private final FlowCoordinator adEventReporter;
    private final ConditionChecker conditionChecker;
    private final PlayableDataSource playableDataSource;
    private final DialogManager dialogManager;
    private final AdEventSender adEventSender;

    /**
     * Immutable bundle of page launch options; the two factories differ only in the persistent
     * flag they pass.
     */
    private static final class LaunchParams {
        public boolean isPersistent() {
            return persistent;
        }

        final String pageId;
        final String pageName;
        final String url;
        final boolean showClose;
        final boolean showSkip;
        final String title;
        final int delay;
        final boolean autoPlay;
        final String label;
        final String reason;
        final boolean persistent;

        private LaunchParams(
                String pageId,
                String pageName,
                String url,
                boolean showClose,
                boolean showSkip,
                String title,
                int delay,
                boolean autoPlay,
                String label,
                String reason,
                boolean persistent) {
            this.pageId = pageId;
            this.pageName = pageName;
            this.url = url;
            this.showClose = showClose;
            this.showSkip = showSkip;
            this.title = title;
            this.delay = delay;
            this.autoPlay = autoPlay;
            this.label = label;
            this.reason = reason;
            this.persistent = persistent;
        }

        public static LaunchParams createPersistent(
                String pageId,
                String pageName,
                String url,
                boolean showClose,
                boolean showSkip,
                String title,
                int delay,
                boolean autoPlay,
                String label,
                String reason) {
            return new LaunchParams(pageId, pageName, url, showClose, showSkip, title, delay, autoPlay, label, reason, true);
        }

        public static LaunchParams createTransient(
                String pageId,
                String pageName,
                String url,
                boolean showClose,
                boolean showSkip,
                String title,
                int delay,
                boolean autoPlay,
                String label,
                String reason) {
            return new LaunchParams(pageId, pageName, url, showClose, showSkip, title, delay, autoPlay, label, reason, false);
        }
    }

    /**
     * Passes render events first to the auto-next controller, then to the owning controller;
     * a failure in either is reported without stopping the other.
     */
    private static final class ForwardingListener implements RenderEvents.RenderListener {

        private final AdPageController owner;
        private final AutoNextController delegate;

        private ForwardingListener(AdPageController owner, AutoNextController delegate) {
            this.owner = owner;
            this.delegate = delegate;
        }

        @Override
        public void onEvent(RenderHandler session) {
            // With a null delegate, events go only to the owning controller; with a null owner,
            // only to the delegate.
            if (delegate != null) {
                try {
                    delegate.onRenderEvent(session);
                } catch (Throwable t) {
                    ErrorReporter.report(t, "", "", "", 6011, "");
                }
            }
            if (owner != null) {
                try {
                    AdPageController.handleSessionEvent(owner, session);
                } catch (Throwable t) {
                    ErrorReporter.report(t, "", "", "", 6018, "");
                }
            }
        }
    }

    // Subscribes to the topbar, timer, page, dialog, host, ad and jsb events handled by this controller.
    private void registerHostEvents() {
        // The keys are collected in a set, so their order has no effect; most page events are
        // added both bare and with a "page." prefix so either spelling reaches the listener.
        Set<EventDispatcher.EventKey> keys = new HashSet<>();
        keys.add(new EventDispatcher.EventKey("topbar", "click"));
        keys.add(new EventDispatcher.EventKey("timer", "tick"));
        keys.add(new EventDispatcher.EventKey("timer", "finish"));
        keys.add(new EventDispatcher.EventKey("page", "notify_change"));
        keys.add(new EventDispatcher.EventKey("page", "page.notify_change"));
        keys.add(new EventDispatcher.EventKey("page", "visible"));
        keys.add(new EventDispatcher.EventKey("page", "page.visible"));
        keys.add(new EventDispatcher.EventKey("page", "invisible"));
        keys.add(new EventDispatcher.EventKey("page", "page.invisible"));
        keys.add(new EventDispatcher.EventKey("page", "finish"));
        keys.add(new EventDispatcher.EventKey("page", "page.finish"));
        keys.add(new EventDispatcher.EventKey("dialog", "change"));
        keys.add(new EventDispatcher.EventKey("dialog", "show"));
        keys.add(new EventDispatcher.EventKey("dialog", "dismiss"));
        keys.add(new EventDispatcher.EventKey("host", "lifecycle_change"));
        keys.add(new EventDispatcher.EventKey("host", "pause"));
        keys.add(new EventDispatcher.EventKey("host", "resume"));
        keys.add(new EventDispatcher.EventKey("host", "stop"));
        keys.add(new EventDispatcher.EventKey("host", "start"));
        keys.add(new EventDispatcher.EventKey("host", "restart"));
        keys.add(new EventDispatcher.EventKey("host", "back"));
        keys.add(new EventDispatcher.EventKey("host", "attached_to_window"));
        keys.add(new EventDispatcher.EventKey("host", "window_focus"));
        keys.add(new EventDispatcher.EventKey("ad", "render_change"));
        keys.add(new EventDispatcher.EventKey("jsb", "play_control"));
        // Every key shares this one listener, which hands each event to dispatchPageEvent together
        // with this controller.
        eventQueue.add(adLoader.register(keys, new EventDispatcher.EventListener() {
            @Override
            public void onEvent(PageEventBuilder event) {
                dispatchPageEvent(AdPageController.this, event);
            }
        }));
    }

    /**
     * Resolves the active ad's position and the page total into pageState for the count shown to
     * the user.
     */
    private void updateNextAdCount(String adData) {
        // Without a ready reward, both values are forced to 0 so no count is shown.
        if (!isRewardReady()) {
            pageState.setIndex(0);
            pageState.setTotal(0);
            return;
        }
        int index = findAdOrderIndex(adData);
        // The page total is only computed for a positive index; for example, an index of 0 stores
        // 0 for both index and total.
        int total = index > 0 ? countDistinctPages() : 0;
        pageState.setIndex(index);
        pageState.setTotal(total);
        findAd(adData);
    }

    /**
     * Builds the title, subtitle and material passed to the auto-next controller; a null request
     * leaves the model, material and both texts null.
     */
    private void updateWaitTips(MaterialRequest request) {
        AdModel model = request == null ? null : request.getAdData();
        AdMaterialInfo2 materialInfo = model == null ? null : model.getMaterialInfo();
        String nextTitle = null;
        String nextSubtitle = null;
        // Segmented mode takes the title from the material and adds a wait subtitle only for
        // multiple playables.
        if (displayMode2 == DisplayMode.SEGMENTED) {
            nextTitle = materialInfo == null ? null : materialInfo.getTitle();
            if (isMultiplePlayable(request)) {
                // resolveString takes the model's source, a resource key and a fallback; the
                // fallback's "%1$d" expects the seconds as an integer filled in later.
                nextSubtitle = resolveString(
                        AdPlayTimeUtils.getWaitTipsSource(model),
                        "tt_multiple_playable_wait_tips",
                        "Next ad in %1$ds");
            }
        } else if (isMultiplePlayable(request)) {
            // For multiple playables outside segmented mode, both texts are generic tips and the
            // material is dropped, so no ad material is passed along.
            nextTitle = resolveString(
                    AdPlayTimeUtils.getNextAdTipsSource(model),
                    "tt_multiple_playable_next_ad_tips",
                    "Next Ad");
            nextSubtitle = resolveString(
                    AdPlayTimeUtils.getWaitTipsSource(model),
                    "tt_multiple_playable_wait_tips",
                    "Next ad in %1$ds");
            materialInfo = null;
        } else {
            // In the remaining case, the material's subtitle becomes the title and there is no
            // subtitle.
            nextTitle = materialInfo == null ? null : materialInfo.getSubtitle();
        }
        autoNextController.update(nextTitle, nextSubtitle, materialInfo);
    }

    /**
     * Shows the backup end card for the active page, or leaves it pending until a later attempt
     * succeeds.
     */
    private void tryShowBackupEndcard(String pendingEvent) {
        // The event must name both activePageKey and the page id held by pageState; a non-empty
        // page state and no earlier backup are also needed.
        if (pendingEvent == null || !TextUtils.equals(pendingEvent, activePageKey) ||
                !TextUtils.equals(pendingEvent, pageState.getPageId()) ||
                pageState.isEmpty() || backupShown) {
            return;
        }
        RenderHandler session = conditionChecker.getRenderHandler();
        boolean dialogOpen = session != null && session.isActive();
        // When this check on dialog visibility and the active render handler holds, the attempt is
        // deferred rather than opening a page.
        if (ConditionUtils.implies(dialogManager.isNoneVisible(), dialogOpen)) {
            endcardPending = true;
            return;
        }
        // Success needs three things: the page opened, the event sender exists and is enabled, and
        // feedback is visible; otherwise endcardPending stays true.
        boolean opened = openPage(pendingEvent, "close_backup");
        boolean hasFeedbackHost = adEventSender != null && adEventSender.isEnabled();
        if (opened && hasFeedbackHost && isFeedbackVisible()) {
            endcardPending = false;
            backupShown = true;
            reportForceButton("show");
        } else {
            endcardPending = true;
        }
    }

    /**
     * Routes one bridge message by the "name" in its extras; every comparison is written as
     * "literal".equals(name), so a null event or missing name matches no branch.
     */
    private void handleJsEvent(PageEventBuilder event) {
        Map<String, Object> payload = event == null ? null : event.getExtras();
        String name = MapUtils.getString(payload, "name", null);
        // These render checks run before the forwarding check below, so they take effect even when
        // the event is then forwarded; "render_finish" also falls through to its later branch.
        if ("render_finish".equals(name)) {
            handleRenderFinish();
        } else if (isRenderError(name)) {
            // A render error resets render state unless it belongs to the active page and comes
            // from a landing page.
            if (!isEventForActivePage(event) || !isLandingPage(event)) {
                resetRenderState();
            }
        }
        // When the segmented path takes the message, no other branch sees it.
        if (shouldForwardSegmented(name, payload)) {
            return;
        }
        if ("landing_page_request_endcard_backup".equals(name)) {
            Map<String, Object> data = unwrapPayload(payload);
            handleLandingFailure(event, data);
            return;
        }
        // The landing-page form of "request_skip_next" is tested before the general one below, and
        // stale requests from inactive landing pages are dropped with a reason.
        if ("request_skip_next".equals(name) && isLandingPage(event)) {
            if (!isCurrentRequest(event)) {
                reportDroppedEvent(event, "inactive_landingpage_request_skip_next");
                return;
            }
            Map<String, Object> data = unwrapPayload(payload);
            conditionChecker.requestSkip(event.getEventName(), data);
            // The dialog flag is cleared before advancing, so the next ad does not start with a
            // dialog marked open.
            conditionChecker.setFlag("dialog", false);
            advanceToNextAd();
            return;
        }
        if ("skip_next_ad".equals(name) || "playable_popup_skip_next".equals(name)) {
            Map<String, Object> data = unwrapPayload(payload);
            handleSkipNextAd(event, name, data);
            return;
        }
        // This non-landing path also hides the dialog through the dialog manager, which the
        // landing path does not do.
        if ("request_skip_next".equals(name)) {
            notifyRenderer();
            dialogManager.updateVisibility(PageTrigger.DIALOG, false);
            conditionChecker.setFlag("dialog", false);
            advanceToNextAd();
            return;
        }
        if ("request_auto_next".equals(name)) {
            notifyRenderer();
            autoNextPlayable(event);
            return;
        }
        if ("playable_loading_complete".equals(name)) {
            Map<String, Object> data = unwrapPayload(payload);
            conditionChecker.onLoadingComplete(event.getEventName(), data);
            return;
        }
        if ("playable_loading_hidden".equals(name)) {
            if (isEventForActivePage(event)) {
                awaitingReady = true;
                return;
            }
            Map<String, Object> data = unwrapPayload(payload);
            conditionChecker.onLoadingHidden(event.getEventName(), data);
            return;
        }
        if ("playable_interaction".equals(name)) {
            refreshRenderer();
            Map<String, Object> data = unwrapPayload(payload);
            conditionChecker.onPlayableInteraction(event.getEventName(), data);
            return;
        }
        // Stale landing events are dropped first; for the active page only adIndex is set.
        if ("loading_hidden".equals(name)) {
            if (!isCurrentRequest(event)) {
                reportDroppedEvent(event, "inactive_landingpage_loading_hidden");
                return;
            }
            if (isEventForActivePage(event)) {
                adIndex = true;
                return;
            }
            Map<String, Object> data = unwrapPayload(payload);
            conditionChecker.onLoadingHiddenLanding(event.getEventName(), data);
            return;
        }
        if ("landingpage_interaction".equals(name)) {
            if (!isCurrentRequest(event)) {
                reportDroppedEvent(event, "inactive_landingpage_interaction");
                return;
            }
            Map<String, Object> data = unwrapPayload(payload);
            conditionChecker.onLandingInteraction(event.getEventName(), data);
            return;
        }
        if ("landingpage_popup_show_fail".equals(name)) {
            if (!isCurrentRequest(event)) {
                reportDroppedEvent(event, "inactive_landingpage_popup_show_fail");
                return;
            }
            Map<String, Object> data = unwrapPayload(payload);
            conditionChecker.onPopupShowFail(event.getEventName(), data);
            return;
        }
        if ("stay_current".equals(name)) {
            Map<String, Object> data = unwrapPayload(payload);
            if (isLandingPage(event)) {
                conditionChecker.onStayCurrentLanding(event.getEventName(), data);
                return;
            }
            conditionChecker.onStayCurrent(event.getEventName(), data);
            refreshRenderer();
            return;
        }
        // The drop reason comes from the payload, with the given default when it has none.
        if ("drop_late_event".equals(name)) {
            Map<String, Object> data = unwrapPayload(payload);
            reportDroppedEvent(event, resolveReason(data, "playable_countdown_drop_late"));
            return;
        }
        if ("show_wait_tips".equals(name)) {
            Map<String, Object> data = unwrapPayload(payload);
            showPlayableWaitTips(event, data);
            return;
        }
        if ("show_next_ad_tips".equals(name)) {
            Map<String, Object> data = unwrapPayload(payload);
            if (isLandingPage(event)) {
                handleLandingPageNext(event, data);
            } else {
                scheduleAutoNext(event, data);
            }
            return;
        }
        if ("playable_popup_show_fail".equals(name)) {
            Map<String, Object> data = unwrapPayload(payload);
            conditionChecker.onPlayablePopupShowFail(event.getEventName(), data);
            return;
        }
        if ("show_next_ad".equals(name)) {
            onVisibilityChanged(true);
            return;
        }
        if ("hide_next_ad".equals(name)) {
            onVisibilityChanged(false);
            return;
        }
        // Dislike dialogs go to handleDialog; other dialogs set the dialog flag only when not on a
        // landing page or when it is a user-idle dialog.
        if ("dialog_show".equals(name)) {
            Map<String, Object> data = unwrapPayload(payload);
            if (isDislikeSource(data)) {
                handleDialog(event, true, data);
                return;
            }
            if (!isLandingPage(event) || isUserIdleDialog(data)) {
                conditionChecker.setFlag("dialog", true);
                if (isLandingPage(event)) {
                    conditionChecker.onPlayableDialogState(event.getEventName(), true, data);
                    return;
                }
                if (isUserIdleDialog(data)) {
                    conditionChecker.onDialogState(event.getEventName(), true, data);
                    return;
                }
                // Only a plain dialog on a non-landing page is also marked visible in the dialog
                // manager.
                dialogManager.updateVisibility(PageTrigger.DIALOG, true);
                conditionChecker.onDialogState(event.getEventName(), true, data);
                return;
            }
            // A landing page's non-idle dialog is ignored when the active renderer's playable is
            // ready, and reported as a popup failure otherwise.
            if (activeRenderer != null && activeRenderer.isPlayableReady()) {
                return;
            }
            conditionChecker.onPopupShowFail(event.getEventName(), data);
            return;
        }
        // Dismissal uses the same routing as show, but always clears the dialog flag and has no
        // readiness check.
        if ("dialog_dismiss".equals(name)) {
            Map<String, Object> data = unwrapPayload(payload);
            if (isDislikeSource(data)) {
                handleDialog(event, false, data);
                return;
            }
            conditionChecker.setFlag("dialog", false);
            if (isLandingPage(event)) {
                conditionChecker.onPlayableDialogState(event.getEventName(), false, data);
                return;
            }
            if (isUserIdleDialog(data)) {
                conditionChecker.onDialogState(event.getEventName(), false, data);
                return;
            }
            dialogManager.updateVisibility(PageTrigger.DIALOG, false);
            conditionChecker.onDialogState(event.getEventName(), false, data);
            return;
        }
        if ("video_progress".equals(name)) {
            Map<String, Object> data = unwrapPayload(payload);
            progressTracker.onProgress(event.getEventName(), parseProgress(data));
            updateProgress(event, data);
            return;
        }
        if ("player_state_changed".equals(name)) {
            Map<String, Object> data = unwrapPayload(payload);
            // A missing state reads as -1; state 2 sets the video_player flag, state 1 clears it,
            // and any other value changes nothing.
            int state = MapUtils.getInt(data, "state", -1);
            if (state == 2) {
                conditionChecker.setFlag("video_player", true);
                return;
            }
            if (state == 1) {
                conditionChecker.setFlag("video_player", false);
                return;
            }
            return;
        } else if ("video_click".equals(name)) {
            MaterialRequest request = findAd(event == null ? null : event.getEventName());
            if (isEndcard(request)) {
                return;
            }
            sendEvent("ad_click", event);
            return;
        }
        if ("legacy_click_callback".equals(name)) {
            MaterialRequest request = findAd(event == null ? null : event.getEventName());
            PageMetricsInfo info = null;
            // Only landing page templates consult the resolver; for any other request info stays
            // null, so the click is always forwarded.
            if (request != null && "landingpage".equals(request.getTemplateType())) {
                info = adEventReporter.getLandingPageResolver().resolve(request);
            }
            Map<String, Object> data = unwrapPayload(payload);
            String source = MapUtils.getString(data, "source", null);
            if (info == null || info.accepts(source)) {
                ActionData action = new ActionData();
                action.setAction("ad_click");
                action.setParams(buildParams(event));
                forwardEvent(action);
            } else {
                request.getUrl();
                Objects.toString(request.getRenderType());
            }
            return;
        }
        if ("legacy_show_callback".equals(name)) {
            bindEvent(event);
            return;
        }
        // Clears pending state first; with a single-ad coordinator and a backup already shown,
        // auto-next is reset instead of refreshed.
        if ("endcard_overlay_render_finish".equals(name)) {
            resetPendingState();
            if (adEventReporter instanceof SingleAdCoordinator) {
                if (backupShown) {
                    autoNextController.reset();
                    return;
                }
            }
            autoNextController.refresh(false, true);
            return;
        }
        // The name is recorded in allowedEndcards before the first-page check, and the play action
        // is sent only when handleFirstPageRender returns true.
        if ("render_finish".equals(name)) {
            if (event != null && event.getEventName() != null) {
                allowedEndcards.add(event.getEventName());
            }
            if (handleFirstPageRender(event)) {
                sendPlayActionToNote(event);
            }
            return;
        }
        // Page start is always dispatched, but end card timing is reported only when the request
        // is not of the playable type.
        if ("landingpage_page_started".equals(name)) {
            tryDispatchEvent(event, "page_started");
            MaterialRequest request = findAd(event == null ? null : event.getEventName());
            if (!isPlayableOfType(request)) {
                reportEndcardTiming(request);
            }
            return;
        }
        // Render errors arrive here after the earlier reset, and are dispatched only when
        // shouldForwardEvent allows it.
        if (isRenderError(name)) {
            if (shouldForwardEvent(event)) {
                tryDispatchEvent(event, name);
            }
            return;
        }
        // Closing from the bridge has no raw payload, the same path handleNextPage takes when no
        // next page exists.
        if ("close".equals(name)) {
            onCloseRequested((RawPayload) null, event);
            return;
        }
        // Unlike the landing page start, playable show always reports end card timing for its
        // request.
        if ("playable_show".equals(name)) {
            tryDispatchEvent(event, "playable_show");
            MaterialRequest request = findAd(event == null ? null : event.getEventName());
            reportEndcardTiming(request);
        }
    }

    /**
     * Maps the event's "reason" to a page stage; any value other than these three enum names,
     * including none, yields FIRST_APPEAR.
     */
    private PageStage resolvePageStage(PageEventBuilder event) {
        Map<String, Object> payload = event == null ? null : event.getExtras();
        String reason = MapUtils.getString(payload, "reason", MapUtils.getString(payload, "reason", null));
        // The reason must equal the enum constant's name exactly, such as "DIALOG", to match.
        if (PageTrigger.HOST_LIFECYCLE.name().equals(reason)) {
            return PageStage.HOST;
        }
        if (PageTrigger.DIALOG.name().equals(reason)) {
            return PageStage.DIALOG;
        }
        if (PageTrigger.EXIT.name().equals(reason)) {
            return PageStage.EXIT;
        }
        return PageStage.FIRST_APPEAR;
    }

    /**
     * Opens the page after the current one; without one, closes unless an aggregated end card is shown.
     */
    private void handleNextPage() {
        String pageId = pageState.getPageId();
        String nextId = findNextPageId(pageId);
        if (nextId == null) {
            // An aggregated end card keeps the flow open even with no next page.
            if ("agg_endcard".equals(currentAdType())) {
                return;
            }
            // With no next page, closing goes through the same onCloseRequested path as a bridge
            // "close", using a notify-change event tagged next_page_unavailable.
            PageEventBuilder event = buildNotifyChangeEvent("next_page_unavailable");
            onCloseRequested((RawPayload) null, event);
            return;
        }
        navigateToPage(nextId, "topbar_next_page_default");
    }

    /**
     * Makes the given page the active one and refreshes the state tied to it.
     *
     * @param pageId id of the page to activate
     */
    public void switchPage(String pageId) {
        // The id is stored first so helpers called below that read pageState see the new page.
        pageState.setPageId(pageId);
        MaterialRequest data = findAd(pageId);
        if (getPlayerCallback() != null) {
            // The listener is replaced on each switch, so ad show actions are forwarded to this
            // controller for the newly active page.
            getPlayerCallback().setListener(new PlaybackBridge.Listener() {
                @Override
                public void onEvent(ActionData data) {
                    forwardAdShow(AdPageController.this, data);
                }
            });
        }
        currentPage = pageId;
        adType = data == null ? null : data.getTemplateType();
        // Per-page flags and pending events are cleared before the count and tips are recomputed
        // for the new page.
        fullyRendered = false;
        endcardLoaded = false;
        clearPendingEvents();
        updateCurrentAdType(pageId);
        updateNextAdCount(pageId);
        updateWaitTips(data);
        autoNextController.bind(pageState);
        // Without an ad session the whole show sequence is skipped, but the dialog manager is
        // still started.
        if (adSession != null) {
            PlayableSession session = activeRender;
            boolean hasSession = session != null;
            boolean finished = false;
            // A session counts as finished only with a single-ad coordinator and a tracked session
            // that already has end card or landing state.
            if (adEventReporter instanceof SingleAdCoordinator) {
                if (session instanceof PlayableSession.Tracked) {
                    PlayableSession.Tracked tracked = (PlayableSession.Tracked) session;
                    finished = tracked.getEndcardState() != null || tracked.getLandingState() != null;
                }
            }
            // prepareAd runs exactly once: before the switch for an unfinished session, otherwise
            // after it; for example, with no session it runs after restorePageState.
            if (hasSession && !finished) {
                prepareAd(data, pageId);
                releasePlayableRef();
            }
            switchToPage(data, null, false);
            restorePageState(data, "start_active_page");
            if (!hasSession || finished) {
                prepareAd(data, pageId);
            }
            // Together with the earlier release, this makes releasePlayableRef run whenever a
            // session existed: before the switch if unfinished, after it if finished.
            if (finished) {
                releasePlayableRef();
            }
            sendToWebView(pageId);
            handleEndcardState(data, "start");
            handleEndcardBackup("start");
            onAggEndcardReady(data);
            // Timing is reported here only for end card templates or playable types.
            if (data != null && ("endcard".equals(data.getTemplateType()) || isPlayableOfType(data))) {
                reportEndcardTiming(data);
            }
        }
        dialogManager.start();
    }
}
