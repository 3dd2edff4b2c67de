/*
 * Wraps one b_2 reference, fixed at construction, so it can be passed around as one object.
 */
package ru.rustore.sdk.pay.internal;

public final class MraidHolder {
    public final io.bidmachine.ads.networks.mraid.b_2 mraidHandle;

    public MraidHolder(io.bidmachine.ads.networks.mraid.b_2 mraidHandle) {
        this.mraidHandle = mraidHandle;
    }
}
