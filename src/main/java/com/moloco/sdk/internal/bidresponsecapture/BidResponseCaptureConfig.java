/*
 * Immutable settings for bid-response capture: an enabled flag, an upload endpoint, a sampling
 * rate and a per-session upload cap. Equality, hashing and toString all cover the same four
 * fields, so configs built from equal values compare equal to each other and to DEFAULT_CONFIG.
 */
package com.moloco.sdk.internal.bidresponsecapture;

public final class BidResponseCaptureConfig {
    /**
     * The default has capture off, a sample rate of 0.0 and a cap of 10 uploads per session.
     */
    public static final BidResponseCaptureConfig DEFAULT_CONFIG = new BidResponseCaptureConfig(false, "https://metrics.example/v1/sdk/upload/bid_response", 0.0d, 10);
    public final boolean enabled;
    public final double sampleRate;
    public final int maxUploadsPerSession;
    public final String uploadUrl;

    public BidResponseCaptureConfig(boolean enabled, String uploadUrl, double sampleRate, int maxUploadsPerSession) {
        this.enabled = enabled;
        this.uploadUrl = uploadUrl;
        this.sampleRate = sampleRate;
        this.maxUploadsPerSession = maxUploadsPerSession;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BidResponseCaptureConfig)) {
            return false;
        }
        BidResponseCaptureConfig bidResponseCaptureConfig = (BidResponseCaptureConfig) other;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // Double.hashCode. uploadUrl must be non-null, because both equals and hashCode call
        // methods on it.
        return this.enabled == bidResponseCaptureConfig.enabled && this.uploadUrl.equals(bidResponseCaptureConfig.uploadUrl) && Double.compare(this.sampleRate, bidResponseCaptureConfig.sampleRate) == 0 && this.maxUploadsPerSession == bidResponseCaptureConfig.maxUploadsPerSession;
    }

    public int hashCode() {
        // Fields are folded in a fixed order with multiplier 31, so two configs that differ only
        // in field order of values hash differently.
        return (((((Boolean.hashCode(this.enabled) * 31) + this.uploadUrl.hashCode()) * 31) + Double.hashCode(this.sampleRate)) * 31) + Integer.hashCode(this.maxUploadsPerSession);
    }

    public String toString() {
        return "BidResponseCaptureConfig(enabled=" + this.enabled + ", uploadUrl=" + this.uploadUrl + ", sampleRate=" + this.sampleRate + ", maxUploadsPerSession=" + this.maxUploadsPerSession + ")";
    }
}
