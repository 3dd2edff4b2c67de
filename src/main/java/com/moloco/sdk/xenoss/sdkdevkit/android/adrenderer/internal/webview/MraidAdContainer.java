/*
 * A full-screen opaque black FrameLayout that hosts an AdScreenView filling its whole area and
 * ties a coroutine scope to its window attachment. The constructor null-checks onClose, stores the
 * ad model, MRAID controller, web view host and other collaborators, and builds the screen view.
 * Attaching creates a fresh scope on mainDispatcher and launches a UiCoroutineLambda bound to this
 * container. Detaching cancels that scope and clears it, so each re-attach starts a new coroutine.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.view.View;
import android.widget.FrameLayout;

import androidx.media3.extractor.p_2;

import com.inmobi.media.bq0;
import com.moloco.sdk.service_locator.DependencyContainer;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivity;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidController;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.AdScreenView;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.ScreenOptions;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.UiCoroutineLambda;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdState;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdModel;

import io.bidmachine.media3.common.audio.c;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class MraidAdContainer extends FrameLayout {
    public static final int DEFAULT_INDEX = 0;
    public View contentView;
    public final VastAdModel adModel;
    public final androidx.compose.ui.focus.f focusModifier;
    public final int index;
    public final kotlin.jvm.functions.b_2 onClose;
    public final p_2 contentBuilder;
    public final DependencyContainer dependencies;
    public final MainCoroutineDispatcher mainDispatcher;
    /**
     * Non-null only between onAttachedToWindow and onDetachedFromWindow.
     */
    public ContextScope scope;
    public AdState vastAd;
    /**
     * Starts true only for the container at index 0, so index 1 starts false.
     */
    public final MutableStateFlow visibleFlow;
    public final AdScreenView screenLayout;
    public final MraidController mraidController;
    public final bq0 webViewHost;

    public MraidAdContainer(MraidActivity activity, VastAdModel adModel, MraidController mraidController, int index, bq0 webViewHost, androidx.compose.ui.focus.f focusModifier, kotlin.jvm.functions.b_2 onClose, p_2 contentBuilder, ScreenOptions layoutModifier, kotlin.jvm.functions.s callback, DependencyContainer dependencies) {
        super(activity);
        // Throws NullPointerException here if onClose is null, before any field is set.
        onClose.getClass();
        this.adModel = adModel;
        this.mraidController = mraidController;
        this.index = index;
        this.webViewHost = webViewHost;
        this.focusModifier = focusModifier;
        this.onClose = onClose;
        this.contentBuilder = contentBuilder;
        this.dependencies = dependencies;
        DefaultScheduler defaultScheduler = Dispatchers.a;
        this.mainDispatcher = MainDispatcherLoader.a.s0();
        // Seeds visibleFlow from index: 0 gives true, any other index gives false.
        this.visibleFlow = StateFlowKt.a(index == 0);
        this.screenLayout = new AdScreenView(activity, adModel, layoutModifier, callback, layoutModifier);
        // -16777216 is 0xFF000000, which is fully opaque black.
        setBackgroundColor(-16777216);
        setContentDescription("MraidAdContainerScreen");
        // Description and tag share one string, so the screen can be found either way.
        setTag("MraidAdContainerScreen");
        // Both -1 values are MATCH_PARENT, so the screen view fills this container.
        addView(this.screenLayout, new FrameLayout.LayoutParams(-1, -1));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new Job is created on every attach, so a scope cancelled on an earlier detach is never
        // reused.
        ContextScope contextScope = CoroutineScopeKt.a(c.w(JobKt.a(), this.mainDispatcher));
        this.scope = contextScope;
        // The coroutine gets this container as its argument and runs on the main dispatcher held
        // by the scope.
        BuildersKt.d(contextScope, null, null, new UiCoroutineLambda(this, null, (byte) 13), 3);
    }

    @Override
    public final void onDetachedFromWindow() {
        ContextScope contextScope = this.scope;
        if (contextScope != null) {
            // Cancels the job, which stops the coroutine started in onAttachedToWindow.
            CoroutineScopeKt.c(contextScope, null);
        }
        // Cleared so that a second detach without an attach skips the cancel.
        this.scope = null;
        super.onDetachedFromWindow();
    }
}
