/*
 * Checks whether an index is non-negative; zero counts as valid.
 */
package com.bytedance.sdk.openadsdk.pageflow;

/**
 * 索引校验器：判断索引是否非负。
 */
final class IndexValidator {

    public static boolean isNonNegative(int index) {
        return index >= 0;
    }
}
