/*
 * Hands NativeAdSession values to the session's controller on demand: each instance is fixed to
 * one kind when built and reads the session's fields only when invoke runs, so it returns whatever
 * those fields hold at that moment.
 */
package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.internal.publisher.h0;

// Supplies one of the session's values, selected by kind.
public final class AssetProvider implements kotlin.jvm.functions.Function0 {
    public final byte kind;
    public final NativeAdSession session;

    public AssetProvider(NativeAdSession nativeAdSession, byte b) {
        this.kind = b;
        this.session = nativeAdSession;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        NativeAdSession nativeAdSession = this.session;
        switch (b) {
            case 0:
                String str = nativeAdSession.bid.c;
                if (str != null) {
                    return new h0(str);
                }
                return null;
            case 1:
                return nativeAdSession.renderType;
            // Any kind other than 0 or 1, including the 2 that NativeAdSession passes, returns
            // placement.
            default:
                return nativeAdSession.placement;
        }
    }
}
