/*
 * Binds a campaign's H5 content to a splash view's web view and loads it, unless the same request
 * is already loaded and marked ready. loadSplash reads the unit, placement, campaign, URL and
 * signal settings from the config and installs a SplashSignal on the view. It then compares the
 * request id stored on the web view with the campaign's. On a match with either ready flag set, it
 * reports ready state 1 and stops; otherwise it clears both flags, records the new id, reports an
 * event, registers a listener holding this loader and the start time, and loads the URL.
 */
package com.mbridge.msdk.internal.splash;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.entity.CampaignEntity;
import com.mbridge.msdk.internal.codec2.DeviceInfo2;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.internal.report.EventReporter;
import com.mbridge.msdk.internal.webview.SplashWebView;
import com.mbridge.msdk.splash.signal.SplashSignal;
import com.mbridge.msdk.splash.view.MBSplashView;

import java.util.ArrayList;

import org.json.JSONObject;

import androidx.media3.datasource.cache.d_2;

/**
 * SplashH5Loader 用于处理 H5 预加载和广告状态绑定逻辑
 */
public final class SplashH5Loader {
    /**
     * Read by loadSplash to decide reuse and cleared by it when a new request is loaded; the
     * registered listener receives this same loader instance.
     */
    public boolean h5Ready;

    public boolean pendingReady;

    /**
     * Only the first and third arguments are kept, as h5Ready and pendingReady.
     */
    public SplashH5Loader(boolean h5Ready, boolean unused, boolean pendingReady) {
        this.h5Ready = h5Ready;
        this.pendingReady = pendingReady;
    }

    /**
     * 加载 H5 广告并绑定到 SplashView
     */
    public final void loadSplash(
            MBSplashView splashView,
            d_2 config,
            SplashReadyTask readyTask) {

        // A null view, or a null web view below, ends the call before any state changes, so the
        // flags and the web view's stored request id stay as they were.
        if (splashView == null) return;

        String unitId         = (String) config.e;
        String placementId    = (String) config.d;
        CampaignEntity campaign = (CampaignEntity) config.f;
        String htmlUrl        = (String) config.g;

        boolean hasTracking   = config.b;
        byte signalCommType   = config.c_3;

        SplashWebView webview = splashView.getSplashWebview();
        if (webview == null) return;

        // 设置广告信号通信实现
        SplashSignal signal = new SplashSignal(
                splashView.getContext(), placementId, unitId);
        // The signal gets a one-element list holding just this campaign.
        ArrayList<CampaignEntity> list = new ArrayList<>();
        list.add(campaign);
        signal.campaigns = list;
        signal.hasTracking = hasTracking;
        signal.signalCommType = signalCommType;
        splashView.setSplashSignalCommunicationImpl(signal);

        // 检查是否复用 ready 状态
        String requestId = TextUtils.isEmpty(campaign.getRequestId())
                ? campaign.getRequestIdNotice()
                : campaign.getRequestId();

        // The new request id is the campaign's own id, or its notice id when that is null or
        // empty; for example, ids "" and "n1" give "n1", which is compared with the id the web
        // view last recorded.
        String oldRequestId = webview.getRequestId();
        int logLevel = Defaults.logLevel;
        boolean isReuse =
                !TextUtils.isEmpty(oldRequestId) &&
                        oldRequestId.equals(requestId) &&
                        (h5Ready || pendingReady);

        // 如果 webview 已 ready，则标记并提前返回
        if (isReuse) {
            // Reuse needs a non-empty stored id equal to the new one plus either flag; for
            // example, stored "r1", new "r1" and pendingReady true skips reloading and reports
            // state 1 at once, if a task was given.
            splashView.setH5Ready(true);
            if (readyTask != null) readyTask.onReadyState(1);
            return;
        }

        // 重置状态并加载 HTML
        h5Ready = pendingReady = false;
        // Both flags are cleared and the new id recorded before loading, so a later call with the
        // same id is reused only once a flag is set again.
        webview.setRequestId(requestId);

        // 上报打点事件
        try {
            // Any failure while building or sending the event, including JSON errors, is caught
            // and swallowed, so loading still goes on.
            JSONObject json = new JSONObject();
            json.put("key", "2000067");
            json.put("unit_id", unitId);
            json.put("cid", campaign.campaignId);
            json.put("rid", campaign.getRequestId());
            json.put("rid_n", campaign.getRequestIdNotice());
            json.put("creative_id", campaign.creativeId);
            json.put("hb", campaign.isHeaderBidding ? 1 : 0);

            Context ctx = SdkController.getInstance().context;
            json.put(
                    "network_type",
                    DeviceInfo2.getNetworkType()
            );

            EventReporter.prepare();
            EventReporter.report(json);
        } catch (Throwable e) {
            e.getMessage();
            int errorLogLevel = Defaults.logLevel;
        }

        // Taken after reporting and passed both to the listener and to the destroyed-view branch.
        final long startTime = System.currentTimeMillis();

        // 注册 WebView 状态监听器
        webview.setWebViewListener(new SplashWebViewListener(
                this, readyTask, splashView,
                campaign, unitId, startTime));

        // 加载 HTML 或标记销毁状态
        if (!webview.destroyed) {
            webview.loadUrl(htmlUrl);
        } else {
            // A destroyed web view is not loaded; the view is marked not ready, and the campaign,
            // unit, a message, the start time and the code 3 are passed on instead.
            splashView.setH5Ready(false);
            Context ctx = SdkController.getInstance().context;
            com.google.android.gms.dynamite.e_2.i(
                    campaign,
                    unitId,
                    "webview had destory",
                    startTime,
                    3
            );
        }
    }

    /**
     * Leaves both flags false, so the first loadSplash call on such a loader always loads.
     */
    public SplashH5Loader() {}
}
