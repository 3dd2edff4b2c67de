/*
 * Callbacks for a video native ad. Redirection callbacks receive the ad and the redirect URL, and
 * a click receives the ad. onVideoStart and the full-screen callbacks carry no ad, so they cannot
 * tell ads apart by themselves.
 */
package com.mbridge.msdk.out;

public interface VideoAdEventListener {
    /**
     * Called when a page redirection failed.
     *
     * @param url URL of page redirection
     */
    void onRedirectionFailed(NativeAdData adData, String url);
    /**
     * Called when a page redirection finished.
     *
     * @param url URL of page redirection
     */
    void onFinishRedirection(NativeAdData adData, String url);
    /**
     * Called when a page redirection starts.
     *
     * @param url URL of page redirection
     */
    void onStartRedirection(NativeAdData adData, String url);
    /**
     * Called when the video ad is clicked.
     */
    void onVideoAdClicked(NativeAdData adData);
    /**
     * Called when the video starts playing.
     */
    void onVideoStart();
    /**
     * Called when entering full screen.
     */
    void onEnterFullscreen();
    /**
     * Called when leaving full screen.
     */
    void onExitFullscreen();
}
