/*
 * Implements a ten-argument factory that turns a web view, a visibility flow, a duration and the
 * show, hide and load callbacks into a ComposeView. The view's content is a WebViewAdComposable,
 * which also receives the interval and content lambda held by this factory.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.content.Context;
import android.webkit.WebView;

import androidx.compose.ui.platform.ComposeView;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdFormat;
import com.lanletra.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ComposeViewFactory implements kotlin.jvm.functions.b_2 {
    public final Function2 content;
    public final long interval;

    public ComposeViewFactory(long interval, Function2 content) {
        super();
        this.interval = interval;
        this.content = content;
    }

    @Override
    public final Object D(Context context, Object webViewArg, Integer integer, Object visibleFlowArg,
            Object onLoadArg, kotlin.jvm.functions.a_2 onShowArg, Object onHideArg, AdFormat adFormat,
            Object cornerRadiusArg, Object immutableContentArg) {
        // The untyped arguments are cast to their expected types, so a wrong type throws
        // ClassCastException here; the immutable flag is unboxed and must not be null.
        WebView webView = (WebView)webViewArg;
        int durationSeconds = integer.intValue();
        MutableStateFlow visibleFlow = (MutableStateFlow)visibleFlowArg;
        Function1 onLoad = (Function1)onLoadArg;
        kotlin.jvm.functions.a_2 onShow = onShowArg;
        kotlin.jvm.functions.a_2 onHide = (kotlin.jvm.functions.a_2)onHideArg;
        androidx.compose.ui.unit.f cornerRadius = (androidx.compose.ui.unit.f)cornerRadiusArg;

        boolean isImmutableContent = ((Boolean)immutableContentArg).booleanValue();

        // onShow and the corner radius are not null-checked and are passed on as given.
        webView.getClass();
        visibleFlow.getClass();
        onLoad.getClass();
        onHide.getClass();

        final ComposeView result = new ComposeView(context);
        // This is the same id FullscreenLayoutFactory gives its root, so a lookup by that id finds
        // whichever root was built.
        result.setId(R.id.moloco_fullscreen_ad_view_id);
        final WebViewAdComposable adComposable = new WebViewAdComposable(
            webView,
            visibleFlow,
            durationSeconds,
            onLoad,
            onShow,
            onHide,
            interval,
            content,
            adFormat,
            cornerRadius,
            isImmutableContent,
            (byte) 1
        );

        // The composable is wrapped with a fixed integer key before being set as the view's
        // content.
        result.setContent(new androidx.compose.runtime.internal.j_2(553564605, adComposable, true));
        return result;
    }
}
