/*
 * Translates WebAction events into FlowActions and decides whether the current page should wait
 * before handling one. mapAction is a pure mapping. resolveWait first checks page state and only
 * then picks a delay per action.
 */
package com.bytedance.sdk.openadsdk.endcard.flow;

import com.bytedance.sdk.openadsdk.playflow.AdPageState;

/**
 * 将端侧动作映射为统一 Flow 动作并判定当前页是否需要等待。
 */
public final class FlowActionResolver {

    /**
     * Both dialog events collapse to DIALOG. Null or unmapped actions return null.
     */
    public FlowAction mapAction(WebAction webAction) {
        if (webAction == null) {
            return null;
        }
        switch (webAction) {
            case WEB_REQUEST_RESUME:
                return FlowAction.PLAYABLE_WEB_REQUEST;
            case DIALOG_OPEN:
            case DIALOG_CLOSE:
                return FlowAction.DIALOG;
            case RENDERER_HANDOFF:
                return FlowAction.RENDERER_HANDOFF;
            case ACTIVITY_BACKGROUND:
                return FlowAction.ACTIVITY_BACKGROUND;
            case DISLIKE:
                return FlowAction.DISLIKE;
            default:
                return null;
        }
    }

    /**
     * There is no wait when the page is absent or inactive, or when any action is already pending.
     * While the page waits for a playable web request, only WEB_REQUEST_RESUME can get past that
     * check. Example: on an active page with nothing pending, DIALOG_OPEN yields waiting with a
     * 1000 ms delay.
     */
    public WaitDecision resolveWait(WebAction webAction, AdPageState pageState) {
        if (webAction == null || pageState == null || !pageState.isActive()) {
            return WaitDecision.none();
        }
        if (pageState.isWaitingFor(FlowAction.PLAYABLE_WEB_REQUEST)
                && webAction != WebAction.WEB_REQUEST_RESUME) {
            return WaitDecision.none();
        }
        if (!pageState.getPendingActions().isEmpty()) {
            return WaitDecision.none();
        }
        switch (webAction) {
            case DIALOG_OPEN:
                return WaitDecision.withDelay(1000L);
            case DIALOG_CLOSE:
            case DISLIKE:
            case RENDERER_HANDOFF:
            case WEB_REQUEST_RESUME:
                // A zero delay still reports waiting true, which differs from none().
                return WaitDecision.withDelay(0L);
            case ACTIVITY_BACKGROUND:
                return WaitDecision.withDelay(0L);
            default:
                return WaitDecision.none();
        }
    }

    /**
     * Web 动作等待决策。
     */
    public static final class WaitDecision {

        private final boolean waiting;
        private final long delayMillis;

        /**
         * Negative delays are clamped to 0.
         */
        private WaitDecision(boolean waiting, long delayMillis) {
            this.waiting = waiting;
            this.delayMillis = Math.max(delayMillis, 0L);
        }

        public static WaitDecision none() {
            return new WaitDecision(false, 0L);
        }

        public static WaitDecision withDelay(long delayMillis) {
            return new WaitDecision(true, delayMillis);
        }

        public boolean isWaiting() {
            return waiting;
        }

        public long getDelayMillis() {
            return delayMillis;
        }
    }
}
