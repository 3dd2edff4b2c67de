/*
 * Immutable snapshot of an ad page's render type, show stage, sequence number and request id.
 * isReady reports whether it names a valid page at a known stage and render type.
 */
package com.bytedance.sdk.openadsdk.pageflow;

import com.bytedance.sdk.openadsdk.landing.AdRenderInfo;

public final class AdShowState {

    public enum Stage {
        PRERENDER,
        ACTIVATION,
        VISIBLE_RUNTIME
    }

    private final PageIdentity adInfo;
    private final AdRenderInfo.RenderType adState;
    private final Stage stage;
    private final int sequence;
    private final String requestId;

    public AdShowState(PageIdentity adInfo, AdRenderInfo.RenderType adState, Stage stage, int sequence, String requestId) {
        this.adInfo = adInfo;
        // A null render type becomes UNKNOWN, which makes isReady false.
        this.adState = adState == null ? AdRenderInfo.RenderType.UNKNOWN : adState;
        this.stage = stage;
        this.sequence = sequence;
        this.requestId = requestId;
    }

    public AdRenderInfo.RenderType getAdState() {
        return adState;
    }

    public PageIdentity getAdInfo() {
        return adInfo;
    }

    public String getRequestId() {
        return requestId;
    }

    /**
     * requestId and sequence play no part here; a null stage or an UNKNOWN render type is enough
     * to fail.
     */
    public boolean isReady() {
        return adInfo != null
                && adInfo.isValid()
                && stage != null
                && adState != AdRenderInfo.RenderType.UNKNOWN;
    }

    public Stage getStage() {
        return stage;
    }

    public int getSequence() {
        return sequence;
    }
}
