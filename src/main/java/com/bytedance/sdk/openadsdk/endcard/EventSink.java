/*
 * Single-method callback that receives tracking events dispatched to it.
 */
package com.bytedance.sdk.openadsdk.endcard;

import com.bytedance.sdk.openadsdk.pageflow.TrackEvent;

public interface EventSink {

    void dispatch(TrackEvent event);

}
