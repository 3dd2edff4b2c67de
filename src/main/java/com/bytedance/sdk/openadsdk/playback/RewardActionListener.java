/*
 * Receives actions from a reward page; implementers must supply isActive and onClick, while the
 * skip, type, extra and intercept hooks do nothing or return false unless overridden.
 */
package com.bytedance.sdk.openadsdk.playback;

public interface RewardActionListener {

    boolean isActive();

    void onClick(boolean clicked);

    default void onSkip(boolean skipped) {
    }

    default boolean handleType(String type) {
        return false;
    }

    default boolean handleExtra(String ext) {
        return false;
    }

    default boolean shouldIntercept() {
        return false;
    }
}
