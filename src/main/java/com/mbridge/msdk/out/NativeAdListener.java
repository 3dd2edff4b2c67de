/*
 * Callbacks for native ad loading, impressions and clicks. NativeAdHandler.setListener wraps an
 * implementation in a new vu0 before handing it to the loader or renderer.
 */
package com.mbridge.msdk.out;

import java.util.List;

/**
 * Callbacks for native ads.
 */
public interface NativeAdListener {
    /**
     * Receives the ad source type as a plain int.
     */
    void onLoggingImpression(int adSourceType);

    /**
     * Called when ads have been loaded.
     *
     * @param list the loaded ads
     */
    void onAdLoaded(List list, int requestId);

    /**
     * Called when the request has failed.
     *
     * @param message the failure reason
     */
    void onAdLoadError(String message);

    /**
     * Called when frames have been loaded.
     */
    void onAdFramesLoaded(List frames);

    /**
     * Called when the user clicked on the ad.
     */
    void onAdClick(NativeAdData adData);
}
