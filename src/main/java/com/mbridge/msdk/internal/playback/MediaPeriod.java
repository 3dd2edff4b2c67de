/*
 * Contract for one period of media. prepare takes a PeriodCallback and a start position.
 * selectTracks takes parallel arrays of selections, retain flags, streams and reset flags. The
 * remaining methods seek, buffer, discard or load in terms of long positions.
 */
package com.mbridge.msdk.internal.playback;

import com.mbridge.msdk.internal.player.SeekParameters;
import com.mbridge.msdk.internal.trackselection.TrackSelection;
import com.mbridge.msdk.playercommon.exoplayer2.source.TrackGroupArray;

public interface MediaPeriod {
    long getNextLoadPositionUs();

    long seekToUs(long positionUs);

    long getBufferedPositionUs();

    void discardBuffer(long positionUs);

    TrackGroupArray getTrackGroups();

    boolean continueLoading(long positionUs);

    long readDiscontinuity();

    void reevaluateBuffer(long positionUs);

    void maybeThrowPrepareError();

    long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters);

    void prepare(PeriodCallback callback, long positionUs);

    long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs);
}
