/*
 * Posts a WebViewLoader's outcome to its Handler: type 0 posts a failure with what 2, and any
 * other type posts a success with what 1. The loader's loadFinished and errorReported flags make
 * the first outcome win, so a failure after a success is dropped, and so is a success after a
 * failure. Each message carries the payload as obj and, when metrics exist, the local request id
 * under "metrics_data_lrid".
 */
package com.mbridge.msdk.internal.campaignload;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.facebook.appevents.cloudbridge.b_2;
import com.mbridge.msdk.foundation.same.report.metrics.DownloadMetrics;
import com.mbridge.msdk.internal.codec2.CipherUtil;
import com.mbridge.msdk.internal.codec2.Defaults;

public final class ResultDispatchTask implements Runnable {
    public final WebViewLoader loader;
    public final String payload;
    public final DownloadMetrics metrics;
    public final byte type;

    /**
     * b picks the path: 0 for failure, anything else for success.
     */
    public ResultDispatchTask(WebViewLoader webViewLoader, String str, DownloadMetrics downloadMetrics, byte b) {
        this.type = b;
        this.loader = webViewLoader;
        this.payload = str;
        this.metrics = downloadMetrics;
    }

    @Override
    public final void run() {
        byte b = this.type;
        String str = this.payload;
        WebViewLoader webViewLoader = this.loader;
        DownloadMetrics downloadMetrics = this.metrics;
        switch (b) {
            case 0:
                {
                    Handler handler = webViewLoader.handler;
                    try {
                        // Skipped once a success has set loadFinished. Otherwise errorReported is
                        // set even when there is no handler, so a later success is still blocked.
                        if (!webViewLoader.loadFinished) {
                            webViewLoader.errorReported = true;
                            if (handler != null) {
                                Message obtainMessage = handler.obtainMessage();
                                obtainMessage.obj = str;
                                obtainMessage.what = 2;
                                // Null metrics sends the message without a data Bundle.
                                if (downloadMetrics != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("metrics_data_lrid", downloadMetrics.localRequestId);
                                    obtainMessage.setData(bundle);
                                }
                                handler.sendMessage(obtainMessage);
                            }
                        }
                    } catch (Exception e) {
                        e.getMessage();
                        int i = Defaults.DEFAULT_VALUE;
                    }
                    return;
                }
            default:
                {
                    Handler handler2 = webViewLoader.handler;
                    try {
                        // The token and deviceId updates run on every success call, even one that
                        // is then dropped because an error was already reported.
                        if (b_2.h()) {
                            webViewLoader.token = "";
                        }
                        webViewLoader.deviceId = CipherUtil.getDeviceId();
                        if (!webViewLoader.errorReported) {
                            // Cancels the task stored in timeoutTask before marking the load
                            // finished; should a type-0 task still run, loadFinished now makes it
                            // do nothing.
                            ResultDispatchTask resultDispatchTask = webViewLoader.timeoutTask;
                            if (resultDispatchTask != null && handler2 != null) {
                                handler2.removeCallbacks(resultDispatchTask);
                            }
                            // E.g. success first sets loadFinished and sends what 1, and a later
                            // type-0 run then sends nothing. A null handler still sets the flag
                            // but posts no message.
                            webViewLoader.loadFinished = true;
                            if (handler2 != null) {
                                Message obtainMessage2 = handler2.obtainMessage();
                                obtainMessage2.obj = str;
                                obtainMessage2.what = 1;
                                if (downloadMetrics != null) {
                                    Bundle bundle2 = new Bundle();
                                    bundle2.putString("metrics_data_lrid", downloadMetrics.localRequestId);
                                    obtainMessage2.setData(bundle2);
                                }
                                handler2.sendMessage(obtainMessage2);
                            }
                            if (!TextUtils.isEmpty(webViewLoader.deviceId)) {
                                int i = Defaults.DEFAULT_VALUE;
                            }
                        }
                    } catch (Exception e2) {
                        e2.getMessage();
                        int i = Defaults.DEFAULT_VALUE;
                    }
                    return;
                }
        }
    }
}
