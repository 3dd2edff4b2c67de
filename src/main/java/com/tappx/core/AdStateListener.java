/*
 * Callback pair reporting that an ad unit became ready or failed with an integer error code.
 */
package com.tappx.core;

public interface AdStateListener {
    void onAdReady(AdUnit adUnit);

    void onAdError(AdUnit adUnit, int errorCode);
}
