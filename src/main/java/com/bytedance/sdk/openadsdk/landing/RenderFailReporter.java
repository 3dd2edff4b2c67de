/*
 * Records that a landing render failed and forwards the failure to a listener with a parameter
 * map; reset returns the reporter to its initial hidden state.
 */
package com.bytedance.sdk.openadsdk.landing;

import java.util.HashMap;
import java.util.Map;

public final class RenderFailReporter {
    private String failReason;
    private FallbackState state = FallbackState.HIDDEN;

    public void reportRenderFail(AdRenderInfo adRenderInfo, int errorCode, String message, LandingEventListener listener) {
        // State and reason are set first, even when there is no listener, and buildFailParams
        // reads failReason, so the reported reason is always this one.
        state = FallbackState.ENDCARD_UGEN_BACKUP_REQUESTED;
        failReason = "landing_render_fail_to_endcard_ugen";
        if (listener != null) {
            listener.onRenderFail(adRenderInfo, errorCode, message, buildFailParams(errorCode, message));
        }
    }

    public void reset() {
        state = FallbackState.HIDDEN;
        failReason = null;
    }

    private Map<String, Object> buildFailParams(int errCode, String errMsg) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("reason", failReason);
        params.put("errorCode", errCode);
        params.put("message", errMsg);
        return params;
    }

    public enum FallbackState {
        HIDDEN,
        INTERNAL_FALLBACK_VIEW,
        ENDCARD_UGEN_BACKUP_REQUESTED
    }
}
