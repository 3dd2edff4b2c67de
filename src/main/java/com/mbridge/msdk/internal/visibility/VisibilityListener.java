/*
 * Callback for a boolean visibility change, implemented by SessionVisibilityTracker.
 */
package com.mbridge.msdk.internal.visibility;

public interface VisibilityListener {
    void onVisibilityChanged(boolean isVisible);
}
