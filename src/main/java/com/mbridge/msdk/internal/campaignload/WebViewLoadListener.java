package com.mbridge.msdk.internal.campaignload;

import com.mbridge.msdk.foundation.error.SdkError;

/**
 * WebView 预加载结果监听。
 */
public interface WebViewLoadListener {
    /**
     * 单个 WebView 加载失败。
     *
     * @param adapter   adapter
     * @param sdkError 错误信息
     */
    void onError(String adapter, SdkError sdkError);

    /**
     * 单个 WebView 加载成功。
     *
     * @param adapter   adapter
     * @param sessionId 会话id
     * @param requestId 请求id
     */
    void onSuccess(String adapter, String sessionId, String requestId);
}
