/*
 * Handles numbered events for one container on top of a base handler. Each code is turned into
 * calls on the container's u object, its script bridge or its video view, and then the base
 * handler sees the same event. For event 106 it also opens the campaign's X address in a VIEW
 * intent and finishes the activity, the address CampaignUpdater writes.
 */
package com.mbridge.msdk.video.bt.module;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.mbridge.msdk.foundation.entity.g_2;
import com.mbridge.msdk.video.module.MBridgeVideoView;
import com.tappx.ads.m0;

import java.util.Objects;

public final class ContainerEventHandler extends com.mbridge.msdk.internal.s3.b_2 {
    public final Activity activity;
    public final g_2 campaign;
    public final MBTempContainer container;

    public ContainerEventHandler(MBTempContainer mBTempContainer, Activity activity, g_2 campaignEntity) {
        super((byte) 28);
        this.container = mBTempContainer;
        this.activity = activity;
        this.campaign = campaignEntity;
    }

    @Override
    public final void e(int i, Object obj) {
        String str = "";
        com.facebook.appevents.cloudbridge.b_2.h();
        MBTempContainer mBTempContainer = this.container;
        // A code without a branch here changes nothing on the container and only reaches super.e
        // below; 113 and 131 call u.c with true, while 126 and 128 call it with false.
        if (i != 108) {
            if (i != 113) {
                if (i == 117) {
                    MBridgeVideoView mBridgeVideoView = mBTempContainer.q;
                    if (mBridgeVideoView != null) {
                        mBridgeVideoView.setVisible(4);
                    }
                    mBTempContainer.j0 = true;
                    mBTempContainer.u.d(mBTempContainer.d, mBTempContainer.c_3);
                } else if (i == 126 || i == 128) {
                    mBTempContainer.u.c(mBTempContainer.d, mBTempContainer.c_3, false);
                } else if (i == 131) {
                    mBTempContainer.u.c(mBTempContainer.d, mBTempContainer.c_3, true);
                } else {
                    switch (i) {
                        case 103:
                        case 104:
                            MBTempContainer.u(mBTempContainer);
                            break;
                        case 105:
                            com.facebook.appevents.cloudbridge.b_2.h();
                            if (obj != null) {
                                str = obj.toString();
                            }
                            mBTempContainer.getJSCommon().v(1, str);
                            break;
                        case 106:
                            // When h() is true, the container's u path runs only if both b and s
                            // are set, otherwise nothing happens for this code here; when h() is
                            // false, u.c is called with true.
                            if (com.facebook.appevents.cloudbridge.b_2.h()) {
                                g_2 campaignEntity = mBTempContainer.s;
                                if (mBTempContainer.b != null && campaignEntity != null) {
                                    MBTempContainer.u(mBTempContainer);
                                }
                                break;
                            }
                            mBTempContainer.u.c(mBTempContainer.d, mBTempContainer.c_3, true);
                            break;
                        default:
                            break;
                    }
                }
            } else {
                mBTempContainer.u.c(mBTempContainer.d, mBTempContainer.c_3, true);
            }
        } else {
            if (com.facebook.appevents.cloudbridge.b_2.h()) {
                mBTempContainer.setChinaCallBackStatus(mBTempContainer.R);
            }
            com.mbridge.msdk.video.signal.d_2 jSCommon = mBTempContainer.getJSCommon();
            m0 jsCallback = new m0(mBTempContainer.getJSCommon(), new f(mBTempContainer, (byte) 0), (byte) 21);
            // The cast requires getJSCommon to return this implementation. The new m0 callback,
            // built around the bridge and an f for this container, replaces whatever was stored in
            // m before the bridge is called with code 1.
            com.mbridge.msdk.video.signal.impl.b_2 signalImpl = (com.mbridge.msdk.video.signal.impl.b_2) jSCommon;
            Objects.toString(jsCallback);
            int logLevel = com.mbridge.msdk.internal.k4.e_2.a;
            signalImpl.m = jsCallback;
            mBTempContainer.getJSCommon().v(1, obj != null ? obj.toString() : "");
        }
        // The base handler runs after the container-specific work, the reverse of
        // ContainerMessageDispatcher, which calls it first.
        super.e(i, obj);
        // Needs both an activity and a campaign; the activity is finished even when the address is
        // empty or starting the VIEW intent throws, so event 106 closes the screen whenever both
        // are present.
        if (i == 106 && this.activity != null) {
            g_2 campaignEntity2 = this.campaign;
            if (campaignEntity2 != null) {
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    String replaceUrlMacros = com.mbridge.msdk.internal.s.b_2.a(campaignEntity2.X, "-999", "-999");
                    if (!TextUtils.isEmpty(replaceUrlMacros)) {
                        intent.setData(Uri.parse(replaceUrlMacros));
                        this.activity.startActivity(intent);
                    }
                } catch (Throwable th) {
                    th.getMessage();
                    int logLevel = com.mbridge.msdk.internal.k4.e_2.a;
                }
                this.activity.finish();
            }
        }
    }
}
