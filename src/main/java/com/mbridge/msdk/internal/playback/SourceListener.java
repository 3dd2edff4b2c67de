/*
 * Listener called with the source and its new timeline whenever a MediaSource refreshes.
 */
package com.mbridge.msdk.internal.playback;

public interface SourceListener {
    void onSourceInfoRefreshed(MediaSource source, com.mbridge.msdk.playercommon.exoplayer2.f timeline);
}
