/*
 * Severity levels of preflight issues; isFatal tests for FATAL.
 */
package com.bytedance.sdk.openadsdk.material;

public enum IssueSeverity {
    FATAL,
    WARNING
}
