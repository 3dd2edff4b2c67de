/*
 * Holds one piece of ad markup together with a renderer and a coroutine scope, and exposes a
 * loaded flag as a state flow that starts at false. The public fields are set once in the
 * constructor. load does no work itself: it packs the loader, timeout and listener into a task
 * object and passes that task, with the scope, to a coroutine builder call.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.loader;

import androidx.compose.animation.i0;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdLoadListener;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdLoader;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.AdRenderer;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.internal.ContextScope;

public final class TemplateAdLoader implements AdLoader {
    public final AdRenderer renderer;
    public final ContextScope scope;
    public final String markup;
    public final StateFlow loaded;
    public final MutableStateFlow loadedState;

    public TemplateAdLoader(String markup, ContextScope contextScope, AdRenderer adRenderer) {
        // Calling getClass on each argument throws NullPointerException for a null argument,
        // before any field is assigned.
        markup.getClass();
        contextScope.getClass();
        adRenderer.getClass();
        this.markup = markup;
        this.scope = contextScope;
        this.renderer = adRenderer;
        Boolean bool = Boolean.FALSE;
        // The flag starts as false.
        this.loadedState = StateFlowKt.a(bool);
        // Both fields refer to one flow object, so changes written through loadedState are seen by
        // anyone who got it from isLoaded, which returns the read-only type.
        this.loaded = loadedState;
    }

    @Override
    public final void load(long timeout, AdLoadListener listener) {
        // The task holds a reference to this loader, so work it runs can reach markup, renderer
        // and loadedState.
        i0 task = new i0(this, timeout, listener, null, (byte) 9);
        BuildersKt.d(scope, null, null, task, 3);
    }

    @Override
    public final StateFlow isLoaded() {
        return loaded;
    }
}
