/*
 * Delegates int clamping to NumberUtils.clamp, always passing -1 as the third argument.
 */
package com.bytedance.sdk.openadsdk.playable.flow;

import com.bytedance.sdk.openadsdk.utils.NumberUtils;

public final class RangeUtils {

    public static int clampToRange(int value, int bound) {
        return NumberUtils.clamp(value, bound, -1);
    }

}
