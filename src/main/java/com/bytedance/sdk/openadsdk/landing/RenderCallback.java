package com.bytedance.sdk.openadsdk.landing;

import android.view.View;

/**
 * Lifecycle callback implemented by renderers.
 */
public interface RenderCallback {
    /**
     * Returns the concrete widget displayed by this renderer.
     */
    View getView();

    /**
     * Called once the renderer is ready.
     */
    void onReady(AdRenderInfo info, LandingEventListener listener);

    /**
     * Called before the rendered view becomes visible to the user.
     */
    void onStart();

    /**
     * Called when the renderer becomes visible.
     */
    void onResume();

    /**
     * Called when the renderer stops being visible.
     */
    void onStop();

    /** Visibility of the rendered view changed. */
    default void onVisibilityChanged(boolean visible) {
    }

    /** Content finished. */
    default void onEnd() {
    }

    /** Mute state changed. */
    default void onMuteChanged(boolean muted) {
    }

    /** Renderer error. */
    default void onError(String message) {
    }

    /** Renderer paused. */
    void onPause();

    /**
     * Called when the renderer is released.
     */
    void onRelease();
}
