/*
 * Delivers a null token to the held token listener when run. Every kind makes the same call, so
 * the listener always receives null.
 */
package com.unity3d.ads;

public final class TokenReadyRunnable implements Runnable {
    public final byte kind;
    public final IUnityAdsTokenListener listener;

    public TokenReadyRunnable(IUnityAdsTokenListener iUnityAdsTokenListener, byte kind) {
        this.kind = kind;
        this.listener = iUnityAdsTokenListener;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.listener.onUnityAdsTokenReady((String) null);
                return;
            default:
                this.listener.onUnityAdsTokenReady((String) null);
                return;
        }
    }
}
