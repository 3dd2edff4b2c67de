/*
 * Both methods collapse boolean inputs to 58 or 0. combineFourFlags ignores b and c when a is
 * true, so (true, true, true, false) yields 0.
 */
package com.bytedance.sdk.openadsdk.landing;

public final class FlagUtils {
    public static int combineFlags(boolean a, boolean b) {
        return (a || b) ? 58 : 0;
    }

    public static int combineFourFlags(boolean a, boolean b, boolean c, boolean d) {
        boolean combined;
        if (a) {
            combined = d;
        } else {
            combined = b || c || d;
        }
        return combined ? 58 : 0;
    }
}
