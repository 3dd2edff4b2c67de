/*
 * Composable lambda that captures an activity, an ad view model, an MRAID web view, a delay, the
 * load, dismiss, hide and show callbacks, a content factory, an ad format and inner content. On
 * each invocation it forwards all of them, with the composer, to a single rendering helper.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.app.Activity;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdFormat;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidWebView;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FullscreenComposable implements Function2 {
    public final androidx.compose.runtime.internal.j_2 content;
    public final int delay;
    public final Activity activity;
    public final kotlin.jvm.functions.b_2 contentFactory;
    public final AdFormat adFormat;
    public final AdViewModel adModel;
    public final MraidWebView mraid;
    public final kotlin.jvm.functions.a_2 onDismiss;
    public final Function1 onLoad;
    public final kotlin.jvm.functions.c onHide;
    public final kotlin.jvm.functions.a_2 onShow;

    /**
     * The changed parameter is accepted but not stored; invoke always passes fixed flags instead.
     */
    public FullscreenComposable(
        Activity activity,
        AdViewModel adModel,
        MraidWebView mraid,
        int delay,
        Function1 onLoad,
        kotlin.jvm.functions.a_2 onDismiss,
        kotlin.jvm.functions.b_2 contentFactory,
        AdFormat adFormat,
        kotlin.jvm.functions.c onHide,
        androidx.compose.runtime.internal.j_2 composable,
        kotlin.jvm.functions.a_2 onShow,
        int changed
    ) {
        super();
        this.activity = activity;
        this.adModel = adModel;
        this.mraid = mraid;
        this.delay = delay;
        this.onLoad = onLoad;
        this.onDismiss = onDismiss;
        this.contentFactory = contentFactory;
        this.adFormat = adFormat;
        this.onHide = onHide;
        this.content = composable;
        this.onShow = onShow;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) composerArg;
        ((Integer) changedArg).getClass();
        // Arguments follow constructor order, and 0x6001 is passed as the flags, which sets bit 0
        // and bits 13 and 14.
        android.adservices.topics.a_2.d(
            this.activity,
            this.adModel,
            this.mraid,
            this.delay,
            this.onLoad,
            this.onDismiss,
            this.contentFactory,
            this.adFormat,
            this.onHide,
            this.content,
            this.onShow,
            composer,
            0x6001
        );
        return Unit.INSTANCE;
    }
}
