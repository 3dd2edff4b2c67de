/*
 * Finishes a successful WebView load on whichever thread runs it. It marks the LoadState loaded
 * and stores true in DownloadManagerHolder.INSTANCE under groupKey_unitId_key. It then passes the
 * payload to WebViewLoadCallback.onSuccess2 and finally releases the WebView held by the
 * LoadState. Both type branches perform the same steps.
 */
package com.mbridge.msdk.internal.campaignload;

import com.mbridge.msdk.SdkConfig;
import com.mbridge.msdk.foundation.download.download.DownloadCache;
import com.mbridge.msdk.foundation.download.download.DownloadManagerHolder;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.internal.preload.LoadState;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;

import java.util.concurrent.ConcurrentHashMap;

public final class DownloadCompleteTask implements Runnable {
    public final WebViewLoadCallback callback;
    public final String payload;
    public final byte type;
    public final LoadState loadState;
    public final String groupKey;
    public final String unitId;
    public final String key;

    /**
     * The strings arrive as groupKey, unitId, key and payload, in that order; b only selects a
     * switch branch.
     */
    public DownloadCompleteTask(WebViewLoadCallback webViewLoadCallback, LoadState loadState, String str, String str2, String str3, String str4, byte b) {
        this.type = b;
        this.callback = webViewLoadCallback;
        this.loadState = loadState;
        this.groupKey = str;
        this.unitId = str2;
        this.key = str3;
        this.payload = str4;
    }

    @Override
    public final void run() {
        byte type = this.type;
        String str = this.payload;
        String str2 = this.key;
        WebViewLoadCallback webViewLoadCallback = this.callback;
        LoadState loadState = this.loadState;
        String str3 = this.unitId;
        String str4 = this.groupKey;
        switch (type) {
            case 0:
                {
                    // State is stored before onSuccess2 runs, so it is already recorded when the
                    // callback is invoked; e.g. "g", "u", "k" store under "g_u_k".
                    loadState.loaded = true;
                    ConcurrentHashMap cache = DownloadCache.cacheMap;
                    DownloadManagerHolder.INSTANCE.putLoadState(str4 + "_" + str3 + "_" + str2, true);
                    // onSuccess2 gets the payload, groupKey and unitId but not key. A throw from
                    // it escapes run and skips the release below.
                    webViewLoadCallback.onSuccess2(str, str4, str3);
                    WindVaneWebView windVaneWebView = loadState.webView;
                    // The view comes from the LoadState, not the callback. A null view is skipped,
                    // and a release failure is swallowed.
                    if (windVaneWebView != null) {
                        try {
                            windVaneWebView.release();
                        } catch (Exception e) {
                            if (SdkConfig.debugEnabled) {
                                e.getMessage();
                                int i = Defaults.DEFAULT_VALUE;
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    loadState.loaded = true;
                    ConcurrentHashMap cache = DownloadCache.cacheMap;
                    DownloadManagerHolder.INSTANCE.putLoadState(str4 + "_" + str3 + "_" + str2, true);
                    webViewLoadCallback.onSuccess2(str, str4, str3);
                    WindVaneWebView windVaneWebView2 = loadState.webView;
                    if (windVaneWebView2 != null) {
                        try {
                            windVaneWebView2.release();
                        } catch (Exception e2) {
                            if (SdkConfig.debugEnabled) {
                                e2.getMessage();
                                int i = Defaults.DEFAULT_VALUE;
                            }
                        }
                    }
                    return;
                }
        }
    }
}
