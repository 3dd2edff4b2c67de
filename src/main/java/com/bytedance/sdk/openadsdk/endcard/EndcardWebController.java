/*
 * Web-view end-card page: load() builds an AdWebView once, wiring settings, a PageEventListener
 * renderer, a web client and a download listener, installs it in EndcardController and loads the
 * renderer URL. Progress arrives by two routes, the web client's onPageFinished and the renderer's
 * onRenderResult; both mark the page finished and run any close deferred by sendControlEvent, and
 * needsLoad decides which one reports load end. Main-frame failures go through handleError to the
 * render monitor, the EndcardTracker and the controller. Instance flags make show, completion and
 * deferred close fire once, and destroy releases renderer and view and clears the show and
 * completion flags.
 */
package com.bytedance.sdk.openadsdk.endcard;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.core.PageEventListener;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.utils.UserAgentUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class EndcardWebController implements EndcardPage {

    /**
     * Host controller: it owns the content view and receives load-end, render-error and close
     * requests from this page.
     */
    private final EndcardController adController;
    /**
     * May be null; every reporting helper checks it before use.
     */
    private final EndcardTracker eventHandler;

    /**
     * Created in setupRenderer and cleared by destroy; it is null before a successful load, so
     * every method that dispatches through it checks for null first.
     */
    private PageEventListener renderer;
    private com.bytedance.sdk.openadsdk.core.widget.webview.AdWebViewClient webViewClient;
    /**
     * Render monitor built by createAdapter; it is null when the ad model was missing, and each
     * monitor call is guarded.
     */
    private com.bytedance.sdk.openadsdk.monitor.web.WebRenderMonitor renderAdapter;
    private com.bytedance.sdk.component.webview.AdWebView webView;

    /**
     * Makes notifyShown report to the monitor only once until destroy resets it.
     */
    private boolean endcardShown;
    /**
     * Makes reportPlayEnd call the monitor's onComplete only once until destroy resets it.
     */
    private boolean reportedEnd;
    /**
     * Set by onPageFinished or by a successful render result; sendControlEvent reads it to decide
     * whether a close must wait.
     */
    private boolean pageFinished;
    /**
     * Set by handleError on a main-frame failure so a later onPageFinished for the failed page is
     * ignored; load resets it.
     */
    private boolean errored;
    private boolean preRender;
    /**
     * Pending close requested before the page finished; dispatchDismiss consumes it.
     */
    private boolean closeAfterRender;

    public EndcardWebController(EndcardController controller, EndcardTracker eventHandlerFactory) {
        this.adController = controller;
        this.eventHandler = eventHandlerFactory;
    }

    /**
     * Nothing to prepare here; all setup happens in load.
     */
    @Override
    public void onInit() {
    }

    @Override
    public String getRenderType() {
        return "web";
    }

    @Override
    public void load(boolean preRender) {
        this.preRender = preRender;
        // createWebView keeps an existing view and returns early when the presenter context, host
        // or Android context is missing, which leaves webView null; that is why the next check
        // exists.
        createWebView();
        if (webView == null) {
            adController.notifyRenderError(1002, "endcard webview is unavailable", this.preRender);
            return;
        }
        // Clears the previous load's finish, error and pending-close state so it cannot leak into
        // this load.
        pageFinished = false;
        errored = false;
        closeAfterRender = false;
        adController.setContentView("web", webView, adController.createBackupLayoutParams());
        // The audio state depends on whether a show is pending. It is always stored as the overlay
        // flag, and it is pushed to the renderer only when a show is pending.
        final boolean useOverlay = com.bytedance.sdk.openadsdk.fullscreen.utils.AudioStateUtils.resolveAudioState(adController.isPendingShow(), false);
        adController.setOverlayFlag(useOverlay);
        if (adController.isPendingShow()) {
            adController.setAudioApplied(true);
            setAudioEnabled(useOverlay);
        }
        // A pre-render load tags the URL from createRenderer: for a URL u, the page loads
        // appendQueryParam(u, "is_pre_render", "1"); a normal load uses u unchanged.
        String loadUrl = preRender
                ? adController.appendQueryParam(adController.createRenderer(), "is_pre_render", "1")
                : adController.createRenderer();
        // Reported before loading, so the tracker records the exact URL that is loaded, including
        // any pre-render tag.
        reportLoadUrl(loadUrl);
        // Resumes the view, which pauseWebView may have paused, before starting the load.
        webView.onResume();
        webView.loadUrl(loadUrl);
    }

    @Override
    public void onShown() {
        if (eventHandler != null) {
            eventHandler.reportLoadStart("web", webView, "web_shown");
        }
    }

    /**
     * Forwards the outcome to the monitor as a render success or as a failure with code and
     * message; it does nothing when there is no monitor.
     */
    @Override
    public void onResult(boolean success, int code, String error) {
        com.bytedance.sdk.openadsdk.monitor.web.RenderResultTracker adapter = renderAdapter;
        if (adapter == null) {
            return;
        }
        if (success) {
            adapter.onRenderSuccess();
        } else {
            adapter.onRenderFail(code, error);
        }
    }

    @Override
    public void destroy() {
        // The renderer is released while the web view it is bound to still exists; the view is
        // destroyed afterwards.
        releaseRenderer();
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        webViewClient = null;
        renderAdapter = null;
        // Resetting these lets notifyShown and reportPlayEnd report again after a new load; load
        // itself resets the other flags.
        endcardShown = false;
        reportedEnd = false;
    }

    @Override
    public void onClosed() {
        if (eventHandler != null) {
            eventHandler.reportShowTime("web", webView, -1, "web_closed");
        }
    }

    public boolean isPageFinished() {
        return pageFinished;
    }

    /**
     * Acts only when the view passed in is this page's wrapper and that wrapper is visible.
     * Besides resuming the view it calls resumeTimers, which resumes JavaScript timers for every
     * WebView in the process.
     */
    public void resumeWebView(View watchedView) {
        if (webView != null && watchedView == webView && webView.getVisibility() == View.VISIBLE) {
            webView.onResume();
            if (webView.getWebView() != null) {
                webView.getWebView().resumeTimers();
            }
        }
    }

    /**
     * Pauses only this view; the global WebView timers are left running.
     */
    public void pauseWebView() {
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * Returns false when no renderer exists, so the caller knows the close click was not delivered
     * to the page.
     */
    public boolean onCloseClick() {
        if (renderer == null) {
            return false;
        }
        renderer.dispatchEvent("click_endcard_close", null);
        return true;
    }

    /**
     * The control event is always dispatched first. With end and playEnd both true on an
     * unfinished page, the close is parked in closeAfterRender. Trace: end=true, playEnd=true,
     * pageFinished=false sets the flag; a later onPageFinished calls dispatchDismiss, which calls
     * requestClose(true, false). With end false, any parked close is cancelled. Other combinations
     * leave the flag unchanged.
     */
    public void sendControlEvent(JSONObject data, boolean end, boolean playEnd) {
        if (renderer == null) {
            return;
        }
        try {
            renderer.dispatchEvent("endcard_control_event", data);
            if (end && playEnd) {
                // Close is deferred until the page has finished loading.
                if (!pageFinished) {
                    closeAfterRender = true;
                    return;
                }
            } else if (!end) {
                closeAfterRender = false;
            }
        } catch (Exception e) {
            com.bytedance.sdk.openadsdk.log.ExceptionReporter.report(e, "", "", "", 205, "");
        }
    }

    /**
     * Changes the inner WebView, not the AdWebView wrapper whose visibility resumeWebView checks.
     */
    public void setWebVisibility(int visibility) {
        if (webView != null && webView.getWebView() != null) {
            webView.getWebView().setVisibility(visibility);
        }
    }

    /**
     * Reports once per load lifetime; a zero countdown is recorded before the monitor is marked
     * shown and told of the show.
     */
    public void notifyShown(String templateUrl, boolean zeroCountdown) {
        if (renderAdapter == null || endcardShown) {
            return;
        }
        endcardShown = true;
        if (zeroCountdown) {
            renderAdapter.onZeroCountdown();
        }
        renderAdapter.setShown(true);
        renderAdapter.onShow();
    }

    public void pauseRender() {
        if (renderAdapter != null) {
            renderAdapter.onPause();
        }
    }

    public void onResume() {
        if (renderAdapter != null) {
            renderAdapter.onResume();
        }
    }

    public void showFallback() {
        if (renderAdapter == null) {
            return;
        }
        // The exit type is set before onExit so the monitor records it with the exit.
        renderAdapter.setExitType(1);
        renderAdapter.onExit();
    }

    public void reportVisible() {
        if (eventHandler != null) {
            eventHandler.recordPlayStart("web", webView, "web_visible");
        }
    }

    /**
     * Calls the monitor's onComplete only on the first call after load; later calls are ignored
     * until destroy.
     */
    public void reportPlayEnd() {
        com.bytedance.sdk.openadsdk.monitor.web.ShowStateTracker adapter = renderAdapter;
        if (adapter == null) {
            return;
        }
        if (!reportedEnd) {
            reportedEnd = true;
            adapter.onComplete();
        }
    }

    /**
     * Compares identity with the wrapper view, not the inner WebView.
     */
    public boolean isOwnWebView(View watchedView) {
        return webView != null && watchedView == webView;
    }

    /**
     * Sends the show event to the page only for a pre-rendered page that has a renderer.
     */
    public void reportPrerenderShow(boolean prerendered) {
        if (prerendered && renderer != null) {
            renderer.dispatchEvent("prerender_page_show", null);
        }
    }

    /**
     * Before setupRenderer succeeds there is no renderer, and audio calls are silently dropped.
     */
    public void setAudioEnabled(boolean enabled) {
        if (renderer != null) {
            renderer.setAudioEnabled(enabled);
        }
    }

    public void setAudioMuted(boolean muted) {
        if (renderer != null) {
            renderer.setAudioMuted(muted);
        }
    }

    /**
     * Unlike the other audio setters, failures here are caught and reported instead of propagating
     * to the caller.
     */
    public void setAudioPlaying(boolean playing) {
        if (renderer == null) {
            return;
        }
        try {
            renderer.setAudioPlaying(playing);
        } catch (Exception e) {
            com.bytedance.sdk.openadsdk.log.ExceptionReporter.report(e, "", "", "", 189, "");
        }
    }

    /**
     * The order matters: setupWebClient needs the renderer that setupRenderer creates, so a failed
     * renderer setup also leaves no web client. The view starts INVISIBLE, and callers show it
     * later through the controller.
     */
    private void createWebView() {
        if (webView != null || adController.getPresenterContext() == null || adController.getPresenterContext().getHost() == null || adController.getPresenterContext().getHost().getContext() == null) {
            return;
        }
        webView = new com.bytedance.sdk.component.webview.AdWebView(adController.getPresenterContext().getHost().getContext(), true, com.bytedance.sdk.component.webview.AdWebView.Scene.ENDCARD);
        webView.initWebView();
        webView.setVisibility(View.INVISIBLE);
        setupWebSettings(webView);
        setupRenderer(webView);
        setupWebClient(webView);
        setupDownloadListener(webView);
    }

    private void setupWebSettings(com.bytedance.sdk.component.webview.AdWebView webView) {
        if (webView == null || webView.getWebView() == null
                || adController.getPresenterContext() == null
                || adController.getPresenterContext().getHost() == null
                || adController.getPresenterContext().getHost().getContext() == null) {
            return;
        }
        // The user agent is always set; the remaining settings are skipped when DeviceUtils
        // reports that web-view setup is disabled.
        webView.setUserAgentString(UserAgentUtils.getUserAgent(webView.getWebView(), 8502));
        if (!DeviceUtils.isWebViewSetupDisabled()) {
            com.bytedance.sdk.component.webview.WebSettingsHelper.with(adController.getPresenterContext().getHost().getContext())
                    .setZoomEnabled(false)
                    .setCacheEnabled(false)
                    .applyTo(webView.getWebView());
            // Mixed HTTP content is never loaded, and the view renders in a software layer.
            webView.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webView.setDisplayZoomControls(false);
        }
    }

    private void setupRenderer(com.bytedance.sdk.component.webview.AdWebView webView) {
        AdModel adModel = adController.getAdModel();
        if (webView == null || adModel == null || adController.getPresenterContext() == null || adController.getPresenterContext().getHost() == null || adController.getPresenterContext().getHost().getContext() == null) {
            return;
        }
        // The monitor is created first because the renderer needs it passed in through
        // setRenderAdapter.
        renderAdapter = createAdapter(adModel);
        HashMap<String, Object> params = new HashMap<>();
        params.put("click_scence", 2);
        // Merges the fixed click_scence entry with the controller's template parameters for the
        // page.
        Map<String, Object> templateParams = com.bytedance.sdk.openadsdk.fullscreen.utils.MapUtils.merge(params, adController.getTemplateParams());
        renderer = new PageEventListener(adController.getPresenterContext().getHost().getContext());
        EndcardController.RewardHolder rewardHolder = adController.getRewardHolder(adModel);
        if (rewardHolder != null) {
            renderer.setMaterialSource(rewardHolder.getMaterialSource());
        }
        renderer.setWebView(webView)
                .setAdModel(adModel)
                .setTrackingConfig(com.bytedance.sdk.openadsdk.core.tracking.config.TrackingConfigFactory.create(adModel))
                .setSourceId(adModel.getSourceId())
                .setTemplateId(adModel.getTemplateId())
                .setMaterialType(adModel.isRewardedVideo() ? 7 : 5)
                .setWebTracker(new com.bytedance.sdk.openadsdk.core.tracking.web.WebTracker(webView))
                .setLandingUrl(adModel.getLandingUrl())
                .setHost(webView)
                .setRewardType(com.bytedance.sdk.openadsdk.component.reward.control.RewardEventHelper.getRewardType(adController.createRenderer(), getEndcardType(adModel)))
                .setParams(templateParams)
                .setRenderAdapter(renderAdapter)
                .setCloseListener(new com.bytedance.sdk.openadsdk.core.widget.CloseListener() {
                    @Override
                    public void onClose() {
                        // A close from the page counts as a user interaction on the reward holder,
                        // if there is one.
                        EndcardController.RewardHolder holder = adController.getRewardHolder(adController.getAdModel());
                        if (holder != null) {
                            holder.onInteraction();
                        }
                    }
                })
                .setActionCallback(new com.bytedance.sdk.openadsdk.callback.RenderCallback() {
                    @Override
                    public void onJsClose() {
                        adController.closeEndcard("js_close");
                    }

                    @Override
                    public void onRenderResult(boolean success, int code, String message) {
                        // A successful render marks the page finished and runs any parked close,
                        // whether or not a load callback is required.
                        if (success) {
                            pageFinished = true;
                            dispatchDismiss();
                        }
                        // When a render callback is required, this result is what reports load end
                        // or a render error; the page-finish handler then does not report load
                        // end.
                        if (!needsLoad()) {
                            return;
                        }
                        if (success) {
                            adController.reportLoadEnd("web", EndcardWebController.this.webView, adController.createBackupLayoutParams());
                        } else {
                            adController.notifyRenderError(code, message, preRender);
                        }
                    }
                });
        // Called after the callbacks above are attached, so the controller sees a fully configured
        // renderer.
        adController.onRendererCreated();
        renderer.setPlayable(adController.getPlayableController());
        renderer.setEventListener(new com.bytedance.sdk.openadsdk.core.tracking.web.WebEventTracker(webView));
        renderer.setActionListener(new ActionListener());
        renderer.setSecondEndcard(adController.getSecondEndcard());
        renderer.setOverlayRenderCallback(new PageEventListener.OverlayRenderCallback() {
            @Override
            public void onRenderFinish() {
                adController.dispatchEvent("endcard_overlay_render_finish", null);
            }
        });
    }

    private void setupWebClient(final com.bytedance.sdk.component.webview.AdWebView webView) {
        AdModel adModel = adController.getAdModel();
        // Without a renderer, an ad model or a context, no web client or chrome client is
        // installed.
        if (webView == null || webView.getWebView() == null || adModel == null || renderer == null || adController.getPresenterContext() == null || adController.getPresenterContext().getHost() == null || adController.getPresenterContext().getHost().getContext() == null) {
            return;
        }
        webViewClient = new com.bytedance.sdk.openadsdk.core.widget.webview.AdWebViewClient(adController.getPresenterContext().getHost().getContext(), renderer, adModel.getSourceId(), null, false) {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only delegates to the base client; this older error callback does not reach
                // handleError.
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // After a main-frame error, the finish of the failed page is neither reported nor
                // treated as a finished page.
                if (errored) {
                    return;
                }
                pageFinished = true;
                if (renderAdapter != null) {
                    renderAdapter.onPageFinished();
                }
                reportPageFinished();
                dispatchDismiss();
                // When no render callback is required, page finish is the only source of load end;
                // otherwise onRenderResult reports it.
                if (!needsLoad()) {
                    adController.reportLoadEnd("web", EndcardWebController.this.webView, adController.createBackupLayoutParams());
                }
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                if (renderAdapter != null) {
                    renderAdapter.onPageStarted();
                }
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webView, request, error);
                // Only main-frame failures count; errors loading subresources are ignored.
                if (request == null || !request.isForMainFrame() || error == null) {
                    return;
                }
                handleError(error.getErrorCode(), String.valueOf(error.getDescription()), request.getUrl() == null ? null : request.getUrl().toString(), true);
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(webView, request, errorResponse);
                if (request == null || !request.isForMainFrame() || errorResponse == null) {
                    return;
                }
                int statusCode = errorResponse.getStatusCode();
                // Only error statuses on the main frame fail the load: a 404 calls
                // handleError(404, reason, url, true), while a 302 or 200 is ignored.
                if (statusCode >= 400) {
                    handleError(statusCode, errorResponse.getReasonPhrase(), request.getUrl() == null ? null : request.getUrl().toString(), true);
                }
            }
        };
        webViewClient.setAdModel(adModel);
        // The landing handler and material source are attached before the client is installed on
        // the view.
        webViewClient.setLandingHandler(adController.createLandingHandler(adModel));
        EndcardController.RewardHolder rewardHolder = adController.getRewardHolder(adModel);
        if (rewardHolder != null) {
            webViewClient.setMaterialSource(rewardHolder.getMaterialSource());
        }
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new com.bytedance.sdk.openadsdk.core.widget.webview.AdWebChromeClient(renderer));
    }

    private void setupDownloadListener(final com.bytedance.sdk.component.webview.AdWebView webView) {
        if (webView == null) {
            return;
        }
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                // Any download started from the page is recorded as a download and as a user
                // interaction on the reward holder.
                EndcardController.RewardHolder rewardHolder = adController.getRewardHolder(adController.getAdModel());
                if (rewardHolder != null) {
                    rewardHolder.onDownload();
                    rewardHolder.onInteraction();
                }
            }
        });
    }

    /**
     * Destroys the renderer and drops the reference so later renderer calls become no-ops.
     */
    private void releaseRenderer() {
        if (renderer != null) {
            renderer.destroy();
            renderer = null;
        }
    }

    private com.bytedance.sdk.openadsdk.monitor.web.WebRenderMonitor createAdapter(AdModel adModel) {
        if (adModel == null) {
            return null;
        }
        // The monitor's position id is chosen by whether the ad is a rewarded video or a
        // full-screen interstitial.
        String posId = adModel.isRewardedVideo() ? "rewarded_video" : "fullscreen_interstitial_ad";
        return new com.bytedance.sdk.openadsdk.monitor.EndcardRenderMonitor(2, posId, adModel);
    }

    /**
     * Slot types 7 and 8 take their tag from RewardEventHelper, passing true for 7 and false for
     * 8. Any other slot type, or a missing slot, gives "landingpage_endcard" for landing-page end
     * cards and "reward_endcard" otherwise.
     */
    private String getEndcardType(AdModel adModel) {
        AdSlot adSlot = adModel.getAdSlot();
        if (adSlot != null) {
            int durationSlotType = adSlot.getDurationSlotType();
            if (durationSlotType == 8 || durationSlotType == 7) {
                return com.bytedance.sdk.openadsdk.component.reward.control.RewardEventHelper.getEndcardTag(durationSlotType == 7);
            }
        }
        return adModel.isLandingPageEndcard() ? "landingpage_endcard" : "reward_endcard";
    }

    /**
     * Sends code and message to the monitor as JSON. If building the JSON throws, the monitor
     * still receives a null payload so the failure is recorded.
     */
    private void notifyStatus(int code, String msg) {
        if (renderAdapter == null) {
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("code", code);
            jSONObject.put("msg", msg);
            renderAdapter.onMainFrameError(jSONObject);
        } catch (Throwable e) {
            com.bytedance.sdk.openadsdk.log.ExceptionReporter.report(e, "", "", "", 534, "");
            renderAdapter.onMainFrameError((JSONObject) null);
        }
    }

    /**
     * Both shown callers pass true. errored is set before the reports so a following
     * onPageFinished is ignored. The failure then goes to the monitor, the tracker and the
     * controller, in that order, carrying the current pre-render flag.
     */
    private void handleError(int errorCode, String errorMsg, String description, boolean notifyMainFrameError) {
        if (!notifyMainFrameError) {
            return;
        }
        errored = true;
        notifyStatus(errorCode, errorMsg);
        reportMainFrameError(errorCode, errorMsg, description);
        adController.notifyRenderError(errorCode, errorMsg, preRender);
    }

    /**
     * True when the controller requires a render or the ad model asks for a render callback; it
     * decides which progress route reports load end.
     */
    private boolean needsLoad() {
        return adController.isRenderRequired() || AdModel.needsRenderCallback(adController.getAdModel());
    }

    private void reportPageFinished() {
        if (eventHandler != null) {
            eventHandler.reportPlayEnd("web", webView, "web_page_finished");
        }
    }

    private void reportLoadUrl(String url) {
        if (eventHandler != null) {
            eventHandler.reportLoadStartWithExtra("web", preRender, webView, url, "web_render_load_url");
        }
    }

    private void reportMainFrameError(int statusCode, String statusReason, String path) {
        if (eventHandler != null) {
            eventHandler.reportLoadError("web", webView, statusCode, statusReason, path, "web_main_frame_error");
        }
    }

    /**
     * Both the page-finish and the render-result routes call this; clearing the flag before
     * requestClose makes a parked close run only once.
     */
    public void dispatchDismiss() {
        if (!closeAfterRender) {
            return;
        }
        closeAfterRender = false;
        adController.requestClose(true, false);
    }

    /**
     * Forwards a page action to the reward holder's material source; it does nothing when either
     * is missing.
     */
    private final class ActionListener implements com.bytedance.sdk.openadsdk.callback.ActionHandler {

        @Override
        public void onAction() {
            EndcardController.RewardHolder rewardHolder = adController.getRewardHolder(adController.getAdModel());
            if (rewardHolder == null || rewardHolder.getMaterialSource() == null) {
                return;
            }
            rewardHolder.getMaterialSource().handleAction();
        }
    }
}
