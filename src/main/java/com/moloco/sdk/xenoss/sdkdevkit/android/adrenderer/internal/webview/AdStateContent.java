/*
 * Chooses what to draw for the ad state passed as the first argument to invoke. An ErrorState
 * shows its message through com.unity3d.ads.core.domain.capability.c.b. A CompletedState passes a
 * FullscreenContentFactory, kept across calls, to a view-interop call. Ready, loading and null
 * states draw nothing. The eight constructor values go unchanged to that factory. A new factory is
 * built only when a composer check on any of those values returns true, or when the value read
 * back is the empty sentinel.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdConfig;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidController;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.CompletedState;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.ErrorState;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.LoadingState;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.ReadyState;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.ResultCallback;

import kotlin.c0;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class AdStateContent implements Function3 {
    /**
     * The eight fields are captured only to be forwarded, in a different order, to the
     * FullscreenContentFactory constructor in the completed-state branch.
     */
    public final kotlin.jvm.functions.b_2 onRender;
    public final MraidController mraidController;
    public final int index;
    public final MutableStateFlow visibilityFlow;
    public final kotlin.jvm.functions.l_2 onClose;
    public final kotlin.jvm.functions.a_2 onStart;
    public final kotlin.jvm.functions.a_2 onFinish;
    public final AdConfig adConfig;

    public AdStateContent(int index, AdConfig adConfig, MraidController mraidController, kotlin.jvm.functions.a_2 onStart, kotlin.jvm.functions.a_2 onFinish, kotlin.jvm.functions.b_2 onRender, kotlin.jvm.functions.l_2 onClose, MutableStateFlow visibilityFlow) {
        this.onRender = onRender;
        this.mraidController = mraidController;
        this.index = index;
        this.visibilityFlow = visibilityFlow;
        this.onClose = onClose;
        this.onStart = onStart;
        this.onFinish = onFinish;
        this.adConfig = adConfig;
    }

    @Override
    public final Object invoke(Object stateArg, Object composerArg, Object changedArg) {
        // The state argument must be a ResultCallback or null; any other object throws
        // ClassCastException here.
        ResultCallback resultCallback = (ResultCallback) stateArg;
        androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // When changedArg has neither bit 2 nor bit 4 set, one of them is added from a composer
        // check on the state: for changedArg 0, a true check gives 4 and a false one gives 2.
        if ((intValue & 6) == 0) {
            intValue |= ((androidx.compose.runtime.s) composer).f(resultCallback) ? 4 : 2;
        }
        // Skipping needs bits 2 and 16 set with bit 1 clear, plus a true A() result. For the
        // values produced above from changedArg 0, the mask 19 gives 4 & 19 = 0 and 2 & 19 = 2, so
        // neither case skips.
        if ((intValue & 19) == 18 && ((androidx.compose.runtime.s) composer).A()) {
            ((androidx.compose.runtime.s) composer).R();
        } else if (resultCallback instanceof ReadyState) {
            ((androidx.compose.runtime.s) composer).Y(1830695479);
            ((androidx.compose.runtime.s) composer).r(false);
        } else if (resultCallback instanceof LoadingState) {
            ((androidx.compose.runtime.s) composer).Y(1830757975);
            ((androidx.compose.runtime.s) composer).r(false);
        } else if (resultCallback instanceof ErrorState) {
            ((androidx.compose.runtime.s) composer).Y(-1880603187);
            // The error message is the only state data used; the other arguments are fixed,
            // including the flag value 3504.
            com.unity3d.ads.core.domain.capability.c.b(((ErrorState) resultCallback).message, null, null, androidx.compose.foundation.layout.i_2.e, (androidx.compose.runtime.s) composer, 3504);
            ((androidx.compose.runtime.s) composer).r(false);
        } else if (resultCallback instanceof CompletedState) {
            ((androidx.compose.runtime.s) composer).Y(-1880593683);
            ((androidx.compose.runtime.s) composer).Y(-1880592248);
            // All eight checks are always evaluated because | does not short-circuit; a true
            // result from any of them rebuilds the factory.
            boolean changed = ((androidx.compose.runtime.s) composer).f(this.onRender) | ((androidx.compose.runtime.s) composer).f(this.mraidController) | ((androidx.compose.runtime.s) composer).d(this.index) | ((androidx.compose.runtime.s) composer).f(this.visibilityFlow) | ((androidx.compose.runtime.s) composer).f(this.onClose) | ((androidx.compose.runtime.s) composer).f(this.onStart) | ((androidx.compose.runtime.s) composer).f(this.onFinish) | ((androidx.compose.runtime.s) composer).f(this.adConfig);
            Object remembered = ((androidx.compose.runtime.s) composer).L();
            // The identity test against androidx.compose.runtime.l_2.a ensures remembered is never
            // that sentinel when it is cast and passed on below.
            if (changed || remembered == androidx.compose.runtime.l_2.a) {
                FullscreenContentFactory fullscreenContentFactory = new FullscreenContentFactory(this.index, this.adConfig, this.mraidController, this.onStart, this.onFinish, this.onRender, this.onClose, this.visibilityFlow);
                ((androidx.compose.runtime.s) composer).g0(fullscreenContentFactory);
                remembered = fullscreenContentFactory;
            }
            ((androidx.compose.runtime.s) composer).r(false);
            // This call sits between the inner and outer r(false) calls, matching the two nested Y
            // calls that opened this branch; the pairing must stay in this order.
            androidx.compose.ui.viewinterop.i_2.b((kotlin.jvm.functions.l_2) remembered, null, null, (androidx.compose.runtime.s) composer, 0, 6);
            ((androidx.compose.runtime.s) composer).r(false);
        } else if (resultCallback != null) {
            ((androidx.compose.runtime.s) composer).Y(-1880608708);
            ((androidx.compose.runtime.s) composer).r(false);
            // For any other non-null ResultCallback, the group is closed first, then e_2.e() is
            // called and null is returned instead of c0.a, so callers must accept a null result.
            io.bidmachine.ads.networks.adaptiverendering.e_2.e();
            return null;
        } else {
            ((androidx.compose.runtime.s) composer).Y(1832008515);
            ((androidx.compose.runtime.s) composer).r(false);
        }
        // The skip path and the ready, loading, error, completed and null branches all return c0.a
        // here.
        return c0.a;
    }
}
