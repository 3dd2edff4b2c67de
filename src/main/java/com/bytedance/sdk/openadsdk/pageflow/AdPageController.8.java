/*
 * Drives the pages of an ad flow by turning page events into runtime decisions and then routing,
 * skipping, closing or showing a native close backup. Each event is first enriched with ad,
 * reward, media and close-backup state, then handled by the runtime's state machine, and the
 * resulting decision is carried out by executeDecision. Routing to a result page or a typed page
 * records pending state before calling the router, and rolls that state back when the stack top or
 * current page does not change as expected. Show callbacks and reports are checked against the
 * session token, the per-page render and show serials and the current page, so that events from
 * stale pages are dropped.
 */
package com.bytedance.sdk.openadsdk.pageflow;

import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import com.applovin.impl.b9;
import com.bytedance.sdk.openadsdk.component.reward.manager.RewardManager;
import com.bytedance.sdk.openadsdk.component.reward.manager.VideoController;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.pageflow.client.PageClientListener;
import com.bytedance.sdk.openadsdk.pageflow.controller.runtime.EndcardMonitor;
import com.bytedance.sdk.openadsdk.pageflow.controller.runtime.PageRuntime;
import com.bytedance.sdk.openadsdk.pageflow.controller.runtime.PageShowRecord;
import com.bytedance.sdk.openadsdk.pageflow.controller.runtime.ResultResolver;
import com.bytedance.sdk.openadsdk.pageflow.controller.runtime.TrackEventFactory;
import com.bytedance.sdk.openadsdk.pageflow.controller.runtime.UgenShowRequest;
import com.bytedance.sdk.openadsdk.pageflow.controller.runtime.backup.BackupPolicy;
import com.bytedance.sdk.openadsdk.pageflow.controller.runtime.mode.ModeConfig;
import com.bytedance.sdk.openadsdk.pageflow.controller.runtime.mode.PageMode;
import com.bytedance.sdk.openadsdk.pageflow.controller.runtime.route.RouteCommand;
import com.bytedance.sdk.openadsdk.pageflow.host.LegacyShowCallback;
import com.bytedance.sdk.openadsdk.pageflow.host.MediaController;
import com.bytedance.sdk.openadsdk.pageflow.host.PageBridge;
import com.bytedance.sdk.openadsdk.pageflow.host.PageCloser;
import com.bytedance.sdk.openadsdk.pageflow.host.PageEnvironment;
import com.bytedance.sdk.openadsdk.pageflow.host.PlayableBridge;
import com.bytedance.sdk.openadsdk.pageflow.host.RewardPageEnvironment;
import com.bytedance.sdk.openadsdk.pageflow.model.PageCommand;
import com.bytedance.sdk.openadsdk.pageflow.model.PageDeclaration;
import com.bytedance.sdk.openadsdk.pageflow.view.PageView;
import com.bytedance.sdk.openadsdk.pageflow.view.PageWindow;
import com.bytedance.sdk.openadsdk.pageflow.view.PlayablePageView;
import com.bytedance.sdk.openadsdk.pageflow.view.SingleAdPageView;
import com.bytedance.sdk.openadsdk.utils.RewardProgress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class AdPageController implements PageClientListener, PageCloser, PageDispatcher.Listener {
    /**
     * Id of the page that has the native close backup. enrichEvent reports the backup as visible
     * only when nativeCloseBackupShown is set and the event's page id equals this value.
     */
    private String nativeCloseBackupPageId;
    private PageView routedPage;
    private Handler handler;
    private String pendingPageId;
    /**
     * Incremented before each synthetic runtime event, so repeated events for one request get
     * distinct ids such as "<eventId>:runtime:1" and then "<eventId>:runtime:2".
     */
    private long runtimeEventCounter;
    private boolean nativeCloseBackupShown;
    /**
     * Set just before routing to a result page. After routeTo returns, routeToResult checks
     * whether this still holds the same request to decide if it must roll back.
     */
    private ResultRouteRequest pendingResultRoute;
    private boolean closed;
    private boolean typedRouteCommitted;
    private CloseBackupConfig savedCloseBackupConfig;
    private boolean shown;
    private PageView currentPage;
    private boolean typedRouting;
    /**
     * Latest show and render serial for each page id. isLegacyShowValid accepts a callback only
     * when both serials match the values stored here.
     */
    private final Map<String, Long> showSerials = new HashMap<>();
    private final Map<String, Long> renderSerials = new HashMap<>();
    private final List<PageMessage> pendingMessages = new ArrayList<>();
    /**
     * Taken once when the controller is created. Legacy show callbacks that carry any other token
     * are rejected as belonging to another session.
     */
    private long sessionToken = SystemClock.elapsedRealtimeNanos();
    private final PageStack pageStack;
    private final PageEnvironment environment;
    private final PageBridge pageBridge;
    private final PageLifecycle lifecycle;
    private final PageTracker tracker;
    private final PageRuntime runtime;
    private final ResultResolver resultResolver;
    private final TrackEventFactory trackEventFactory;
    private final EndcardMonitor endcardMonitor;
    private final SessionReporter sessionReporter;

    /**
     * Acts only for the current page instance and returns false for null or a replaced page.
     * Elapsed reward seconds and the configured delay are each clamped to at least zero before
     * scheduling, so a delay of -3 is scheduled as 0.
     */
    private boolean showNativeCloseBackup(PageInstance page) {
        if (page != null && page.equals(currentPageInstance())) {
            PageDeclaration declaration = findDeclaration(page.getPageId());
            int max = Math.max(RewardProgress.elapsedSeconds(
                    rewardManagerOf(declaration == null ? null : declaration.getAdModel())), 0);
            return scheduleNativeCloseBackup(page.getPageId(), max, Math.max(nativeCloseBackupDelayOf(declaration), 0));
        }
        return false;
    }

    /**
     * Returns null when there is no backup policy, and the window then gets no close handler. The
     * handler stays bound to this one page instance, so later calls can tell when their page has
     * been replaced.
     */
    private PageWindow.CloseHandler createCloseHandler(PageInstance page, BackupPolicy policy) {
        if (policy == null) {
            return null;
        }
        return new PageWindow.CloseHandler() {
            @Override
            public PageInstance getPage() {
                return page;
            }

            @Override
            public PageDecision onBack() {
                // The decision is applied before it is returned, so a ugen show is reported even
                // if the caller ignores the result.
                PageDecision decision = AdPageController.accessRuntime(AdPageController.this).getBackDecider()
                        .decideBack(page);
                AdPageController.accessApplyPageDecision(AdPageController.this, decision);
                return decision;
            }

            @Override
            public PageDecision onNativeClose(NativeCloseRequest request) {
                // A native close request aimed at any other page instance is answered with
                // DROP_STALE without asking the decider.
                if (request != null && page.equals(request.getPage())) {
                    PageDecision decision = AdPageController.accessRuntime(AdPageController.this).getBackDecider()
                            .decideNativeClose(request);
                    AdPageController.accessApplyPageDecision(AdPageController.this, decision);
                    return decision;
                }
                return PageDecision.of(PageDecision.Action.DROP_STALE, page);
            }

            @Override
            public boolean tryShowNativeCloseBackup() {
                // previewBack only inspects the back decision and does not apply it. The backup is
                // attempted only when that preview answers SHOW_NATIVE_CLOSE_BACKUP.
                if (AdPageController.accessRuntime(AdPageController.this).getBackDecider().previewBack(page)
                        .getAction() == PageDecision.Action.SHOW_NATIVE_CLOSE_BACKUP) {
                    return AdPageController.accessShowNativeCloseBackup(AdPageController.this, page);
                }
                return false;
            }
        };
    }

    /**
     * Only SHOW_CURRENT_PAGE_UGEN with a payload has an effect here. The ugen show is reported
     * only if the request still targets the current page, and every other action is ignored.
     */
    private void applyPageDecision(PageDecision decision) {
        if (decision != null && decision.getAction() == PageDecision.Action.SHOW_CURRENT_PAGE_UGEN
                && decision.getPayload() != null) {
            UgenShowRequest request = UgenShowRequest.from(decision.getPayload());
            if (isCurrentUgenRequest(request)) {
                TrackEvent event = trackEventFactory.createUgenShowEvent(request);
                reportEvent(findDeclaration(request.getPageId()), event);
            }
        }
    }

    /**
     * A bridge exists only in SINGLE_AD_TYPED mode. Any other mode, or a null config, yields null.
     */
    private PlayableBridge createPlayableBridge(PageInstance page, ModeConfig modeConfig) {
        if (modeConfig != null && modeConfig.getMode() == PageMode.SINGLE_AD_TYPED) {
            return new PlayableBridge() {
                @Override
                public PageInstance getPage() {
                    return page;
                }

                @Override
                public void onShow(PageInstance shownPage, String source) {
                    // Show callbacks from a page that is no longer active are dropped without
                    // reporting.
                    if (!AdPageController.accessIsActivePage(AdPageController.this, shownPage)) {
                        return;
                    }
                    PageMessage message = AdPageController.accessCreatePageMessage(AdPageController.this,
                            "playable_show", shownPage, source);
                    TrackEvent event = new TrackEvent();
                    event.setLabel("ad_show");
                    event.setExtra(AdPageController.accessToJson(AdPageController.this, message));
                    AdPageController controller = AdPageController.this;
                    AdPageController.accessReportEvent(controller, event,
                            AdPageController.accessFindDeclaration(controller, shownPage.getPageId()),
                            "playable_business_show");
                }

                @Override
                public boolean onClick(PlayableClick click) {
                    PageInstance clickedPage;
                    if (click == null) {
                        clickedPage = null;
                    } else {
                        clickedPage = click.getPage();
                    }
                    if (!AdPageController.accessIsActivePage(AdPageController.this, clickedPage)) {
                        return false;
                    }
                    // Clicks from a non-reportable source still count as handled and return true,
                    // but send no click event.
                    if (!click.getClickSource().isReportable()) {
                        return true;
                    }
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("source", click.getSource());
                    map.put("clickSource", click.getClickSource().name());
                    map.put("clickEventId", click.getClickEventId());
                    PageMessage message = PageMessage.createForInstance("page", "playable_click_callback",
                            clickedPage.getPageId(), map, clickedPage.getSessionToken(),
                            clickedPage.getRenderSerial(), clickedPage.getShowSerial());
                    TrackEvent event = new TrackEvent();
                    event.setLabel("ad_click");
                    event.setExtra(AdPageController.accessToJson(AdPageController.this, message));
                    AdPageController.accessSendClickEvent(AdPageController.this, event);
                    return true;
                }

                @Override
                public RuntimeDecision onEvent(PageEvent event) {
                    if (!AdPageController.accessIsActivePage(AdPageController.this,
                            event == null ? null : event.getPage())) {
                        return RuntimeDecision.ignore(event == null ? page : event.getPage());
                    }
                    PageEvent enriched = AdPageController.accessEnrichEvent(AdPageController.this, event);
                    PageEvent.Type type = enriched.getType();
                    PageEvent.Type shownType = PageEvent.Type.PLAYABLE_SHOWN;
                    // The load time is recorded before the state machine sees the event. The
                    // page-loaded callback runs only after the decision has been executed.
                    if (type == shownType || enriched.getType() == PageEvent.Type.LOADING_COMPLETE) {
                        AdPageController controller = AdPageController.this;
                        AdPageController.accessSetLoadedAt(controller, AdPageController.accessLoadTime(controller));
                    }
                    RuntimeDecision decision = AdPageController.accessRuntime(AdPageController.this)
                            .getStateMachine().handle(enriched);
                    AdPageController.accessExecuteDecision(AdPageController.this, decision, enriched);
                    // The initial page report goes out once. The flag is cleared before reporting,
                    // so a re-entrant event cannot report a second time.
                    if (AdPageController.accessNeedsInitialReport(AdPageController.this)) {
                        AdPageController.accessSetNeedsInitialReport(AdPageController.this, false);
                        AdPageController.accessReportInitialPage(AdPageController.this, page.getPageId());
                    }
                    if (enriched.getType() == shownType || enriched.getType() == PageEvent.Type.LOADING_COMPLETE) {
                        AdPageController controller = AdPageController.this;
                        AdPageController.accessOnPageLoaded(controller,
                                AdPageController.accessFindDeclaration(controller, page.getPageId()));
                    }
                    if (enriched.getType() == PageEvent.Type.JS_REWARD) {
                        AdPageController.accessHandleJsReward(AdPageController.this, enriched);
                    }
                    return decision;
                }
            };
        }
        return null;
    }

    /**
     * A RENDER_FINISH event triggers onRenderFinished before any action runs, whatever that action
     * is. Skip, close and reward dialog actions end handling at once, and ROUTE_RESULT runs its
     * callback only when the route was accepted.
     */
    private void executeDecision(RuntimeDecision decision, PageEvent event) {
        if (decision != null) {
            if (event != null && event.getType() == PageEvent.Type.RENDER_FINISH) {
                onRenderFinished();
            }
            switch (decision.getAction()) {
                case ROUTE_RESULT:
                    {
                        RouteResult result = routeToResult(buildResultRoute(decision, event));
                        if (result.isAccepted()) {
                            result.runCallback();
                        }
                        break;
                    }
                case EXECUTE_SKIP:
                    {
                        skip(buildCloseRequest(decision, event));
                        return;
                    }
                case EXECUTE_CLOSE:
                case FORCE_CLOSE:
                    {
                        close(buildCloseRequest(decision, event));
                        return;
                    }
                case SHOW_REWARD_DIALOG:
                    showRewardDialog(decision, event);
                    return;
                case SHOW_NATIVE_CLOSE_BACKUP:
                    {
                        PageCloser.Request request = buildCloseRequest(decision, event);
                        // When the backup cannot be shown, the request falls back to a close with
                        // reason "native_close_backup_unavailable".
                        if (!showNativeCloseBackupFor(request)) {
                            closeWithReason(request, "native_close_backup_unavailable");
                            return;
                        }
                        break;
                    }
                default:
                    break;
            }
        }
    }

    /**
     * Builds a new event from a copy of the payload plus derived flags, leaving the original event
     * unchanged. A null event is returned as is. A declared result page takes precedence over the
     * built-in skip result page.
     */
    private PageEvent enrichEvent(PageEvent event) {
        if (event == null) {
            return event;
        }
        PageDeclaration declaration = findDeclaration(event.getPage().getPageId());
        PageDeclaration declaredResult = declaredResultPage(declaration);
        PageDeclaration builtInSkipResult = builtInSkipResultPage(declaration);
        PageDeclaration resultPage;
        if (declaredResult == null) {
            resultPage = builtInSkipResult;
        } else {
            resultPage = declaredResult;
        }
        HashMap map = new HashMap<>(event.getPayload());
        AdModel adModel;
        if (declaration == null) {
            adModel = null;
        } else {
            adModel = declaration.getAdModel();
        }
        ModeConfig modeConfig = runtime.getModeResolver().resolve(declaration);
        RewardManager rewardManager = rewardManagerOf(adModel);
        CloseBackupConfig closeBackupConfig = runtime.getStateMachine().getCloseBackupConfig();
        boolean backupDefault = false;
        boolean purePlayable;
        if (modeConfig != null && modeConfig.isPurePlayable()) {
            purePlayable = true;
        } else {
            purePlayable = false;
        }
        map.put("purePlayable", purePlayable);
        map.put("longLink", modeConfig != null && modeConfig.isLongLink());
        map.put("rewardVideo", adModel != null && adModel.isRewardVideo());
        map.put("rewardVerified", adModel != null && adModel.isRewardVerified());
        map.put("rewardDialogEnabled", isRewardDialogEnabled(adModel));
        map.put("systemBackAllowed", isSystemBackAllowed());
        map.put("globalCloseVisible", isGlobalCloseVisible());
        map.put("nativeCloseBackupVisible", nativeCloseBackupShown
                && TextUtils.equals(event.getPage().getPageId(), nativeCloseBackupPageId));
        map.put("skipTimeSecondsOf", skipTimeSecondsOf(adModel, purePlayable));
        map.put("mediaProgressMillis", mediaProgressOf(rewardManager));
        map.put("playableCanSkip", closeBackupConfig != null && closeBackupConfig.isPlayableSkippable());
        map.put("endcardShown", rewardManager != null && rewardManager.endcardShown.get());
        map.put("nativeCloseBackupStayMillis", closeBackupStayMillisOf(closeBackupConfig));
        // Filled only when the event does not already carry the key, so a value supplied by the
        // caller overrides the close-backup config.
        if (!map.containsKey("backupShown")) {
            map.put("backupShown",
                    closeBackupConfig != null && closeBackupConfig.isBackupShown() ? true : backupDefault);
        }
        // Result page ids are added only on VISIBLE_COMMITTED. In long-link mode the chosen result
        // page is also prepared at that point, ahead of any route to it.
        if (event.getType() == PageEvent.Type.VISIBLE_COMMITTED) {
            if (declaredResult != null) {
                map.put("declaredResultPageId", declaredResult.getPageId());
            }
            if (builtInSkipResult != null) {
                map.put("builtInSkipResultPageId", builtInSkipResult.getPageId());
            }
            if (modeConfig != null && modeConfig.isLongLink() && resultPage != null) {
                prepareResultPage(resultPage);
            }
        }
        return new PageEvent(event.getType(), event.getPage(), event.getEventId(), event.getSource(),
                event.getTimestamp(), event.getSequence(), map);
    }

    /**
     * Returns false only for an invalid request. When a target page and a result source are
     * present, the skip goes through the runtime as RESULT_REQUESTED with source "confirmed_skip".
     * Otherwise the page is told to close with value "skip".
     */
    public boolean skip(PageCloser.Request request) {
        if (!isValidRequest(request)) {
            return false;
        }
        recordAction("playable_" + sourceOf(request));
        if (!TextUtils.isEmpty(request.getTargetPageId()) && request.getResultSource() != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("resultSource", request.getResultSource());
            map.put("targetPageId", request.getTargetPageId());
            dispatchRuntimeEvent(PageEvent.Type.RESULT_REQUESTED, request, "confirmed_skip", map);
            return true;
        }
        notifyClose(request, "skip");
        return true;
    }

    /**
     * EXECUTE_SKIP skips, turning the request into its confirmed form when confirmed is true.
     * Every other action closes.
     */
    private void executeCloseAction(RuntimeDecision.Action action, PageCloser.Request request, boolean confirmed) {
        if (action == RuntimeDecision.Action.EXECUTE_SKIP) {
            skip(confirmed ? confirmedSkipOf(request) : request);
            return;
        }
        close(request);
    }

    // Asks the page to close itself through a "close" change notification.
    private void notifyClose(PageCloser.Request request, String value) {
        HashMap map = b9.o("value", value);
        map.put("source", sourceOf(request));
        HashMap<String, Object> notification = new HashMap<>();
        notification.put("name", "close");
        notification.put("payload", map);
        dispatch((PageCommand) null,
                PageMessage.create("page", "page.notify_change", request.getPage().getPageId(), notification));
    }

    /**
     * The event is enriched, handled and executed synchronously. The resulting decision may
     * therefore skip, close or route again before this method returns.
     */
    private void dispatchRuntimeEvent(PageEvent.Type type, PageCloser.Request request, String source,
            Map<String, Object> payload) {
        if (!isValidRequest(request)) {
            return;
        }
        PageEvent event = enrichEvent(PageEvent.create(type, request.getPage(),
                request.getEventId() + ":runtime:" + (runtimeEventCounter += 1L), source, payload));
        executeDecision(runtime.getStateMachine().handle(event), event);
    }

    private RewardManager rewardManagerOf(AdModel adModel) {
        PageEnvironment environment = this.environment;
        if (!(environment instanceof RewardPageEnvironment)) {
            return null;
        }
        return ((RewardPageEnvironment) environment).getRewardManager(adModel);
    }

    /**
     * Returns -1 when there is no ad. Otherwise the playable skip time takes priority, then the
     * reward video skip time, then the normal skip time.
     */
    private int skipTimeSecondsOf(AdModel adModel, boolean purePlayable) {
        if (adModel == null) {
            return -1;
        }
        if (purePlayable) {
            return adModel.getPlayableSkipSeconds();
        }
        if (adModel.isRewardVideo()) {
            return adModel.getRewardSkipSeconds();
        }
        return adModel.getSkipSeconds();
    }

    /**
     * Returns 0 when there is no reward manager or no video controller.
     */
    private long mediaProgressOf(RewardManager rewardManager) {
        if (rewardManager != null) {
            VideoController videoController = rewardManager.videoController;
            if (videoController != null) {
                return videoController.getCurrentPositionMillis();
            }
        }
        return 0L;
    }

    /**
     * AFTER_AD_CLOSE_DELAY already stores milliseconds. Every other mode stores seconds, so a stay
     * of 5 becomes 5000.
     */
    private long closeBackupStayMillisOf(CloseBackupConfig config) {
        if (config == null) {
            return 0L;
        }
        if (config.getMode() == CloseBackupConfig.Mode.AFTER_AD_CLOSE_DELAY) {
            return config.getStayMillis();
        }
        return config.getStaySeconds() * 1000L;
    }

    /**
     * Requires a playable current page and a request for the current page. The target must equal
     * the result page resolved for the request's trigger. The route counts as accepted only if the
     * stack top becomes the target and the current page object changed. A rollback happens only if
     * pendingResultRoute still holds this request after routing.
     */
    private RouteResult routeToResult(ResultRouteRequest request) {
        if (request != null && request.isValid() && currentPage instanceof PlayablePageView
                && isCurrentPage(request.getPage())) {
            PageDeclaration target = resolveResultPage(findDeclaration(request.getPage().getPageId()),
                    request.getTrigger());
            if (target != null && TextUtils.equals(target.getPageId(), request.getTargetPageId())) {
                PageView previousPage = currentPage;
                this.pendingResultRoute = request;
                // Saved before routing so that a rejected commit can restore the close-backup
                // state seen before the route.
                savedCloseBackupConfig = runtime.getStateMachine().getCloseBackupConfig();
                routeTo(request.getTargetPageId(), "single_ad_playable_result", null, true);
                if (TextUtils.equals(request.getTargetPageId(), pageStack.getTopPageId())
                        && currentPage != previousPage) {
                    return RouteResult.accepted(null);
                }
                if (this.pendingResultRoute == request) {
                    rollbackRoute(request, savedCloseBackupConfig, "route_commit_rejected");
                }
                return RouteResult.rejected(null);
            }
            rollbackRoute(request, runtime.getStateMachine().getCloseBackupConfig(), "target_not_declared");
            return RouteResult.rejected(null);
        }
        rollbackRoute(request, null, "invalid_request");
        return RouteResult.rejected(null);
    }

    /**
     * A declared result page always wins. The built-in skip result page is used only for topbar
     * skip, fullscreen skip and rewarded give-up triggers, and any other trigger without a
     * declared page gives null.
     */
    private PageDeclaration resolveResultPage(PageDeclaration declaration, ResultRouteRequest.Trigger trigger) {
        PageDeclaration declaredResult = declaredResultPage(declaration);
        if (declaredResult != null) {
            return declaredResult;
        }
        if (trigger != ResultRouteRequest.Trigger.TOPBAR_SKIP && trigger != ResultRouteRequest.Trigger.FULLSCREEN_SKIP
                && trigger != ResultRouteRequest.Trigger.REWARDED_GIVE_UP) {
            return null;
        }
        return builtInSkipResultPage(declaration);
    }

    /**
     * Restores the close-backup config only when one is given. RESULT_ROUTE_ROLLED_BACK is sent to
     * the state machine only for an active page, and its decision is not executed. Route state is
     * reset in every case.
     */
    private void rollbackRoute(ResultRouteRequest request, CloseBackupConfig config, String reason) {
        if (config != null) {
            runtime.getStateMachine().restoreCloseBackupConfig(config);
        }
        if (request != null && request.getPage() != null && request.getPage().isActive()) {
            HashMap map = new HashMap<>();
            map.put("originEventId", request.getEventId());
            map.put("reason", reason);
            runtime.getStateMachine()
                    .handle(PageEvent.create(PageEvent.Type.RESULT_ROUTE_ROLLED_BACK, request.getPage(),
                    request.getEventId() + ":route_rolled_back:" + reason,
                    "page_manager", map));
        }
        resetRouteState();
    }

    /**
     * Reads a top-level "pageId" first and falls back to "pageId" inside "args". Returns null when
     * neither is present.
     */
    private String pageIdOf(JSONObject object) {
        if (object == null) {
            return null;
        }
        String pageId = object.optString("pageId", null);
        if (!TextUtils.isEmpty(pageId)) {
            return pageId;
        }
        JSONObject args = object.optJSONObject("args");
        if (args == null) {
            return null;
        }
        return args.optString("pageId", null);
    }

    /**
     * Returns null without reporting when the record belongs to a page that is no longer current.
     */
    private TrackEvent reportPageShow(PageShowRecord record) {
        if (record != null && isCurrentPage(record.getPage())) {
            TrackEvent event = trackEventFactory.createShowEvent(record);
            reportEvent(findDeclaration(record.getPage().getPageId()), event);
            return event;
        }
        return null;
    }

    /**
     * Only an actual Boolean true counts. A missing key, a null event or a string such as "true"
     * all give false.
     */
    private boolean booleanFlag(PageEvent event, String key) {
        Object value;
        if (event == null) {
            value = null;
        } else {
            value = event.getPayload().get(key);
        }
        return value instanceof Boolean && (Boolean) value;
    }

    private PageMessage createPageMessage(String action, PageInstance page, String source) {
        HashMap map = b9.o("source", source);
        return PageMessage.createForInstance("page", action, page.getPageId(), map, page.getSessionToken(),
                page.getRenderSerial(), page.getShowSerial());
    }

    // A legacy show callback only counts for the top page of this session with matching serials.
    private boolean isLegacyShowValid(String pageId, long token, long renderSerial, long showSerial) {
        // A show serial of 0 is always rejected, as is any page other than the stack top.
        if (pageId != null && showSerial != 0L && token == sessionToken && pageId.equals(pageStack.getTopPageId())) {
            Long knownShowSerial = showSerials.get(pageId);
            Long knownRenderSerial = renderSerials.get(pageId);
            if (knownShowSerial != null && knownShowSerial.longValue() == showSerial && knownRenderSerial != null
                    && knownRenderSerial.longValue() == renderSerial) {
                PageView page = currentPage;
                // A SingleAdPageView that has been deactivated rejects the callback. Other page
                // types pass this check.
                return !(page instanceof SingleAdPageView)
                        || !((SingleAdPageView) page).isInactive();
            }
        }
        return false;
    }

    private void trackEndcard(PageView page) {
        // Only pages of type "endcard" are reported to the endcard monitor.
        if (page != null && "endcard".equals(page.getPageType())) {
            endcardMonitor.onEndcardShown(endcardMetricsFor(page.getKey()));
        }
    }

    /**
     * IGNORE and KEEP_CURRENT finish with no change. REPLAY seeks the media to 0 and then
     * deactivates the single-ad page. It is rejected when there is no media controller, the seek
     * fails or the page is not a SingleAdPageView.
     */
    private RouteResult executeRouteCommand(RouteCommand command, String reason, boolean immediate) {
        if (command != null && command.getKind() != null) {
            switch (command.getKind()) {
                case IGNORE:
                case KEEP_CURRENT:
                    return RouteResult.done();
                case REPLAY:
                    {
                        PageView page = currentPage;
                        MediaController mediaController = mediaControllerFor(page == null ? null : page.getKey());
                        if (currentPage instanceof SingleAdPageView && mediaController != null
                                && mediaController.seekTo(0L)) {
                            ((SingleAdPageView) currentPage).deactivate();
                            return RouteResult.accepted(null);
                        }
                        return RouteResult.rejected(null);
                    }
                case OPEN_PAGE:
                    return routeSingleAdTyped(command.getTargetPageId(), reason, immediate);
                default:
                    return RouteResult.rejected(null);
            }
        }
        return RouteResult.rejected(null);
    }

    /**
     * The single-ad page is deactivated before routing. The route is accepted only when the stack
     * top equals pageId and routedPage is that same page, and the commit is deferred to the
     * returned callback. On rejection both typed flags are cleared, and the page is reactivated
     * only if it is still current.
     */
    private RouteResult routeSingleAdTyped(String pageId, String reason, boolean immediate) {
        if (currentPage instanceof SingleAdPageView && !TextUtils.isEmpty(pageId)) {
            SingleAdPageView singleAdPage = (SingleAdPageView) currentPage;
            singleAdPage.deactivate();
            typedRouting = true;
            typedRouteCommitted = false;
            routeToTyped(pageId, "single_ad_typed_route_".concat(String.valueOf(reason)), null, true, immediate);
            if (TextUtils.equals(pageId, pageStack.getTopPageId()) && routedPage == singleAdPage) {
                return RouteResult.accepted(new Runnable() {
                    @Override
                    public void run() {
                        AdPageController.accessCommitTypedRoute(AdPageController.this);
                    }
                });
            }
            typedRouting = false;
            typedRouteCommitted = false;
            if (currentPage == singleAdPage) {
                singleAdPage.reactivate();
            }
            return RouteResult.rejected(null);
        }
        return RouteResult.rejected(null);
    }

    /**
     * Nothing happens unless the callback passes validation. The environment is told only when it
     * is a reward environment, and the trace is written for every valid callback.
     */
    private void onLegacyShow(LegacyShowCallback.State state, String pageId, long token, long renderSerial,
            long showSerial) {
        if (!isLegacyShowValid(pageId, token, renderSerial, showSerial)) {
            return;
        }
        RewardPageEnvironment rewardEnvironment = rewardEnvironment();
        if (rewardEnvironment != null) {
            rewardEnvironment.onLegacyShow(pageId, state);
        }
        trace(buildLegacyShowMessage("legacy_show_callback", pageId, token, renderSerial, showSerial,
                state == null ? null : state.name()));
    }
}
