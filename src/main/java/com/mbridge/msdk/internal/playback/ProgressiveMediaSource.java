/*
 * Builds media periods for one progressive URI. createPeriod accepts only period index 0. It
 * assembles a fresh set of container extractors and hands them to a new ExtractorMediaPeriod,
 * together with the URI, a data source from the factory and the allocator. refreshSourceInfo wraps
 * the stored duration in a SinglePeriodTimeline, keeps it as the current timeline, clears pending
 * and pushes the timeline to every registered SourceListener.
 */
package com.mbridge.msdk.internal.playback;

import android.net.Uri;

import com.mbridge.msdk.internal.allocation.Allocator;
import com.mbridge.msdk.internal.amr.AmrExtractor;
import com.mbridge.msdk.internal.extractor.Extractor;
import com.mbridge.msdk.internal.extractor.ExtractorsFactory;
import com.mbridge.msdk.internal.flv.FlvExtractor;
import com.mbridge.msdk.internal.mkv.MatroskaExtractor;
import com.mbridge.msdk.internal.mp3.Mp3Extractor;
import com.mbridge.msdk.internal.mp4.FragmentedMp4Extractor;
import com.mbridge.msdk.internal.mp4.Mp4Extractor;
import com.mbridge.msdk.internal.ogg.OggExtractor;
import com.mbridge.msdk.internal.ts.Ac3Extractor;
import com.mbridge.msdk.internal.ts.AdtsExtractor;
import com.mbridge.msdk.internal.ts.PsExtractor;
import com.mbridge.msdk.internal.ts.TsExtractor;
import com.mbridge.msdk.internal.wav.WavExtractor;
import com.lanletra.bjnp.Assertions;

import java.lang.reflect.Constructor;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ProgressiveMediaSource extends MediaSource {
    public boolean pending;
    public final Uri uri;
    public final com.mbridge.msdk.playercommon.exoplayer2.upstream.a_2 dataSourceFactory;
    public final ExtractorsFactory extractorFactory;
    /**
     * Duration published by refreshSourceInfo; the constructor leaves it at the unset sentinel,
     * and nothing shown here changes it.
     */
    public long durationUs;

    public ProgressiveMediaSource(Uri uri, com.mbridge.msdk.playercommon.exoplayer2.upstream.a_2 dataSourceFactory, ExtractorsFactory extractorFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorFactory = extractorFactory;
        this.durationUs = -9223372036854775807L; // unset duration
    }

    @Override
    public final MediaPeriod createPeriod(PeriodId periodId, Allocator allocator) {
        // Any period index other than 0 fails this argument check before a data source or any
        // extractor is created.
        Assertions.checkArgument(periodId.periodIndex == 0);
        // Each call takes its own object from dataSourceFactory.d(), before the extractor list is
        // built.
        com.mbridge.msdk.playercommon.exoplayer2.upstream.b_2 dataSource = this.dataSourceFactory.d();
        Extractor[] extractors;
        // Builds the extractor list; the FLAC extractor is added only when its constructor is available.
        synchronized (this.extractorFactory) {
            Constructor flacConstructor = ExtractorsFactory.flacExtractorConstructor;
            // The array length follows FLAC availability: 12 fixed slots, plus slot 12 when the
            // constructor exists, so no slot is ever left null.
            extractors = new Extractor[flacConstructor == null ? 12 : 13];
            // Every call creates new extractor instances, so two periods never share extractor
            // objects; the order here is the order they take in the array.
            extractors[0] = new MatroskaExtractor();
            extractors[1] = new FragmentedMp4Extractor();
            extractors[2] = new Mp4Extractor();
            extractors[3] = new Mp3Extractor();
            extractors[4] = new AdtsExtractor();
            extractors[5] = new Ac3Extractor();
            extractors[6] = new TsExtractor();
            extractors[7] = new FlvExtractor();
            extractors[8] = new OggExtractor();
            extractors[9] = new PsExtractor();
            extractors[10] = new WavExtractor();
            extractors[11] = new AmrExtractor();
            if (flacConstructor != null) {
                try {
                    // Passing null as the varargs array calls the no-argument constructor; any
                    // reflective failure becomes an IllegalStateException, so no period is built
                    // without FLAC while FLAC is available.
                    extractors[12] = (Extractor) flacConstructor.newInstance(null);
                } catch (Exception e) {
                    throw new IllegalStateException("Unexpected error creating FLAC extractor", e);
                }
            }
        }
        // The period's event dispatch object is built from the source's listener list, 0 and this
        // periodId; the source itself is also passed to the period.
        return new ExtractorMediaPeriod(this.uri, dataSource, extractors, new androidx.appcompat.widget.x((CopyOnWriteArrayList) this.eventDispatcher.e, 0, periodId), this, allocator);
    }

    @Override
    public final void refreshSourceInfo(com.mbridge.msdk.playercommon.exoplayer2.h_2 player) {
        long duration = this.durationUs;
        this.durationUs = duration;
        this.pending = false;
        // Both duration arguments are the stored value, and the timeline is saved in this.timeline
        // before any listener receives it.
        SinglePeriodTimeline timeline = new SinglePeriodTimeline(duration, duration, false);
        this.timeline = timeline;
        int index = 0;
        // The size is read once, so listeners added during a callback are skipped in this pass;
        // the others are called in list order.
        for (int size = this.listeners.size(); index < size; ) {
            ((SourceListener) this.listeners.get(index)).onSourceInfoRefreshed(this, timeline);
            index++;
        }
    }
}
