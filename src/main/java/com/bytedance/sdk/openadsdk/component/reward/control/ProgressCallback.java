/*
 * Callback receiving progress as a current and a total value.
 */
package com.bytedance.sdk.openadsdk.component.reward.control;

public interface ProgressCallback {
    void onProgress(long current, long total);
}
