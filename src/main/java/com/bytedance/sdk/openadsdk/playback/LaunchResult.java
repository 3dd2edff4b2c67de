/*
 * Holds the outcome of a failed page launch: the failure event, the request that failed, a list of
 * reasons and a numeric code. It also builds a summary string from the event. Every field is
 * final, and the constructor copies the reason list into an unmodifiable list, so later changes to
 * the caller's list do not show here. A null reason list makes that copy throw
 * NullPointerException.
 */
package com.bytedance.sdk.openadsdk.playback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LaunchResult {

    private final com.bytedance.sdk.openadsdk.pageflow.PageFailureEvent result;
    private final com.bytedance.sdk.openadsdk.show.pageflow.playable.failure.FailureRequest request;
    private final String summary;
    private final int code;
    private final List<FailureReason> failureReasons;

    public com.bytedance.sdk.openadsdk.pageflow.PageFailureEvent getResult() {
        return result;
    }

    public LaunchResult(com.bytedance.sdk.openadsdk.pageflow.PageFailureEvent result,
                        com.bytedance.sdk.openadsdk.show.pageflow.playable.failure.FailureRequest request,
                        List<FailureReason> failureReasons,
                        int code) {
        this.result = result;
        this.request = request;
        this.failureReasons = Collections.unmodifiableList(new ArrayList<>(failureReasons));
        this.code = code;
        // The summary is built once, so it reflects the event's values at construction time, not
        // later ones.
        this.summary = describe(this.result);
    }

    private static String describe(com.bytedance.sdk.openadsdk.pageflow.PageFailureEvent result) {
        // A null event gives "invalid_failure". Otherwise the fields are joined with colons; page
        // "p1", start 100, end 250, duration 150 and elapsed 300 give "p1:100:250:150:<TYPE>:300".
        // A null failure type throws here.
        return result == null
                ? "invalid_failure"
                :
                result.getPageId()
                        + ":" + result.getStartTime()
                        + ":" + result.getEndTime()
                        + ":" + result.getDuration()
                        + ":" + result.getFailureType().name()
                        + ":" + result.getElapsedTime();
    }

    public com.bytedance.sdk.openadsdk.show.pageflow.playable.failure.FailureRequest getRequest() {
        return request;
    }

    public String getSummary() {
        return summary;
    }

    public List<FailureReason> getFailureReasons() {
        return failureReasons;
    }

    public int getCode() {
        return code;
    }

    public enum FailureReason {
        RELEASE_MEDIA,
        REWARD_VERIFY,
        EXPRESS_ERROR,
        ROUTE_OR_CLOSE,
        VBTT_FAILURE,
        TIMEOUT_FUNNEL,
        VAST_GENERAL_ERROR,
        HIDE_SPLIT_CONTAINER
    }
}
