/*
 * Stages a dynamic-link page passes through, given to setPageState and onPageStateEntered.
 */
package com.bytedance.sdk.openadsdk.endcard;

public enum PageStage {
    FIRST_APPEAR,
    HOST,
    DIALOG,
    EXIT
}
