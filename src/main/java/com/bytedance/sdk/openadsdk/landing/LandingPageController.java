/*
 * Runs an ad landing page or end card inside a WebView. It builds a layered container, creates and
 * configures the WebView with a JS bridge, cache-backed request interception and touch/click
 * handling, then loads the page and reports start, success, failure, timeout, leave and click
 * events to a LandingEventListener. onReady must come first to supply the page model and listener;
 * getView returns the container, and onEnd creates the WebView and starts the load.
 * onStart/onStop, onResume2/onRelease and onPause show, hide, resume or pause it, and onResume
 * tears everything down. Boolean flags shared by the WebView client callbacks, a posted timeout
 * runnable and teardown decide which callbacks still count, so at most one failure is reported per
 * onReady cycle.
 */
package com.bytedance.sdk.openadsdk.landing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.impl.b9;
import com.bykv.vk.openvk.preload.falconx.loader.ILoader;
import com.bykv.vk.openvk.preload.geckox.model.WebResourceResponseModel;
import com.bytedance.sdk.component.utils.DeviceCompat;
import com.bytedance.sdk.component.webview.AdWebView;
import com.bytedance.sdk.component.webview.WebSettingsHelper;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.activity.single.TTWebsiteActivity;
import com.bytedance.sdk.openadsdk.landing.LoadingView;
import com.bytedance.sdk.openadsdk.core.JsPageCallback;
import com.bytedance.sdk.openadsdk.core.PageEventListener;
import com.bytedance.sdk.openadsdk.core.click.LandingClickListener;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdTypeChecker;
import com.bytedance.sdk.openadsdk.core.tracking.handler.JsCallHandler;
import com.bytedance.sdk.openadsdk.core.tracking.handler.JsEventHandler;
import com.bytedance.sdk.openadsdk.core.tracking.tag.EventTagFactory;
import com.bytedance.sdk.openadsdk.core.widget.ClickCallback;
import com.bytedance.sdk.openadsdk.core.widget.PAGLogoView;
import com.bytedance.sdk.openadsdk.core.widget.web.LandingWebChromeClient;
import com.bytedance.sdk.openadsdk.core.widget.web.LandingWebViewClient;
import com.bytedance.sdk.openadsdk.error.ErrorReporter;
import com.bytedance.sdk.openadsdk.event.AdEventReporter;
import com.bytedance.sdk.openadsdk.event.JsBridge;
import com.bytedance.sdk.openadsdk.monitor.InteractionMonitor;
import com.bytedance.sdk.openadsdk.preload.LandingResourceManager;
import com.bytedance.sdk.openadsdk.render.params.ClickParamsHelper;
import com.bytedance.sdk.openadsdk.utils.TimeZoneUtils;
import com.bytedance.sdk.openadsdk.utils.UserAgentUtils;
import com.bytedance.sdk.openadsdk.utils.WebViewLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * The RenderCallback methods are wired by what their bodies do: onEnd starts the load, onResume
 * destroys everything, onStop hides and pauses, and onStart shows and resumes.
 */
public final class LandingPageController implements RenderCallback {
    private final Context context;
    private final LandingLayoutFactory viewFactory = new LandingLayoutFactory();
    /**
     * Receives render failures from reportLoadFailed and is reset during teardown.
     */
    private final LandingFailReporter reporter = new LandingFailReporter();
    /**
     * Reset with the page's source URL in onReady; it decides when a touch counts as the first
     * native interaction and whether an aggregate click may fire.
     */
    private final LandingTouchTracker touchTracker = new LandingTouchTracker();

    private AdRenderInfo pageModel;
    private LandingEventListener listener;
    private AdWebView webView;
    private LandingLayoutFactory.LayoutViews viewHolder;
    private LandingWebViewClient webViewClient;
    private InteractionMonitor webViewTracker;
    private PageEventListener webViewHelper;
    private LoadingView loadingView;
    private JsBridge jsBridge;
    private LandingClickListener clickHandler;

    /**
     * Non-null only while a timeout is posted on webView. cancelTimeout needs webView to still
     * exist to remove it, so it must run before webView is cleared.
     */
    private Runnable timeoutTask;
    /**
     * elapsedRealtime when the current navigation began; 0 means no load has started, which makes
     * the reported duration 0.
     */
    private long loadStartTime;
    /**
     * Set first thing in teardown and cleared at the end of onReady; while set, onEnd and a
     * pending timeout do nothing.
     */
    private boolean destroyed;
    /**
     * Set by the first onEnd after onReady so a second call cannot load again; also gates the
     * intercept-stats report at teardown.
     */
    private boolean started;
    /**
     * True from a page start until success, failure or timeout; main-frame errors and the timeout
     * are ignored while it is false.
     */
    private boolean loading;
    /**
     * Set only by reportLoadFailed; once set, later failures and page-start resets are ignored
     * until the next onReady.
     */
    private boolean finished;
    private boolean loadFailed;
    /**
     * Set whenever a load settles, either way; combined with loadFailed false it means success,
     * which lets the progress bar reach 100 and onStart show the logo.
     */
    private boolean showFallback;
    /**
     * Makes leave reports one-shot per cycle unless a caller forces another.
     */
    private boolean reported;
    private boolean layoutListenerAdded;
    /**
     * 2 when preloaded resources exist for the material, otherwise 0; handed to the JS bridge and
     * to the load-start event.
     */
    private int cacheStatus;
    private int cachedResourceCount;
    private int cacheErrorCount;
    private int requestCount;
    private int cacheHitCount;
    private ILoader resourceLoader;
    /**
     * Empty or null disables request interception and cache statistics.
     */
    private String materialId;

    public LandingPageController(Context context) {
        this.context = context;
    }

    // 只有主框架或当前页面地址的错误才算落地页加载失败
    private static boolean isMainUrl(WebView view, String url, boolean isMainFrame) {
        // With isMainFrame false, a failing URL counts only when it equals view.getUrl() exactly;
        // a null URL, view or current URL never counts.
        return isMainFrame || (url != null && view != null && view.getUrl() != null && url.equals(view.getUrl()));
    }

    public static boolean isClickEvent(AdRenderInfo pageModel, MotionEvent event) {
        // A null event is never a click.
        return event != null && isClickAction(pageModel, event.getActionMasked());
    }

    public static boolean isClickAction(AdRenderInfo pageModel, int action) {
        // Only ACTION_UP counts, and only for no-creative or end-card pages; a null model or any
        // other page type returns false.
        return pageModel != null && action == MotionEvent.ACTION_UP && (pageModel.isNoCreative() || pageModel.isEndcard());
    }

    public static String getAdTag(AdRenderInfo pageModel) {
        // The same tag names the WebView, the bridge, the client and every reported event, so
        // end-card and direct-landing traffic stay separate.
        return pageModel != null && pageModel.isEndcard() ? "landingpage_endcard" : "landingpage_direct";
    }

    public static Map<String, Object> buildClickParams(AdRenderInfo pageModel) {
        Map<String, Object> params = new HashMap<>();
        // For example, an end card whose getCount() is 2 gets click_scence 2 and index 3; a null
        // model gets click_scence 1 and index -1.
        params.put("click_scence", pageModel != null && pageModel.isEndcard() ? 2 : 1);
        return ClickParamsHelper.appendIndex(params, pageModel == null ? -1 : pageModel.getCount() + 1);
    }

    private static AdWebView.PageType getLoadType(AdRenderInfo pageModel) {
        return pageModel != null && pageModel.isEndcard() ? AdWebView.PageType.ENDCARD : AdWebView.PageType.LANDING_PAGE_DIRECT;
    }

    @Override
    public void onReady(AdRenderInfo pageModel, LandingEventListener listener) {
        cancelTimeout();
        this.pageModel = pageModel;
        this.listener = listener;
        started = false;
        showFallback = false;
        loadFailed = false;
        loading = false;
        finished = false;
        reported = false;
        touchTracker.reset(pageModel == null ? null : pageModel.getSourceUrl());
        loadStartTime = 0L;
        // Also clears layoutListenerAdded; it does not release an existing loader, which teardown
        // handles.
        resetCacheState();
        // Builds views only if none exist, so a controller reused without teardown keeps its old
        // layout.
        ensureViews();
        // Cleared last, after the views are built.
        destroyed = false;
    }

    @Override
    public View getView() {
        ensureViews();
        return viewHolder == null ? webView : viewHolder.getContainer();
    }

    @Override
    public void onStart() {
        if (webView != null) {
            webView.setVisibility(View.VISIBLE);
        }
        if (viewHolder != null && viewHolder.getContainer() != null) {
            viewHolder.getContainer().setVisibility(View.VISIBLE);
        }
        if (showFallback && !loadFailed) {
            showWebView();
        }
        onResume2();
    }

    @Override
    public void onEnd() {
        // started is cleared only by onReady, so a repeated call or a call after teardown is
        // ignored.
        if (destroyed || started) {
            return;
        }
        started = true;
        // The string from getAdTitle is the one loaded into the WebView; when it is empty, failure
        // 1003 is reported and no WebView is created.
        if (TextUtils.isEmpty(pageModel == null ? null : pageModel.getAdTitle())) {
            reportLoadFailed(1003, "landing page url is empty", null);
            return;
        }
        try {
            createWebView();
        } catch (Throwable throwable) {
            // A throw during creation is reported, the half-built WebView is destroyed, and
            // failure 1002 goes to the listener.
            ErrorReporter.report(throwable, "", "", "", 135, "");
            destroyWebView();
            reportLoadFailed(1002, "landing page webview creation failed", null);
            return;
        }
        // createWebView returns quietly without building anything when context or pageModel is
        // missing, which lands here.
        if (webView == null) {
            reportLoadFailed(1002, "landing page webview is unavailable", null);
            return;
        }
        showLoadingView();
        // The flags and start time are set before scheduleTimeout because the timeout callback
        // bails out unless loading is true.
        loadFailed = false;
        showFallback = false;
        loading = true;
        loadStartTime = SystemClock.elapsedRealtime();
        scheduleTimeout();
        reportCacheLoad();
        if (jsBridge != null) {
            // Pages of type NO_CREATIVE_DIRECT are announced as "normal"; every other type as
            // "other".
            jsBridge.onLoadStart(pageModel.getRenderType() == AdRenderInfo.RenderType.NO_CREATIVE_DIRECT ? "normal" : "other", pageModel.getAdTitle());
        }
        WebViewLoader.loadUrl(webView, pageModel.getAdTitle());
    }

    @Override
    public void onResume() {
        // Set before anything else so a timeout runnable that is already running returns without
        // reporting.
        destroyed = true;
        // Must run while webView is still set, or the posted runnable could not be removed.
        cancelTimeout();
        hideErrorView();
        if (viewHolder != null && viewHolder.getLogoView() != null) {
            viewHolder.getLogoView().setOnClickListener(null);
        }
        // Reads the hit and request counters, so it must come before resetCacheState and before
        // pageModel is cleared; it reports nothing if the load was never started.
        reportCacheHit();
        if (loadingView != null) {
            loadingView.stopAnimation();
            loadingView = null;
        }
        if (jsBridge != null) {
            // The bridge is detached from the WebView before that WebView is destroyed.
            if (webView != null) {
                jsBridge.detachWebView(webView);
            }
            jsBridge.release(true);
        }
        if (webViewTracker != null) {
            webViewTracker.release();
            webViewTracker = null;
        }
        if (webViewHelper != null) {
            webViewHelper.destroy();
            webViewHelper = null;
        }
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        viewHolder = null;
        reporter.reset();
        // Release the loader before resetCacheState drops the only reference to it.
        LandingResourceManager.getInstance().releaseLoader(resourceLoader);
        resetCacheState();
        jsBridge = null;
        webViewClient = null;
        clickHandler = null;
        listener = null;
        pageModel = null;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (webView != null) {
            webView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
        if (!visible) {
            hideLoadingView();
        }
    }

    @Override
    public void onStop() {
        if (webView != null) {
            webView.setVisibility(View.INVISIBLE);
        }
        if (viewHolder != null && viewHolder.getContainer() != null) {
            viewHolder.getContainer().setVisibility(View.INVISIBLE);
        }
        onRelease();
    }

    @Override
    public void onPause() {
        if (jsBridge != null) {
            jsBridge.onPause();
        }
    }

    /**
     * Counterpart of onRelease; it also calls resumeTimers, which onRelease never pauses.
     */
    public void onResume2() {
        if (webView != null) {
            webView.onResume();
            if (webView.getWebView() != null) {
                webView.getWebView().resumeTimers();
            }
        }
        if (webViewHelper != null) {
            webViewHelper.setResumed(true);
            if (pageModel != null && pageModel.isEndcard()) {
                webViewHelper.setEndcardResumed(true);
            }
        }
        if (jsBridge != null) {
            jsBridge.onShow();
        }
    }

    @Override
    public void onError(String url) {
        if (jsBridge != null) {
            jsBridge.onError(TextUtils.isEmpty(url) ? (webView == null ? null : webView.getUrl()) : url);
        }
    }

    @Override
    public void onRelease() {
        if (webView != null) {
            webView.onPause();
        }
        if (webViewHelper != null) {
            webViewHelper.setResumed(false);
            if (pageModel != null && pageModel.isEndcard()) {
                webViewHelper.setEndcardResumed(false);
            }
        }
        if (jsBridge != null) {
            jsBridge.onHide();
        }
    }

    @Override
    public void onMuteChanged(boolean mute) {
        if (jsBridge != null) {
            jsBridge.setMuted(mute);
            jsBridge.onMuteChanged(mute);
        }
    }

    private void ensureViews() {
        // Runs once per layout: the overlay layer receives the loading view, the hidden layer
        // receives the error text, and the logo gets its click handler.
        if (viewHolder != null || context == null || pageModel == null) {
            return;
        }
        viewHolder = viewFactory.buildLayout(context, pageModel);
        if (viewHolder != null) {
            addLoadingView(viewHolder.getOverlayLayer());
            showErrorView(viewHolder.getHiddenLayer());
            bindLogoClick(viewHolder.getLogoView());
            addLayoutListener();
        }
    }

    // 默认 10 秒进行超时判定
    private long getTimeoutSeconds() {
        AdModel material = pageModel == null ? null : pageModel.getMaterial();
        if (material != null && material.getLandingConfig() != null) {
            // A negative configured value is clamped to 0, which scheduleTimeout treats as "no
            // timeout"; a configured 5 posts the timeout after 5000 ms.
            return Math.max(material.getLandingConfig().getTimeoutSeconds(), 0L);
        }
        return 10L;
    }

    private void createWebView() {
        // Idempotent: an existing WebView is kept, and missing context or model leaves webView
        // null for onEnd to report.
        if (webView != null || context == null || pageModel == null) {
            return;
        }
        ensureViews();

        webView = new AdWebView(context, true, getLoadType(pageModel));
        webView.initialize();
        // Stays invisible until onStart or onVisibilityChanged shows it.
        webView.setVisibility(View.INVISIBLE);
        webView.setLandingPage(true);
        webView.setTag(getAdTag(pageModel));

        AdModel material = pageModel.getMaterial();
        if (material != null) {
            webView.setMaterialMeta(material.getMaterialMeta());
        }
        // Has to precede bindWebViewClient, which passes cacheStatus to the bridge.
        initCache(material);
        configureWebView(webView);
        // Has to precede bindWebViewClient, which returns without a client when webViewHelper is
        // null.
        initJsBridge(webView);
        bindWebViewClient(webView);
        bindDownloadListener(webView);
        bindTouchListener(webView);
        // Attached last, once every client and listener is set.
        addWebView(webView);
    }

    /**
     * Creates a resource loader for the material and counts its preloaded resources. For example,
     * 3 cached resources give cacheStatus 2, and none give 0. An empty id leaves the loader null
     * and interception disabled. The time spent is reported along with the loader.
     */
    private void initCache(AdModel material) {
        if (material == null) {
            return;
        }

        long start = SystemClock.elapsedRealtime();
        materialId = material.id();
        if (TextUtils.isEmpty(materialId)) {
            return;
        }
        resourceLoader = LandingResourceManager.getInstance().createLoader();
        cachedResourceCount = LandingResourceManager.getInstance().getCachedCount(resourceLoader, materialId);
        cacheStatus = cachedResourceCount > 0 ? 2 : 0;
        AdEventReporter.PreloadStats.reportLoaderInit(SystemClock.elapsedRealtime() - start, material, getAdTag(pageModel), resourceLoader, materialId);
    }

    private void addWebView(AdWebView webViewView) {
        if (viewHolder == null || viewHolder.getContentLayer() == null || webViewView == null) {
            return;
        }
        // A view that still has a parent cannot be added to another group, so it is detached
        // first.
        if (webViewView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webViewView.getParent()).removeView(webViewView);
        }
        // With no content layer, the WebView is never attached.
        viewHolder.getContentLayer().addView(webViewView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        webViewView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            }
        });
    }

    private void configureWebView(AdWebView webViewView) {
        if (webViewView == null || webViewView.getWebView() == null || context == null) {
            return;
        }
        // The user agent comes from UserAgentUtils and is applied even when the other settings are
        // skipped.
        webViewView.setUserAgentString(UserAgentUtils.getUserAgent(webViewView.getWebView(), 8502));
        // On devices flagged by DeviceCompat, file/content access, mixed content, layer type and
        // zoom controls are left at their defaults.
        if (!DeviceCompat.skipWebViewSettings()) {
            WebSettingsHelper.with(context).allowFileAccess(false).allowContentAccess(false).apply(webViewView.getWebView());
            webViewView.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            webViewView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webViewView.setDisplayZoomControls(false);
        }
    }

    /**
     * Builds the page-event helper that links the WebView to the material's bridge and event data.
     * Without a material nothing is built, and bindWebViewClient then skips too.
     */
    private void initJsBridge(AdWebView webViewView) {
        AdModel material = pageModel == null ? null : pageModel.getMaterial();
        if (webViewView == null || material == null || context == null) {
            return;
        }
        webViewHelper = new PageEventListener(context);
        webViewHelper
                .bindWebView(webViewView)
                .setMaterial(material)
                .setEventTag(EventTagFactory.create(material))
                .setExtraInfo(material.getExtraInfo())
                .setEventExtra(material.getEventExtra())
                .setBridgeMode(material.useExtendedBridge() ? 7 : 5)
                .setJsCallHandler(new JsCallHandler(webViewView))
                .setBridgeConfig(material.getBridgeConfig())
                .setWebView(webViewView)
                .setEventTag(getAdTag(pageModel))
                .setExtraParams(buildClickParams(pageModel))
                .setClickCallback(new ClickCallback() {
                    @Override
                    public void onClick() {
                        // A bridge-reported click may fire an aggregate click first, then a leave
                        // reported as jsb_landing_click.
                        reportAggregateClick();
                        reportLeave("jsb_landing_click");
                    }
                });
        webViewHelper.setJsEventHandler(new JsEventHandler(webViewView));
        webViewHelper.setPageCallback(new JsPageCallback() {
            // JS page requests are forwarded as: show to onLandingStart, hide to onLandingResume,
            // pause to onLandingClosed, resume to onLandingEnd, popup render finish to
            // onLandingComplete; each one carries only its source tag.
            @Override
            public void onJsRequestShow() {
                if (listener != null) {
                    listener.onLandingStart(pageModel, buildSourceParams("js_request_show"));
                }
            }

            @Override
            public void onJsRequestHide() {
                if (listener != null) {
                    listener.onLandingResume(pageModel, buildSourceParams("js_request_hide"));
                }
            }

            @Override
            public int getState() {
                // Always reports state 0.
                return 0;
            }

            @Override
            public void onJsRequestPause() {
                if (listener != null) {
                    listener.onLandingClosed(pageModel, buildSourceParams("js_request_pause"));
                }
            }

            @Override
            public void onJsRequestResume() {
                if (listener != null) {
                    listener.onLandingEnd(pageModel, buildSourceParams("js_request_resume"));
                }
            }

            @Override
            public void onJsPopupRenderFinish() {
                if (listener != null) {
                    listener.onLandingComplete(pageModel, buildSourceParams("js_popup_render_finish"));
                }
            }
        });
    }

    /**
     * Creates the JS bridge, the WebView client that tracks load state, the chrome client that
     * drives the progress bar, and the interaction monitor. It requires the helper from
     * initJsBridge.
     */
    private void bindWebViewClient(AdWebView webViewView) {
        AdModel material = pageModel == null ? null : pageModel.getMaterial();
        if (webViewView == null || webViewView.getWebView() == null || material == null || webViewHelper == null || context == null) {
            return;
        }
        jsBridge = new JsBridge(material, webViewView.getWebView()).setLandingPage(true);
        jsBridge.setAdTag(getAdTag(pageModel));
        jsBridge.setCacheStatus(cacheStatus);

        webViewClient = new LandingWebViewClient(context, webViewHelper, material.getExtraInfo(), jsBridge, true) {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // A cached response from the preload loader wins; otherwise the base client
                // decides.
                WebResourceResponse response = LandingPageController.this.interceptRequest(url);
                if (response != null) {
                    return response;
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // This legacy overload gives no main-frame flag, so an error counts only when its
                // URL equals the current page URL.
                boolean isMainFrame = isMainUrl(view, failingUrl, false);
                if (!isMainFrame) {
                    return;
                }
                onWebError(view, errorCode, description, failingUrl, isMainFrame);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only the first finish of an active load that has not failed counts; later
                // finishes, such as those from in-page navigations, are ignored.
                if (!finished && !loadFailed && !showFallback && loading) {
                    cancelTimeout();
                    loading = false;
                    // showFallback is set before the progress callbacks can see a finished load,
                    // which lets the bar reach 100.
                    showFallback = true;
                    hideLoadingView();
                    reportSuccess();
                    reportCacheStats();
                    onLoadSuccess(url);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each navigation start, redirects included, restarts the timer and reopens
                // loading, unless a failure has already been reported this cycle.
                if (!finished) {
                    cancelTimeout();
                    loadFailed = false;
                    showFallback = false;
                    loading = true;
                    loadStartTime = SystemClock.elapsedRealtime();
                    scheduleTimeout();
                    if (listener != null) {
                        listener.onLandingPageStarted(pageModel, buildResultParams("page_started", 0, null, url));
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                String url = request != null && request.getUrl() != null ? request.getUrl().toString() : null;
                // Sub-resource errors are ignored unless their URL matches the current page.
                boolean isMainFrame = isMainUrl(view, url, request != null && request.isForMainFrame());
                if (request != null && isMainFrame && error != null) {
                    onWebError(view, error.getErrorCode(), String.valueOf(error.getDescription()), url, true);
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                String url = request != null && request.getUrl() != null ? request.getUrl().toString() : null;
                boolean isMainFrame = isMainUrl(view, url, request != null && request.isForMainFrame());
                // Only status codes of 400 and above fail the load; for example, a main-frame 404
                // reports 404 with its reason phrase, while a 304 is ignored.
                if (request != null && isMainFrame && errorResponse != null && errorResponse.getStatusCode() >= 400) {
                    onWebError(view, errorResponse.getStatusCode(), errorResponse.getReasonPhrase(), url, true);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every SSL error is treated as a main-frame failure; a null error is reported
                // with code 0 and no URL.
                super.onReceivedSslError(view, handler, error);
                int errorCode;
                String url;
                if (error == null) {
                    errorCode = 0;
                    url = null;
                } else {
                    errorCode = error.getPrimaryError();
                    url = error.getUrl();
                }
                onWebError(view, errorCode, "landing page ssl error", url, true);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                if (request != null && request.getUrl() != null) {
                    WebResourceResponse response = LandingPageController.this.interceptRequest(request.getUrl().toString());
                    if (response != null) {
                        return response;
                    }
                }
                return super.shouldInterceptRequest(view, request);
            }
        };
        webViewClient.setMaterial(material);
        webViewClient.setAdTag(getAdTag(pageModel));
        webViewView.setWebViewClient(webViewClient);
        webViewView.setWebChromeClient(new LandingWebChromeClient(webViewHelper, jsBridge) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (loadingView != null) {
                    // Until the load settles, 100 is shown as 99. For example, a 100 that arrives
                    // before onPageFinished displays 99.
                    loadingView.setProgress(!showFallback && newProgress >= 100 ? 99 : newProgress);
                }
            }
        });
        webViewTracker = new InteractionMonitor(jsBridge);
        // The client feeds this monitor, and the touch listener also notifies it of touches.
        webViewClient.setInteractionMonitor(webViewTracker);
        bindScrollListener(webViewView);
    }

    // web 资源拦截请求
    private WebResourceResponse interceptRequest(String url) {
        // Every URL is counted in requestCount, a non-null response in cacheHitCount, and a result
        // whose msg is 2 in cacheErrorCount. For example, 10 requests with 4 hits report 4 of 10
        // at teardown. Any throw is reported and yields null, so the WebView falls back to normal
        // loading.
        if (TextUtils.isEmpty(materialId) || TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            requestCount++;
            WebResourceResponseModel responseModel = LandingResourceManager.getInstance().loadResource(resourceLoader, materialId, url);
            if (responseModel != null) {
                if (responseModel.getWebResourceResponse() != null) {
                    cacheHitCount++;
                    return responseModel.getWebResourceResponse();
                }
                if (responseModel.getMsg() == 2) {
                    cacheErrorCount++;
                }
            }
        } catch (Throwable throwable) {
            ErrorReporter.report(throwable, "", "", "", 805, "");
        }
        return null;
    }

    private void bindDownloadListener(AdWebView webViewView) {
        if (webViewView == null) {
            return;
        }

        // Any download the page starts is reported once as a leave with reason download_start.
        webViewView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                reportLeave("download_start");
            }
        });
    }

    /**
     * Wires native click tracking and touch forwarding onto the inner WebView when present,
     * otherwise onto the wrapper. Both listeners go on the same view, so performClick in
     * handleTouch reaches clickHandler.
     */
    private void bindTouchListener(AdWebView webViewView) {
        if (webViewView == null) {
            return;
        }
        AdModel material = pageModel == null ? null : pageModel.getMaterial();
        View touchView = webViewView.getWebView() == null ? webViewView : webViewView.getWebView();

        if (material != null) {
            String adLabel = getAdTag(pageModel);
            AdSlot mAdSlot = material.getAdSlot();
            // End cards whose material has a duration slot of type 7 or 8 use a slot tag from
            // TimeZoneUtils instead of the end-card tag.
            if (pageModel.isEndcard() && material.hasDurationSlot() && mAdSlot != null) {
                int durationSlotType = mAdSlot.getDurationSlotType();
                if (durationSlotType == 8 || durationSlotType == 7) {
                    adLabel = TimeZoneUtils.getSlotTag(durationSlotType);
                }
            }
            clickHandler = new LandingClickListener(
                    context, material, adLabel, TimeZoneUtils.getEventTag(getAdTag(pageModel)), true);
            clickHandler.setExtraParams(buildClickParams(pageModel));
            // Clicks are anchored to the whole container when it exists.
            clickHandler.setAnchorView(viewHolder == null ? touchView : viewHolder.getContainer());
            touchView.setOnClickListener(clickHandler);
        }
        // Without a context the slop is 0, so any movement counts as motion to the touch tracker.
        final int touchSlop = context == null ? 0 : ViewConfiguration.get(context).getScaledTouchSlop();
        View.OnTouchListener touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Every event goes to the click handler, bridge and monitor before the tracker
                // decides on a first interaction.
                if (clickHandler != null && event != null) {
                    clickHandler.onTouch(view, event);
                }
                if (jsBridge != null && event != null) {
                    jsBridge.onTouchEvent(event);
                }
                if (webViewTracker != null && event != null) {
                    webViewTracker.onTouch();
                }
                if (isClickEvent(pageModel, event)) {
                    // Forced, so a touch-up on these page types is reported even after another
                    // leave has already been sent.
                    reportReason("touch_up", true);
                }
                if (event != null && touchTracker.onTouchEvent(pageModel == null ? null : pageModel.getSourceUrl(),
                        event.getActionMasked(), event.getRawX(), event.getRawY(),
                        System.currentTimeMillis(), touchSlop)) {
                    handleTouch(view, event);
                }
                // Returning false leaves the event unconsumed so the WebView still scrolls and
                // handles taps.
                return false;
            }
        };
        if (webViewView.getWebView() != null) {
            webViewView.getWebView().setOnTouchListener(touchListener);
        } else {
            webViewView.setOnTouchListener(touchListener);
        }
    }

    private void handleTouch(View view, MotionEvent event) {
        // The click is performed only when a click handler was built, which needs a material.
        if (clickHandler != null && view != null) {
            view.performClick();
        }
        if (listener != null) {
            listener.onLandingClick(pageModel, buildStateParams("native_first_interaction"));
        }
    }

    private void onWebError(WebView view, int errorCode, String description, String failingUrl, boolean isMainFrame) {
        // Errors that arrive outside an active load, or after a failure has already been reported,
        // are dropped.
        if (!isMainFrame || finished || !loading) {
            return;
        }
        // Load state is settled before any report is sent, so a late page-finished or timeout
        // callback finds loading false and does nothing.
        cancelTimeout();
        loading = false;
        loadFailed = true;
        showFallback = true;
        hideLoadingView();
        if (jsBridge != null) {
            jsBridge.onReceivedError(view, failingUrl, true);
        }
        reportFailure(errorCode, description, failingUrl);
        reportCacheStats();
        reportLoadFailed(errorCode, description, failingUrl);
    }

    /**
     * The finished flag makes this report at most once per onReady cycle, whether it comes from a
     * web error, a timeout or onEnd. Flags are set even when there is no listener, but nothing is
     * sent then.
     */
    private void reportLoadFailed(int errorCode, String message, String url) {
        if (finished) {
            return;
        }
        finished = true;
        loading = false;
        cancelTimeout();
        // Hides the logo view, the same view that success shows.
        hideErrorView();
        Map<String, Object> params = buildResultParams("fail", errorCode, message, url);
        if (listener != null) {
            listener.onLoadFail(pageModel, errorCode, message, params);

            reporter.reportRenderFail(pageModel, errorCode, message, listener);
        }
    }

    private void reportAggregateClick() {
        AdModel material = pageModel == null ? null : pageModel.getMaterial();
        // tryFire runs on every bridge click; the event is sent only when it returns true and the
        // material supports aggregate clicks.
        boolean aggregateClick = touchTracker.tryFire(pageModel == null ? null : pageModel.getSourceUrl());
        if (!AdTypeChecker.supportsAggregateClick(material) || !aggregateClick) {
            return;
        }
        if (listener != null) {
            listener.onLandingClick(pageModel, buildStateParams("aggregate_landing_click"));
        }
    }

    private void onLoadSuccess(String url) {
        if (jsBridge != null) {
            // The bridge gets the finish time before the logo shows and the listener is told the
            // page is shown.
            jsBridge.setPageFinishTime(System.currentTimeMillis());
        }
        showWebView();
        if (listener != null) {
            listener.onLandingShown(pageModel, buildResultParams("success", 0, null, url));
        }
    }

    private void reportLeave(String reason) {
        reportReason(reason, false);
    }

    /**
     * Sends a leave with the reason, current URL and template type. Unless force is true, only the
     * first call per cycle is sent; with no listener nothing is sent and the flag stays clear.
     */
    private void reportReason(String reason, boolean force) {
        if ((!force && reported) || listener == null) {
            return;
        }
        reported = true;
        Map<String, Object> params = b9.o("reason", reason);
        params.put("url", webView == null ? null : webView.getUrl());
        params.put("runtimePageType", pageModel == null ? null : pageModel.getTemplateType());
        listener.onLandingLeave(pageModel, params);
    }

    private void reportCacheHit() {
        AdModel material = pageModel == null ? null : pageModel.getMaterial();
        // Skipped when the load never started or there was no material id, so every reported count
        // comes from an actual interception run.
        if (material == null || TextUtils.isEmpty(materialId) || !started) {
            return;
        }
        AdEventReporter.PreloadStats.reportInterceptStats(cacheHitCount, requestCount, material);
    }

    private void reportCacheLoad() {
        AdModel material = pageModel == null ? null : pageModel.getMaterial();
        if (material == null) {
            return;
        }
        // The event carries cacheStatus, 2 when preloaded resources exist, otherwise 0.
        AdEventReporter.reportLoadStart(material, getAdTag(pageModel), cacheStatus);
    }

    private void reportCacheStats() {
        AdModel material = pageModel == null ? null : pageModel.getMaterial();
        if (material == null || TextUtils.isEmpty(materialId)) {
            return;
        }
        // Counts preloaded resources that did not fail. For example, 5 cached with 2 errors gives
        // 3; 1 cached with 3 errors is clamped to 0.
        int count = Math.max(cachedResourceCount - cacheErrorCount, 0);
        AdEventReporter.PreloadStats.reportCacheResult(
                cachedResourceCount,
                cacheErrorCount,
                count,
                cacheErrorCount,
                material,
                getAdTag(pageModel),
                1
        );
    }

    private void reportFailure(int errorCode, String message, String url) {
        reportAdStat(false, errorCode, message, url);
    }

    private void reportSuccess() {
        reportAdStat(true, 0, null, null);
    }

    private void reportAdStat(boolean success, int errorCode, String message, String url) {
        AdModel material = pageModel == null ? null : pageModel.getMaterial();
        if (material == null) {
            return;
        }
        // Elapsed time since the last page start. For example, a start at 1000 ms and a report at
        // 3500 ms gives 2500; no start gives 0.
        long width = loadStartTime <= 0 ? 0L : Math.max(SystemClock.elapsedRealtime() - loadStartTime, 0L);
        AdEventReporter.reportLoadResult(material, getAdTag(pageModel), width, success);
    }

    /**
     * Payload for started, shown and failed callbacks; landingType comes from the model's status,
     * with 0 when there is no model.
     */
    private Map<String, Object> buildResultParams(String result, int errorCode, String message, String url) {
        Map<String, Object> params = b9.o("result", result);
        params.put("errorCode", errorCode);
        params.put("message", message);
        params.put("url", url);
        params.put("runtimePageType", pageModel == null ? null : pageModel.getTemplateType());
        params.put("landingType", pageModel == null ? 0 : pageModel.getStatus());
        params.put("adTag", getAdTag(pageModel));
        params.put("click_scence", pageModel != null && pageModel.isEndcard() ? 2 : 1);
        return params;
    }

    /**
     * Payload for native and aggregate clicks; the source is always "landing".
     */
    private Map<String, Object> buildStateParams(String reason) {
        Map<String, Object> params = b9.o("reason", reason);
        params.put("url", webView == null ? null : webView.getUrl());
        params.put("runtimePageType", pageModel == null ? null : pageModel.getTemplateType());
        params.put("click_scence", getLandingType());
        params.put("source", "landing");
        return params;
    }

    private Map<String, Object> buildSourceParams(String source) {
        return b9.o("source", source);
    }

    private int getLandingType() {
        // Same 2-or-1 scheme as click_scence in buildClickParams.
        return pageModel != null && pageModel.isEndcard() ? 2 : 1;
    }

    private void scheduleTimeout() {
        // Cancels first so at most one timeout is pending; with a zero timeout or no WebView,
        // nothing is posted.
        cancelTimeout();
        long timeout = getTimeoutSeconds();
        if (timeout <= 0 || webView == null) {
            return;
        }
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                onLoadTimeout();
            }
        };
        // Posted on the WebView, so it runs on the UI thread together with the client callbacks
        // that change the same flags.
        webView.postDelayed(timeoutTask, timeout * 1000L);
    }

    private void cancelTimeout() {
        if (timeoutTask == null) {
            return;
        }
        // If webView is already gone, the runnable cannot be removed, but clearing the field still
        // lets onLoadTimeout's guards decide.
        if (webView != null) {
            webView.removeCallbacks(timeoutTask);
        }
        timeoutTask = null;
    }

    private void onLoadTimeout() {
        // Cleared first because the runnable has already run, so cancelTimeout has nothing left to
        // remove.
        timeoutTask = null;
        // Ignored after teardown, after a reported failure, after a success or when no load is
        // active; a failure that was already marked is ignored too.
        if (destroyed || finished || !loading || showFallback) {
            return;
        }
        if (loadFailed) {
            return;
        }
        loading = false;
        loadFailed = true;
        showFallback = true;
        hideLoadingView();
        // The timeout is reported with code -1 and the string that onEnd loaded.
        String url = pageModel == null ? null : pageModel.getAdTitle();
        reportFailure(-1, "landing page loading timeout", url);
        reportCacheStats();
        reportLoadFailed(-1, "landing page loading timeout", url);
    }

    private void addLayoutListener() {
        // The flag keeps one listener per container and is cleared in resetCacheState.
        if (layoutListenerAdded || viewHolder == null || viewHolder.getContainer() == null) {
            return;
        }
        layoutListenerAdded = true;
        viewHolder.getContainer().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

            }
        });
    }

    private void showLoadingView() {
        if (viewHolder != null && viewHolder.getOverlayLayer() != null) {
            viewHolder.getOverlayLayer().setVisibility(View.VISIBLE);
            // Brought to the front so the overlay covers the WebView while it loads.
            viewHolder.getOverlayLayer().bringToFront();
        }
        if (loadingView != null) {
            loadingView.startAnimation();
        }
    }

    private void hideLoadingView() {
        if (loadingView != null) {
            loadingView.stopAnimation();
        }
        if (viewHolder != null && viewHolder.getOverlayLayer() != null) {
            viewHolder.getOverlayLayer().setVisibility(View.GONE);
        }
    }

    private void showWebView() {
        // Only the logo view is shown and raised above the content; the WebView's visibility is
        // handled elsewhere.
        View logoView = viewHolder == null ? null : viewHolder.getLogoView();
        if (logoView == null) {
            return;
        }
        logoView.setVisibility(View.VISIBLE);
        logoView.bringToFront();
    }

    private void bindLogoClick(PAGLogoView logoView) {
        if (logoView == null) {
            return;
        }
        // Opens the website activity for the material. A failure to launch is reported instead of
        // thrown, and teardown removes this listener.
        logoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdModel model = pageModel == null ? null : pageModel.getMaterial();
                try {
                    TTWebsiteActivity.launch(context, model, getAdTag(pageModel));
                } catch (Throwable throwable) {
                    ErrorReporter.report(throwable, "", "", "", 322, "");
                }
            }
        });
    }

    private void addLoadingView(FrameLayout container) {
        // A container that already has children is left as is, so a rebuilt layout does not stack
        // loading views.
        if (container == null || container.getChildCount() > 0) {
            return;
        }
        // Clickable so taps on the overlay do not reach the content beneath while loading.
        container.setClickable(true);
        container.setBackgroundColor(Color.parseColor("#FF2E2E2E"));
        loadingView = new LoadingView(context);
        loadingView.setMaterial(pageModel == null ? null : pageModel.getMaterial());
        container.addView(loadingView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        container.setVisibility(View.VISIBLE);
    }

    private void showErrorView(FrameLayout container) {
        // Adds a centered failure message once; the layer starts hidden and, being clickable,
        // takes the touches on it whenever it is shown.
        if (container == null || container.getChildCount() > 0) {
            return;
        }
        TextView textView = new TextView(context);
        textView.setText("Loading failed");
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        container.addView(textView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        container.setVisibility(View.GONE);
        container.setClickable(true);
    }

    private void hideErrorView() {
        // Hides the logo view; reportLoadFailed and teardown call this.
        View errorView = viewHolder == null ? null : viewHolder.getLogoView();
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    private void destroyWebView() {
        if (webView == null) {
            return;
        }
        // Destroy failures are reported and swallowed, and the field is still cleared.
        try {
            webView.destroy();
        } catch (Throwable throwable) {
            ErrorReporter.report(throwable, "", "", "", 943, "");
        }
        webView = null;
    }

    private void bindScrollListener(AdWebView webViewView) {
        if (webViewView == null || webViewView.getWebView() == null) {
            return;
        }
        webViewView.getWebView().setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Only the vertical offset is forwarded to the bridge.
                if (jsBridge != null) {
                    jsBridge.onScroll(scrollY);
                }
            }
        });
    }

    private void resetCacheState() {
        // The loader reference is dropped without being released; teardown releases it first.
        resourceLoader = null;
        materialId = null;
        cachedResourceCount = 0;
        cacheErrorCount = 0;
        requestCount = 0;
        cacheHitCount = 0;
        cacheStatus = 0;
        layoutListenerAdded = false;
    }
}
