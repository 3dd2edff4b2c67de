/*
 * Builds the fullscreen ad's view tree as a FrameLayout with an opaque black background. Layers
 * are added bottom to top: a full-size container wrapping the web view, then full-size ad controls
 * driven by a countdown flow when a controls builder is present, and last a privacy button in the
 * bottom-start corner. The corner radius argument is scaled from dp to pixels and used as the
 * button's margins, so the button is inset by that radius.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.moloco.sdk.service_locator.ServiceLocator;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdFormat;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.LinkOpener;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.AdControlsView;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.CountdownFlowBlock;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.PrivacyPolicyButton;
import com.lanletra.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function5;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class FullscreenLayoutFactory implements kotlin.jvm.functions.b_2 {

    /**
     * Optional; when null, no controls layer is added.
     */
    public final Function5 containerBuilder;

    public FullscreenLayoutFactory(Function5 builder) {
        this.containerBuilder = builder;
    }

    @Override
    public final Object D(Context context, Object webView, Integer integer, Object visibleFlow, Object onLoad,
            kotlin.jvm.functions.a_2 onShow, Object onHide, AdFormat adFormat, Object cornerRadius,
            Object immutableContent) {
        // Wrong or missing arguments fail here with ClassCastException or NullPointerException;
        // onShow and the ad format are not checked.
        WebView _view = (WebView) webView;
        MutableStateFlow _visibleFlow = (MutableStateFlow) visibleFlow;
        Function1 _onLoad = (Function1) onLoad;
        kotlin.jvm.functions.a_2 _onHide = (kotlin.jvm.functions.a_2) onHide;
        androidx.compose.ui.unit.f _cornerRadius = (androidx.compose.ui.unit.f) cornerRadius;
        boolean _isImmutableContent = ((Boolean) immutableContent).booleanValue();

        final int durationSeconds = integer.intValue();
        _view.getClass();
        _visibleFlow.getClass();
        _onLoad.getClass();
        _onHide.getClass();

        final FrameLayout result = new FrameLayout(context);
        result.setId(R.id.moloco_fullscreen_ad_view_id);
        // MEASURED_STATE_MASK is 0xFF000000, so the background is fully opaque black.
        result.setBackgroundColor(ViewCompat.MEASURED_STATE_MASK);

        final View container = _COROUTINE.c.a(context, _view, adFormat);
        // -1 is MATCH_PARENT for both sides, so the container fills the root.
        result.addView(container, new FrameLayout.LayoutParams(-1, -1));

        if (containerBuilder != null) {
            final kotlin.q_2 services = ServiceLocator.servicesLazy;

            // The countdown block receives both this tracked visibility of the web view and the
            // caller's visible flow.
            final Flow visibilityFlow = new ViewVisibilityTracker().track(_view);

            // Negative durations are treated as zero
            final int countdown = durationSeconds < 0 ? 0 : durationSeconds;

            // The same hide action goes to both the countdown block and the controls builder, so
            // both hide through one VisibilityAction over the visible flow.
            final VisibilityAction hideAction = new VisibilityAction(_visibleFlow, _onHide, (byte) 3);

            // The builder's result must be an AdControlsView or the cast throws; it is added after
            // the container, so it draws above it.
            AdControlsView compReal = (AdControlsView) containerBuilder.invoke(context,
                    FlowKt.h(new CountdownFlowBlock(countdown, visibilityFlow, _visibleFlow, hideAction,
                            _isImmutableContent, null)),
                    onShow, _onLoad, hideAction);
            result.addView(compReal, new FrameLayout.LayoutParams(-1, -1));
        }

        // The radius field is treated as dp and scaled by display density; for example 12 at
        // density 2.75 gives 33.0, which the int cast truncates to 33 pixels.
        final float maxRadius = _cornerRadius.b * context.getResources().getDisplayMetrics().density;

        final int radiusINT = (int)maxRadius;

        final LinkOpener viewHost = ServiceLocator.createStateHelper();
        final PrivacyPolicyButton bInst = new PrivacyPolicyButton(viewHost, context);

        bInst.setPrivacyUrl("https://cdn.ads.example/ad-cdn/advertising-policy.html");
        bInst.setOnButtonRenderedListener(_onLoad);

        // -2 is WRAP_CONTENT, so the button keeps its own measured size.
        final int bSize = -2;
        final FrameLayout.LayoutParams bLayoutParams = new FrameLayout.LayoutParams(
            bSize,
            bSize,
            Gravity.BOTTOM | Gravity.START
        );

        // The start and bottom margins both equal the radius in pixels; a zero radius places the
        // button flush in the corner.
        bLayoutParams.setMarginStart(radiusINT);
        bLayoutParams.bottomMargin = radiusINT;

        // Added last, so it draws above the web view and the controls.
        result.addView(bInst, bLayoutParams);
        return result;
    }
}
