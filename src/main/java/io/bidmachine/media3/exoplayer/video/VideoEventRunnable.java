/*
 * Defers one analytics report to whichever thread runs it. run takes the collector from the
 * listener held in owner.delegate and records an event whose code depends on eventType. The typed
 * constructors accept event details but keep only a fixed type code and the owner, so those
 * arguments never reach the report. Each case passes a fresh k_2 built with argument 7.
 */
package io.bidmachine.media3.exoplayer.video;

import io.bidmachine.media3.exoplayer.source.c0;

public final class VideoEventRunnable implements Runnable {
    /**
     * Chooses the event code in run: 0 gives 1030, 1 gives 1019, 2 gives 1016, 3 gives 1017, 4
     * gives 1021, 5 gives 1018, and any other value gives 1015.
     */
    public final byte eventType;
    public final VideoEventObserver owner;

    public VideoEventRunnable(VideoEventObserver videoEventObserver, int count, long elapsed) {
        this.eventType = 5;
        this.owner = videoEventObserver;
    }

    public VideoEventRunnable(VideoEventObserver videoEventObserver, long offset, int count) {
        this.eventType = 4;
        this.owner = videoEventObserver;
    }

    public VideoEventRunnable(VideoEventObserver videoEventObserver, io.bidmachine.media3.common.m_2 format, io.bidmachine.media3.exoplayer.d_2 evaluation) {
        this.eventType = 3;
        this.owner = videoEventObserver;
    }

    /**
     * This is the only constructor that lets the caller choose the type, so it is the only way to
     * reach cases 0 and 1 or the default branch.
     */
    public VideoEventRunnable(VideoEventObserver videoEventObserver, Object payload, byte type) {
        this.eventType = type;
        this.owner = videoEventObserver;
    }

    public VideoEventRunnable(VideoEventObserver videoEventObserver, String name, long start, long duration) {
        this.eventType = 2;
        this.owner = videoEventObserver;
    }

    @Override
    public final void run() {
        byte type = this.eventType;
        // owner must have been built with an n_2 listener as its delegate, as the Handler
        // constructor of VideoEventObserver does; otherwise the cast in every branch fails.
        VideoEventObserver videoEventObserver = this.owner;
        switch (type) {
            case 0: {
                io.bidmachine.media3.exoplayer.n_2 listener = (io.bidmachine.media3.exoplayer.n_2) videoEventObserver.delegate;
                int sdkInt = io.bidmachine.media3.common.util.s.a;
                io.bidmachine.media3.exoplayer.analytics.c collector = listener.b.s_2;
                collector.A(collector.z(), 1030, new io.bidmachine.core.k_2((byte) 7));
                break;
            }
            case 1: {
                io.bidmachine.media3.exoplayer.n_2 listener = (io.bidmachine.media3.exoplayer.n_2) videoEventObserver.delegate;
                int sdkInt = io.bidmachine.media3.common.util.s.a;
                io.bidmachine.media3.exoplayer.analytics.c collector = listener.b.s_2;
                collector.A(collector.z(), 1019, new io.bidmachine.core.k_2((byte) 7));
                break;
            }
            case 2: {
                io.bidmachine.media3.exoplayer.n_2 listener = (io.bidmachine.media3.exoplayer.n_2) videoEventObserver.delegate;
                int sdkInt = io.bidmachine.media3.common.util.s.a;
                io.bidmachine.media3.exoplayer.analytics.c collector = listener.b.s_2;
                collector.A(collector.z(), 1016, new io.bidmachine.core.k_2((byte) 7));
                break;
            }
            case 3: {
                io.bidmachine.media3.exoplayer.n_2 listener = (io.bidmachine.media3.exoplayer.n_2) videoEventObserver.delegate;
                int sdkInt = io.bidmachine.media3.common.util.s.a;
                io.bidmachine.media3.exoplayer.analytics.c collector = listener.b.s_2;
                collector.A(collector.z(), 1017, new io.bidmachine.core.k_2((byte) 7));
                break;
            }
            case 4: {
                io.bidmachine.media3.exoplayer.n_2 listener = (io.bidmachine.media3.exoplayer.n_2) videoEventObserver.delegate;
                int sdkInt = io.bidmachine.media3.common.util.s.a;
                io.bidmachine.media3.exoplayer.analytics.c collector = listener.b.s_2;
                // Types 4 and 5 take their event target from collector.x applied to collector.e.g
                // rather than from collector.z, so they need that field to hold a c0.
                collector.A(collector.x((c0) collector.e.g), 1021, new io.bidmachine.core.k_2((byte) 7));
                break;
            }
            case 5: {
                io.bidmachine.media3.exoplayer.n_2 listener = (io.bidmachine.media3.exoplayer.n_2) videoEventObserver.delegate;
                int sdkInt = io.bidmachine.media3.common.util.s.a;
                io.bidmachine.media3.exoplayer.analytics.c collector = listener.b.s_2;
                collector.A(collector.x((c0) collector.e.g), 1018, new io.bidmachine.core.k_2((byte) 7));
                break;
            }
            // Any type outside 0 to 5, including negative bytes, lands here.
            default: {
                io.bidmachine.media3.exoplayer.n_2 listener = (io.bidmachine.media3.exoplayer.n_2) videoEventObserver.delegate;
                int sdkInt = io.bidmachine.media3.common.util.s.a;
                io.bidmachine.media3.exoplayer.analytics.c collector = listener.b.s_2;
                collector.A(collector.z(), 1015, new io.bidmachine.core.k_2((byte) 7));
                break;
            }
        }
    }
}
