/*
 * Declares the callbacks that report a landing page's lifecycle, from start through shown, loaded,
 * click, pause, resume and complete to end and close, plus render and load failures. Each callback
 * receives the render info and a map of extra parameters.
 */
package com.bytedance.sdk.openadsdk.landing;

import java.util.Map;

public interface LandingEventListener {

    void onLandingClosed(AdRenderInfo adRenderInfo, Map<String, Object> params);

    /**
     * RenderFailReporter fills the map with reason, errorCode and message.
     */
    void onRenderFail(AdRenderInfo adRenderInfo, int errorCode, String message, Map<String, Object> params);

    void onLandingShown(AdRenderInfo adRenderInfo, Map<String, Object> params);

    void onLoadFail(AdRenderInfo adRenderInfo, int errorCode, String message, Map<String, Object> params);

    void onLandingLoaded(AdRenderInfo adRenderInfo, Map<String, Object> params);

    void onLandingClick(AdRenderInfo adRenderInfo, Map<String, Object> params);

    void onLandingStart(AdRenderInfo adRenderInfo, Map<String, Object> params);

    void onLandingPause(AdRenderInfo adRenderInfo, Map<String, Object> params);

    void onLandingResume(AdRenderInfo adRenderInfo, Map<String, Object> params);

    void onLandingComplete(AdRenderInfo adRenderInfo, Map<String, Object> params);

    void onLandingEnd(AdRenderInfo adRenderInfo, Map<String, Object> params);

}
