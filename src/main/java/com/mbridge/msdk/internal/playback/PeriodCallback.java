/*
 * Callback pair a MediaPeriod calls with itself: one on preparation, one for continue-loading
 * requests.
 */
package com.mbridge.msdk.internal.playback;

public interface PeriodCallback {
    void onPrepared(MediaPeriod mediaPeriod);

    void onContinueLoadingRequested(MediaPeriod mediaPeriod);
}
