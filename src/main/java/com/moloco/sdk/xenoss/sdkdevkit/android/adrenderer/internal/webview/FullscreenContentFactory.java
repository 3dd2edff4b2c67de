/*
 * Function that takes a Context and builds the fullscreen ad view by calling a stored ten-argument
 * factory; the constructor that was used picks one of two argument layouts. Both layouts pass the
 * context, the web view, the delay boxed as an Integer, the visibility flow, the load callback,
 * the ad format and a corner radius of 12. They differ in how the show and hide callbacks are
 * wrapped and in the immutable-content flag.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.inmobi.media.bo0;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdFormat;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidWebView;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class FullscreenContentFactory implements Function1 {

    /**
     * 0 when built from a plain WebView and 1 when built from an MraidWebView; invoke treats every
     * non-zero value as the MRAID layout.
     */
    public final byte variant;

    public final AdFormat adFormat;
    public final kotlin.jvm.functions.a_2 onHide;
    public final kotlin.jvm.functions.a_2 onShow;
    public final int delay;

    public final kotlin.jvm.functions.b_2 factory;
    public final MutableStateFlow visibleFlow;
    public final WebView webView;
    public final Function1 onLoad;

    public FullscreenContentFactory(int delay, AdFormat adFormat, MraidWebView webView,
            kotlin.jvm.functions.a_2 onShow, kotlin.jvm.functions.a_2 onHide, kotlin.jvm.functions.b_2 factory,
            Function1 onLoad, MutableStateFlow flow) {
        // This constructor stores an MraidWebView in the WebView field, and the default branch of
        // invoke casts it back.
        this.variant = 1;
        this.delay = delay;
        this.adFormat = adFormat;
        this.webView = webView;
        this.onShow = onShow;
        this.onHide = onHide;
        this.factory = factory;
        this.onLoad = onLoad;
        this.visibleFlow = flow;
    }

    public FullscreenContentFactory(kotlin.jvm.functions.b_2 factory, WebView webView, int delay,
            MutableStateFlow flow, Function1 onLoad, kotlin.jvm.functions.a_2 onShow, AdFormat adFormat,
            kotlin.jvm.functions.a_2 onHide) {
        super();

        this.variant = 0;
        this.factory = factory;
        this.webView = webView;
        this.delay = delay;
        this.visibleFlow = flow;
        this.onLoad = onLoad;
        this.onShow = onShow;
        this.adFormat = adFormat;
        this.onHide = onHide;
    }

    @Override
    public final Object invoke(Object context) {
        byte variant = this.variant;
        kotlin.jvm.functions.a_2 onHide = this.onHide;
        int delay = this.delay;

        // Variant 0 passes a VisibilityAction over the flow and onHide (byte 0) as the sixth
        // factory argument, onShow unchanged as the seventh, and false for immutable content.
        switch (variant) {
            case 0: {
                Context ctx = (Context) context;
                // A null context throws NullPointerException before the factory is called.
                ctx.getClass();
                Integer boxedDelay = delay;
                MutableStateFlow flow = this.visibleFlow;

                Object result = (View) this.factory.D(
                    ctx,
                    this.webView,
                    boxedDelay,
                    flow,
                    this.onLoad,
                    new VisibilityAction(flow, onHide, (byte) 0),
                    this.onShow,
                    this.adFormat,
                    new androidx.compose.ui.unit.f(12.0F),
                    Boolean.FALSE
                );

                return result;
            }

            // Any other variant casts the web view back to MraidWebView and passes a
            // VisibilityAction over the flow and onShow (byte 4) as the sixth argument, onHide
            // wrapped in a bo0 (byte 5) as the seventh, and true for immutable content.
            default: {
                MraidWebView model = (MraidWebView) this.webView;
                Context ctx = (Context) context;
                ctx.getClass();
                Integer boxedDelay = delay;
                MutableStateFlow flow = this.visibleFlow;

                Boolean bool = Boolean.TRUE;
                Object result = (View) this.factory.D(
                    ctx,
                    model,
                    boxedDelay,
                    flow,
                    this.onLoad,
                    new VisibilityAction(flow, this.onShow, (byte) 4),
                    new bo0(onHide, (byte) 5),
                    this.adFormat,
                    new androidx.compose.ui.unit.f(12.0F),
                    bool
                );

                return result;
            }
        }
    }
}
