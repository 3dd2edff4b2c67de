/*
 * Callback that hands one string message to its implementer.
 */
package com.bytedance.sdk.openadsdk.core.tracking;

public interface ReportCallback {

    void onMessage(String message);
}
