/*
 * Composable lambda that captures an activity, a web view, a delay, the load, dismiss and hide
 * callbacks, a content factory and an ad format, and forwards them with the composer to a
 * rendering helper each time it is invoked.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.app.Activity;
import android.webkit.WebView;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdFormat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FullscreenComposeContent implements Function2 {
    public final kotlin.jvm.functions.b_2 contentFactory;
    public final kotlin.jvm.functions.a_2 onHide;
    public final AdFormat adFormat;
    public final Function1 onLoad;
    public final kotlin.jvm.functions.a_2 onDismiss;
    public final WebView webView;
    public final int delay;
    public final Activity activity;

    /**
     * The changed parameter is not stored; invoke passes 12582913 (0xC00001) as the flags whatever
     * value was given here.
     */
    public FullscreenComposeContent(Activity activity, WebView webView, int delay, Function1 onLoad,
            kotlin.jvm.functions.a_2 onDismiss, kotlin.jvm.functions.b_2 contentFactory, AdFormat adFormat,
            kotlin.jvm.functions.a_2 onHide, int changed) {
        this.activity = activity;
        this.webView = webView;
        this.delay = delay;
        this.onLoad = onLoad;
        this.onDismiss = onDismiss;
        this.contentFactory = contentFactory;
        this.adFormat = adFormat;
        this.onHide = onHide;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        // The incoming change mask is only cast to Integer and null-checked, and the composer is
        // cast when the helper is called.
        android.adservices.topics.a_2.c(this.activity, this.webView, this.delay, this.onLoad, this.onDismiss,
                this.contentFactory, this.adFormat, this.onHide, (androidx.compose.runtime.m_2) composer, 12582913);
        return Unit.INSTANCE;
    }
}
