/*
 * Builds a static ad view inside a black-backed FrameLayout. The constructor creates a visibility
 * flow that starts true only for mode 0. It then asks contentBuilder, in one D call, for the
 * single child view. That call receives the activity, ad data, mode, the flow, the focus state, a
 * DispatchingThunk bound to this view, the service locator, config, a 12.0 dimension value and
 * false.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.runtime.internal.StabilityInferred;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdConfig;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticAdActivity;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticAdData;
import com.moloco.sdk.service_locator.ServiceLocator;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

@SuppressLint({"ViewConstructor"})
@StabilityInferred(parameters = 0)
public final class StaticAdContainerView extends FrameLayout {
    public static final int $stable;
    public final androidx.compose.ui.focus.f focusRequester;
    public final MutableStateFlow visibleFlow;

    static {
        $stable = 0;
    }

    public StaticAdContainerView(StaticAdActivity staticAdActivity, StaticAdData staticAdData, int mode, androidx.compose.ui.focus.s focusState, androidx.compose.ui.focus.f focusRequester, kotlin.jvm.functions.b_2 contentBuilder, AdConfig adConfig, ServiceLocator serviceLocator) {
        super(staticAdActivity);
        // Throws NullPointerException for a null contentBuilder before any field is set.
        contentBuilder.getClass();
        this.focusRequester = focusRequester;
        this.visibleFlow = StateFlowKt.a(mode == 0);
        setBackgroundColor(-16777216);
        // The D result is cast to View, so a builder returning anything else throws
        // ClassCastException; the child is added to fill this view in both dimensions.
        addView((View) contentBuilder.D(staticAdActivity, staticAdData, Integer.valueOf(mode), this.visibleFlow, focusState, new com.moloco.sdk.internal.publisher.nativead.DispatchingThunk(this, (byte) 14), serviceLocator, adConfig, new androidx.compose.ui.unit.f(12.0f), Boolean.FALSE), new FrameLayout.LayoutParams(-1, -1));
    }
}
