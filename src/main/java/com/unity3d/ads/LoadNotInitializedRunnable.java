/*
 * Tells a load listener that an ad load failed because the SDK is not initialized. It passes a
 * null first argument and a UnityAdsError built from the not-initialized public error code and a
 * fixed message.
 */
package com.unity3d.ads;

import quasavel.v1.PublicErrorCode;

public final class LoadNotInitializedRunnable implements Runnable {
    // Selects the ad type this runnable reports for; every variant reports the same error.
    public final byte kind;
    public final LoadListener listener;

    /**
     * The constructor only stores its arguments; the listener is called only when run executes.
     */
    public LoadNotInitializedRunnable(LoadListener loadListener, byte kind) {
        this.kind = kind;
        this.listener = loadListener;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The listener gets the int from getNumber, not the enum constant.
                this.listener.onAdLoaded((String) null, new UnityAdsError(PublicErrorCode.PUBLIC_ERROR_CODE_LOAD_NOT_INITIALIZED.getNumber(), "Unity Ads SDK ad load failed: The Unity Ads SDK is not initialized. Initialize the SDK before loading ads."));
                return;
            case 1:
                this.listener.onAdLoaded((String) null, new UnityAdsError(PublicErrorCode.PUBLIC_ERROR_CODE_LOAD_NOT_INITIALIZED.getNumber(), "Unity Ads SDK ad load failed: The Unity Ads SDK is not initialized. Initialize the SDK before loading ads."));
                return;
            default:
                this.listener.onAdLoaded((String) null, new UnityAdsError(PublicErrorCode.PUBLIC_ERROR_CODE_LOAD_NOT_INITIALIZED.getNumber(), "Unity Ads SDK ad load failed: The Unity Ads SDK is not initialized. Initialize the SDK before loading ads."));
                return;
        }
    }
}
