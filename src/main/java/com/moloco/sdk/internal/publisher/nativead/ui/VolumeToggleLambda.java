/*
 * Builds the ad view for a native ad holder. It reads the holder's AdModel, makes FocusTargets
 * from the focus manager, and builds a mute toggle from the volume-off and volume-up drawables
 * plus an empty content slot. It then passes these, with the stored modifier and AdSettings, to
 * VastComposables.adView. All four inputs are fixed at construction, so every invocation renders
 * from the same holder and settings.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.j_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.f;
import androidx.compose.ui.graphics.q_2;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdSettings;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdModel;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.ContentSlotLambda;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.FocusTargets;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastComposables;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastDefaults;
import com.lanletra.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VolumeToggleLambda implements Function2 {
    public final NativeAdHolder ad;
    public final f focusManager;
    public final Modifier modifier;
    public final AdSettings adSettings;

    public VolumeToggleLambda(NativeAdHolder sdkNativeAd, f focusManager,
                              Modifier modifier, AdSettings adSettings) {
        this.ad = sdkNativeAd;
        this.focusManager = focusManager;
        this.modifier = modifier;
        this.adSettings = adSettings;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl impl;
        Composer currentComposer = (Composer) obj;
        // Skip when nothing changed and the composer allows skipping.
        if ((((Number) obj2).intValue() & 3) != 2 || !(impl = (ComposerImpl) currentComposer).A()) {
            // The AdModel is read from the holder on every run rather than stored, so a changed ad
            // field is seen on the next invocation.
            AdModel adModel = this.ad.ad;
            long containerColor = q_2.b;
            f focusManager;
            // The same focus manager fills all three FocusTargets slots.
            FocusTargets focusHandler = new FocusTargets(focusManager = this.focusManager, focusManager, focusManager);
            ComposerImpl impl2 = (ComposerImpl) currentComposer;
            // Y with a fixed key and the r(false) after the icon build enclose it. The slot build
            // below uses the same pairing, so each Y keeps its matching r.
            impl2.Y(-1062465295);
            long iconColor = q_2.d;
            j_2 toggleIcon = VastComposables.muteToggleButton(0L, 0L, 0L, androidx.compose.ui.b_2.b, null, iconColor, _COROUTINE.c.I(R.drawable.moloco_twotone_volume_off_24, impl2), _COROUTINE.c.I(R.drawable.moloco_twotone_volume_up_24, impl2), impl2, 559);
            impl2.r(false);
            j_2 noContent = VolumeToggleComposables.emptyContent;
            int defaultValue = VastDefaults.DEFAULT;
            impl2.Y(718660168);
            // The empty content from VolumeToggleComposables goes in through ContentSlotLambda,
            // wrapped by k_2.b under its own key.
            j_2 toggleContent = androidx.compose.runtime.internal.k_2.b(impl2, 1901828083, new ContentSlotLambda(noContent));
            impl2.r(false);
            VastComposables.adView(adModel, this.modifier, containerColor, toggleIcon, null, null, null, null, focusHandler, null, null, toggleContent, this.adSettings, false, currentComposer, 818110848, 9280);
        } else {
            impl.R();
        }
        return Unit.INSTANCE;
    }
}
