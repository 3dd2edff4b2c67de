/*
 * Ties a web view, a script bridge and an MRAID controller to the same renderer and one coroutine
 * scope. The constructor builds these parts and sets the visibility state flow. initialize then
 * sends the page its starting MRAID values as script strings through the bridge. After that it
 * subscribes to the controller's two state flows within the scope, so later changes reach this
 * presenter.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid;

import android.content.Context;

import androidx.compose.foundation.w;
import androidx.datastore.core.q_2;

import com.iap.common.ui.c;
import com.mbridge.msdk.advanced.manager.e_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidController;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidViewState;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidVisibilityState;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.AdRenderer;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.RendererEventHandler;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.FlowKt__TransformKt$onEach$$inlined$unsafeTransform$1;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.scheduling.DefaultScheduler;

import org.json.JSONObject;

public final class MraidPresenter {
    
    public final MraidWebView webView;
    public final c bridge;
    /**
     * Integer state code sent to the page through setState. It starts at 2, and 0 is refused in
     * initialize.
     */
    public int state;
    

    public final ContextScope scope;
    public final StateFlow stateFlow;
    public final MutableStateFlow mutableState;
    public final MraidController mraidController;
    public final AdRenderer renderer;
    public final RendererEventHandler eventHandler;

    // Constructor
    public MraidPresenter(
      Context context,
      AdRenderer renderer,
      RendererEventHandler eventHandler
    ) {
        this.renderer = renderer;
        this.eventHandler = eventHandler;
        DefaultScheduler defaultScheduler = Dispatchers.a;
        this.scope = CoroutineScopeKt.a(MainDispatcherLoader.a);
        // The bridge is built before the web view, so it already exists when the web view receives
        // this presenter.
        this.bridge = new c(renderer, (byte)4);
        // The web view gets a reference to this presenter while the constructor is still running.
        // mraidController and mutableState are not set yet at that point.
        this.webView = new MraidWebView(context, this);
        state = 2;
        this.mraidController = new MraidController(renderer, context, this.scope);
        // The state flow starts with a visibility state built from true and 3. mutableState and
        // stateFlow are the same object.
        mutableState = StateFlowKt.a(new MraidVisibilityState(true, 3));
        stateFlow = mutableState;
    }

    public final void initialize() {
        // Resets the state to 2 before it is sent, so setState always reports code 2 on each call
        // to initialize.
        state = 2;
        c bridge = this.bridge;
        bridge.getClass();
        
        // Supports are sent first, as four false values followed by one true.
        bridge.b("mraidbridge.setSupports(false,false,false,false,true)");

        int state = this.state;
        // A state of 0 is refused with a NullPointerException before any state string is built.
        if (state == 0) {
            throw null;
        }

        // The state code is turned into text and quoted with JSONObject.quote, so it reaches the
        // script as an escaped string literal.
        bridge.b("mraidbridge.setState(" + JSONObject.quote(e_2.e(state)) + ")");
        bridge.b("mraidbridge.setPlacementType(" + JSONObject.quote("interstitial") + ")");
        MraidController controller = this.mraidController;

        // Reads the controller's current view state once and passes it to the bridge, so the page
        // gets a starting value before the subscriptions below.
        MraidViewState viewState = (MraidViewState) controller.viewState.getValue();
        bridge.n(viewState.state);

        StateFlow stateFlow = controller.controllerState;
        // The transformer is bound to this presenter. Wrapping controllerState with it runs the
        // transformer on each value the flow emits.
        w transformer = new w(this, null, (byte) 22);
        FlowKt__TransformKt$onEach$$inlined$unsafeTransform$1 flow = new FlowKt__TransformKt$onEach$$inlined$unsafeTransform$1(transformer, stateFlow);
        // The wrapped flow is collected in this presenter's scope, so the subscription lasts as
        // long as that scope.
        FlowKt.s(flow, this.scope);

        StateFlow mraidStateFlow = controller.viewState;
        // The second subscription follows viewState in the same way, with its own transformer and
        // the same scope.
        q_2 transformer2 = new q_2(this, null, (byte) 15);
        FlowKt.s(
            new FlowKt__TransformKt$onEach$$inlined$unsafeTransform$1(transformer2, mraidStateFlow),
            this.scope
        );
    }
}
