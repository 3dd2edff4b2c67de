/*
 * Defines playback operations for a video, along with binding it to a view.
 */
package com.tappx.ads;

import android.view.View;

public interface VideoControls {
    void play();
    void setVolume(float volume);
    void pause();
    void stop();
    void bindView(View view, ViewBinding binding);
    void seekTo(int position);
}
