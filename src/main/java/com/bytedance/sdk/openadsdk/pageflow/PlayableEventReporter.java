/*
 * Sends a failure reason to the AdHost when it is visible and releases the host otherwise; a null
 * host makes report do nothing.
 */
package com.bytedance.sdk.openadsdk.pageflow;

/**
 * 失败原因上报：目标可见时派发，否则释放目标。
 */
public final class PlayableEventReporter {

    private final AdHost sink;

    public PlayableEventReporter(AdHost sink) {
        this.sink = sink;
    }


    /**
     * 上报失败原因。
     *
     * @param reason 失败原因枚举
     * @param throwable 异常
     */
    public void report(PlayableFailureReason reason, Object throwable) {
        AdHost target = sink;
        if (target == null) {
            return;
        }
        // An invisible host is released and receives no event.
        if (target.isVisible()) {
            target.dispatchEvent(reason, throwable);
        } else {
            target.release();
        }
    }
}
