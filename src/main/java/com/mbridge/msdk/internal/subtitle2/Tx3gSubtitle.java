/*
 * Holds one decoded subtitle result: either no cues (EMPTY) or a single cue shown from time 0
 * onward, with one event at time 0.
 */
package com.mbridge.msdk.internal.subtitle2;

import com.mbridge.msdk.internal.subtitle.Subtitle;
import com.mbridge.msdk.playercommon.exoplayer2.text.Cue;
import com.lanletra.bjnp.Assertions;

import java.util.Collections;
import java.util.List;

public final class Tx3gSubtitle implements Subtitle {
    /**
     * Shared result for empty text, whose cue list is empty at every time.
     */
    public static final Tx3gSubtitle EMPTY = new Tx3gSubtitle();
    public final List<Cue> cues;

    public Tx3gSubtitle() {
        this.cues = Collections.emptyList();
    }

    /**
     * With the only event at time 0, times at or after it have no next event (-1), and negative
     * times point to index 0.
     */
    @Override
    public final int getNextEventTimeIndex(long time) {
        if (time >= 0) {
            return -1;
        }
        return 0;
    }

    @Override
    public final int getEventTimeCount() {
        return 1;
    }

    public Tx3gSubtitle(Cue cue) {
        this.cues = Collections.singletonList(cue);
    }

    @Override
    public final long getEventTime(int index) {
        // Only index 0 exists; any other index fails the check.
        Assertions.checkArgument(index == 0);
        return 0;
    }

    @Override
    public final List<Cue> getCues(long time) {
        return time >= 0 ? this.cues : Collections.emptyList();
    }
}
