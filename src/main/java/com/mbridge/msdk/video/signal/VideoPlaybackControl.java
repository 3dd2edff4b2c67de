/*
 * Contract for driving a video player: loading a URL, resuming, seeking, releasing, volume, speed
 * and layout updates, plus queries for playing, completed and muted state.
 */
package com.mbridge.msdk.video.signal;

public interface VideoPlaybackControl {

    void loadVideo(String url);

    void resume();

    boolean isPlaying();

    void seekTo(int time);

    void release();

	boolean isCompleted();

	void updateProgress(int w, int h, int duration);

    boolean isMuted();

	void updateLayout(int orientation,int w, int h);

	void setBounds(int orientation,int duration,int w, int h, int r);

    void setVolume(int i);

	void setSpeed(int speed);
}
