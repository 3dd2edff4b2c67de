/*
 * Callback that receives one preloaded ad page's outcome: success with session and request IDs, or
 * an error.
 */
package com.mbridge.msdk.internal.campaignload;

import com.mbridge.msdk.foundation.error.SdkError;

public interface WebViewLoadCallback {

    void onSuccess(String sessionId, String requestId, String placementId);

    void onError(String placementId, SdkError sdkError);

}
