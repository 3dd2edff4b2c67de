/*
 * Lays out the video player: it takes the VastAd from NativeAdState, builds a volume toggle from
 * two drawables and wraps the shared playback controls in OverlayControlsContent. It passes these,
 * with the modifier, a FocusRequesterSet and the ad config, to VideoPlayerComposables.videoPlayer.
 * Each built piece sits between a Y(...) call and r(false) on the composer.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import androidx.compose.runtime.internal.j_2;
import androidx.compose.runtime.internal.k_2;
import androidx.compose.runtime.m_2;
import androidx.compose.runtime.s;
import androidx.compose.ui.focus.f;
import androidx.compose.ui.n_2;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdConfig;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAd;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.FocusRequesterSet;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.OverlayControlsContent;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.OverlayDefaults;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VideoPlayerComposables;
import com.lanletra.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VolumeToggleContent implements Function2 {
    public final NativeAdState state;
    public final f focusRequester;
    public final n_2 modifier;
    public final AdConfig adConfig;

    public VolumeToggleContent(NativeAdState state, f focusRequester, n_2 modifier, AdConfig adConfig) {
        this.state = state;
        this.focusRequester = focusRequester;
        this.modifier = modifier;
        this.adConfig = adConfig;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int changed = ((Number) p2).intValue();
        m_2 composer = (m_2) p1;

        // Example: a flag of 2 gives 2 & 3 == 2, so if A() is true only R() runs; a flag of 0
        // always builds the player.
        if ((changed & 3) != 2 || !((s) composer).A()) {

            VastAd ad = this.state.ad;
            long color = androidx.compose.ui.graphics.s.b;
            f requester = this.focusRequester;
            // The same f fills all three slots of the set.
            FocusRequesterSet requesterHelper = new FocusRequesterSet(requester, requester, requester);

            s composerImpl = (s) composer;
            composerImpl.Y(-1062465295);
            long contentColor = androidx.compose.ui.graphics.s.d;
            // The volume_off drawable is passed before the volume_up one, and this order decides
            // which slot of volumeToggleButton each fills.
            j_2 volumeToggleIcon = VideoPlayerComposables.volumeToggleButton(0L, 0L, 0L, androidx.compose.ui.b_2.b, null, contentColor, com.facebook.appevents.codeless.j_2.w(R.drawable.moloco_twotone_volume_off_24, composerImpl), com.facebook.appevents.codeless.j_2.w(R.drawable.moloco_twotone_volume_up_24, composerImpl), composerImpl, 559);
            composerImpl.r(false);

            // The static j_2 is built once, so every VolumeToggleContent shares one
            // PlaybackControlContent wrapper.
            j_2 playbackControls = PlaybackControlsHolder.playbackControls;
            int i = OverlayDefaults.value;

            composerImpl.Y(718660168);
            j_2 optionsComposable = k_2.b(composerImpl, 1901828083, new OverlayControlsContent(playbackControls));
            composerImpl.r(false);

            // composer and composerImpl are the same object; the uncast p1 is passed here.
            VideoPlayerComposables.videoPlayer(ad, this.modifier, color, volumeToggleIcon, null, null, null, null, requesterHelper, null, null, optionsComposable, this.adConfig, false, composer, 818110848, 9280);
            return Unit.INSTANCE;
        }
        ((s) composer).R();
        return Unit.INSTANCE;
    }
}
