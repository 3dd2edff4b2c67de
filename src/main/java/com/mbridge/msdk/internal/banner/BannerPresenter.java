/*
 * Drives one banner ad unit from request to on-screen web content. The constructor loads unit
 * config and derives the refresh interval and the close-button flag. startLoad checks the size and
 * a context condition, then hands a request descriptor to IppTransportManager along with
 * refreshCallback. When adResponse and pendingLoad are set, renderBanner copies presenter state
 * into an AdContainer and checks the first campaign. It then loads that campaign's HTML into a
 * banner WebView with a bridge, delivers an error or falls back. notifyLoadFailed reports metrics
 * and calls loadListener, while cancelRequests and requestRefresh keep the transport manager's
 * refresh state in step with the flags.
 */
package com.mbridge.msdk.internal.banner;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.compose.ui.node.a1;
import androidx.media3.exoplayer.audio.u;

import com.facebook.internal.a0;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.db.DatabaseHelper;
import com.mbridge.msdk.foundation.entity.AdResponse;
import com.mbridge.msdk.foundation.entity.CampaignEntity;
import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.error.SdkError;
import com.mbridge.msdk.foundation.same.report.metrics.DownloadMetrics;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsReport;
import com.mbridge.msdk.internal.bridge.WebBridge;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.internal.errors.ErrorFactory;
import com.mbridge.msdk.internal.event.EventReporter;
import com.mbridge.msdk.internal.feedback.FeedbackConfigHolder;
import com.mbridge.msdk.internal.feedback.FeedbackConfigStore;
import com.mbridge.msdk.internal.dispatch2.FeedbackConfig;
import com.mbridge.msdk.internal.y9.FullViewWrapper;
import com.mbridge.msdk.internal.setting.ComponentHolder;
import com.mbridge.msdk.internal.setting.ConfigLoader;
import com.mbridge.msdk.internal.transport.AdContainer;
import com.mbridge.msdk.internal.transport.DelayedTask;
import com.mbridge.msdk.internal.transport.IppTransportManager;
import com.mbridge.msdk.internal.transport.TimeoutTask;
import com.mbridge.msdk.internal.webview.WebViewClientImpl;
import com.mbridge.msdk.mbbanner.view.MBBannerWebView;
import com.mbridge.msdk.mbsignalcommon.base.BaseWebView;
import com.mbridge.msdk.nativex.view.mbfullview.FullViewHost;
import com.mbridge.msdk.out.AdEventListener;
import com.mbridge.msdk.out.AdIdentifiers;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.setting.UnitSetting;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.i0;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t1;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class BannerPresenter {
    public final String unitId;
    public final String userId;
    public final AdIdentifiers requestParams;
    public MBBannerView bannerView;
    public AdResponse adResponse;
    public int bannerWidth;
    public int bannerHeight;
    /**
     * Zero means closeEnabled follows the unit's autoRefresh setting; any other value keeps
     * closeEnabled as it was set.
     */
    public byte mode;
    /**
     * Holds the key of the latest accepted startLoad. renderBanner copies it into the container,
     * which tags delivered errors with it.
     */
    public String requestKey;
    /**
     * The refresh interval in seconds, set by applySettings and multiplied by 1000 whenever a
     * request descriptor is built.
     */
    public int timeoutSeconds;
    /**
     * Starts at -1 in the constructor, and applySettings recomputes timeoutSeconds only while it
     * is -1.
     */
    public int fetchedState;
    public boolean closeEnabled;
    /**
     * renderBanner works only while this is set, and clears it on every path it takes.
     */
    public boolean pendingLoad;
    public AdEventListener loadListener;
    public AdContainer container;
    /**
     * When set, cancelRequests reports state 2 instead of state 3 with a refresh descriptor.
     */
    public boolean paused;
    /**
     * Once set, renderBanner and requestRefresh return without doing anything.
     */
    public boolean destroyed;
    public ConfigLoader configLoader;
    public boolean reloadEnabled;
    public boolean refreshEnabled;
    /**
     * Created in the constructor around this presenter and handed to each new AdContainer.
     */
    public FullViewWrapper callback;
    /**
     * Passed to the transport manager with loads, scheduled loads and state updates.
     */
    public FullViewHost refreshCallback;

    /**
     * Sends the current load state through cancelRequests, then copies the refresh and reload
     * flags into the container, applying each one right after it is set.
     */
    public final void syncBannerFlags() {
        this.cancelRequests();
        AdContainer adContainer = this.container;
        if (adContainer != null) {
            adContainer.refreshEnabled = this.refreshEnabled;
            adContainer.applyChanges();
            adContainer.reloadEnabled = this.reloadEnabled;
            adContainer.applyChanges();
        }
    }

    /**
     * Reports a failed load as event 2000047, then tells loadListener. An empty key falls back to
     * the error's unitId, then to the response's unitId.
     */
    public final void notifyLoadFailed(String key, SdkError error) {
        String msg = "";
        try {
            msg = error.getMessageText();
            if (TextUtils.isEmpty(key)) {
                key = error.unitId;
            }
            if (TextUtils.isEmpty(key) && this.adResponse != null) {
                key = this.adResponse.unitId;
            }
            DownloadMetrics dm = i0.b(this.unitId, key);
            // Without a response, null is passed as the campaign list.
            dm.setCampaigns(this.adResponse != null ? this.adResponse.campaigns : null);
            dm.error = error;
            if (this.adResponse != null && !this.adResponse.campaigns.isEmpty()) {
                // The action type is 1 when the first campaign has no htmlUrl and 2 when it has
                // one.
                dm.actionType = TextUtils.isEmpty(((CampaignEntity) this.adResponse.campaigns.get(0)).htmlUrl) ? (byte) 1 : (byte) 2;
            }
            dm.reported = true;
            i0.n("2000047", dm, null);
        } catch (Throwable throwable) {
            throwable.getMessage();
            int level = Defaults.DEFAULT_VALUE;
        }
        // Without a listener, the failure is only reported.
        if (this.loadListener != null) {
            this.loadListener.onLoadFailed(this.requestParams, msg);
            return;
        }
    }

    /**
     * Does nothing without a banner view. It sends state 3 with a new descriptor when refresh and
     * reload are both on, the banner is not paused and b_2.g(bannerView, 1) returns false;
     * otherwise it sends state 2.
     */
    public final void cancelRequests() {
        if (this.bannerView != null) {
            boolean dispatch;
            if (this.refreshEnabled && this.reloadEnabled && !this.paused && !_COROUTINE.b_2.g(this.bannerView, 1)) {
                // The size string puts height first: a banner 320 wide and 50 high gives "50x320",
                // and an interval of 30 seconds gives 30000.
                IppTransportManager.getInstance().updateLoadState(3, this.userId, this.unitId, new a1(this.bannerHeight + "x" + this.bannerWidth, this.timeoutSeconds * 1000), this.refreshCallback);
            } else {
                IppTransportManager.getInstance().updateLoadState(2, this.userId, this.unitId, null, null);
            }
            // With refresh off, it also sends state 4 and removes this unit's Handler from the
            // shared handlers map. The Handler's queued callbacks and messages are cleared first,
            // so nothing already scheduled for the unit runs.
            if (!this.refreshEnabled) {
                IppTransportManager.getInstance().updateLoadState(4, this.userId, this.unitId, null, null);
                ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) IppTransportManager.getInstance().handlers;
                String unitId = this.unitId;
                dispatch = concurrentHashMap.containsKey(unitId);
                if (dispatch) {
                    Handler handler = (Handler) concurrentHashMap.get(unitId);
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    concurrentHashMap.remove(unitId);
                    return;
                }
            }
            return;
        }
    }

    public final void applySettings() {
        // Reads the unit's stored setting for the current app. If none is stored, it uses one
        // built from the unit id.
        UnitSetting setting = ComponentHolder.getInstance().getSetting(SdkController.getInstance().getAppId(), this.unitId);
        if (setting == null) {
            setting = UnitSetting.fromUnitId(this.unitId);
        }
        // Positive intervals are clamped to 10 through 180 seconds, while zero or negative values
        // pass through. For example, 5 becomes 10, 300 becomes 180, 60 stays 60 and 0 stays 0.
        if (this.fetchedState == -1) {
            int interval = setting.refreshInterval;
            if (interval > 0) {
                if (interval < 10) {
                    interval = 10;
                } else if (interval > 180) {
                    interval = 180;
                }
            }
            this.timeoutSeconds = interval;
        }
        // In mode 0 the close button follows autoRefresh == 1, and the value is also pushed into
        // an existing container.
        if (this.mode == 0) {
            boolean z = true;
            if (setting.autoRefresh != 1) {
                z = false;
            }
            this.closeEnabled = z;
            if (this.container != null) {
                this.container.closeEnabled = this.closeEnabled;
            }
        }
    }

    public final void renderBanner() {
        if (!this.destroyed && this.pendingLoad) {
            MBBannerView mBBannerView = this.bannerView;
            render: {
                // Without a response, the failure is reported with code 880043 and a refresh is
                // scheduled instead.
                if (this.adResponse != null) {
                    AdContainer ad = this.container;
                    // The container is created on the first render and reused afterwards, but
                    // presenter state is copied into it on every render.
                    if (ad == null) {
                        ad = new AdContainer(mBBannerView, this.callback, this.userId, this.unitId, this.closeEnabled);
                        this.container = ad;
                    }
                    ad.requestKey = this.requestKey;
                    ad.refreshEnabled = this.refreshEnabled;
                    ad.applyChanges();
                    ad.reloadEnabled = this.reloadEnabled;
                    ad.applyChanges();
                    boolean closeEnabled = this.closeEnabled;
                    ad.mode = this.mode;
                    // Mode 0 reads autoRefresh directly from the stored setting. When no setting
                    // is stored, the container keeps its previous closeEnabled.
                    if (ad.mode != 0) {
                        ad.closeEnabled = closeEnabled;
                    } else {
                        UnitSetting setting = ComponentHolder.getInstance().getSetting(SdkController.getInstance().getAppId(), ad.unitId);
                        if (setting != null) {
                            ad.closeEnabled = setting.autoRefresh == 1;
                        }
                    }
                    AdContainer app = ad;
                    CampaignUnit response = this.adResponse;
                    TimeoutTask timeoutTask = app.timeoutTask;
                    Handler mhandler = app.handler;
                    MBBannerView hostView = app.bannerView;
                    String adUnitId = app.unitId;
                    CampaignEntity campaign;
                    // Only the first campaign is rendered. An empty or missing list delivers error
                    // 880043 through the container.
                    if (response != null) {
                        ArrayList campaigns = response.campaigns;
                        app.campaigns = campaigns;
                        if (campaigns != null && campaigns.size() > 0) {
                            campaign = (CampaignEntity) app.campaigns.get(0);
                        } else {
                            campaign = null;
                        }
                    } else {
                        campaign = null;
                    }
                    app.currentCampaign = campaign;
                    if (campaign == null) {
                        SdkError error = new SdkError(880043);
                        error.unitId = app.requestKey;
                        app.deliverError(error);
                    } else {
                        int viewabilityType = campaign.viewabilityType;
                        // checkParams.c records, as 1 or 0, whether b_2.g accepts the host view
                        // with the campaign's viewabilityType. It is not set when there is no host
                        // view.
                        com.google.android.exoplayer2.text.ttml.c checkParams = new com.google.android.exoplayer2.text.ttml.c((byte) 12);
                        if (hostView != null) {
                            checkParams.c = _COROUTINE.b_2.g(hostView, viewabilityType) ? 1 : 0;
                        }
                        ArrayList list = new ArrayList<>();
                        list.add(campaign);
                        t1.r(checkParams, list);
                        // If t1.o rejects the single-campaign list, error 880044 is delivered and
                        // nothing is shown.
                        if (!t1.o(checkParams, list)) {
                            SdkError error = new SdkError(880044);
                            error.unitId = app.requestKey;
                            app.deliverError(error);
                        } else {
                            // Any queued timeout is removed before a new one is posted below, so
                            // only one timeout is pending for this render.
                            mhandler.removeCallbacks(timeoutTask);
                            // The close button is built only once and starts hidden, since 8 is
                            // View.GONE.
                            if (app.closeEnabled && app.closeButton == null) {
                                Context context = SdkController.getInstance().context;
                                (app.closeButton = new ImageView(context))
                                        .setBackgroundResource(ru.rustore.sdk.imaging.internal.m_2.c(SdkController.getInstance().context,
                                        "mbridge_banner_close", "drawable"));
                                app.closeButton.setVisibility(8);
                                app.closeButton.setContentDescription("closeButton");
                            }
                            app.loading = false;
                            app.rendered = false;
                            app.timedOut = false;
                            // Event 2000067 is reported only when the campaign has HTML to load.
                            // It carries the request ids, campaign id, unit id, header bidding as
                            // 1 or 0, and the unit's stid when present; any failure here is
                            // swallowed.
                            if (!TextUtils.isEmpty(app.currentCampaign.localHtmlPath) || !TextUtils.isEmpty(app.currentCampaign.htmlUrl)) {
                                CampaignEntity current = app.currentCampaign;
                                if (current != null) {
                                    try {
                                        JSONObject object = new JSONObject();
                                        object.put("key", "2000067");
                                        object.put("rid", current.getRequestId());
                                        object.put("rid_n", current.getRequestIdNotice());
                                        object.put("cid", current.campaignId);
                                        object.put("unit_id", adUnitId);
                                        object.put("hb", current.headerBidding ? 1 : 0);
                                        HashMap stidMap = SdkController.stidMap;
                                        if (stidMap != null) {
                                            String stid = (String) stidMap.get(adUnitId);
                                            if (!TextUtils.isEmpty(stid)) {
                                                object.put("u_stid", stid);
                                            }
                                        }
                                        EventReporter.init();
                                        EventReporter.report(object);
                                    } catch (Throwable throwable) {
                                        throwable.getMessage();
                                        int level = Defaults.DEFAULT_VALUE;
                                    }
                                }
                            }
                            // The timeout task fires after 15 seconds unless it is removed before
                            // then.
                            mhandler.postDelayed(timeoutTask, 15000L);
                            CampaignEntity current = app.currentCampaign;
                            String url = "";
                            if (current != null) {
                                try {
                                    url = current.htmlUrl;
                                    if (TextUtils.isEmpty(url)) {
                                        url = current.localHtmlPath;
                                        File file = new File(url);
                                        if (file.exists() && file.isFile() && file.canRead()) {
                                            url = "file:////" + url;
                                        }
                                    }
                                } catch (Throwable throwable) {
                                    throwable.getMessage();
                                    int level = Defaults.DEFAULT_VALUE;
                                }
                            }
                            // Breaking out of loadWeb leads to the fallback below, while breaking
                            // out of render skips it.
                            loadWeb: {
                                if (!TextUtils.isEmpty(url)) {
                                    if (hostView != null) {
                                        // The web view is created once and sized to fill its
                                        // parent, since -1 is MATCH_PARENT. If creation throws,
                                        // failure 880029 is reported and the fallback runs.
                                        if (app.webView == null) {
                                            try {
                                                Context context = SdkController.getInstance().context;
                                                (app.webView = new MBBannerWebView(context))
                                                        .setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
                                                BaseWebView webView = app.webView;
                                                ArrayList campaigns = app.campaigns;
                                                com.google.firebase.platforminfo.c resourceHandler = app.resourceHandler;
                                                webView.setWebViewClient(new WebViewClientImpl(campaigns, resourceHandler));
                                            } catch (Throwable throwable) {
                                                app.reportFailure(1, ErrorFactory.create(880029));
                                                break loadWeb;
                                            }
                                        }
                                        ImageView placeholder = app.placeholder;
                                        if (placeholder != null) {
                                            placeholder.setVisibility(8);
                                        }
                                        // 0 is View.VISIBLE.
                                        if (app.webView.getVisibility() != 0) {
                                            app.webView.setVisibility(0);
                                        }
                                        // This block runs only on first attach. The view is added
                                        // to the host view, and the unit's feedback config gets a
                                        // session if it has none. It also gets a listener wrapping
                                        // this container and the shown campaign, stamped with the
                                        // unit id.
                                        if (app.webView.getParent() == null) {
                                            hostView.addView(app.webView);
                                            FeedbackConfigStore store = FeedbackConfigHolder.instance;
                                            FeedbackConfig config = store.getOrCreateConfig(adUnitId);
                                            if (config.session == null) {
                                                config.createSession();
                                            }
                                            FeedbackConfigStore.ensureReady();
                                            store.addListener(adUnitId, new DatabaseHelper(app));
                                            CampaignEntity shown = app.currentCampaign;
                                            shown.unitId = adUnitId;
                                            store.getOrCreateConfig(adUnitId).campaign = shown;
                                        }
                                        // Load metrics record adtp as 296 and hb as 1 when the
                                        // campaign has a header-bid token, otherwise 0. They are
                                        // attached to the download metrics under lcs.
                                        MetricsReport report = new MetricsReport();
                                        report.addEntry(296, "adtp");
                                        if (!TextUtils.isEmpty(app.currentCampaign.headerBidToken)) {
                                            report.addEntry(1, "hb");
                                        } else {
                                            report.addEntry(0, "hb");
                                        }
                                        DownloadMetrics metrics = i0.b(adUnitId, app.currentCampaign.adSourceKey);
                                        metrics.attachMetrics("lcs", report);
                                        kotlin.math.a_2.j(app.webView, metrics.trackingUrl, app.currentCampaign.touchEventType, null);
                                        if (app.currentCampaign.needsMonitor) {
                                            app.startMonitor();
                                        }
                                        app.prepareLayout();
                                        Context context = hostView.getContext();
                                        String bridgeUserId = app.userId;
                                        // A new WebBridge is built on every render with the
                                        // container's campaigns and mode, plus its resource
                                        // handler when one exists. The bridge is set on the web
                                        // view before loadUrl.
                                        WebBridge bridge = new WebBridge(context, bridgeUserId, adUnitId);
                                        app.webBridge = bridge;
                                        bridge.campaigns = app.campaigns;
                                        com.google.firebase.platforminfo.c resourceHandler = app.resourceHandler;
                                        if (resourceHandler != null) {
                                            bridge.resourceHandler = resourceHandler;
                                        }
                                        bridge.mode = app.mode;
                                        app.webView.setWebViewListener(app.webViewListener);
                                        app.webView.setObject(app.webBridge);
                                        app.webView.loadUrl(url);
                                        View shownView = app.webView;
                                        if (shownView != null) {
                                            // A DelayedTask for the container runs one second
                                            // after the load starts.
                                            shownView.postDelayed(new DelayedTask(app, (byte) 1), 1000L);
                                        }
                                        break render;
                                    }
                                    // With a URL but no host view, failure 880046 is reported and
                                    // the same code is delivered as an error.
                                    app.reportFailure(2, ErrorFactory.create(880046));
                                    SdkError error = new SdkError(880046);
                                    error.unitId = app.requestKey;
                                    app.deliverError(error);
                                    break render;
                                }
                            }
                            // This point is reached with an empty URL or a failed web view.
                            // Failure 880048 is reported only if the campaign had an HTML path or
                            // URL, and fallbackLoad runs in every case.
                            if (!TextUtils.isEmpty(app.currentCampaign.localHtmlPath) || !TextUtils.isEmpty(app.currentCampaign.htmlUrl)) {
                                app.reportFailure(2, ErrorFactory.create(880048));
                            }
                            app.fallbackLoad();
                        }
                    }
                } else {
                    SdkError error = new SdkError(880043);
                    this.notifyLoadFailed(this.requestKey, error);
                    this.requestRefresh();
                }
            }
            // Cleared on every path, including the no-response case that schedules a refresh.
            this.pendingLoad = false;
        }
    }

    public final void startLoad(String token, String key) {
        // A width or height under 1 is rejected with 880037, and a failed or throwing a0.f check
        // is rejected with 880029. In both cases the transport manager is never contacted.
        if (this.bannerWidth < 1 || this.bannerHeight < 1) {
            this.notifyLoadFailed(key, new SdkError(880037));
            return;
        }
        boolean isValid;
        try {
            isValid = a0.f(SdkController.getInstance().context);
        } catch (Exception exception) {
            exception.getMessage();
            int level = Defaults.DEFAULT_VALUE;
            isValid = false;
        }
        if (!isValid) {
            this.notifyLoadFailed(key, new SdkError(880029));
            return;
        }
        // requestKey is recorded only after validation, so a rejected call keeps the previous key.
        this.requestKey = key;
        // The descriptor carries a size string built by u.i from height and width, the interval in
        // milliseconds, the token, the user id and the key. loadAd is issued before state 1 is
        // reported.
        a1 a12 = new a1(u.i(this.bannerHeight, this.bannerWidth, "x"), this.timeoutSeconds * 1000);
        a12.e = token;
        a12.f = this.userId;
        a12.g = key;
        IppTransportManager.getInstance().loadAd(this.userId, this.unitId, a12, this.refreshCallback);
        IppTransportManager tag = IppTransportManager.getInstance();
        FullViewHost host = this.refreshCallback;
        tag.updateLoadState(1, this.userId, this.unitId, a12, host);
    }

    public final void requestRefresh() {
        // Ignored after destroy. Otherwise it resends the load state and re-reads settings so the
        // interval is current. It then asks the transport manager for a delayed load with c set to
        // true and g taken from i0.g(""); for example, an interval of 30 gives 30000.
        if (this.destroyed) {
            return;
        }
        this.cancelRequests();
        this.applySettings();
        a1 a12 = new a1(this.bannerHeight + "x" + this.bannerWidth, this.timeoutSeconds * 1000);
        a12.f = this.userId;
        a12.c = true;
        a12.g = i0.g("");
        IppTransportManager.getInstance().scheduleDelayedLoad(this.userId, this.unitId, a12, this.refreshCallback);
    }

    public BannerPresenter(MBBannerView bannerView, BannerSize size, String userId, String unitId) {
        // The callbacks and fetchedState = -1 are set first because applySettings at the end
        // depends on fetchedState. A null size leaves both dimensions at 0, so every startLoad
        // then fails with 880037.
        this.callback = new FullViewWrapper(this, (byte) 19);
        this.refreshCallback = new FullViewHost(this, (byte) 22);
        this.fetchedState = -1;
        this.bannerView = bannerView;
        if (size != null) {
            this.bannerWidth = size.width;
            this.bannerHeight = size.height;
        }
        this.unitId = unitId;
        // A null or empty userId becomes an empty string before requestParams is built from it.
        if (TextUtils.isEmpty(userId)) {
            userId = "";
        }
        this.userId = userId;
        this.requestParams = new AdIdentifiers(this.userId, this.unitId);
        String appId = SdkController.getInstance().getAppId();
        String appKey = SdkController.getInstance().getAppKey();
        // configLoader is always null at this point, so a new loader is created and loads config
        // for this unit before settings are applied.
        ConfigLoader loader = this.configLoader;
        if (loader == null) {
            loader = new ConfigLoader((byte) 0);
            this.configLoader = loader;
        }
        loader.load(SdkController.getInstance().context, appId, appKey, unitId);
        this.applySettings();
    }

    /**
     * Reports event 2000126 with the given result. The key is the error's unitId, or the
     * response's unitId when there is no error; a null response then throws, and the report is
     * skipped because exceptions are swallowed. The action type is 2 when the first campaign has
     * no htmlUrl and 1 otherwise.
     */
    public static void reportResult(BannerPresenter bannerPresenter, int result, SdkError sdkError) {
        try {
            DownloadMetrics dm = i0.b(bannerPresenter.unitId, sdkError == null ? bannerPresenter.adResponse.unitId : sdkError.unitId);
            MetricsReport mr = new MetricsReport();
            mr.addEntry(result, "result");
            if (bannerPresenter.adResponse != null && !bannerPresenter.adResponse.campaigns.isEmpty()) {
                CampaignEntity campaignEntity = (CampaignEntity) bannerPresenter.adResponse.campaigns.get(0);
                if (campaignEntity != null) {
                    dm.actionType = TextUtils.isEmpty(campaignEntity.htmlUrl) ? (byte) 2 : (byte) 1;
                }
                dm.setCampaigns(bannerPresenter.adResponse.campaigns);
            }
            if (sdkError != null) {
                dm.error = sdkError;
            }
            i0.n("2000126", dm, mr);
        } catch (Exception exception) {
            exception.getMessage();
            int level = Defaults.DEFAULT_VALUE;
        }
    }
}
