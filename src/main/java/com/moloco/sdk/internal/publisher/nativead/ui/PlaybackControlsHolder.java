/*
 * Re-exports the single playback-control j_2 from PlaybackControlsLambdaHolder as a static field.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

public abstract class PlaybackControlsHolder {
    public static final androidx.compose.runtime.internal.j_2 playbackControls = PlaybackControlsLambdaHolder.lambda;
}
