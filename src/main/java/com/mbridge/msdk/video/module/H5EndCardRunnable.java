/*
 * Runnable that performs one of four actions on an HTML end card view, chosen by the action byte
 * given at construction. Action 0 measures the web view's screen position and sends it to the
 * page, notifies the listener, marks and handles the show, then sends the cutout URL. Action 1
 * waits 300 ms and posts message 100 to the view's handler. Action 2 sets cutoutReady, and any
 * other value sets destroyed.
 */
package com.mbridge.msdk.video.module;

import android.content.Context;
import android.os.Handler;
import android.util.Base64;

import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.tools.WebViewUtils;
import com.mbridge.msdk.internal.codec2.CipherUtil;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.internal.listops.ReportConstants;

import org.json.JSONObject;

public final class H5EndCardRunnable implements Runnable {
    public final byte action;
    public final MBridgeH5EndCardView endCardView;

    public H5EndCardRunnable(MBridgeH5EndCardView mBridgeH5EndCardView, byte b9) {
        this.action = b9;
        this.endCardView = mBridgeH5EndCardView;
    }

    @Override
    public final void run() {
        byte b9 = this.action;
        MBridgeH5EndCardView mBridgeH5EndCardView = this.endCardView;
        switch (b9) {
            case (byte) 0:
                try {
                    int i7 = Defaults.DEFAULT_VALUE;
                    // The payload stays empty if measuring or JSON building throws, so the page
                    // still receives the webviewshow event, only without position data.
                    String str = "";
                    try {
                        int[] iArr = new int[2];
                        mBridgeH5EndCardView.webView.getLocationOnScreen(iArr);
                        JSONObject jSONObject = new JSONObject();
                        Context context = SdkController.getInstance().context;
                        // Without an SDK context no keys are added, so the payload sent is the
                        // text {}.
                        if (context != null) {
                            jSONObject.put("startX", CipherUtil.toDp(context, iArr[0]));
                            jSONObject.put("startY", CipherUtil.toDp(context, iArr[1]));
                            jSONObject.put(ReportConstants.KEY_SCREEN, CipherUtil.getScreenInfo(context));
                        }
                        str = jSONObject.toString();
                    } catch (Throwable th) {
                        th.getMessage();
                        int i = Defaults.DEFAULT_VALUE;
                    }
                    String jSONObject2 = str.toString();
                    // Flag 2 is Base64.NO_WRAP, so this payload goes out as one line with no
                    // trailing newline. The cutout URL below uses flag 0 (DEFAULT), which adds
                    // line breaks to long output.
                    WebViewUtils.sendToWeb(mBridgeH5EndCardView.webView, "webviewshow", Base64.encodeToString(jSONObject2.getBytes(), 2));
                    // Order matters here: listener event 109 and the shown mark come before
                    // handleShow. The cutout URL is sent, and marked as fetched, only after the
                    // show handling returns normally.
                    mBridgeH5EndCardView.listener.notifyEvent(109, "");
                    MBridgeH5EndCardView.markShown(mBridgeH5EndCardView);
                    mBridgeH5EndCardView.handleShow();
                    WebViewUtils.sendToWeb(mBridgeH5EndCardView.webView, "oncutoutfetched", Base64.encodeToString(mBridgeH5EndCardView.cutoutUrl.getBytes(), 0));
                    MBridgeH5EndCardView.markCutoutFetched(mBridgeH5EndCardView);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case (byte) 1:
                try {
                    // An interruption is swallowed, so the message is still sent, possibly sooner
                    // than 300 ms. The thread's interrupt status stays cleared, and the sleep
                    // blocks whichever thread runs this.
                    Thread.sleep(300);
                } catch (InterruptedException e8) {
                    e8.getMessage();
                    int i8 = Defaults.DEFAULT_VALUE;
                }
                Handler handler = mBridgeH5EndCardView.handler;
                // With no handler, the wait ends with nothing posted.
                if (handler != null) {
                    handler.sendEmptyMessage(100);
                    return;
                }
                return;
            case (byte) 2:
                mBridgeH5EndCardView.cutoutReady = true;
                return;
            default:
                // Any byte other than 0, 1 or 2 lands here.
                mBridgeH5EndCardView.destroyed = true;
                return;
        }
    }
}
