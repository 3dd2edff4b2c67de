/*
 * Receives video playback events; progress arrives as elapsed seconds, volume as a float.
 */
package com.tappx.core;

import android.view.View;

public interface PlayerListener {
    void onAttach(View videoView, VideoPlayer player);

    void onFinish();

    void onProgress(int elapsedSeconds);

    void onSkip();

    void onStart();

    void onVolumeChange(float volume);
}
