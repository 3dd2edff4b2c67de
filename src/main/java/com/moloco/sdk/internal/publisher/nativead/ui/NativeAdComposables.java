/*
 * Holds one shared j_2 wrapping NativeAdContentBlock.instance, built once with a fixed key.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

public abstract class NativeAdComposables {
    public static final androidx.compose.runtime.internal.j_2 contentLambda = new androidx.compose.runtime.internal.j_2(NativeAdContentBlock.instance, false, 1019496058);
}
