/*
 * Reports a failed SDK initialization to the held listener as INTERNAL_ERROR, with the throwable's
 * message appended to a fixed text. Both branches make the same call, so kind does not change the
 * result.
 */
package com.unity3d.ads;

public final class InitFailedRunnable implements Runnable {
    public final byte kind;
    public final IUnityAdsInitializationListener listener;
    public final Throwable error;

    public InitFailedRunnable(IUnityAdsInitializationListener iUnityAdsInitializationListener, Throwable error, byte kind) {
        this.kind = kind;
        this.listener = iUnityAdsInitializationListener;
        this.error = error;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // A null message appears as the text null. A null error throws
                // NullPointerException before the listener is called.
                this.listener.onInitializationFailed(UnityAds.UnityAdsInitializationError.INTERNAL_ERROR, "Unity Ads SDK initialization failed due to unexpected error: " + this.error.getMessage());
                return;
            default:
                this.listener.onInitializationFailed(UnityAds.UnityAdsInitializationError.INTERNAL_ERROR, "Unity Ads SDK initialization failed due to unexpected error: " + this.error.getMessage());
                return;
        }
    }
}
