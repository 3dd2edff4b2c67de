/*
 * Contract for a dynamic-link page: it is bound to a session context and render state, takes a
 * command listener, an event listener and an autoplay setting, is told of stage changes, reports
 * its model, type, id and playable readiness, and can be destroyed.
 */
package com.bytedance.sdk.openadsdk.endcard;

import com.bytedance.sdk.openadsdk.pageflow.PrerenderState;
import com.bytedance.sdk.openadsdk.playback.RewardActionListener;

public interface DynamicLinkPage {

    void bindContainer(SessionContext presenterContext, RenderState renderState);

    void setListener(PageCommand listener);

    void setEventListener(PrerenderState eventListener);

    void setAutoPlay(boolean autoPlay);

    RewardActionListener getPageModel();

    String getPageType();

    String getPageId();

    void setPageState(PageStage pageState);

    void onPageStateEntered(PageStage pageState);

    void onDestroy();

    boolean isPlayableReady();
}
