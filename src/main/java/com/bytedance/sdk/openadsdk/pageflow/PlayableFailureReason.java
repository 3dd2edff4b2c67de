/*
 * Failure reasons that callers pass to PlayableEventReporter.report along with the associated
 * throwable.
 */
package com.bytedance.sdk.openadsdk.pageflow;

/**
 * 失败原因枚举
 */
public enum PlayableFailureReason {
    GRAY_DISABLED,
    FATAL_PREFLIGHT,
    PREFLIGHT_FAILED,
    ENTRY_PAGE_BUILD_FAILED,
    PLAYABLE_BUSINESS_CONTEXT_INIT_FAILED,
    RUNTIME_UNRECOVERABLE,
    TOPBAR_RENDER_FAILED,
}
