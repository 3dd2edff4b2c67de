/*
 * Mutable holder of the playback position, total duration and a playing flag. toString builds text
 * from the position and then the duration, leaving out playing.
 */
package com.mbridge.msdk.video.module;

public final class ProgressData {
    public int allDuration;
    public int curPlayPosition;
    public boolean playing;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ProgressData{curPlayPosition=");
        sb.append(this.curPlayPosition);
        sb.append(", allDuration=");
        return sb.append(this.allDuration).append('}').toString();
    }
}
