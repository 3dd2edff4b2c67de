/*
 * Groups result callback types; ResultListener receives a click flag, a code and a result text.
 */
package com.bytedance.sdk.openadsdk.endcard;

/**
 * 结果回调。
 */
public interface ResultCallbacks {

    interface ResultListener {
        void onResult(boolean isClick, int callCode, String result);
    }

}
