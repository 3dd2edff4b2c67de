/*
 * Declares the one loading step that turns a session context and material request into a playback
 * controller.
 */
package com.bytedance.sdk.openadsdk.playback;

import com.bytedance.sdk.openadsdk.adsource.MaterialRequest;
import com.bytedance.sdk.openadsdk.endcard.SessionContext;

public interface AdLoader {
    PlaybackController load(SessionContext sessionContext, MaterialRequest materialRequest);
}
