/*
 * Builds the j_2 that wraps the PlaybackControlContent singleton once, when the class loads.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

public abstract class PlaybackControlsLambdaHolder {
    public static final androidx.compose.runtime.internal.j_2 lambda = new androidx.compose.runtime.internal.j_2(1019496058, PlaybackControlContent.instance, false);
}
