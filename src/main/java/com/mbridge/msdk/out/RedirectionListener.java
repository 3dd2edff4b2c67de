/*
 * Callbacks for the start, finish and failure of redirecting a native ad, each passing the ad and
 * a string.
 */
package com.mbridge.msdk.out;

public interface RedirectionListener {
    void onFinishRedirection(NativeAdData nativeAdData, String str);

    void onRedirectionFailed(NativeAdData nativeAdData, String str);

    void onStartRedirection(NativeAdData nativeAdData, String str);
}
