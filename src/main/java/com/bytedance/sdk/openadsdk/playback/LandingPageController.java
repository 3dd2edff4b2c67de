/*
 * Coordinates one landing page session on behalf of a host view. bind resets all per-session state
 * from a SessionContext and MaterialRequest, and the stage, prerender and command callbacks show,
 * pause or hide the host. The landing callbacks update a small page state and forward analytics
 * labels to the PageEventListener. Failures are routed by media mode: single-ad current-page and
 * one-to-N modes ask the session callback for an ActionRequest that handleAction carries out,
 * while other modes emit a backup request event or build a UgenEndcardView backup inside the host
 * view. setHostView and bind may arrive in either order, and release keeps the host reference so a
 * later bind can reuse it.
 */
package com.bytedance.sdk.openadsdk.playback;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.impl.b9;
import com.bytedance.sdk.openadsdk.component.reward.control.EndcardSizeHelper;
import com.bytedance.sdk.openadsdk.core.event.click.ClickInfo;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.ugen.endcard.view.UgenEndcardView;
import com.bytedance.sdk.openadsdk.monitor.ErrorReporter;
import com.bytedance.sdk.openadsdk.adsource.MaterialRequest;
import com.bytedance.sdk.openadsdk.endcard.PageCommand;
import com.bytedance.sdk.openadsdk.endcard.PageStage;
import com.bytedance.sdk.openadsdk.endcard.SessionContext;
import com.bytedance.sdk.openadsdk.runtime.landing.AdEventListener;
import com.bytedance.sdk.openadsdk.landing.AdRenderInfo;
import com.bytedance.sdk.openadsdk.landing.LandingEventListener;
import com.bytedance.sdk.openadsdk.landing.RenderCallback;
import com.bytedance.sdk.openadsdk.landing.UserIdleDialogController;
import com.bytedance.sdk.openadsdk.pageflow.ActionRequest;
import com.bytedance.sdk.openadsdk.pageflow.AdShowState;
import com.bytedance.sdk.openadsdk.pageflow.PrerenderState;
import com.bytedance.sdk.openadsdk.playable.flow.PageMetrics;

import java.util.HashMap;
import java.util.Map;

/**
 * 统一落地页运行控制器，作为 landing/prerender/endcard 的 host 代理。
 */
public final class LandingPageController
        implements PageLifecycleCallback, PageVisibilityCallback, LandingEventListener,
        UserIdleDialogController.IdleDialogListener {
    /**
     * Runs click handling for ads tapped in the backup endcard built by createEndcardView.
     */
    private final RenderHandler renderHandler = new RenderHandler();
    private SessionContext renderParams;
    private MaterialRequest requestInfo;
    private RenderCallback landingPageView;
    private AdRenderInfo pageRequest;
    private AdEventListener pageHandler;
    private PageEventListener eventListener;
    /**
     * Backup endcard created lazily by createEndcardView and added as a child of the host view;
     * null until then and again after removeEndcardView.
     */
    private View endcardView;
    private boolean destroyed;
    /**
     * True from onPrerenderStart until the stage is entered or a backup path takes over; while it
     * is set, onPrerenderEnd skips its reset and failures are classified as prerender failures.
     */
    private boolean preRendering;
    /**
     * Page progress: 0 after bind or release, 1 when prerendering starts or ends with a live host,
     * 2 once the landing page is shown, 3 after a landing error; onStageEntered and
     * onCountdownReplay branch on these values.
     */
    private int pageState;
    /**
     * Last landing error, kept so a failure during prerender can be replayed by
     * showPrerenderVisibleFallback once the page turns visible; cleared when prerendering starts
     * or the page is shown.
     */
    private int errorCode;
    private String errorMessage;
    /**
     * Set once a backup has started, so later calls re-show the existing endcard instead of
     * releasing the host and building another.
     */
    private boolean backupShown;
    /**
     * Whether the page is in its visible stage; set by onStageEntered and cleared by onStageLeft
     * and onCommand even when the controller is destroyed.
     */
    private boolean visibleRuntime;
    /**
     * Records that the host has been started once by onStageEntered or that a backup endcard was
     * shown.
     */
    private boolean endcardRendered;
    /**
     * Set while the native close fallback shows the bare host view, so re-entering the stage only
     * makes the host visible again.
     */
    private boolean fallbackShown;
    /**
     * Guards the landingpage_page_started event so showFallbackPage emits it only if
     * onLandingLoaded has not.
     */
    private boolean pageStarted;
    /**
     * Raised by onPrerenderStart and consumed by the next onLandingShown or onLandingError.
     */
    private boolean landingPending;

    /**
     * 绑定当前会话。
     *
     * @param params 当前页面运行时上下文与回调门面
     * @param info 当前页面正在使用的请求快照
     */
    @Override
    public void bind(SessionContext params, MaterialRequest info) {
        // Every per-session flag is reset here, including destroyed, so a controller reused after
        // release starts clean.
        this.renderParams = params;
        this.requestInfo = info;
        this.pageRequest = AdRenderInfo.fromRequest(info);
        this.destroyed = false;
        this.preRendering = false;
        this.pageState = 0;
        this.errorCode = 0;
        this.errorMessage = null;
        this.backupShown = false;
        this.visibleRuntime = false;
        this.endcardRendered = false;
        this.fallbackShown = false;
        this.pageStarted = false;
        this.endcardView = null;
        this.landingPending = false;
        // The dialog controller is created here only when the session gate is open; otherwise
        // pageHandler stays unset until showInHost creates it on demand.
        if (isHostReady()) {
            ensurePageHandler();
        }
        // Covers the case where setHostView ran before bind: the host receives the request only
        // once both are present.
        if (this.landingPageView != null) {
            this.landingPageView.onReady(this.pageRequest, this);
        }
        if (this.pageHandler != null) {
            this.pageHandler.onClick(this.pageRequest);
        }
        // The host view starts hidden; onStageEntered or a backup path makes it visible.
        setEndcardVisible(false);
    }

    /**
     * 切换到可见运行态。prerender 失败且尚有 backup 材料时，这里立即补显示 fallback。
     *
     * @param stage 当前页面阶段快照
     */
    @Override
    public void onStageEntered(PageStage stage) {
        if (this.landingPageView == null || this.destroyed) {
            return;
        }
        this.visibleRuntime = true;
        // Checks run in priority order: a session-level action, an existing backup endcard, the
        // native close fallback, a failed prerender, then a normal start. When handleAction
        // consumes the primary action, for example SHOW_CURRENT_PAGE_UGEN, the normal start is
        // skipped.
        if (hasRenderParams() && handleAction(this.renderParams.getCallback().getPrimary())) {
            return;
        }
        // A backup endcard built earlier is simply shown again rather than rebuilt.
        if (this.backupShown && this.endcardView != null) {
            setEndcardVisibility(true);
            this.endcardRendered = true;
            return;
        }
        if (this.fallbackShown) {
            setEndcardVisible(true);
            return;
        }
        // The prerender failed in onLandingError (state 3) before the page became visible, so the
        // stored error is replayed as a backup now that visibleRuntime is true.
        if (this.preRendering && this.pageState == 3) {
            showPrerenderVisibleFallback(stage);
            return;
        }
        // A prerender that has not failed is switched to live mode: paused, its error cleared with
        // onError(null), unmuted, and preRendering dropped so onPrerenderEnd resets state again.
        if (this.preRendering) {
            this.landingPageView.onPause();
            this.landingPageView.onError(null);
            this.landingPageView.onMuteChanged(false);
            this.preRendering = false;
        }
        // Both branches start the host; the flag only records that the first start has happened.
        if (!this.endcardRendered) {
            this.landingPageView.onStart();
            this.endcardRendered = true;
        } else {
            this.landingPageView.onStart();
        }
    }

    /**
     * 停止当前页面，并隐藏 host 视图与 endcard。
     *
     * @param stage 当前页面阶段快照
     */
    @Override
    public void onStageLeft(PageStage stage) {
        // Cleared before the destroyed check so failures arriving after the stage is left are
        // classified as not visible.
        this.visibleRuntime = false;
        if (this.landingPageView == null || this.destroyed) {
            return;
        }
        // hideEndcard calls the host without a null check, which is why the host and destroyed
        // checks come first.
        hideEndcard();
    }

    /**
     * 释放控制器持有的运行时资源。
     */
    @Override
    public void release() {
        // Raised first so stage callbacks arriving during or after release return early.
        this.destroyed = true;
        if (this.landingPageView != null) {
            this.landingPageView.onRelease();
        }
        if (this.pageHandler != null) {
            // The dialog controller is told to skip and dropped; a later bind or showInHost
            // creates a fresh one.
            this.pageHandler.onSkip();
            this.pageHandler = null;
        }
        this.renderParams = null;
        this.requestInfo = null;
        this.pageRequest = null;
        this.eventListener = null;
        this.preRendering = false;
        this.pageState = 0;
        this.errorCode = 0;
        this.errorMessage = null;
        this.backupShown = false;
        this.visibleRuntime = false;
        this.endcardRendered = false;
        this.fallbackShown = false;
        this.pageStarted = false;
        // The host view reference itself is kept; only the endcard child is detached here.
        removeEndcardView();
    }

    /**
     * Opens the idle dialog through the host only while the session gate is open; otherwise the
     * call is ignored with no event.
     */
    @Override
    public void onLandingStart(AdRenderInfo request, Map<String, Object> params) {
        if (!isHostReady()) {
            return;
        }
        showInHost(request, params);
    }

    /**
     * Marks the page as shown (state 2), clears any stored error and the backup flag, logs the
     * page, and then emits loading_hidden.
     */
    @Override
    public void onLandingShown(AdRenderInfo request, Map<String, Object> params) {
        boolean restoredFromPending = this.landingPending;
        if (this.landingPending) {
            this.landingPending = false;
        }
        this.pageState = 2;
        this.errorCode = 0;
        this.errorMessage = null;
        this.backupShown = false;
        if (restoredFromPending) {
            String pageName = getPageName(request);
            StringBuilder builder = new StringBuilder();
            builder.append(pageName);
            builder.append("(landingpage)");
        }
        if (this.eventListener != null) {
            this.eventListener.logEvent(getPageName(request));
        }
        onLoadingHidden(request, params);
    }

    /**
     * Emits loading_hidden for the given request; called after both a shown and a failed landing
     * page and replayed by onCountdownReplay.
     */
    public void onLoadingHidden(AdRenderInfo request, Map<String, Object> params) {
        dispatchEvent(getPageName(request), "loading_hidden", params);
    }

    /**
     * Recording the start here keeps showFallbackPage from emitting landingpage_page_started a
     * second time.
     */
    @Override
    public void onLandingLoaded(AdRenderInfo request, Map<String, Object> params) {
        this.pageStarted = true;
        dispatchEvent(getPageName(request), "landingpage_page_started", params);
    }

    /**
     * 记录页面失败状态；单广当前页链路交由上层决策，其余链路直接上报。
     *
     * @param request 当前失败对应的页面请求
     * @param errorCode 失败错误码
     * @param errorMessage 失败错误消息
     * @param params 额外扩展参数
     */
    @Override
    public void onLandingError(AdRenderInfo request, int errorCode, String errorMessage, Map<String, Object> params) {
        // The pending prerender flag is consumed just as in onLandingShown.
        boolean restoredFromPending = this.landingPending;
        if (this.landingPending) {
            this.landingPending = false;
        }
        // Stored so a failure during prerender can be replayed when the stage is entered.
        this.pageState = 3;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        if (restoredFromPending) {
            String pageName = getPageName(request);
            StringBuilder builder = new StringBuilder();
            builder.append(pageName);
            builder.append("(landingpage)");
        }
        // In single-ad current-page mode the session callback decides the outcome. The kind
        // reflects where the failure happened: preRendering true gives PRERENDER even if
        // visibleRuntime is also true. isSingleAdCurrentPage already ensures renderParams and its
        // callback are non-null.
        if (isSingleAdCurrentPage()) {
            AdShowState.Kind kind = this.preRendering
                    ? AdShowState.Kind.PRERENDER
                    : this.visibleRuntime ? AdShowState.Kind.VISIBLE_RUNTIME : AdShowState.Kind.ACTIVATION;
            SessionContext.Callback callback = this.renderParams.getCallback();
            handleAction(callback.resolveRequest(new AdShowState(
                    callback.buildFallback(),
                    request == null ? null : request.getRenderType(),
                    kind,
                    errorCode,
                    errorMessage
            )));
        } else {
            // Other modes only log the error code here; onRenderFail separately decides on any
            // backup.
            if (this.eventListener != null) {
                this.eventListener.logEventWithCode(getPageName(request), errorCode, errorMessage);
            }
        }
        // loading_hidden is emitted for failures as well as for successes.
        onLoadingHidden(request, params);
    }

    /**
     * Forwards the end of the landing page to the dialog controller, if one exists.
     */
    @Override
    public void onLandingEnd(AdRenderInfo request, Map<String, Object> params) {
        AdEventListener landingPageHandler = this.pageHandler;
        if (landingPageHandler == null) {
            return;
        }
        landingPageHandler.onShow();
    }

    /**
     * Forwards the close to the dialog controller when it exists.
     */
    @Override
    public void onLandingClosed(AdRenderInfo request, Map<String, Object> params) {
        AdEventListener landingPageHandler = this.pageHandler;
        if (landingPageHandler != null) {
            landingPageHandler.onClose();
        }
    }

    /**
     * This and the following event methods map each outcome one-to-one onto a label passed to
     * dispatchEvent, which drops it when no listener is bound.
     */
    @Override
    public void onIdleDialogClosed(AdRenderInfo request, Map<String, Object> params) {
        dispatchEvent(getPageName(request), "dialog_show", params);
    }

    @Override
    public void onIdleDialogSkipped(AdRenderInfo request, Map<String, Object> params) {
        dispatchEvent(getPageName(request), "request_skip_next", params);
    }

    @Override
    public void onIdleDialogStayed(AdRenderInfo request, Map<String, Object> params) {
        dispatchEvent(getPageName(request), "stay_current", params);
    }

    /**
     * Forwards a resume, with its request and params, to the dialog controller.
     */
    @Override
    public void onLandingResume(AdRenderInfo request, Map<String, Object> params) {
        AdEventListener landingPageHandler = this.pageHandler;
        if (landingPageHandler != null) {
            landingPageHandler.onShowWithParams(request, params);
        }
    }

    @Override
    public void onIdleDialogConfirmed(AdRenderInfo request, Map<String, Object> params) {
        dispatchEvent(getPageName(request), "dialog_dismiss", params);
    }

    @Override
    public void onIdleDialogShowFailed(AdRenderInfo request, Map<String, Object> params) {
        dispatchEvent(getPageName(request), "landingpage_popup_show_fail", params);
    }

    @Override
    public void onLandingInteraction(AdRenderInfo request, Map<String, Object> params) {
        dispatchEvent(getPageName(request), "landingpage_interaction", params);
    }

    @Override
    public void onLandingClick(AdRenderInfo request, Map<String, Object> params) {
        dispatchEvent(getPageName(request), "legacy_click_callback", params);
    }

    @Override
    public void onLandingComplete(AdRenderInfo request, Map<String, Object> params) {
        dispatchEvent(getPageName(request), "landingpage_popup_render_finish", params);
    }

    /**
     * Shows the idle dialog for the bound request through showInHost, which creates the dialog
     * controller on demand and returns false when it cannot.
     */
    @Override
    public boolean showIdleDialog() {
        return showInHost(this.pageRequest, buildSourceMap("dialog_show"));
    }

    /**
     * 处理页面渲染失败，并按 1toN 和普通单页链路选择后续动作。
     *
     * @param request 当前失败对应的页面请求
     * @param errorCode 失败错误码
     * @param errorMessage 失败错误消息
     * @param params 额外扩展参数
     */
    @Override
    public void onRenderFail(AdRenderInfo request, int errorCode, String errorMessage, Map<String, Object> params) {
        // Single-ad current-page failures are handled in onLandingError, so this path does nothing
        // for them.
        if (isSingleAdCurrentPage()) {
            return;
        }
        // In one-to-N mode a failure whose request reports isEndcard while the page is still
        // hidden is left alone; otherwise the session callback resolves a failure state whose kind
        // is VISIBLE_RUNTIME or PRERENDER depending on visibility.
        if (isOneToNSource()) {
            if (hasLandingPage(request) && !this.visibleRuntime) {
                return;
            }
            AdShowState failure = new AdShowState(
                    this.renderParams.getCallback().buildFallback(),
                    request == null ? null : request.getRenderType(),
                    this.visibleRuntime
                            ? AdShowState.Kind.VISIBLE_RUNTIME
                            : AdShowState.Kind.PRERENDER,
                    errorCode,
                    errorMessage
            );
            handleAction(this.renderParams.getCallback().resolveRequest(failure));
            return;
        }
        // In the remaining modes a request without isEndcard asks for an endcard backup through an
        // event carrying errorCode, message and the original params.
        if (!hasLandingPage(request)) {
            dispatchEvent(getPageName(request), "landing_page_request_endcard_backup",
                    buildErrorMap(errorCode, errorMessage, params));
            return;
        }
        // A request with isEndcard gets the built-in endcard backup only once visible; a failure
        // from prerender is replayed later by onStageEntered through showPrerenderVisibleFallback.
        if (this.visibleRuntime) {
            showEndcardBackup(errorCode, errorMessage);
        }
    }

    /**
     * 收到页面指令时停止当前页面。
     *
     * @param action 上层下发的页面指令
     */
    @Override
    public void onCommand(PageCommand action) {
        // Same teardown as onStageLeft: visibility is dropped first, then host and endcard are
        // stopped and hidden if a live host exists.
        this.visibleRuntime = false;
        if (this.landingPageView == null || this.destroyed) {
            return;
        }
        hideEndcard();
    }

    /**
     * 获取当前页面自己的可显示视图。
     *
     * @return 当前页面承载的视图
     */
    @Override
    public View getHostView() {
        // Returns null when no host is set; the view helpers treat that as no container and skip
        // their work.
        RenderCallback landingPageView = this.landingPageView;
        if (landingPageView == null) {
            return null;
        }
        return landingPageView.getView();
    }

    /**
     * 当前页面不处理可见性切换。
     *
     * @param visible 当前 page 的目标可见状态
     */
    @Override
    public void setVisible(boolean visible) {
    }

    /**
     * 绑定页面事件监听器。
     *
     * @param listener 外层监听器
     */
    @Override
    public void setEventListener(PageEventListener listener) {
        this.eventListener = listener;
    }

    /**
     * 绑定并初始化 host 处理链。
     * @param pageHandler host page 交互处理器
     */
    public void setHostView(RenderCallback pageHandler) {
        // May run before or after bind; the host receives the current request only when bind has
        // already produced one.
        this.landingPageView = pageHandler;
        if (this.pageRequest != null && pageHandler != null) {
            pageHandler.onReady(this.pageRequest, this);
        }
    }

    /**
     * These static accessors let the anonymous click listener in createEndcardView read the
     * endcard and request and report clicks through this controller.
     */
    public static View getEndcardView(LandingPageController controller) {
        return controller.endcardView;
    }

    public static void reportAdClick(LandingPageController controller, AdModel model, int adIndex) {
        controller.reportAdClickEvent(model, adIndex);
    }

    /**
     * Exposes the click handler used for backup endcard clicks.
     */
    public static RenderHandler getRenderHandler(LandingPageController controller) {
        return controller.renderHandler;
    }

    public static AdRenderInfo getPageRequest(LandingPageController controller) {
        return controller.pageRequest;
    }

    private boolean hasRenderParams() {
        // All three pieces must exist, so each mode check below returns false when the session is
        // incomplete.
        return this.renderParams != null && this.renderParams.getCallback() != null
                && this.renderParams.getMediaConfig() != null;
    }

    private boolean isHostReady() {
        // A missing session counts as ready; only a closed gate blocks dialog work.
        return this.renderParams == null || this.renderParams.isGateOpen();
    }

    private boolean isSingleAdCurrentPage() {
        return hasRenderParams() && this.renderParams.getMediaConfig().getMode() == PageMetrics.Mode.SINGLE_AD_CURRENT_PAGE_UGEN;
    }

    private boolean isOneToNSource() {
        return hasRenderParams() && this.renderParams.getMediaConfig().getMode() == PageMetrics.Mode.ONE_TO_N_SOURCE_COMPATIBLE;
    }

    private boolean hasLandingPage(AdRenderInfo request) {
        // A null request counts as lacking the endcard flag.
        return request != null && request.isEndcard();
    }

    private boolean showInHost(AdRenderInfo request, Map<String, Object> reason) {
        // Without a session context the controller stays null, and the failure is reported as an
        // idle dialog show failure tagged popup_host_missing.
        ensurePageHandler();
        if (this.pageHandler == null) {
            onIdleDialogShowFailed(request, buildSourceMap("popup_host_missing"));
            return false;
        }
        return this.pageHandler.onClickWithParams(request, reason);
    }

    private void ensurePageHandler() {
        // Keeps an existing controller and needs a session context to build a new one.
        if (this.pageHandler != null || this.renderParams == null) {
            return;
        }
        this.pageHandler = new UserIdleDialogController(this.renderParams, this);
    }

    private void dispatchEvent(String tag, String label, Map<String, Object> payload) {
        // Events are dropped silently when no listener is bound or the page name is null, as when
        // there is neither a request nor a request snapshot.
        if (this.eventListener == null || tag == null || label == null) {
            return;
        }
        this.eventListener.logEventWithParams(tag, label, payload);
    }

    private String getPageName(AdRenderInfo request) {
        // Prefers the request's source URL and falls back to the bound snapshot's URL.
        if (request != null) {
            return request.getSourceUrl();
        }
        if (this.requestInfo == null) {
            return null;
        }
        return this.requestInfo.getUrl();
    }

    private Map<String, Object> buildSourceMap(String source) {
        return b9.o("source", source);
    }

    private Map<String, Object> buildErrorMap(int errorCode, String errorMessage, Map<String, Object> params) {
        // Wraps the error as errorCode and message, nesting caller params under payload only when
        // present.
        Map<String, Object> out = new HashMap<>();
        out.put("errorCode", errorCode);
        out.put("message", errorMessage);
        if (params != null) {
            out.put("payload", params);
        }
        return out;
    }

    private void showPrerenderVisibleFallback(PageStage stage) {
        // Runs once per backup; backupShown is set before onRenderFail so repeated stage entries
        // do not release the host again.
        if (this.backupShown) {
            return;
        }
        this.backupShown = true;
        if (this.landingPageView != null) {
            this.landingPageView.onMuteChanged(false);
            this.landingPageView.onRelease();
        }
        // preRendering is cleared before onRenderFail so that, with visibleRuntime already true,
        // an isEndcard request reaches showEndcardBackup and one-to-N failures get the
        // VISIBLE_RUNTIME kind.
        this.preRendering = false;
        onRenderFail(this.pageRequest, this.errorCode, this.errorMessage, buildSourceMap("prerender_visible_fallback"));
    }

    private void showEndcardBackup(int errorCode, String errorMessage) {
        // An endcard already built for this session is just made visible again.
        if (this.backupShown && this.endcardView != null) {
            setEndcardVisibility(true);
            return;
        }
        this.backupShown = true;
        this.preRendering = false;
        // The host is muted and released before the endcard covers it.
        if (this.landingPageView != null) {
            this.landingPageView.onMuteChanged(false);
            this.landingPageView.onRelease();
        }
        // When no endcard can be built (no Activity, no material, handler disabled, failed attach
        // or a thrown error), an endcard backup request event tagged
        // endcard_ugen_backup_unavailable is emitted instead.
        if (createEndcardView(errorCode, errorMessage) == null) {
            dispatchEvent(getPageName(this.pageRequest), "landing_page_request_endcard_backup",
                    buildErrorMap(errorCode, errorMessage, buildSourceMap("endcard_ugen_backup_unavailable")));
            return;
        }
        // On success the endcard is shown, the host beneath it is forced visible, and
        // render_finish is reported.
        setEndcardVisibility(true);
        this.endcardRendered = true;
        dispatchEvent(getPageName(this.pageRequest), "render_finish", buildSourceMap("endcard_ugen_backup"));
    }

    private void showNativeCloseBackup(int errorCode, String errorMessage) {
        // Unlike showEndcardBackup, re-showing requires the endcard to still be attached to the
        // current host.
        if (this.backupShown && isEndcardAttached()) {
            setEndcardVisibility(true);
            return;
        }
        this.preRendering = false;
        // With no attached endcard, the host itself is shown as a fallback if the session callback
        // is ready; otherwise the flag is undone and the failure logged as both backups
        // unavailable.
        if (createEndcardView(errorCode, errorMessage) == null || !isEndcardAttached()) {
            this.fallbackShown = true;
            setEndcardVisible(true);
            if (this.renderParams.getCallback().isReady()) {
                showFallbackPage();
                dispatchEvent(getPageName(this.pageRequest), "render_finish", buildSourceMap("single_ad_native_close_backup"));
                return;
            }
            this.fallbackShown = false;
            if (this.eventListener != null) {
                this.eventListener.logEventWithCode(getPageName(this.pageRequest), errorCode,
                        "LandingPage UGen and Native CloseBackup are unavailable: " + errorMessage);
            }
            return;
        }
        // The endcard takes over: the host is muted, released and told it is not visible, and its
        // top padding is removed before the endcard is shown.
        this.fallbackShown = false;
        this.backupShown = true;
        if (this.landingPageView != null) {
            this.landingPageView.onMuteChanged(false);
            this.landingPageView.onRelease();
            this.landingPageView.onVisibilityChanged(false);
        }
        clearViewPadding();
        setEndcardVisibility(true);
        this.endcardRendered = true;
        // landingpage_page_started is emitted here only if the page never reported it.
        showFallbackPage();
        dispatchEvent(getPageName(this.pageRequest), "render_finish", buildSourceMap("single_ad_current_page_ugen_backup"));
    }

    private View createEndcardView(int errorCode, String errorMessage) {
        // Cached: one endcard per session until removeEndcardView clears it.
        if (this.endcardView != null) {
            return this.endcardView;
        }
        if (this.renderParams == null || this.renderParams.getContext() == null) {
            return null;
        }
        Context context = this.renderParams.getContext().getAndroidContext();
        // UgenEndcardView needs an Activity, so any other context yields no backup.
        if (!(context instanceof Activity)) {
            return null;
        }
        AdRenderInfo request = this.pageRequest;
        AdModel material = request == null ? null : request.getMaterial();
        if (material == null || !RenderHandler.isEnabled()) {
            return null;
        }
        try {
            // Width and height come from the host's laid-out size converted to dp, falling back to
            // getScreenSize; isOverflowing flags a wider-than-tall area.
            this.endcardView = new UgenEndcardView((Activity) context, material,
                    getEndcardWidthDp(), getEndcardHeight(), isOverflowing(), false, getMaxAdCount(), material.getExtraInfo(),
                    new UgenEndcardView.OnAdClickListener() {
                        @Override
                        public void onAdClick(View view, AdModel model, int adIndex, float touchX, float touchY,
                                float relativeX, float relativeY, SparseArray<ClickInfo> adClickInfo,
                                boolean cropEnable) {
                            // The value passed after the extra info is the request count plus one,
                            // or -1 without a request.
                            renderHandler.handleClick((Activity) context, getEndcardView(LandingPageController.this), view, model,
                                    material.getExtraInfo(),
                                    (getPageRequest(LandingPageController.this) == null
                                            ? -1 : getPageRequest(LandingPageController.this).getCount() + 1),
                                    touchX, touchY, relativeX, relativeY, adClickInfo, new RenderHandler.Callback() {
                                        @Override
                                        public void onAdClicked() {
                                            reportAdClick(LandingPageController.this, model, adIndex);
                                        }
                                    }
                            );
                        }
                    });
            // Attached hidden so callers decide when to show it; if the host is not a ViewGroup
            // nothing is attached and the view is discarded.
            attachEndcardView(false);
            if (!isEndcardAttached()) {
                removeEndcardView();
                return null;
            }
            return this.endcardView;
        } catch (Throwable throwable) {
            // Construction failures are reported and leave no endcard, so callers take their
            // unavailable branch.
            ErrorReporter.report(throwable, "", "", "", 650, "");
            this.endcardView = null;
            return null;
        }
    }

    private void showFallbackPage() {
        // Emits landingpage_page_started once, only if onLandingLoaded has not already done so.
        if (this.pageStarted) {
            return;
        }
        this.pageStarted = true;
        dispatchEvent(getPageName(this.pageRequest), "landingpage_page_started", buildSourceMap("single_ad_fallback_before_page_started"));
    }

    private void attachEndcardView(boolean visible) {
        if (this.endcardView == null || this.renderParams == null) {
            return;
        }
        // Only a ViewGroup host can hold the endcard.
        View hostView = getHostView();
        ViewGroup container = hostView instanceof ViewGroup ? (ViewGroup) hostView : null;
        if (container == null) {
            return;
        }
        // Moves the endcard out of any other parent so it is added to this host exactly once.
        if (this.endcardView.getParent() instanceof ViewGroup && this.endcardView.getParent() != container) {
            ((ViewGroup) this.endcardView.getParent()).removeView(this.endcardView);
        }
        // -1 is MATCH_PARENT for both sides; a FrameLayout host gets its own params type so the
        // child fills the frame.
        if (this.endcardView.getParent() == null) {
            if (container instanceof FrameLayout) {
                container.addView(this.endcardView, new FrameLayout.LayoutParams(-1, -1));
            } else {
                container.addView(this.endcardView, new ViewGroup.MarginLayoutParams(-1, -1));
            }
        }
        setEndcardVisibility(visible);
    }

    private void removeEndcardView() {
        if (this.endcardView != null && this.endcardView.getParent() instanceof ViewGroup) {
            ((ViewGroup) this.endcardView.getParent()).removeView(this.endcardView);
        }
        this.endcardView = null;
    }

    private void setEndcardVisibility(boolean visible) {
        // Showing the endcard also forces the host visible, since the host is its parent; hiding
        // only makes the endcard INVISIBLE and leaves the host alone.
        View hostView = getHostView();
        if (visible && hostView != null) {
            hostView.setVisibility(View.VISIBLE);
        }
        if (this.endcardView != null) {
            this.endcardView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void hideEndcard() {
        // Requires landingPageView to be non-null; both callers check it first.
        this.landingPageView.onStop();
        setEndcardVisible(false);
        setEndcardVisibility(false);
    }

    private void setEndcardVisible(boolean visible) {
        // Toggles only the host view; an endcard inside it is not drawn while the host is
        // invisible.
        View hostView = getHostView();
        if (hostView != null) {
            hostView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void clearViewPadding() {
        // Only the top padding is zeroed; left, right and bottom are kept.
        View hostView = getHostView();
        if (hostView != null && hostView.getPaddingTop() != 0) {
            hostView.setPadding(hostView.getPaddingLeft(), 0, hostView.getPaddingRight(), hostView.getPaddingBottom());
        }
    }

    private void reportPageTime() {
        // Records the current wall-clock time as the show time for this page name.
        if (this.renderParams == null || this.renderParams.getMetrics() == null) {
            return;
        }
        this.renderParams.getMetrics().recordShowTime(getPageName(this.pageRequest), System.currentTimeMillis());
    }

    private boolean isEndcardAttached() {
        // Attached means the endcard's direct parent is the current host view.
        View hostView = getHostView();
        return this.endcardView != null && hostView instanceof ViewGroup && this.endcardView.getParent() == hostView;
    }

    private DisplayMetrics getDisplayMetrics() {
        if (this.renderParams == null || this.renderParams.getContext() == null
                || this.renderParams.getContext().getAndroidContext() == null) {
            return null;
        }
        return this.renderParams.getContext().getAndroidContext().getResources().getDisplayMetrics();
    }

    private int getEndcardWidth() {
        View hostView = getHostView();
        // Raw pixel width, or 0 when there is no host or it has not been laid out.
        if (hostView == null) {
            return 0;
        }
        return hostView.getWidth();
    }

    private int getEndcardHeight() {
        // Converts the host's laid-out height to dp; before layout it falls back to the second
        // value from getScreenSize, truncated to int.
        int height = getEndcardRawHeight();
        if (height > 0) {
            return toDp(height);
        }
        float[] size = getScreenSize();
        if (size == null || size.length < 2) {
            return 0;
        }
        return (int) size[1];
    }

    private int getEndcardRawHeight() {
        View hostView = getHostView();
        if (hostView == null) {
            return 0;
        }
        return hostView.getHeight();
    }

    private int getEndcardWidthDp() {
        // Same as the height: host width in dp, else the first value from getScreenSize truncated.
        int width = getEndcardWidth();
        if (width > 0) {
            return toDp(width);
        }
        float[] size = getScreenSize();
        if (size == null || size.length <= 0) {
            return 0;
        }
        return (int) size[0];
    }

    private int getScaledWidth() {
        // Converts back to pixels for comparison, e.g. 392 dp at density 2.75 gives (int)(1078 +
        // 0.5) = 1078 px.
        return toDensityPx(getEndcardWidthDp());
    }

    private int getScaledHeight() {
        return toDensityPx(getEndcardHeight());
    }

    private boolean isOverflowing() {
        int width = getScaledWidth();
        int height = getScaledHeight();
        // True only for a known, wider-than-tall area; 0 on either side gives false.
        return width > 0 && height > 0 && width > height;
    }

    private float[] getScreenSize() {
        // Needs an Activity and ad material; otherwise {0, 0}, which the callers pass on as 0.
        if (this.renderParams != null && this.renderParams.getContext() != null
                && this.renderParams.getContext().getAndroidContext() instanceof Activity
                && this.pageRequest != null && this.pageRequest.getMaterial() != null) {
            Activity activity = (Activity) this.renderParams.getContext().getAndroidContext();
            AdModel material = this.pageRequest.getMaterial();
            return EndcardSizeHelper.calculateSize(material.getOrientation(), activity, material);
        }
        return new float[]{0.0f, 0.0f};
    }

    private int toDp(int pixels) {
        DisplayMetrics displayMetrics = getDisplayMetrics();
        if (displayMetrics != null && displayMetrics.density > 0.0f && pixels > 0) {
            // Rounds to nearest: 1080 px at density 2.75 is 392.73 + 0.5, truncated to 393 dp;
            // non-positive input or missing metrics give 0.
            return (int) (pixels / displayMetrics.density + 0.5f);
        }
        return 0;
    }

    private int toDensityPx(int dp) {
        DisplayMetrics displayMetrics = getDisplayMetrics();
        if (displayMetrics != null && displayMetrics.density > 0.0f && dp > 0) {
            return (int) (dp * displayMetrics.density + 0.5f);
        }
        return 0;
    }

    private int getMaxAdCount() {
        // A missing session or options gives 0, and negative limits are clamped to 0.
        PrerenderState options = this.renderParams == null ? null : this.renderParams.getOptions();
        if (options == null) {
            return 0;
        }
        return Math.max(options.getMaxCount(), 0);
    }

    private void reportAdClickEvent(AdModel material, int adIndex) {
        Map<String, Object> payload = b9.o("source", "endcard_ugen_backup");
        // Adds adIndex and, when material is present, the ad id and log extra before emitting
        // legacy_click_callback.
        payload.put("adIndex", adIndex);
        if (material != null) {
            payload.put("adId", material.getAdId());
            payload.put("logExtra", material.getLogExtra());
        }
        dispatchEvent(getPageName(this.pageRequest), "legacy_click_callback", payload);
    }

    private boolean handleAction(ActionRequest action) {
        // Returns true when the action was consumed, which makes onStageEntered skip its normal
        // start.
        if (action == null) {
            return false;
        }
        switch (action.getType()) {
            case SHOW_CURRENT_PAGE_UGEN: {
                AdShowState request = action.getShowState();
                // Error values come from the show state's sequence and request id, or from the
                // stored error when the action has no state.
                int errorCode = request == null ? this.errorCode : request.getSequence();
                String errorMessage = request == null ? this.errorMessage : request.getRequestId();
                showNativeCloseBackup(errorCode, errorMessage);
                return true;
            }
            case KEEP_EXISTING_ENDCARD_DIRECT_BACKUP: {
                AdShowState request = action.getShowState();
                int errorCode = request == null ? this.errorCode : request.getSequence();
                String errorMessage = request == null ? this.errorMessage : request.getRequestId();
                showEndcardBackup(errorCode, errorMessage);
                return true;
            }
            // These types are consumed with no effect.
            case DROP_STALE:
            case DROP_DUPLICATE:
            case CACHE_PRERENDER_FAILURE:
                return true;
            // Emits an endcard backup request tagged one_to_n_compatibility instead of building
            // anything.
            case EMIT_EXISTING_BACKUP_REQUEST: {
                AdShowState request = action.getShowState();
                String pageName = getPageName(this.pageRequest);
                int errorCode = request == null ? this.errorCode : request.getSequence();
                String errorMessage = request == null ? this.errorMessage : request.getRequestId();
                dispatchEvent(pageName, "landing_page_request_endcard_backup",
                        buildErrorMap(errorCode, errorMessage, buildSourceMap("one_to_n_compatibility")));
                return true;
            }
            // Unknown types are not consumed.
            default:
                return false;
        }
    }

    /**
     * 入口 prerender 生命周期开始回调。
     */
    public void onPrerenderStart(PrerenderState request) {
        // Marked before any check so the next onLandingShown or onLandingError consumes it even
        // when no host is set.
        this.landingPending = true;
        this.preRendering = true;
        if (isHostReady() && this.pageHandler != null) {
            this.pageHandler.onClick(this.pageRequest);
        }
        // With a live host: state 1, old errors and backup flag cleared, host hidden and muted,
        // show time recorded, then onEnd, with the host hidden again afterwards.
        if (this.landingPageView != null && !this.destroyed) {
            this.pageState = 1;
            this.errorCode = 0;
            this.errorMessage = null;
            this.backupShown = false;
            setEndcardVisible(false);
            this.landingPageView.onMuteChanged(true);
            reportPageTime();
            this.landingPageView.onEnd();
            setEndcardVisible(false);
        }
    }

    /**
     * 入口 prerender 生命周期结束回调。
     */
    @Override
    public void onPrerenderEnd(PrerenderState request) {
        // The dialog controller is notified even when the rest is skipped.
        if (isHostReady() && this.pageHandler != null) {
            this.pageHandler.onClick(this.pageRequest);
        }
        // While preRendering is still set, nothing is reset; onStageEntered or a backup path
        // clears it first.
        if (this.preRendering || this.landingPageView == null || this.destroyed) {
            return;
        }
        this.pageState = 1;
        this.errorCode = 0;
        this.errorMessage = null;
        this.backupShown = false;
        reportPageTime();
        this.landingPageView.onEnd();
    }

    /**
     * 可见运行态下，页面已展示或已失败时重放 loading_hidden 事件。
     */
    @Override
    public void onCountdownReplay() {
        if (this.destroyed || !this.visibleRuntime) {
            return;
        }
        // Only states 2 and 3 replay the event; states 0 and 1 replay nothing.
        if (this.pageState == 2 || this.pageState == 3) {
            onLoadingHidden(this.pageRequest, buildSourceMap("countdown_bound_replay"));
        }
    }

}
