/*
 * Hosts an MRAID ad inside a FrameLayout that an AdContainerLayout fills. The constructor stores
 * the ad data, controller and configuration, and starts a visibility flow that is true only for
 * mode 0. While the view is attached, it owns a coroutine scope on the main dispatcher that runs a
 * SuspendBlock bound to this view. Detaching cancels that scope, and every later attach creates a
 * fresh one.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.runtime.internal.StabilityInferred;

import com.inmobi.media.bq0;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdConfig;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivity;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidController;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.AdContainerLayout;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.MraidScreenUIData;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.SuspendBlock;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdData;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.ResultCallback;
import com.moloco.sdk.service_locator.ServiceLocator;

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

@SuppressLint({"ViewConstructor"})
@StabilityInferred(parameters = 0)
public final class MraidAdContainerView extends FrameLayout {
    public static final int $stable;
    public final AdData adData;
    public final MraidController mraidController;
    public final int mode;
    public final bq0 clickHandler;
    public final androidx.compose.ui.focus.f focusRequester;
    public final kotlin.jvm.functions.b_2 contentBuilder;
    public final AdConfig adConfig;
    public final ServiceLocator locator;
    public final MainCoroutineDispatcher mainDispatcher;
    // Starts true only when mode is 0; any other mode starts it false.
    public final MutableStateFlow visibleFlow;
    public final AdContainerLayout containerView;
    // Set in onAttachedToWindow and cancelled then cleared in onDetachedFromWindow, so it is null
    // before the first attach and after each detach.
    public ContextScope scope;
    public View placeholderView;
    public ResultCallback adState;

    static {
        $stable = 0;
    }

    public MraidAdContainerView(MraidActivity mraidActivity, AdData adData, MraidController mraidController, int mode, bq0 clickHandler, androidx.compose.ui.focus.f focusRequester, kotlin.jvm.functions.b_2 contentBuilder, AdConfig adConfig, MraidScreenUIData mraidScreenUIData, kotlin.jvm.functions.s callback, ServiceLocator locator) {
        super(mraidActivity);
        // Throws NullPointerException for a null contentBuilder before any field is set.
        contentBuilder.getClass();
        this.adData = adData;
        this.mraidController = mraidController;
        this.mode = mode;
        this.clickHandler = clickHandler;
        this.focusRequester = focusRequester;
        this.contentBuilder = contentBuilder;
        this.adConfig = adConfig;
        this.locator = locator;
        DefaultScheduler defaultScheduler = Dispatchers.a;
        // The main dispatcher is resolved once per view and reused by every scope created on
        // attach.
        this.mainDispatcher = MainDispatcherLoader.a.m();
        this.visibleFlow = StateFlowKt.a(mode == 0);
        // The container receives the activity, ad data, screen UI data and callback, and is the
        // only child this constructor adds.
        AdContainerLayout adContainerLayout = new AdContainerLayout(mraidActivity, adData, mraidScreenUIData, callback, mraidScreenUIData);
        this.containerView = adContainerLayout;
        setBackgroundColor(-16777216);
        // Content description and tag carry the same fixed string, so the view can be found by
        // either lookup.
        setContentDescription("MraidAdContainerScreen");
        setTag("MraidAdContainerScreen");
        // Layout params of -1 in both dimensions make the container fill this view.
        addView(adContainerLayout, new FrameLayout.LayoutParams(-1, -1));
    }

    @Override // android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new Job on each attach means a scope cancelled on an earlier detach never blocks work
        // after a re-attach.
        this.scope = CoroutineScopeKt.a(com.facebook.appevents.j_2.E(JobKt.a(), this.mainDispatcher));
        // The block is launched in the new scope, so its work ends when that scope is cancelled on
        // detach.
        BuildersKt.d(this.scope, null, null, new SuspendBlock(this, null, (byte) 13), 3);
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        ContextScope scope = this.scope;
        if (scope != null) {
            // The null check covers a detach with no scope set; cancelling ends the block launched
            // on attach.
            CoroutineScopeKt.c(scope, null);
        }
        // Clearing the field leaves no cancelled scope reachable from the view until the next
        // attach installs a new one.
        this.scope = null;
        super.onDetachedFromWindow();
    }
}
