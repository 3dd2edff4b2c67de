/*
 * Lifecycle contract for an end-card page: init, load (optionally pre-rendered), render result,
 * show, close and destroy.
 */
package com.bytedance.sdk.openadsdk.endcard;

interface EndcardPage {

    void onInit();

    String getRenderType();

    void load(boolean preRender);

    void onResult(boolean rewarded, int rewardUpdateType, String rewardAmount);

    void destroy();

    void onShown();

    void onClosed();
}
