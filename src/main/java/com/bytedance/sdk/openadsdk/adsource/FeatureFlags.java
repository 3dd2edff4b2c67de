/*
 * Holds four switches, for click, skip, mute and close, that all start enabled. Each setter
 * overwrites one switch independently.
 */
package com.bytedance.sdk.openadsdk.adsource;

/**
 * Boolean feature switches, all enabled by default.
 */
public final class FeatureFlags {
    /**
     * True unless turned off, so a freshly built instance allows everything.
     */
    private boolean allowClick = true;
    private boolean allowSkip = true;
    private boolean allowMute = true;
    private boolean allowClose = true;

    public void setAllowSkip(boolean allowSkip) {
        this.allowSkip = allowSkip;
    }

    public void setAllowClick(boolean allowClick) {
        this.allowClick = allowClick;
    }

    public void setAllowClose(boolean allowClose) {
        this.allowClose = allowClose;
    }

    public void setAllowMute(boolean allowMute) {
        this.allowMute = allowMute;
    }
}
