/*
 * Contract for a reward player: storing and reading a page identity status together with a
 * callback string, handling callback bindings, and turning player events into route decisions.
 */
package com.bytedance.sdk.openadsdk.playback;

import com.bytedance.sdk.openadsdk.pageflow.CallbackBinding;
import com.bytedance.sdk.openadsdk.pageflow.PageIdentity;
import com.bytedance.sdk.openadsdk.pageflow.PlayerEvent;
import com.bytedance.sdk.openadsdk.pageflow.RouteDecision;

public interface RewardPlayerProvider {

    void setStatus(PageIdentity status, String callback);

    PageIdentity getStatus();

    boolean handleResult(CallbackBinding result);

    RouteDecision createRequest(PlayerEvent result);
}
