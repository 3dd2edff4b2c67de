/*
 * Immutable code and message pair that a failed prerender stores and replays to listeners
 * registering afterwards.
 */
package com.bytedance.sdk.openadsdk.flow.prerender;

public final class PrerenderError {
    private final int code;
    private final String message;

    public PrerenderError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
