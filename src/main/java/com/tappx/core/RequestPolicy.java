/*
 * Request settings. The default constructor gives timeoutMs 2500, enabled, and multiplier 1. The
 * other gives 10000, enabled only for a nonzero int, and the given multiplier. retryCount stays 0
 * in both.
 */
package com.tappx.core;

public final class RequestPolicy {

    public int timeoutMs;
    public int retryCount;
    public final boolean enabled;
    public final float backoffMultiplier;

    public RequestPolicy() {
        this.timeoutMs = 2500;
        this.enabled = true;
        this.backoffMultiplier = 1.0F;
    }

    public RequestPolicy(int enabled, float backoffMultiplier) {
        this.timeoutMs = 10000;
        this.enabled = enabled != 0;
        this.backoffMultiplier = backoffMultiplier;
    }

}
