/*
 * Builds an MBridgeBTWebView, registers it with a BTManager under a new instance id, and loads its
 * content. It follows the same path as the layout runnable: the rid comes from the params object's
 * WebView, that rid keys the unit's view map and the static id-to-rid table, and notifyCreated
 * runs at the end. The difference is that the content source is chosen and loaded explicitly here,
 * after every setter has run.
 */
package com.mbridge.msdk.internal.bt;

import android.graphics.Rect;
import android.text.TextUtils;

import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneParams;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;
import com.mbridge.msdk.video.bt.module.MBridgeBTWebView;

import java.util.AbstractMap;

public final class CreateWebViewRunnable implements Runnable {
    public final BTManager manager;
    /**
     * Cast to WindVaneParams in run; any other type throws ClassCastException before anything is
     * registered.
     */
    public final Object view;
    public final String unitId;
    public final String fileUrl;
    public final String filePath;
    public final String html;
    public final Rect rect;
    public final int width;
    public final int height;

    public CreateWebViewRunnable(BTManager btManager, Object windVaneParams, String unitId, String fileUrl, String filePath, String html, Rect rect, int width, int height) {
        this.manager = btManager;
        this.view = windVaneParams;
        this.unitId = unitId;
        this.fileUrl = fileUrl;
        this.filePath = filePath;
        this.html = html;
        this.rect = rect;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run() {
        WindVaneWebView windVaneWebView;
        String rid;
        Object windVaneParams = this.view;
        WindVaneWebView createdWebView = ((WindVaneParams) windVaneParams).webView;
        // With no WebView the rid is an empty string, and setCreateWebView below receives null.
        if (createdWebView != null) {
            rid = createdWebView.getRid();
            windVaneWebView = createdWebView;
        } else {
            windVaneWebView = null;
            rid = "";
        }
        BTManager btManager = this.manager;
        String str = this.unitId;

        AbstractMap views = btManager.getUnitViews(str, rid);
        String instanceId = BTManager.newInstanceId();
        BTManager.instanceRids.put(instanceId, rid);

        MBridgeBTWebView mBridgeBTWebView = new MBridgeBTWebView(SdkController.getInstance().context, null, 0);
        // autoLoad is cleared before configuration; this method itself performs the one load
        // further down.
        mBridgeBTWebView.autoLoad = false;
        views.put(instanceId, mBridgeBTWebView);

        mBridgeBTWebView.setInstanceId(instanceId);

        mBridgeBTWebView.setUnitId(this.unitId);
        mBridgeBTWebView.setFileURL(this.fileUrl);
        mBridgeBTWebView.setFilePath(this.filePath);
        mBridgeBTWebView.setHtml(this.html);
        mBridgeBTWebView.setRect(this.rect);
        // The same rid used as the map key is handed to the view, so the view and the manager's
        // tables agree on it.
        mBridgeBTWebView.setWebViewRid(rid);
        mBridgeBTWebView.setCreateWebView(windVaneWebView);
        // Either positive dimension overrides both; e.g. 0 by 250 sets layoutWidth 0 and
        // layoutHeight 250.
        if (this.width > 0 || this.height > 0) {
            mBridgeBTWebView.layoutWidth = this.width;
            mBridgeBTWebView.layoutHeight = this.height;
        }

        // The values are read back from the view's fields, not from this runnable's. Priority is
        // fileUrl, then filePath, then inline html; e.g. with fileUrl empty and filePath set, the
        // path is loaded and html is ignored. When all three are empty nothing loads, but the view
        // is still registered and reported.
        if (!TextUtils.isEmpty(mBridgeBTWebView.fileUrl)) {
            mBridgeBTWebView.contentWebView.loadUrl(mBridgeBTWebView.fileUrl);
        } else {
            if (!TextUtils.isEmpty(mBridgeBTWebView.filePath)) {
                mBridgeBTWebView.contentWebView.loadUrl(mBridgeBTWebView.filePath);
            } else {
                if (!TextUtils.isEmpty(mBridgeBTWebView.html)) {
                    // The inline markup is loaded as text/html in UTF-8 with an empty base URL and
                    // no history URL.
                    mBridgeBTWebView.contentWebView.loadDataWithBaseURL("", mBridgeBTWebView.html, "text/html", "UTF-8", null);
                }
            }
        }

        // Reported only after the load call has been issued.
        BTManager.notifyCreated(windVaneParams, instanceId);
        int defaultValue = Defaults.DEFAULT_VALUE;
    }
}
