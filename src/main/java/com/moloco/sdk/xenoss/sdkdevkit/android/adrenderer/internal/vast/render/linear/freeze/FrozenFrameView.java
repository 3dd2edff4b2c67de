/*
 * Non-interactive ImageView that shows a captured video frame and starts out invisible. Each time
 * it is attached to a window, it builds a fresh coroutine scope on the main dispatcher and
 * launches a FreezeFrameLoader that receives this view. Detaching tears that scope down and clears
 * the frozen flag, so a later attach starts over with a new scope.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.VisibleForTesting;
import androidx.compose.runtime.internal.StabilityInferred;

import com.google.android.gms.internal.measurement.h3;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.PlayerHandle;

import kotlin.coroutines.j_2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.scheduling.DefaultScheduler;

import org.jetbrains.annotations.Nullable;

@SuppressLint({"ViewConstructor"})
@StabilityInferred(parameters = 0)
public final class FrozenFrameView extends ImageView {

    public static final int stableParameters = 0;
    // Null until something assigns it; this class only reads it through the getter.
    public Bitmap capturedFrame;
    public final String adId;
    public final PlayerHandle composable;
    public final StateFlow visibleFlow;
    public final h3 jobHolder;
    public final j_2 dispatcher;

    // Set outside this class and reset to false on every detach.
    public boolean isFrozen;
    public ContextScope scope;

    public FrozenFrameView(Context context, String adId, PlayerHandle pipeline, StateFlow visibleFlow) {
        super(context);

        final h3 jobHolder = new h3((byte) 29);
        DefaultScheduler defaultScheduler = Dispatchers.a;
        MainCoroutineDispatcher dispatcher = MainDispatcherLoader.a.m();

        // The context, ad id, visibility flow and dispatcher are null-checked; the player handle
        // is not and may be null.
        context.getClass();
        adId.getClass();
        visibleFlow.getClass();
        dispatcher.getClass();

        this.adId = adId;
        this.composable = pipeline;
        this.visibleFlow = visibleFlow;
        this.jobHolder = jobHolder;
        this.dispatcher = dispatcher;

        // Clicks, focus and accessibility are turned off so the view never takes input. FIT_CENTER
        // keeps the frame's aspect ratio, and INVISIBLE hides the view while it still takes its
        // layout space.
        this.setClickable(false);
        this.setFocusable(false);
        this.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        this.setScaleType(ScaleType.FIT_CENTER);
        this.setVisibility(View.INVISIBLE);
    }

    @Nullable
    public final Bitmap getCapturedFrame$moloco_sdk_release() {
        return this.capturedFrame;
    }

    @VisibleForTesting
    public static void getCapturedFrame$moloco_sdk_release$annotations() {
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new scope is built on every attach from a job combined with the stored dispatcher, so
        // each attachment has its own scope for the loader.
        this.scope = CoroutineScopeKt.a(com.facebook.appevents.j_2.E(JobKt.a(), this.dispatcher));
        BuildersKt.d(
            this.scope, null, null, new FreezeFrameLoader(this, (byte) 0), 3
        );
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The null check covers a detach that was never preceded by an attach.
        if (this.scope != null) {
            CoroutineScopeKt.c(this.scope, null);
        }

        // Dropping the scope and clearing isFrozen lets the next attach start from an unfrozen
        // state.
        this.scope = null;
        this.isFrozen = false;
    }
}
