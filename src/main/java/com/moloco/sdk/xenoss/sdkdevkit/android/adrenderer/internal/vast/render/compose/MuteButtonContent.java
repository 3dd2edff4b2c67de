/*
 * Composable content that draws the mute toggle button each time invoke runs with a composer. It
 * picks the icon from muted and reads the ButtonLayoutTracker held in playerState. It builds three
 * objects that are kept in the composer between runs: a layout callback, a semantics block tagged
 * with the constant "mute_button", and a click handler. The tracker and layout callback become the
 * position modifier, and the semantics block is layered on top of it. Everything then goes to
 * m_2.e with the "mute/unmute" text, paddings, shape and tint, and all these inputs come from
 * final constructor fields.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.fullscreen.FullscreenLambda;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.ButtonLayoutTracker;

public final class MuteButtonContent implements kotlin.jvm.functions.Function3 {
    public final androidx.compose.ui.graphics.h0 shape;
    public final long tintColor;
    public final boolean muted;
    public final androidx.compose.ui.graphics.painter.c mutedIcon;
    public final kotlin.jvm.functions.l_2 onMuteChanged;
    public final kotlin.jvm.functions.p_2 onToggle;
    public final long paddingEnd;
    public final long paddingStart;
    public final long paddingTop;
    public final androidx.compose.runtime.i1 playerState;
    public final boolean showLabel;
    public final androidx.compose.ui.graphics.painter.c unmutedIcon;

    public MuteButtonContent(boolean muted, androidx.compose.ui.graphics.painter.c unmutedIcon, androidx.compose.ui.graphics.painter.c mutedIcon, androidx.compose.runtime.i1 playerState, kotlin.jvm.functions.p_2 onToggle, kotlin.jvm.functions.l_2 onMuteChanged, boolean showLabel, long paddingStart, long paddingTop, long paddingEnd, androidx.compose.ui.graphics.h0 shape, long tintColor) {
        this.muted = muted;
        this.unmutedIcon = unmutedIcon;
        this.mutedIcon = mutedIcon;
        this.playerState = playerState;
        this.onToggle = onToggle;
        this.onMuteChanged = onMuteChanged;
        this.showLabel = showLabel;
        this.paddingStart = paddingStart;
        this.paddingTop = paddingTop;
        this.paddingEnd = paddingEnd;
        this.shape = shape;
        this.tintColor = tintColor;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changed) {
        androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) composerArg;
        // When muted is true the unmutedIcon is drawn, otherwise the mutedIcon.
        androidx.compose.ui.graphics.painter.c icon = this.muted ? this.unmutedIcon : this.mutedIcon;
        androidx.compose.runtime.i1 playerState = this.playerState;
        ButtonLayoutTracker tracker = (ButtonLayoutTracker) playerState.getValue();
        androidx.compose.runtime.s composerImpl = (androidx.compose.runtime.s) composer;
        composerImpl.Y(-133155083);
        boolean stateChanged = composerImpl.f(playerState);
        kotlin.jvm.functions.p_2 onToggle = this.onToggle;
        // Uses non-short-circuit | so every f and g call runs on each invocation, even after one
        // of them returns true; switching to || would skip the later calls.
        boolean layoutCallbackChanged = stateChanged | composerImpl.f(onToggle) | composerImpl.g(this.muted);
        Object layoutCallback = composerImpl.L();
        androidx.compose.runtime.e1 empty = androidx.compose.runtime.l_2.a;
        boolean muted = this.muted;
        // A new MuteButtonLayoutCallback is built and handed to g0 only when a key check returned
        // true or L() gave back l_2.a; otherwise the object from L() is reused, so rebuilding
        // hinges on playerState, onToggle and muted.
        if (layoutCallbackChanged || layoutCallback == empty) {
            layoutCallback = new MuteButtonLayoutCallback(onToggle, muted, playerState);
            composerImpl.g0(layoutCallback);
        }
        kotlin.jvm.functions.l_2 onLayout = (kotlin.jvm.functions.l_2) layoutCallback;
        composerImpl.r(false);
        androidx.activity.compose.d_2 trackedLayout = new androidx.activity.compose.d_2(tracker, onLayout, (byte) 22);
        androidx.compose.ui.n_2 baseModifier = androidx.compose.ui.k_2.a;
        androidx.compose.ui.n_2 positionedModifier = androidx.compose.ui.layout.s.j(baseModifier, trackedLayout);
        composerImpl.Y(-133147999);
        boolean tagChanged = composerImpl.f("mute_button");
        Object semanticsBlock = composerImpl.L();
        // The only key is the constant tag string, so no constructor field affects whether this
        // block is rebuilt.
        if (tagChanged || semanticsBlock == empty) {
            semanticsBlock = new FullscreenLambda((byte) 10);
            composerImpl.g0(semanticsBlock);
        }
        composerImpl.r(false);
        androidx.compose.ui.n_2 modifier = androidx.compose.ui.semantics.i_2.a(positionedModifier, (kotlin.jvm.functions.l_2) semanticsBlock);
        composerImpl.Y(-133141669);
        kotlin.jvm.functions.l_2 onMuteChanged = this.onMuteChanged;
        // The click handler is keyed on onMuteChanged, muted, playerState and onToggle, the same
        // values it is constructed from.
        boolean clickChanged = composerImpl.f(onMuteChanged) | composerImpl.g(muted) | composerImpl.f(playerState) | composerImpl.f(onToggle) | composerImpl.f(null);
        Object onClick = composerImpl.L();
        if (clickChanged || onClick == empty) {
            onClick = new MuteButtonClickHandler(onMuteChanged, muted, onToggle, playerState);
            composerImpl.g0(onClick);
        }
        kotlin.jvm.functions.a_2 clickAction = (kotlin.jvm.functions.a_2) onClick;
        composerImpl.r(false);
        com.facebook.appevents.m_2.e(icon, clickAction, modifier, this.showLabel, "mute/unmute", this.paddingStart, this.paddingTop, this.paddingEnd, this.shape, this.tintColor, composerImpl, 24576, 0);
        return kotlin.Unit.INSTANCE;
    }
}
