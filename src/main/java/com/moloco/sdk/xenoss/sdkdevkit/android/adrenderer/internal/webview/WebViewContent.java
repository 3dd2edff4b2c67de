/*
 * Passes a fixed set of captured values to android.adservices.topics.a_2.e on each invocation,
 * with the composer and flag value 385, and returns c0.a. It holds the same inputs that
 * WebViewAdComposable's type-0 branch passes to that call, but supplies its own modifier where
 * that branch passes null.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.webkit.WebView;

import androidx.compose.runtime.i1;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdConfig;

import kotlin.c0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

public final class WebViewContent implements Function2 {
    public final WebView webView;
    public final int contentType;
    public final i1 state;
    public final kotlin.jvm.functions.l_2 callback;
    public final kotlin.jvm.functions.a_2 onShow;
    public final kotlin.jvm.functions.a_2 onDismiss;
    public final androidx.compose.ui.n_2 modifier;
    public final long delayMillis;
    public final kotlin.jvm.functions.c content;
    public final AdConfig adConfig;
    /**
     * Already a plain float here, unlike the unit wrapper that WebViewAdComposable keeps.
     */
    public final float cornerRadius;
    public final boolean visible;
    public final Flow dataFlow;

    public WebViewContent(WebView webView, int contentType, i1 state, kotlin.jvm.functions.l_2 callback, kotlin.jvm.functions.a_2 onShow, kotlin.jvm.functions.a_2 onDismiss, androidx.compose.ui.n_2 modifier, long delayMillis, kotlin.jvm.functions.c content, AdConfig adConfig, float cornerRadius, boolean visible, Flow dataFlow, int changed) {
        this.webView = webView;
        this.contentType = contentType;
        this.state = state;
        this.callback = callback;
        this.onShow = onShow;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.delayMillis = delayMillis;
        this.content = content;
        this.adConfig = adConfig;
        this.cornerRadius = cornerRadius;
        this.visible = visible;
        this.dataFlow = dataFlow;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // composerArg is cast to m_2, and changedArg on the next line must be a non-null Integer,
        // or ClassCastException or NullPointerException is thrown; its value is never read.
        androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) composerArg;
        ((Integer) changedArg).getClass();
        WebView webView = this.webView;
        int contentType = this.contentType;
        i1 state = this.state;
        kotlin.jvm.functions.l_2 callback = this.callback;
        kotlin.jvm.functions.a_2 onShow = this.onShow;
        kotlin.jvm.functions.a_2 onDismiss = this.onDismiss;
        androidx.compose.ui.n_2 modifier = this.modifier;
        long delayMillis = this.delayMillis;
        kotlin.jvm.functions.c content = this.content;
        AdConfig adConfig = this.adConfig;
        float cornerRadius = this.cornerRadius;
        Flow dataFlow = this.dataFlow;
        // The caller's changed flags are not forwarded; 385 is passed every time, where
        // WebViewAdComposable passes 384.
        android.adservices.topics.a_2.e(webView, contentType, state, callback, onShow, onDismiss, modifier, delayMillis, content, adConfig, cornerRadius, this.visible, dataFlow, composer, 385);
        return c0.a;
    }
}
