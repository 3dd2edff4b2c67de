package com.bytedance.sdk.openadsdk.landing;

import java.util.Map;

/**
 * Callback for ad lifecycle events (click, show, skip).
 */
public interface AdEventListener {
    /** Called when ad UI becomes visible. */
    void onShow();

    /** Called when ad is clicked. May return false to cancel. */
    boolean onClickWithParams(AdRenderInfo info, Map<String, Object> params);

    /** Called when the ad is closed. */
    void onClose();

    /** Called when ad playback is skipped. */
    void onSkip();

    /** Called when ad is shown with render info. */
    void onShowWithParams(AdRenderInfo info, Map<String, Object> params);

    /** Called when ad is clicked with render info. */
    void onClick(AdRenderInfo info);
}
