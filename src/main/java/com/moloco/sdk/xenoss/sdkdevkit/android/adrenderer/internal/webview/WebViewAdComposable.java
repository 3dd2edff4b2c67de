/*
 * Renders a WebView ad as composable content in two stages chosen by the type byte. Any nonzero
 * type wraps a type-0 copy of itself, with the same fields, in ThemeWrapper.wrap. Type 0 keeps a
 * FlowFactory, a flow built from the WebView, a state seeded from visibleFlow and a ProgressEffect
 * across calls, and runs that effect. It then calls android.adservices.topics.a_2.e with the
 * WebView, callbacks, delay, content, config, corner radius, visible flag and flow. Each kept
 * value is rebuilt only when the value read back is the empty sentinel or a composer check on its
 * inputs returns true.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.webkit.WebView;

import androidx.compose.runtime.e1;
import androidx.compose.runtime.i1;
import androidx.compose.runtime.q0;
import androidx.compose.runtime.s;

import com.moloco.sdk.service_locator.ServiceLocatorProviders;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdConfig;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.FlowFactory;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.DefaultFlowFactory;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.ProgressEffect;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.theme.ThemeWrapper;

import kotlin.c0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class WebViewAdComposable implements Function2 {
    public final WebView webView;
    public final MutableStateFlow visibleFlow;
    public final int adFormat;
    public final kotlin.jvm.functions.l_2 onLoad;
    public final kotlin.jvm.functions.a_2 onShow;
    public final kotlin.jvm.functions.a_2 onHide;
    public final long delay;
    public final Function2 contentFactory;
    public final AdConfig adConfig;
    public final androidx.compose.ui.unit.f cornerRadius;
    public final boolean visible;
    /**
     * In invoke, type 0 does the rendering, and any other value only adds the theme wrapper around
     * a type-0 copy.
     */
    public final byte type;

    public WebViewAdComposable(WebView webView, MutableStateFlow visibleFlow, int adFormat, kotlin.jvm.functions.l_2 onLoad, kotlin.jvm.functions.a_2 onShow, kotlin.jvm.functions.a_2 onHide, long delay, Function2 contentFactory, AdConfig adConfig, androidx.compose.ui.unit.f cornerRadius, boolean visible, byte type) {
        this.type = type;
        this.webView = webView;
        this.visibleFlow = visibleFlow;
        this.adFormat = adFormat;
        this.onLoad = onLoad;
        this.onShow = onShow;
        this.onHide = onHide;
        this.delay = delay;
        this.contentFactory = contentFactory;
        this.adConfig = adConfig;
        this.cornerRadius = cornerRadius;
        this.visible = visible;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        byte type = this.type;
        c0 result = c0.a;
        switch (type) {
            case 0: {
                androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) composerArg;
                // The skip path is taken only when changedArg & 3 equals 2 and A() returns true;
                // then nothing below runs.
                if (((((Number) changedArg).intValue() & 3) ^ 2) == 0) {
                    s skippingComposer = (s) composer;
                    if (skippingComposer.A()) {
                        skippingComposer.R();
                        return result;
                    }
                }
                s composerImpl = (s) composer;
                composerImpl.Y(1335730828);
                Object remembered = composerImpl.L();
                e1 empty = androidx.compose.runtime.l_2.a;
                // The DefaultFlowFactory is created and stored only when the read-back value is
                // the sentinel, so one factory serves all later calls.
                if (remembered == empty) {
                    // Read before the default factory is created; the value itself is not used.
                    kotlin.q_2 provider = ServiceLocatorProviders.provider;
                    remembered = new DefaultFlowFactory();
                    composerImpl.g0(remembered);
                }
                FlowFactory flowFactory = (FlowFactory) remembered;
                composerImpl.r(false);
                composerImpl.Y(1335735654);
                WebView webView = this.webView;
                boolean webViewChanged = composerImpl.f(webView);
                Object rememberedFlow = composerImpl.L();
                // A new flow is made when the WebView check returns true or the sentinel comes
                // back, so a different WebView gets its own flow while the same one keeps its
                // flow.
                if (webViewChanged || rememberedFlow == empty) {
                    rememberedFlow = flowFactory.createFlow(webView);
                    composerImpl.g0(rememberedFlow);
                }
                Flow flow = (Flow) rememberedFlow;
                composerImpl.r(false);
                composerImpl.Y(1335740303);
                Object rememberedState = composerImpl.L();
                MutableStateFlow mutableStateFlow = this.visibleFlow;
                // The state copies visibleFlow's current value only when first created; later flow
                // values do not reset it here, and the state is handed with the flow to the
                // ProgressEffect below.
                if (rememberedState == empty) {
                    rememberedState = androidx.compose.runtime.b_2.m(mutableStateFlow.getValue());
                    composerImpl.g0(rememberedState);
                }
                i1 visibleState = (i1) rememberedState;
                composerImpl.r(false);
                composerImpl.Y(1335744140);
                // Both checks always run because | does not short-circuit; a true result from
                // either replaces the stored effect.
                boolean stateChanged = composerImpl.f(visibleState) | composerImpl.f(mutableStateFlow);
                Object rememberedEffect = composerImpl.L();
                if (stateChanged || rememberedEffect == empty) {
                    rememberedEffect = new ProgressEffect(visibleState, mutableStateFlow, null, (byte) 22);
                    composerImpl.g0(rememberedEffect);
                }
                Function2 effect = (Function2) rememberedEffect;
                composerImpl.r(false);
                // The effect is started through q0.c with the constant c0.a as its key, so the key
                // never differs between calls.
                q0.c(composerImpl, result, effect);
                // contentFactory must return a kotlin.jvm.functions.c when invoked with the
                // composer and 0, or this cast throws ClassCastException.
                kotlin.jvm.functions.c content = (kotlin.jvm.functions.c) this.contentFactory.invoke(composerImpl, 0);
                // Only the b component of cornerRadius is passed on, as a plain float.
                float radius = this.cornerRadius.b;
                // The argument order matches the call in WebViewContent, with null in the modifier
                // slot and 384 as the final flag value.
                android.adservices.topics.a_2.e(webView, this.adFormat, visibleState, this.onLoad, this.onShow, this.onHide, null, this.delay, content, this.adConfig, radius, this.visible, flow, composerImpl, 384);
                return result;
            }
            default: {
                androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) composerArg;
                // Same skip test as the type-0 branch, so the wrapper is not rebuilt when skipping
                // applies.
                if (((((Number) changedArg).intValue() & 3) ^ 2) == 0) {
                    s skippingComposer = (s) composer;
                    if (skippingComposer.A()) {
                        skippingComposer.R();
                        return result;
                    }
                }
                boolean visible = this.visible;
                WebView webView = this.webView;
                kotlin.jvm.functions.l_2 onLoad = this.onLoad;
                kotlin.jvm.functions.a_2 onShow = this.onShow;
                kotlin.jvm.functions.a_2 onHide = this.onHide;
                long delay = this.delay;
                Function2 contentFactory = this.contentFactory;
                AdConfig adConfig = this.adConfig;
                androidx.compose.ui.unit.f cornerRadius = this.cornerRadius;
                // The inner copy is built with type 0, so invoking it renders instead of wrapping
                // again.
                ThemeWrapper.wrap(false, androidx.compose.runtime.internal.k_2.b(composer, -101529568, new WebViewAdComposable(webView, this.visibleFlow, this.adFormat, onLoad, onShow, onHide, delay, contentFactory, adConfig, cornerRadius, visible, (byte) 0)), composer, 48);
                return result;
            }
        }
    }
}
