/*
 * Builds an MBridgeBTLayout and registers it with a BTManager under a freshly issued instance id.
 * The WebView carried in the params object supplies the rid, which keys both the per-unit view map
 * and the static instance-to-rid table. Once the layout is configured, BTManager.notifyCreated
 * reports the new id back through the same params object. Nothing here checks the calling thread,
 * so whoever posts this runnable chooses where the view is built.
 */
package com.mbridge.msdk.internal.bt;

import android.graphics.Rect;

import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneParams;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;
import com.mbridge.msdk.video.bt.module.MBridgeBTLayout;

import java.util.AbstractMap;

public final class CreateLayoutRunnable implements Runnable {
    public final BTManager manager;
    /**
     * Must be a WindVaneParams when run executes; the cast in run throws ClassCastException for
     * any other type.
     */
    public final Object view;
    public final String unitId;
    public final Rect rect;
    public final int width;
    public final int height;

    public CreateLayoutRunnable(BTManager btManager, Object windVaneParams, String unitId, Rect rect, int width, int height) {
        this.manager = btManager;
        this.view = windVaneParams;
        this.unitId = unitId;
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
        // A missing WebView still yields a layout: the rid becomes an empty string and the layout
        // gets a null WebView.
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
        // The id-to-rid link is stored before the view exists, so the id is already resolvable by
        // the time notifyCreated announces it.
        BTManager.instanceRids.put(instanceId, rid);

        MBridgeBTLayout mBridgeBTLayout = new MBridgeBTLayout(SdkController.getInstance().context, null, 0);
        views.put(instanceId, mBridgeBTLayout);

        mBridgeBTLayout.setInstanceId(instanceId);

        mBridgeBTLayout.setUnitId(this.unitId);
        mBridgeBTLayout.setWebView(windVaneWebView);
        mBridgeBTLayout.setRect(this.rect);
        // Size is overridden when either dimension is positive; e.g. width 0, height 300 sets
        // layoutWidth 0 and layoutHeight 300, while 0 and 0 keep the layout's own values.
        if (this.width > 0 || this.height > 0) {
            mBridgeBTLayout.layoutWidth = this.width;
            mBridgeBTLayout.layoutHeight = this.height;
        }

        // Runs last so the callback sees a layout that is already in the view map and fully
        // configured.
        BTManager.notifyCreated(windVaneParams, instanceId);
        int defaultValue = Defaults.DEFAULT_VALUE;
    }
}
