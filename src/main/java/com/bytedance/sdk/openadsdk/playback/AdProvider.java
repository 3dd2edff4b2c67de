/*
 * Marker interface for a Provider that adds no methods of its own.
 */
package com.bytedance.sdk.openadsdk.playback;

public interface AdProvider extends Provider {
}
