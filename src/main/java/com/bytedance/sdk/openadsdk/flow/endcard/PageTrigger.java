/*
 * Drives an end card shown after ad playback: it builds the end-card URL from the ad model and
 * binding payload, creates a web or "ugen" page controller, and hosts the rendered view in a
 * transparent FrameLayout added to the host root view. A four-value state field (init, rendering,
 * render done, error) is moved by onEndcardLoaded, the setContentView methods and onRenderError,
 * and setPageState reads it to decide what to show when the page becomes visible. When rendering
 * fails, or is still pending at that moment without a prerender wait, a native backup view from
 * the view factory replaces the content. The container, content, backup view and many flags are
 * shared state that resetState clears on destroy. Clicks and JS events reach the host through an
 * inner RewardHolder and EndcardCallback, which emit change events through notifyChange.
 */
package com.bytedance.sdk.openadsdk.flow.endcard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.component.utils.MessageHandler;
import com.bytedance.sdk.openadsdk.component.reward.control.RewardIntentBinder;
import com.bytedance.sdk.openadsdk.component.reward.control.RewardMaterial;
import com.bytedance.sdk.openadsdk.core.event.click.ClickInfo;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.reward.callback.RewardInteractionListener;
import com.bytedance.sdk.openadsdk.core.view.endcard.backup.BackupEndcardView;
import com.bytedance.sdk.openadsdk.event.AdEventReporter;
import com.bytedance.sdk.openadsdk.flow.backup.RenderHandler;
import com.bytedance.sdk.openadsdk.flow.page.MapUtils;
import com.bytedance.sdk.openadsdk.pageflow.PlayableContext;
import com.bytedance.sdk.openadsdk.pageflow.PrerenderState;
import com.bytedance.sdk.openadsdk.pageflow.RewardLauncher;
import com.bytedance.sdk.openadsdk.playable.flow.ShowPlace;
import com.bytedance.sdk.openadsdk.playable.flow.TriggerSource;
import com.bytedance.sdk.openadsdk.monitor.ErrorReporter;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Play-end page trigger for the host view.
 */
public class PageTrigger extends BaseEndcardPresenter {
    /**
     * Page type for which detachView() returns true; it selects the aggregate URL, skips the eager
     * backup view and treats a render still pending on show as a failure.
     */
    private static final String ADAPTIVE_CARD_TYPE = "agg_endcard";
    /**
     * States move INIT to RENDERING in enterEndcardState, then to RENDER_DONE in showContentView
     * or the backup swap, or to ERROR in showError; resetState returns to INIT.
     */
    private static final int STATE_INIT = 0;
    private static final int STATE_RENDERING = 1;
    private static final int STATE_RENDER_DONE = 2;
    private static final int STATE_ERROR = 3;

    /**
     * Builds the native backup view; getViewFactory exposes it and showBackupView calls it at most
     * once per lifecycle.
     */
    private final EndcardViewProvider viewFactory;
    private final EndcardTracker callback;
    /**
     * Forwards taps on the standalone backup view; its ClickCallback leads to reportBackupClick.
     */
    private final RenderHandler adaptor = new RenderHandler();

    /**
     * Created once per lifecycle by createEndcardPage as a ugen or web controller; it is destroyed
     * and cleared in resetState.
     */
    private EndcardPage endcardPage;
    /**
     * Transparent FrameLayout made by ensureContainer; it holds the content view, the backup view
     * and the close placeholder, and is parented to the host root view.
     */
    private FrameLayout endcardContainer;
    private View closePlaceholder;
    /**
     * Points to the view set through setContentView or setContentViewAndShow, or to backupView
     * once the backup has been swapped in.
     */
    private View contentView;
    private ViewGroup.LayoutParams contentLayoutParams;
    private View backupView;
    private ViewGroup.LayoutParams backupLayoutParams;
    private String endcardType;
    private String endcardUrl;
    private RewardHolder rewardHolder;
    /**
     * Read by showEndcardByState when the page becomes visible and by the overlay checks, which
     * require STATE_RENDER_DONE.
     */
    private int state = STATE_INIT;
    private int errorCode;
    private String errorMessage;
    /**
     * True from setPageState until onPageStateEntered; when false, results are parked hidden
     * instead of being shown.
     */
    private boolean shown;
    private boolean containerAttached;
    /**
     * Cached check of whether contentView already sits in the container, letting
     * setContainerAttached skip re-adding it; it is recomputed whenever contentView changes.
     */
    private boolean contentInContainer;
    private boolean destroyed;
    private boolean muted;
    /**
     * True when a render starts from onEndcardLoaded (a preload) and false when it starts on
     * visibility; showError reuses it for its showBackup argument, and it is passed to load and
     * reportPrerenderShow.
     */
    private boolean showFlag;
    /**
     * Makes onEndcardLoaded start at most one render until resetState clears it.
     */
    private boolean endcardRequested;
    private boolean renderFinished;
    /**
     * Once set by handleRenderFailure, new content views other than backupView are hidden and
     * detached, and later failures are ignored.
     */
    private boolean backupMode;
    /**
     * Set before the factory call, so a factory that returns null is not asked again.
     */
    private boolean backupRequested;
    /**
     * Keeps onDismiss to one call per lifecycle; it is set only when a listener was present.
     */
    private boolean renderNotified;
    /**
     * Remembers that a failure with no backup view was already accepted, so a repeat failure does
     * not finish the page.
     */
    private boolean backupShown;
    /**
     * Makes doClose one-shot per lifecycle.
     */
    private boolean closed;
    /**
     * Set when an overlay attempt starts and left set if the overlay opens; it blocks further
     * attempts and makes getCloseType report 2.
     */
    private boolean overlayLoading;
    /**
     * Incremented for each overlay interception so action ids differ, e.g. "<id>:overlay:1" and
     * then "<id>:overlay:2"; resetState does not clear it.
     */
    private long overlayCounter;

    /**
     * The view factory and tracker are created here, once per instance; the tracker receives this
     * presenter.
     */
    public PageTrigger(SessionContext presenterContext, RenderState bindContainer) {
        super(presenterContext, bindContainer);
        viewFactory = new EndcardViewFactory();
        callback = new EndcardTracker(this);
    }

    /**
     * Clears destroyed so a rebound presenter accepts content again, computes the URL and mute
     * flag, then creates the container. The URL and mute reads run before super.bindContainer, so
     * they use whatever binding getMaterialBinding returns at that moment.
     */
    @Override
    public void bindContainer(SessionContext presenterContext, RenderState materialBinding) {
        destroyed = false;
        endcardUrl = buildEndcardUrl(getAdModel());
        muted = isMutedConfig();
        super.bindContainer(presenterContext, materialBinding);
        ensureContainer();
    }

    /**
     * An empty URL is turned into error 1001 without a backup, which moves the state to ERROR;
     * showing later then goes through handleRenderFailure.
     */
    @Override
    public void setEventListener(PrerenderState listener) {
        super.setEventListener(listener);
        if (isEmptyString(endcardUrl)) {
            showError(1001, "endcard url is empty", false);
        }
    }

    /**
     * Called when the end card becomes visible. It marks shown first because the show paths below
     * check it. The container is attached to the root view once, and containerAttached becomes
     * true only if the container really gained a parent. The steps then show content according to
     * state, resume the web view and tell the listener the page is visible.
     */
    @Override
    public void setPageState(PageStage pageState) {
        super.setPageState(pageState);
        shown = true;
        if (pageState == PageStage.HOST) {
            onWebShown();
        }
        if (endcardPage != null) {
            endcardPage.onInit();
        }
        if (!containerAttached) {
            attachContainer();
            containerAttached = endcardContainer != null && endcardContainer.getParent() != null;
        }
        showEndcardByState();
        notifyContentView();
        notifyListenerVisible(true);
    }

    /**
     * Reverses setPageState: it clears shown, sends a hidden control event, stops audio and pauses
     * the web view. Already posted reveal tasks then see shown as false and do nothing.
     */
    @Override
    public void onPageStateEntered(PageStage pageState) {
        super.onPageStateEntered(pageState);
        if (pageState == PageStage.HOST) {
            onHostShown();
        }
        shown = false;
        notifyListenerVisible(false);
        setBackupShown(false);
        notifyControl(false);
        setWebVisible(false);
        onRenderStop();
    }

    /**
     * destroyed is set first so that late setContentView or onRenderError calls from the
     * controller are ignored during and after teardown.
     */
    @Override
    public void onDestroy() {
        destroyed = true;
        callback.finishSecondEndcard();
        resetState();
        super.onDestroy();
    }

    /**
     * The autoplay flag is stored as the mute state used in later control events. When visible, a
     * new control event is sent so the page receives the changed endcard_mute value at once.
     */
    @Override
    public void setAutoPlay(boolean autoPlay) {
        super.setAutoPlay(autoPlay);
        muted = autoPlay;
        EndcardWebController webRenderer = getWebRenderer();
        if (webRenderer != null) {
            webRenderer.setAudioMuted(autoPlay);
        }
        if (shown) {
            notifyControl(true);
        }
    }

    /**
     * True only when the page type equals "agg_endcard".
     */
    public boolean detachView() {
        return ADAPTIVE_CARD_TYPE.equals(getPageType());
    }

    /**
     * Rendering starts from onEndcardLoaded or from the page becoming visible, not on init.
     */
    @Override
    public boolean shouldRenderOnInit() {
        return false;
    }

    /**
     * Moves the content view into the container with the given visibility; see
     * setContainerAttached for when nothing happens.
     */
    public void setAttached(boolean attach) {
        setContainerAttached(attach);
    }

    /**
     * Records the rendered view without showing it. In backup mode any other view is hidden and
     * detached instead, so a late render cannot replace the backup on screen.
     */
    public void setContentView(String type, View view, ViewGroup.LayoutParams layoutParams) {
        if (destroyed) {
            return;
        }
        if (backupMode && view != backupView) {
            hideAndRemove(view, type);
            return;
        }
        endcardType = type;
        contentView = view;
        contentLayoutParams = layoutParams;
        contentInContainer = view != null && view.getParent() == endcardContainer;
    }

    /**
     * Same checks as setContentView, then showContentView marks the render done and shows the view
     * or parks it hidden.
     */
    public void setContentViewAndShow(String type, View view, ViewGroup.LayoutParams layoutParams) {
        if (destroyed) {
            return;
        }
        if (backupMode && view != backupView) {
            hideAndRemove(view, type);
            return;
        }
        endcardType = type;
        contentView = view;
        contentLayoutParams = layoutParams;
        contentInContainer = view != null && view.getParent() == endcardContainer;
        showContentView();
    }

    /**
     * Reparents the view into the container, using match-parent params when none are given, and
     * brings the container to the front. It does nothing if either the container or the view is
     * null.
     */
    public void addContentView(View view, ViewGroup.LayoutParams layoutParams) {
        if (endcardContainer == null || view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup && view.getParent() != endcardContainer) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (view.getParent() == null) {
            endcardContainer.addView(view, layoutParams != null ? layoutParams : createMatchParentParams());
        }
        view.setVisibility(View.VISIBLE);
        endcardContainer.setVisibility(View.VISIBLE);
        endcardContainer.bringToFront();
    }

    /**
     * INVISIBLE rather than GONE keeps the container in layout, so content is measured while
     * hidden.
     */
    public void setContainerVisibility(boolean visible) {
        if (endcardContainer != null) {
            endcardContainer.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Only forwards to the tracker's second-end-card timing.
     */
    public void setRewardVisible(boolean visible) {
        callback.trackSecondEndcardTime(visible);
    }

    /**
     * When the content is the web controller's own web view, that web view's visibility is also
     * set through the controller.
     */
    private void setContentVisibility(boolean visible) {
        if (contentView == null) {
            return;
        }
        contentView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        EndcardWebController webRenderer = getWebRenderer();
        if (webRenderer != null && webRenderer.isOwnWebView(contentView)) {
            webRenderer.setWebVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Acts only for web end cards whose content is the controller's web view. Any failure while
     * building or sending the parameters is reported and swallowed.
     */
    public void notifyWebControl(boolean visible, boolean reset) {
        EndcardWebController webRenderer = getWebRenderer();
        if (!isWebEndcard() || webRenderer == null) {
            return;
        }
        try {
            webRenderer.sendControlEvent(buildShowParams(visible), visible, reset);
        } catch (Exception e) {
            ErrorReporter.report(e, "", "", "", 904, "");
        }
    }

    /**
     * Preload entry. It is ignored once a render was requested or is running or done, and an empty
     * URL becomes error 1001 with a backup. The container is attached hidden, below the current
     * top child, before rendering starts with showFlag set to true.
     */
    public void onEndcardLoaded(PrerenderState endState) {
        if (endcardRequested || state == STATE_RENDERING || state == STATE_RENDER_DONE) {
            return;
        }
        if (isEmptyString(endcardUrl)) {
            showError(1001, "endcard url is empty", true);
            return;
        }
        endcardRequested = true;
        ensureContainer();
        attachBackupContainer();
        setContainerVisibility(false);
        enterEndcardState(true);
    }

    /**
     * Failure entry for the page controllers; it is ignored after destroy.
     */
    public void onRenderError(int renderState, String error, boolean needBackup) {
        if (destroyed) {
            return;
        }
        showError(renderState, error, needBackup);
    }

    public boolean isStateRendering() {
        return state == STATE_RENDERING;
    }

    /**
     * Returns the visible flag set by setPageState.
     */
    public boolean isPendingShow() {
        return shown;
    }

    /**
     * The session callback can veto the close through canClose.
     */
    public void handleClose(String closeType) {
        if (!canClose(closeType)) {
            return;
        }
        doClose(closeType);
    }

    /**
     * Rejected after destroy, when the overlay is not allowed, or while an attempt is in progress.
     * overlayLoading is set before the interception check so re-entrant calls fail. It is cleared
     * if the listener declines or the overlay does not open, and stays set on success.
     */
    public boolean tryOpenOverlay(String from) {
        if (destroyed || !canShowOverlay() || overlayLoading) {
            return false;
        }
        overlayLoading = true;

        if (!reportOverlay(from)) {
            overlayLoading = false;
            return false;
        }
        callback.startSecondEndcard(endcardType);
        // This local shadows the visible field of the same name.
        boolean shown = tryShowOverlay();
        if (!shown) {
            overlayLoading = false;
        }
        return shown;
    }

    /**
     * True only in STATE_ERROR.
     */
    public boolean isShowing() {
        return state == STATE_ERROR;
    }

    /**
     * True only in STATE_RENDER_DONE.
     */
    public boolean isStateHost() {
        return state == STATE_RENDER_DONE;
    }

    /**
     * Like handleClose, but it also emits a "close" change. Because doClose is one-shot, a repeat
     * call still emits the event without closing again.
     */
    public void closeAndNotify(String closeType) {
        if (!canClose(closeType)) {
            return;
        }
        doClose(closeType);
        notifyChange("close", null);
    }

    /**
     * Any one source is enough: the URL flag "use_second_endcard=1", an overlay config on the ad,
     * or one of three payload booleans.
     */
    public boolean useSecondEndcard() {
        RenderState binding = getMaterialBinding();
        JSONObject ext = binding == null ? null : binding.getPayload();
        AdModel ad = getAdModel();
        return (endcardUrl != null && endcardUrl.contains("use_second_endcard=1"))
                || (ad != null && ad.getOverlayConfig() != null)
                || (ext != null && (ext.optBoolean("use_second_endcard")
                || ext.optBoolean("supportEndcardOverlay")
                || ext.optBoolean("endcardOverlay")));
    }

    public String getEndcardType(AdModel adModel) {
        if (adModel != null && adModel.isRewardVideo()) {
            return "rewarded_video";
        }
        return "fullscreen_interstitial_ad";
    }

    /**
     * Aggregate mode uses the ad's aggregate URL; otherwise EndcardUrlHelper resolves it. A null
     * ad gives null.
     */
    public String getEndcardUrl(AdModel adModel) {
        if (adModel == null) {
            return null;
        }
        return detachView() ? adModel.getAggregateEndcardUrl() : EndcardUrlHelper.resolveUrl(adModel);
    }

    public AdModel getAdModel() {
        RenderState binding = getMaterialBinding();
        return binding == null ? null : binding.getMaterial();
    }

    /**
     * Returns "mid" only when a binding exists and getClickUrl() is false, and "end" otherwise,
     * including when no binding exists.
     */
    public String getEndcardPosition() {
        RenderState binding = getMaterialBinding();
        return binding != null && !binding.getClickUrl() ? "mid" : "end";
    }

    public View getClosePlaceholder() {
        return closePlaceholder;
    }

    /**
     * Returns null unless the Android context behind the presenter is an Activity.
     */
    public Activity getActivity() {
        if (getPresenterContext() != null && getPresenterContext().getContext() != null) {
            Context context = getPresenterContext().getContext().getAndroidContext();
            return context instanceof Activity ? (Activity) context : null;
        }
        return null;
    }

    public EndcardViewProvider getViewFactory() {
        return viewFactory;
    }

    public boolean canShowOverlayFlag() {
        return canShowOverlay();
    }

    public boolean isBackupMode() {
        return backupMode;
    }

    /**
     * Only a ugen controller can report an open overlay; for web pages this is false.
     */
    public boolean isOverlayRendered() {
        return endcardPage instanceof UgenEndcardController
                && ((UgenEndcardController) endcardPage).showOverlay();
    }

    public String getEndcardUrl() {
        return endcardUrl;
    }

    /**
     * Does nothing while a render is already running. endcardType is fixed here before
     * createEndcardPage, so on the first call getRenderType decides whether a ugen or web
     * controller is built. Error fields are cleared, a show-request metric is recorded and,
     * outside aggregate mode, a hidden backup view is prepared up front so a later failure can
     * swap it in.
     */
    private void enterEndcardState(boolean showImmediately) {
        if (state == STATE_RENDERING) {
            return;
        }
        showFlag = showImmediately;
        endcardType = endcardPage == null ? getRenderType() : endcardPage.getRenderType();
        state = STATE_RENDERING;
        renderFinished = false;
        errorCode = 0;
        errorMessage = null;
        reportShowRequest();
        boolean handlerMode = detachView();
        if (!handlerMode) {
            showBackupView(0, null);
        }
        createEndcardPage();
        if (endcardPage != null) {
            endcardPage.load(showFlag);
        }
    }

    /**
     * Records show start, tells the page it succeeded and marks the render done. If visible, the
     * content is shown now; otherwise it is added hidden to the container and readiness is
     * announced.
     */
    private void showContentView() {
        reportShowStart();
        notifyResult(true, 0, null);
        state = STATE_RENDER_DONE;
        if (showFlag) {
            new StringBuilder().append(getPageId()).append("(").append(getPageType()).append(")");
        }
        if (shown) {
            showRenderedEndcard();
            return;
        }
        setContainerAttached(false);
        notifyRenderReady();
    }

    /**
     * Records the error, tells the page it failed and moves to STATE_ERROR, keeping the code and
     * message for a later handleRenderFailure. If the page is already visible it falls back at
     * once.
     */
    private void showError(int code, String message, boolean showBackup) {
        trackRenderError(code, message);
        notifyResult(false, code, message);
        state = STATE_ERROR;
        errorCode = code;
        errorMessage = message;
        showFlag = showBackup;
        if (showBackup) {
            new StringBuilder().append(getPageId()).append("(").append(getPageType()).append(")");
        }
        notifyRenderError(code, message, showBackup);
        if (shown) {
            showEndcardByState();
        }
    }

    /**
     * No callback means closing is allowed. A close type containing "overlay" asks about OVERLAY;
     * any other, including null, asks about PAGE_FINISH.
     */
    private boolean canClose(String closeType) {
        SessionContext.Callback listener = getCallbacks();
        if (listener == null) {
            return true;
        }
        ShowPlace place = closeType != null && closeType.contains("overlay")
                ? ShowPlace.OVERLAY
                : ShowPlace.PAGE_FINISH;
        return listener.shouldOpen(place);
    }

    /**
     * One-shot: it notifies the page, logs click_close and tells the web controller about the
     * close.
     */
    private void doClose(String closeType) {
        if (closed) {
            return;
        }
        closed = true;
        if (endcardPage != null) {
            endcardPage.onClosed();
        }
        reportCloseClick(closeType);
        notifyShownState(closeType, true);
    }

    private void trackRenderError(int code, String message) {
        SessionContext presenterContext = getPresenterContext();
        if (presenterContext == null || presenterContext.getMetrics() == null) {
            return;
        }
        // Uses the current wall-clock time as the error timestamp.
        presenterContext.getMetrics().recordRenderError(getPageId(), System.currentTimeMillis(), code, message);
    }

    private void notifyRenderError(int code, String message, boolean showBackup) {
        SessionContext.Callback listener = getCallbacks();
        if (listener != null) {
            listener.onFailure(code, message, showBackup);
        }
    }

    private boolean isEmptyString(String value) {
        return value == null || value.length() == 0;
    }

    /**
     * Aggregate mode is handled separately until the render is done. Otherwise done shows the
     * content, error falls back, init starts a render and rendering goes to the pending path. For
     * example, in normal mode with state RENDERING and no prerender wait, the result is failure
     * 1006 and the backup view.
     */
    private void showEndcardByState() {
        if (detachView() && state != STATE_RENDER_DONE) {
            showWhenBackupPending();
            return;
        }
        if (state == STATE_RENDER_DONE) {
            showRenderedEndcard();
        } else if (state == STATE_ERROR) {
            handleRenderFailure(errorCode, errorMessage);
        } else if (state == STATE_INIT) {
            enterEndcardState(false);
        } else if (state == STATE_RENDERING) {
            showPendingEndcard();
        }
    }

    /**
     * In aggregate mode a render still running when the page shows is treated as failure 1006 at
     * once; INIT starts a fresh render.
     */
    private void showWhenBackupPending() {
        if (state == STATE_ERROR) {
            handleRenderFailure(errorCode, errorMessage);
            return;
        }
        if (state == STATE_RENDERING) {
            handleRenderFailure(1006, "aggregate endcard render pending when visible");
            return;
        }
        enterEndcardState(false);
    }

    /**
     * A pending render counts as failure 1006 unless the payload enables one of the three wait
     * flags, in which case the partly ready content is shown.
     */
    private void showPendingEndcard() {
        if (!isPrerenderWaiting()) {
            handleRenderFailure(1006, "endcard render pending when visible");
            return;
        }
        showPrerendered();
    }

    /**
     * If the container or content is missing, nothing happens and the state stays RENDERING until
     * showContentView arrives.
     */
    private void showPrerendered() {
        if (endcardContainer == null || contentView == null) {
            return;
        }
        setAttached(true);
        setContentVisibility(true);
        setContainerVisibility(true);
        setWebVisible(true);
        notifyControl(true);
        setBackupShown(true);
        notifyOrientation();
        postReveal();
    }

    /**
     * A missing container or content turns into failure 1005, which may swap in the backup and
     * call back here. That recursion is bounded because backupMode stops a second
     * handleRenderFailure. The web view is made visible and signalled before the reveal post, and
     * "render_finish" is emitted once per lifecycle.
     */
    private void showRenderedEndcard() {
        if (endcardContainer == null || contentView == null) {
            handleRenderFailure(1005, "endcard rendered view is unavailable");
            return;
        }
        setAttached(true);
        setContentVisibility(true);
        if (endcardContainer != null) {
            endcardContainer.setVisibility(View.VISIBLE);
            endcardContainer.requestLayout();
            endcardContainer.invalidate();
        }
        onRenderStart();
        onWebRenderStart();
        if (endcardPage != null) {
            endcardPage.onShown();
        }
        notifyControl(true);
        setBackupShown(true);
        setWebVisible(true);
        notifyOrientation();
        postReveal();
        notifyRenderReady();
        if (!renderFinished) {
            renderFinished = true;
            notifyChange("render_finish", null);
        }
    }

    /**
     * Posted to the container's message queue so it runs after the current layout pass. It
     * rechecks shown because the page may have been hidden by then.
     */
    private void postReveal() {
        if (endcardContainer == null) {
            return;
        }
        endcardContainer.post(new Runnable() {
            @Override
            public void run() {
                if (!shown || endcardContainer == null || contentView == null) {
                    return;
                }
                endcardContainer.setVisibility(View.VISIBLE);
                setContentVisibility(true);
                notifyContentView();
            }
        });
    }

    /**
     * renderNotified is set only when a listener exists, so a call made while none is attached can
     * be retried later.
     */
    private void notifyRenderReady() {
        if (renderNotified) {
            return;
        }
        SessionContext.Callback listener = getCallbacks();
        if (listener != null) {
            renderNotified = true;
            listener.onDismiss();
        }
    }

    /**
     * Example payload:
     * {"endcard_mute":true,"endcard_show":true,"multi_ads_show":3,"endcard_type":"end"}. The
     * endcard_type key carries the mid/end position, not the render type.
     */
    private JSONObject buildShowParams(boolean visible) throws Exception {
        JSONObject params = new JSONObject();
        params.put("endcard_mute", muted);
        params.put("endcard_show", visible);
        int shownCount = getShownAdCount();
        String position = getEndcardPosition();
        params.put("multi_ads_show", shownCount);
        params.put("endcard_type", position);
        return params;
    }

    /**
     * Ugen needs a non-aggregate page, a valid ad with a ugen template, and an Activity; anything
     * else renders as web.
     */
    private String getRenderType() {
        return isUgenEndcard() ? "ugen" : "web";
    }

    /**
     * Control events sent from here always pass reset as true.
     */
    private void notifyControl(boolean visible) {
        notifyWebControl(visible, true);
    }

    private void notifyOrientation() {
        EndcardWebController webRenderer = getWebRenderer();
        if (isWebEndcard() && webRenderer != null) {
            webRenderer.reportPrerenderShow(showFlag);
        }
    }

    private void notifyContentView() {
        EndcardWebController webRenderer = getWebRenderer();
        if (webRenderer != null) {
            webRenderer.resumeWebView(contentView);
        }
    }

    private void notifyShownState(String closeType, boolean shown) {
        EndcardWebController webRenderer = getWebRenderer();
        if (webRenderer != null) {
            webRenderer.notifyShown(closeType, shown);
        }
    }

    private void notifyListenerVisible(boolean visible) {
        SessionContext.Callback listener = getCallbacks();
        if (listener != null) {
            listener.setFinished(visible);
        }
    }

    private void onRenderStart() {
        EndcardWebController webRenderer = getWebRenderer();
        if (webRenderer != null) {
            webRenderer.reportPlayEnd();
        }
    }

    /**
     * Called when the page is hidden; onHostShown resumes the controller.
     */
    private void onRenderStop() {
        EndcardWebController webRenderer = getWebRenderer();
        if (webRenderer != null) {
            webRenderer.pauseWebView();
        }
    }

    private void setWebVisible(boolean visible) {
        EndcardWebController webRenderer = getWebRenderer();
        if (webRenderer != null) {
            webRenderer.setAudioEnabled(visible);
        }
    }

    private void onHostShown() {
        EndcardWebController webRenderer = getWebRenderer();
        if (webRenderer != null) {
            webRenderer.onResume();
        }
    }

    private void onBackupShown() {
        EndcardWebController webRenderer = getWebRenderer();
        if (webRenderer != null) {
            webRenderer.showFallback();
        }
    }

    /**
     * Toggles the web page's audio playback, and only for web end cards showing the controller's
     * own web view.
     */
    private void setBackupShown(boolean shown) {
        EndcardWebController webRenderer = getWebRenderer();
        if (!isWebEndcard() || webRenderer == null) {
            return;
        }
        webRenderer.setAudioPlaying(shown);
    }

    private void onWebShown() {
        EndcardWebController webRenderer = getWebRenderer();
        if (webRenderer != null) {
            webRenderer.reportVisible();
        }
    }

    private void onWebRenderStart() {
        EndcardWebController webRenderer = getWebRenderer();
        if (isWebEndcard() && webRenderer != null) {
            webRenderer.reportShow();
        }
    }

    /**
     * Requires the second end card to be enabled, no attempt in progress and the render done. A
     * web type also needs the controller's web view as content and a finished page load. A
     * "backup" type never qualifies.
     */
    private boolean canShowOverlay() {
        if (!useSecondEndcard() || overlayLoading) {
            return false;
        }
        if ("web".equals(endcardType)) {
            EndcardWebController webRenderer = getWebRenderer();
            return isWebEndcard()
                            && state == STATE_RENDER_DONE
                            && webRenderer != null && webRenderer.isPageFinished();
        }
        return "ugen".equals(endcardType) && state == STATE_RENDER_DONE;
    }

    /**
     * The web controller's onCloseClick returning true counts as opened; otherwise the ugen
     * overlay state decides.
     */
    private boolean tryShowOverlay() {
        EndcardWebController webRenderer = getWebRenderer();
        if (isWebEndcard() && webRenderer != null
                && webRenderer.onCloseClick()) {
            return true;
        }
        return isOverlayRendered();
    }

    /**
     * Appends orientation=portrait when there is no model or its orientation is 1, then height and
     * width in dp when positive, aspect_ratio, and is_pre_render when the payload asks for it.
     * Keys already in the URL are left alone. Example: "page?a=1" with an 800 by 360 dp size
     * becomes "page?a=1&orientation=portrait&height=800&width=360&aspect_ratio=..." plus any later
     * keys.
     */
    private String buildUrlParams(String nativeJson, AdModel model) {
        String json = nativeJson;
        if ((model == null ? 1 : model.getOrientation()) == 1) {
            json = appendQueryParam(json, "orientation", "portrait");
        }
        int height = getEndcardHeight();
        int width = getEndcardWidth();
        if (height > 0) {
            json = appendQueryParam(json, "height", String.valueOf(height));
        }
        if (width > 0) {
            json = appendQueryParam(json, "width", String.valueOf(width));
        }
        if (model != null) {
            Locale locale = Locale.US;
            json = appendQueryParam(json, "aspect_ratio",
                    String.valueOf(model.getAspectRatio()));
        }
        if (isPreRender()) {
            json = appendQueryParam(json, "is_pre_render", "1");
        }
        return json;
    }

    /**
     * The bare URL is stored on the ad model before query parameters are appended; an empty URL
     * gives null.
     */
    public String buildEndcardUrl(AdModel adModel) {
        String url = getEndcardUrl(adModel);
        if (isEmptyString(url)) {
            return null;
        }
        if (adModel != null) {
            adModel.setEndcardUrl(url);
        }
        url = buildUrlParams(url, adModel);
        return url;
    }

    /**
     * Compares pixel sizes from the root view or the screen; it is false when either size is
     * unknown.
     */
    private boolean isLandscapeOversized() {
        int width = getContainerWidth();
        int height = getContainerHeight();
        return width > 0 && height > 0 && width > height;
    }

    /**
     * Order of preference: payload "height", then "endCardHeight", then the container height
     * converted to dp, e.g. 2400 px at density 3.0 gives 800.
     */
    private int getEndcardHeight() {
        int jsonHeight = getJsonInt("height", getJsonInt("endCardHeight", 0));
        if (jsonHeight > 0) {
            return jsonHeight;
        }
        return pxToDp(getContainerHeight());
    }

    private int getEndcardWidth() {
        int jsonWidth = getJsonInt("width", getJsonInt("endCardWidth", 0));
        if (jsonWidth > 0) {
            return jsonWidth;
        }
        return pxToDp(getContainerWidth());
    }

    /**
     * Missing binding or payload yields defVal; optInt also yields defVal for absent or
     * non-numeric keys.
     */
    private int getJsonInt(String key, int defVal) {
        RenderState binding = getMaterialBinding();
        JSONObject ext = binding == null ? null : binding.getPayload();
        return ext == null ? defVal : ext.optInt(key, defVal);
    }

    /**
     * A positive ad count from the session options wins; otherwise "shownAdCount", then
     * "multi_ads_show" from the payload, clamped to at least 0.
     */
    private int getShownAdCount() {
        SessionContext presenterContext = getPresenterContext();
        PrerenderState listener = presenterContext == null ? null : presenterContext.getOptions();
        if (listener != null && listener.getAdCount() > 0) {
            return listener.getAdCount();
        }
        return Math.max(getJsonInt("shownAdCount", getJsonInt("multi_ads_show", 0)), 0);
    }

    private boolean isPreRender() {
        RenderState binding = getMaterialBinding();
        JSONObject ext = binding == null ? null : binding.getPayload();
        return ext != null && (ext.optBoolean("is_pre_render")
                || ext.optBoolean("preRender"));
    }

    /**
     * Any of three payload booleans lets a still-rendering end card be shown instead of falling
     * back.
     */
    private boolean isPrerenderWaiting() {
        RenderState binding = getMaterialBinding();
        JSONObject ext = binding == null ? null : binding.getPayload();
        return ext != null && (ext.optBoolean("waitPrerenderOnShow")
                || ext.optBoolean("wait_pending_render")
                || ext.optBoolean("endcard_prerender_wait_enabled"));
    }

    /**
     * Rounds half up. For example, 14 dp at density 2.75 is 38.5, plus 0.5 gives 39 px; unknown
     * density or non-positive input gives 0.
     */
    private int dpToPx(int dp) {
        DisplayMetrics metrics = getDisplayMetrics();
        if (metrics == null || metrics.density <= 0 || dp <= 0) {
            return 0;
        }
        return (int) (dp * metrics.density + 0.5F);
    }

    /**
     * Rounds half up. For example, 1080 px at density 2.75 is about 392.7, plus 0.5 truncates to
     * 393 dp; unknown density or non-positive input gives 0.
     */
    private int pxToDp(int px) {
        DisplayMetrics metrics = getDisplayMetrics();
        if (metrics == null || metrics.density <= 0 || px <= 0) {
            return 0;
        }
        return (int) (px / metrics.density + 0.5F);
    }

    /**
     * Empty URL or key, a null value, or a key already present returns the URL unchanged. A
     * fragment is moved after the new parameter, e.g. "page#top" with a=1 becomes "page?a=1#top".
     */
    public String appendQueryParam(String url, String key, String value) {
        if (isEmptyString(url) || isEmptyString(key) || value == null || hasQueryParam(url, key)) {
            return url;
        }
        int hashIndex = url.indexOf('#');
        String hashTag = "";
        if (hashIndex >= 0) {
            hashTag = url.substring(hashIndex);
            url = url.substring(0, hashIndex);
        }
        String separator = url.indexOf('?') >= 0 ? "&" : "?";
        return url + separator + key + "=" + value + hashTag;
    }

    /**
     * Matches the key only right after '?' or '&', so "xheight=" does not count as "height".
     */
    private boolean hasQueryParam(String url, String key) {
        return url.contains("?" + key + "=") || url.contains("&" + key + "=");
    }

    /**
     * Uses the root view's width once it has been laid out, falling back to the screen width, or 0
     * without metrics.
     */
    private int getContainerWidth() {
        if (getPresenterContext() != null && getPresenterContext().getContext() != null
                && getPresenterContext().getContext().getRootView() != null) {
            View container = getPresenterContext().getContext().getRootView();
            if (container != null && container.getWidth() > 0) {
                return container.getWidth();
            }
        }
        DisplayMetrics metrics = getDisplayMetrics();
        return metrics == null ? 0 : metrics.widthPixels;
    }

    /**
     * Same fallback order as getContainerWidth, using heights.
     */
    private int getContainerHeight() {
        if (getPresenterContext() != null && getPresenterContext().getContext() != null
                && getPresenterContext().getContext().getRootView() != null) {
            View container = getPresenterContext().getContext().getRootView();
            if (container != null && container.getHeight() > 0) {
                return container.getHeight();
            }
        }
        DisplayMetrics metrics = getDisplayMetrics();
        return metrics == null ? 0 : metrics.heightPixels;
    }

    private DisplayMetrics getDisplayMetrics() {
        if (getPresenterContext() != null && getPresenterContext().getContext() != null
                && getPresenterContext().getContext().getAndroidContext() != null) {
            return getPresenterContext().getContext().getAndroidContext().getResources().getDisplayMetrics();
        }
        return null;
    }

    private ViewGroup.LayoutParams createMatchParentParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Uses FrameLayout params to match the container type that holds the backup view.
     */
    public ViewGroup.LayoutParams createBackupLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * True if the payload sets either "muted" or "mute".
     */
    private boolean isMutedConfig() {
        RenderState binding = getMaterialBinding();
        JSONObject ext = binding == null ? null : binding.getPayload();
        return ext != null && (ext.optBoolean("muted") || ext.optBoolean("mute"));
    }

    private boolean isUgenEndcard() {
        AdModel adModel = getAdModel();
        return !detachView() && AdModel.isValid(adModel)
                && adModel.getUgenTemplate() != null
                && getActivity() != null;
    }

    /**
     * Insert position for addView: 0 (the bottom) in aggregate mode or for an empty parent,
     * otherwise childCount - 1, so the view goes just below the current top child; with 3 children
     * it returns 2.
     */
    private int lastChildIndex(ViewGroup parent) {
        return parent == null || parent.getChildCount() <= 0 || detachView() ? 0 : Math.max(0, parent.getChildCount() - 1);
    }

    /**
     * Built once per lifecycle, using the endcardType fixed by enterEndcardState; the controllers
     * receive this presenter and the tracker.
     */
    private void createEndcardPage() {
        if (endcardPage != null) {
            return;
        }
        boolean ugen = "ugen".equals(endcardType);
        endcardPage = ugen ? new UgenEndcardController(this, callback)
                : new EndcardWebController(this, callback);
    }

    private EndcardWebController getWebRenderer() {
        return endcardPage instanceof EndcardWebController ? (EndcardWebController) endcardPage : null;
    }

    /**
     * True only for a "web" type whose content view is the controller's own web view; later steps
     * use this to route events to the web page.
     */
    private boolean isWebEndcard() {
        EndcardWebController webRenderer = getWebRenderer();
        return "web".equals(endcardType)
                && webRenderer != null && webRenderer.isOwnWebView(contentView);
    }

    /**
     * True when a listener exists and its hasError accepts the failure, letting the page stay open
     * with no backup.
     */
    private boolean notifyRenderFailureOk(int error, String message) {
        SessionContext.Callback listener = getCallbacks();
        return listener != null && listener.hasError(error, message);
    }

    /**
     * Does nothing once in backup mode. With no backup view, the failure is reported and the page
     * finishes unless a listener accepts it or one was accepted before. Otherwise the backup view
     * becomes the content, the state is forced to RENDER_DONE and the backup is shown through
     * showRenderedEndcard.
     */
    private void handleRenderFailure(int error, String message) {
        if (backupMode) {
            return;
        }
        // A show-request metric is recorded here when no render was ever requested, so every
        // failure has a matching request.
        if (state == STATE_INIT) {
            reportShowRequest();
        }
        showBackupView(error, message);
        if (backupView == null) {
            trackRenderError(error, message);
            notifyResult(false, error, message);
            if (backupShown || notifyRenderFailureOk(error, message)) {
                backupShown = true;
                return;
            }
            finishPage("endcard_backup_unavailable", error);
            return;
        }
        onBackupShown();
        // The previous content is hidden so it does not stay under the backup.
        if (contentView != null && contentView != backupView) {
            setContentVisibility(false);
        }
        contentView = backupView;
        contentLayoutParams = backupLayoutParams == null ? createBackupLayoutParams() : backupLayoutParams;
        contentInContainer = backupView.getParent() == endcardContainer;
        endcardType = "backup";
        state = STATE_RENDER_DONE;
        backupMode = true;
        reportShowStart();
        showRenderedEndcard();
    }

    /**
     * The factory is asked at most once per lifecycle. A view it returns is added hidden to the
     * container with FrameLayout match-parent params, ready to be swapped in.
     */
    private void showBackupView(int error, String message) {
        if (backupRequested || backupView != null) {
            return;
        }
        EndcardViewProvider factory = getViewFactory();
        if (factory == null) {
            return;
        }
        if (detachView()) {
            getShownAdCount();
        }
        backupRequested = true;
        backupView = factory.createView(getActivity(), getAdModel(), detachView(), error, message);
        if (backupView != null) {
            backupLayoutParams = createBackupLayoutParams();
            backupVisibility(false);
        }
    }

    /**
     * Moves the container onto the host root view if it has another parent or none; a new addView
     * without an index puts it on top. It is then made visible.
     */
    private void attachContainer() {
        SessionContext presenterContext = getPresenterContext();
        if (presenterContext == null || presenterContext.getContext() == null
                || presenterContext.getContext().getRootView() == null) {
            return;
        }
        ensureContainer();
        if (endcardContainer != null) {
            ViewGroup hostContainer = presenterContext.getContext().getRootView();
            ViewGroup oldParent = endcardContainer.getParent() instanceof ViewGroup
                    ? (ViewGroup) endcardContainer.getParent() : null;
            if (oldParent != hostContainer) {
                if (oldParent != null) {
                    oldParent.removeView(endcardContainer);
                }
                hostContainer.addView(endcardContainer, createMatchParentParams());
            }
            endcardContainer.setVisibility(View.VISIBLE);
            endcardContainer.requestLayout();
        }
    }

    /**
     * Attaches the container hidden for preloading, and only if it has no parent yet, so a
     * container already shown is not moved.
     */
    private void attachBackupContainer() {
        SessionContext presenterContext = getPresenterContext();
        if (presenterContext == null || presenterContext.getContext() == null
                || presenterContext.getContext().getRootView() == null) {
            return;
        }
        ensureContainer();
        if (endcardContainer == null || endcardContainer.getParent() != null) {
            return;
        }
        ViewGroup hostContainer = presenterContext.getContext().getRootView();
        endcardContainer.setVisibility(View.INVISIBLE);
        // Places the hidden container below the current top child (or at the bottom in aggregate
        // mode) so it does not cover existing views.
        int index = lastChildIndex(hostContainer);
        hostContainer.addView(endcardContainer, index, createMatchParentParams());
    }

    /**
     * Idempotent; it needs an Android context, and without one no container is made and most view
     * steps later return early.
     */
    private void ensureContainer() {
        SessionContext presenterContext = getPresenterContext();
        if (presenterContext == null || presenterContext.getContext() == null
                || presenterContext.getContext().getAndroidContext() == null) {
            return;
        }
        if (endcardContainer == null) {
            endcardContainer = new FrameLayout(presenterContext.getContext().getAndroidContext());
            endcardContainer.setVisibility(View.INVISIBLE);
            endcardContainer.setBackgroundColor(Color.TRANSPARENT);
        }
        ensureClosePlaceholder();
    }

    /**
     * Adds a 40 dp square invisible, disabled, non-clickable view 14 dp inside the top-right
     * corner, exposed through getClosePlaceholder. It is made once per container.
     */
    public void ensureClosePlaceholder() {
        if (endcardContainer == null || closePlaceholder != null) {
            return;
        }
        closePlaceholder = new View(endcardContainer.getContext());
        closePlaceholder.setVisibility(View.INVISIBLE);
        closePlaceholder.setEnabled(false);
        closePlaceholder.setClickable(false);
        int size = dpToPx(40);
        int top = dpToPx(14);
        int right = dpToPx(14);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        params.topMargin = top;
        params.rightMargin = right;
        endcardContainer.addView(closePlaceholder, params);
    }

    /**
     * Ensures the backup view sits in the container, taking it from any other parent first, then
     * sets its visibility.
     */
    private void backupVisibility(boolean mode) {
        if (endcardContainer == null || backupView == null) {
            return;
        }
        if (backupView.getParent() instanceof ViewGroup
                && backupView.getParent() != endcardContainer) {
            ((ViewGroup) backupView.getParent()).removeView(backupView);
        }
        if (backupView.getParent() == null) {
            endcardContainer.addView(backupView, backupLayoutParams == null ? createMatchParentParams() : backupLayoutParams);
        }
        backupView.setVisibility(mode ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * For web views owned by the controller, it also hides the web view and stops its audio. The
     * backup view is hidden but never removed from its parent.
     */
    private void hideAndRemove(View view, String reason) {
        if (view == null) {
            return;
        }
        view.setVisibility(View.INVISIBLE);
        if ("web".equals(reason)) {
            EndcardWebController webRenderer = getWebRenderer();
            if (webRenderer != null && webRenderer.isOwnWebView(view)) {
                webRenderer.setWebVisibility(View.INVISIBLE);
                webRenderer.setAudioEnabled(false);
            }
        }
        if (view.getParent() instanceof ViewGroup && view != backupView) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Does nothing if the content is already in the container, so the visibility argument then has
     * no effect; callers needing visibility use setContentVisibility as well. Otherwise the
     * content is taken from any other parent and added with its stored params or match-parent.
     */
    private void setContainerAttached(boolean visible) {
        if (endcardContainer == null || contentView == null || contentInContainer) {
            return;
        }
        if (contentView.getParent() instanceof ViewGroup
                && contentView.getParent() != endcardContainer) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        if (contentView.getParent() == null) {
            endcardContainer.addView(contentView, contentLayoutParams == null ? createMatchParentParams() : contentLayoutParams);
        }
        setContentVisibility(visible);
        contentInContainer = true;
    }

    /**
     * Tells the web controller about the detach before views are dropped, removes the container
     * and destroys the page. It clears every per-lifecycle flag and releases the reward holder;
     * endcardUrl, muted, the error fields and overlayCounter are kept, and bindContainer
     * recomputes the first two.
     */
    private void resetState() {
        notifyShownState("detach", false);
        if (endcardContainer != null && endcardContainer.getParent() instanceof ViewGroup) {
            ((ViewGroup) endcardContainer.getParent()).removeView(endcardContainer);
        }
        endcardContainer = null;
        closePlaceholder = null;
        contentView = null;
        contentLayoutParams = null;
        backupView = null;
        backupLayoutParams = null;
        if (endcardPage != null) {
            endcardPage.destroy();
            endcardPage = null;
        }
        state = STATE_INIT;
        endcardType = null;
        showFlag = false;
        shown = false;
        containerAttached = false;
        renderFinished = false;
        contentInContainer = false;
        backupMode = false;
        backupRequested = false;
        endcardRequested = false;
        overlayLoading = false;
        renderNotified = false;
        backupShown = false;
        closed = false;
        if (rewardHolder != null) {
            rewardHolder.release();
            rewardHolder = null;
        }
    }

    /**
     * Reuses one holder per lifecycle; create does nothing once a material exists, so a second ad
     * model does not replace the first.
     */
    public RewardHolder ensureRewardHolder(AdModel adModel) {
        if (adModel == null) {
            return null;
        }
        RewardHolder holder = rewardHolder;
        if (holder == null) {
            holder = new RewardHolder();
            rewardHolder = holder;
        }
        holder.create(adModel);
        return rewardHolder;
    }

    private void reportShowStart() {
        SessionContext presenterContext = getPresenterContext();
        if (presenterContext != null && presenterContext.getMetrics() != null) {
            presenterContext.getMetrics().recordShowStart(getPageId(), System.currentTimeMillis());
        }
    }

    private void reportShowRequest() {
        SessionContext presenterContext = getPresenterContext();
        if (presenterContext != null && presenterContext.getMetrics() != null) {
            presenterContext.getMetrics().recordShowRequest(getPageId(), System.currentTimeMillis());
        }
    }

    /**
     * Proceeds when there is no listener or result. Otherwise "skip" maps to TOP_BAR_SKIP, "close"
     * to TOP_BAR_CLOSE and anything else to ENDCARD_CLOSE, and the listener's shouldIntercept
     * decides.
     */
    private boolean reportOverlay(String from) {
        SessionContext.Callback listener = getCallbacks();
        if (listener == null || listener.buildResult() == null) {
            return true;
        }
        String actionId = listener.buildResult().getId() + ":overlay:" + (++overlayCounter);
        RewardLauncher place = "skip".equals(from) ? RewardLauncher.TOP_BAR_SKIP
                : ("close".equals(from) ? RewardLauncher.TOP_BAR_CLOSE : RewardLauncher.ENDCARD_CLOSE);
        return listener.shouldIntercept(new PlayableContext(listener.buildResult(), place, actionId));
    }

    private SessionContext.Callback getCallbacks() {
        SessionContext presenterContext = getPresenterContext();
        if (presenterContext == null) {
            return null;
        }
        return presenterContext.getCallbacks();
    }

    private void notifyResult(boolean success, int error, String message) {
        if (endcardPage != null) {
            endcardPage.onResult(success, error, message);
        }
    }

    /**
     * Sends "endcard_content" with a close-type code when the end card was visible, else
     * endCardNotShow=1, then logs "click_close" for the ad.
     */
    private void reportCloseClick(String closeType) {
        AdModel adModel = getAdModel();
        if (adModel == null) {
            return;
        }
        JSONObject extra = new JSONObject();
        try {
            if (shown) {
                extra.put("endcard_content", getCloseType(closeType));
            } else {
                extra.put("endCardNotShow", 1);
            }
        } catch (Throwable throwable) {
            ErrorReporter.report(throwable, "", "", "", 1136, "");
        }
        AdEventReporter.report(adModel, adModel.getTag(), "click_close", extra);
    }

    /**
     * Returns 1 for "js_close", 3 for "ugen_overlay_close", 2 when an overlay attempt is active or
     * succeeded, and 0 otherwise.
     */
    private int getCloseType(String closeType) {
        if ("js_close".equals(closeType)) {
            return 1;
        }
        if ("ugen_overlay_close".equals(closeType)) {
            return 3;
        }
        return overlayLoading ? 2 : 0;
    }

    /**
     * Adds the ad index, id and log extra, then goes through the holder's callback, where
     * sendClick reports it as a UGEN_BACKUP click with source "endcard_ugen_backup".
     */
    private void reportBackupClick(AdModel adModel, int adIndex) {
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("source", "endcard_ugen_backup");
        extra.put("click_scence", 2);
        extra.put("adIndex", adIndex);
        if (adModel != null) {
            extra.put("adId", adModel.getAdId());
            extra.put("logExtra", adModel.getLogExtra());
        }
        RewardHolder holder = ensureRewardHolder(adModel);
        if (holder != null) {
            holder.notifyClick(extra);
        }
    }

    /**
     * Owns the RewardMaterial, its EndcardCallback and a main-looper handler for one lifecycle;
     * release only drops the references.
     */
    final class RewardHolder {
        private RewardMaterial material;
        private EndcardCallback callback;
        private MessageHandler handler;

        /**
         * Builds the material only the first time and only when an Activity is available. It marks
         * it as coming from the end card, sets the aggregate flag and the end-card size in dp, and
         * links it back to the callback.
         */
        public void create(AdModel adModel) {
            if (material != null || adModel == null || getActivity() == null) {
                return;
            }
            callback = new EndcardCallback(adModel);
            handler = new MessageHandler(Looper.getMainLooper(), callback);
            Activity context = getActivity();
            material = new RewardMaterial(context, handler, adModel, callback, 2);
            material.setMaterialIndex(getMaterialIndex());
            RewardIntentBinder.bind(material, context.getIntent(), null);
            material.fromEndcard.set(true);
            material.aggregateEndcard = detachView();
            material.endcardWidth = getEndcardWidth();
            material.endcardHeight = getEndcardHeight();
            callback.setMaterial(material);
        }

        public RewardInteractionListener getCallback() {
            return callback;
        }

        public void onWebClick() {
            if (callback != null) {
                callback.onWebJsbClick();
            }
        }

        public void onNativeClick() {
            if (callback != null) {
                callback.onWebJsbClick();
            }
        }

        public void onUgenMain() {
            if (callback != null) {
                callback.onUgenMain();
            }
        }

        /**
         * Ignored until create has built the callback.
         */
        public void notifyClick(Map<String, Object> extra) {
            if (callback != null) {
                callback.sendClick(extra);
            }
        }

        public void release() {
            material = null;
            callback = null;
            handler = null;
        }

        public RewardMaterial getMaterial() {
            return material;
        }
    }

    /**
     * Most interface methods are intentionally empty here; only the "skipToNextAd" JS event and
     * the click methods produce changes.
     */
    private final class EndcardCallback implements MessageHandler.Callback, RewardInteractionListener {
        private final AdModel adModel;
        private RewardMaterial material;

        public void setMaterial(RewardMaterial value) {
            material = value;
        }

        @Override
        public void onRestoreState(Bundle data) {
        }

        @Override
        public void handleMsg(Message message) {
        }

        /**
         * Only "skipToNextAd" is acted on, becoming a "skip_next_ad" change with source
         * "endcard_jsb".
         */
        @Override
        public void onJsEvent(String method, JSONObject object) {
            if ("skipToNextAd".equals(method)) {
                Map<String, Object> ext = new HashMap<>(3);
                ext.put("source", "endcard_jsb");
                notifyChange("skip_next_ad", ext);
            }
        }

        @Override
        public void onRenderResult(boolean isSuccess) {
        }

        @Override
        public boolean onTick(long millis, boolean mainThread) {
            return false;
        }

        @Override
        public void onWebJsbClick() {
            reportClick(TriggerSource.WEB_JSB, "web_endcard_jsb", null);
        }

        @Override
        public void onNativeBackupClick() {
            reportClick(TriggerSource.NATIVE_BACKUP, "endcard_native_backup", null);
        }

        public void sendClick(Map<String, Object> extra) {
            String source = extra != null ? MapUtils.getString(extra, "source", "endcard_unknown") : "endcard_unknown";
            reportClick(TriggerSource.UGEN_BACKUP, source, extra);
        }

        public void onUgenMain() {
            reportClick(TriggerSource.UGEN_MAIN, "endcard_ugen_main", null);
        }

        @Override
        public void onAdSkipped() {

        }

        @Override
        public void onVideoResume() {

        }

        @Override
        public View getTopBarView() {
            return null;
        }

        @Override
        public void onAdShow() {

        }

        @Override
        public void onTimeout() {

        }

        @Override
        public void onAdClosed() {

        }

        @Override
        public void onVideoPause() {

        }

        @Override
        public void onPageDismissed() {

        }

        @Override
        public void onSkipEnabled(boolean isSkipEnable) {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onReplay() {

        }

        @Override
        public void onShowTimeChanged(boolean showTime) {
        }

        @Override
        public void onCountdown(int seconds) {
        }

        @Override
        public void onRewardVerified() {

        }

        /**
         * Returns the ad's related ads, or an empty list when there is no ad or reading fails;
         * failures are reported, not thrown.
         */
        @Override
        public List<AdModel> getAdList() {
            try {
                AdModel adModel = this.adModel;
                if (adModel == null) {
                    return Collections.emptyList();
                }
                List<AdModel> remainAds = adModel.getRelatedAds();
                return remainAds;
            } catch (Throwable throwable) {
                ErrorReporter.report(throwable, "", "", "", 1489, "");
            }
            return Collections.emptyList();
        }

        /**
         * Resets the ad's click state and marks it legacy-clicked before the click event is sent.
         */
        private void releaseAd(AdModel adModel) {
            if (adModel == null) {
                return;
            }
            adModel.resetClickState();
            adModel.setLegacyClicked(true);
        }

        private EndcardCallback(AdModel adModel) {
            this.adModel = adModel;
        }

        /**
         * A UGEN_MAIN click needs a listener; other sources proceed without one. A listener can
         * veto any source through shouldRedirect. The extras are copied so the caller's map is
         * untouched, and source and click_scence=2 override any values in it.
         */
        private void reportClick(TriggerSource from, String source, Map<String, Object> extra) {
            SessionContext.Callback listener = getPresenterContext() == null ? null : getPresenterContext().getCallbacks();
            if ((from == TriggerSource.UGEN_MAIN && listener == null)
                    || (listener != null && !listener.shouldRedirect(from))) {
                return;
            }
            releaseAd(adModel);
            Map<String, Object> eventData = extra == null ? new HashMap<>() : new HashMap<>(extra);
            eventData.put("source", source);
            eventData.put("click_scence", 2);
            notifyChange("legacy_click_callback", eventData);
        }
    }

    /**
     * Prefers a backup view built from the holder's RewardMaterial. Otherwise it needs
     * RenderHandler to be enabled and builds a standalone view whose taps go through the adaptor
     * to reportBackupClick. Any throwable is reported and yields null, which callers treat as no
     * backup.
     */
    private final class EndcardViewFactory implements EndcardViewProvider {
        @Override
        public View createView(final Activity activity, final AdModel adModel, boolean detachView, int errorCode,
                String errorMessage) {
            if (activity == null || adModel == null) {
                return null;
            }
            try {
                // ensureRewardHolder cannot return null here because adModel was checked above.
                RewardMaterial material = ensureRewardHolder(adModel).getMaterial();
                if (material != null) {
                    return new BackupEndcardView(material, detachView, getShownAdCount());
                }
                if (!RenderHandler.isEnabled()) {
                    return null;
                }
                return new BackupEndcardView(activity,
                        adModel, getEndcardWidth(), getEndcardHeight(), isLandscapeOversized(), detachView,
                        getShownAdCount(), adModel.getTag(),
                        new BackupEndcardView.ClickListener() {
                            @Override
                            public void onBackupClick(View view, AdModel clickedAd, int adIndex, float x, float y,
                                    float downX, float downY, SparseArray<ClickInfo> clickArea,
                                    boolean isValid) {
                                adaptor.handleClick(
                                        activity, backupView, view, clickedAd,
                                        adModel.getTag(), getMaterialIndex(), x, y, downX, downY, clickArea,
                                        new RenderHandler.ClickCallback() {
                                            @Override
                                            public void onClick() {
                                                reportBackupClick(clickedAd, adIndex);
                                            }
                                        });
                            }
                        });
            } catch (Throwable throwable) {
                ErrorReporter.report(throwable, "", "", "", 792, "");
                return null;
            }
        }
    }

    /**
     * Supplies the backup view; a null result means no backup is available.
     */
    protected interface EndcardViewProvider {
        View createView(Activity activity, AdModel adModel, boolean detachView, int errorCode, String errorMessage);
    }
}
