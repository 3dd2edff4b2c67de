/*
 * One class serving several callback interfaces, most of whose methods are empty. The byte
 * constructor does setup work: case 5 only reads two static fields. Any other value checks that
 * InternalProxy2 declares every abstract method of Internal, loads OkHttpClient, and then wraps
 * Internal.instance in an InternalWrapper. f dismisses a payload found through the progress state,
 * and openUrl passes non-network URLs on to another handler.
 */
package com.mbridge.msdk.video.module;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;

import com.android.okhttp.internal.Internal;
import com.android.okhttp.internal.InternalProxy2;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.common.collect.d0;
import com.google.common.collect.h0;
import com.google.common.collect.q2;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.internal.config.PayloadHolder;
import com.mbridge.msdk.mbsignalcommon.base.UrlHandler;
import com.lanletra.App;
import com.lanletra.InternalWrapper;
import com.tappx.ads.e9;
import com.tappx.ads.j2;
import com.tappx.ads.r5;
import com.tappx.ads.u7;
import com.tappx.ads.x9;

import java.lang.reflect.Method;
import java.util.ArrayList;

public final class AdapterBridge implements UrlHandler, x9, u7, OnUserEarnedRewardListener {
    @Override
    public final void e(View view, e9 viewBinding) {
    }

    @Override
    public final void destroy() {
    }

    @Override
    public final void f(Activity activity, String str, Bundle bundle, j2 progressState) {
        // Casts progressState.b to r5 and reads h; a non-r5 value throws ClassCastException, and a
        // null holder means nothing is dismissed.
        PayloadHolder payloadHolder = ((r5) progressState.b).h;
        if (payloadHolder != null) {
            payloadHolder.dismissCurrent();
        }
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
    }

    @Override
    public final void a() {
    }

    @Override
    public final void a(float f8) {
    }

    @Override
    public final void show() {
    }

    @Override
    public final void b() {
    }

    public AdapterBridge(byte b9) {
        try {
            switch (b9) {
                case (byte) 5: {
                    d0 collection = h0.c;
                    // Reading these static fields forces their classes to initialize; neither
                    // value is kept.
                    q2 instance = q2.f_3;
                    return;
                }
                default:
                    // Every abstract method of Internal must exist on InternalProxy2 before the wrapper is installed
                    try {
                        for (Method method : Internal.class.getDeclaredMethods()) {
                            String method2 = method.toString();
                            if (method2.startsWith("public abstract")) {
                                // getDeclaredMethod throws NoSuchMethodException when the proxy
                                // lacks a matching name and parameter list. That lands in the
                                // catch below, which returns before Internal.instance is replaced.
                                InternalProxy2.class.getDeclaredMethod(method.getName(), method.getParameterTypes());
                            }
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                        App.reportThrowable((String) null, th);
                        return;
                    }
                    // Class.forName initializes OkHttpClient, running its static initializers
                    // before Internal.instance is read and wrapped.
                    Class.forName("com.android.okhttp.OkHttpClient");
                    Internal.instance = new InternalWrapper(Internal.instance);
                    return;
            }
        } catch (Throwable th) {
            // Any other failure, including ClassNotFoundException from forName, is rethrown
            // unchecked from the constructor.
            throw sneakyThrow(th);
        }
    }

    public AdapterBridge() {
    }

    @Override
    public final void c() {
    }

    @Override
    public final void g(int i) {
    }

    @Override
    public final boolean openUrl(String str) {
        // Returns false, meaning not handled here, for null, empty, or http and https URLs. A
        // string such as mailto:x passes both checks, reaches e_2.k with the SDK context, and
        // returns true.
        if (TextUtils.isEmpty(str) || URLUtil.isNetworkUrl(str)) {
            return false;
        }
        com.unity3d.services.e_2.k(SdkController.getInstance().context, str, null, null, new ArrayList());
        return true;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable propagates unchanged. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
