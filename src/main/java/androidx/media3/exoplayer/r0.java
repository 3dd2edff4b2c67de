/*
 * Declares a source of a position and of playback parameters that can be set and read, plus a flag
 * a() that is false unless overridden.
 */
package androidx.media3.exoplayer;

public interface r0 {

    default boolean a() {
        return false;
    }

    void c(androidx.media3.common.h0 playbackParameters);

    androidx.media3.common.h0 getPlaybackParameters_2();

    long getPositionUs();
}
