/*
 * Given a modifier, the composer and a flag, asks the AdRenderer to render a VolumeToggleContent
 * built from the stored state, focus requester and ad config plus that modifier. The modifier is
 * captured per call, so each drawing pass wraps a fresh VolumeToggleContent with k_2.b. When the
 * flag's masked value is 18 and A() is true, only R() runs.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import androidx.compose.runtime.internal.j_2;
import androidx.compose.runtime.internal.k_2;
import androidx.compose.runtime.m_2;
import androidx.compose.runtime.s;
import androidx.compose.ui.focus.f;
import androidx.compose.ui.n_2;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRenderer;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class VolumeControlOverlay implements Function3 {
    public final AdRenderer renderer;
    public final NativeAdState state;
    public final f focusRequester;
    public final AdConfig adConfig;

    public VolumeControlOverlay(AdRenderer renderer, NativeAdState state, f focusRequester, AdConfig adConfig) {
        this.renderer = renderer;
        this.state = state;
        this.focusRequester = focusRequester;
        this.adConfig = adConfig;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        n_2 modifier = (n_2) p1;
        m_2 composer = (m_2) p2;
        int changed = ((Number) p3).intValue();
        // Throws NullPointerException for a null modifier before any drawing.
        modifier.getClass();

        if ((changed & 6) == 0) {
            // When this pair was unset, it becomes 4 if f(modifier) is true and 2 otherwise; with
            // 4 the masked value cannot be 18, so the skip path is not taken.
            changed |= ((s) composer).f(modifier) ? 4 : 2;
        }
        if ((changed & 0x13) != 18 || !((s) composer).A()) {

            f requester = this.focusRequester;
            AdConfig config = this.adConfig;
            NativeAdState state = this.state;
            j_2 volumeToggleComposable = k_2.b(composer, 1035844210, new VolumeToggleContent(state, requester, modifier, config));
            this.renderer.render(volumeToggleComposable, composer, 6);
            return Unit.INSTANCE;
        }
        ((s) composer).R();
        return Unit.INSTANCE;
    }
}
