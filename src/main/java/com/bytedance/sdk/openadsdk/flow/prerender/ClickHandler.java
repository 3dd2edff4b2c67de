/*
 * Callback receiving a named view action with its click parameters and extra data.
 */
package com.bytedance.sdk.openadsdk.flow.prerender;

import android.view.View;

import com.bytedance.sdk.openadsdk.core.model.ClickParams;

import java.util.Map;

public interface ClickHandler {
    void onAction(View view, String action, ClickParams point, Map<String, Object> data);
}
