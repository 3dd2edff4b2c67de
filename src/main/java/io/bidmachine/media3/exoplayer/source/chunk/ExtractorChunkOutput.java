/*
 * Acts as the n_2 output of an l_2 extractor and sends each track's samples to outputs chosen by
 * the current ChunkDelegate. seekTo must be called first: its first call attaches this object to
 * the extractor, and every later call rebinds the existing tracks to the new delegate and time
 * offset. f creates one d_2 binding per track id. e then freezes the bindings' formats into
 * trackFormats, after which the check in f rejects new tracks.
 */
package io.bidmachine.media3.exoplayer.source.chunk;

import android.util.SparseArray;

import androidx.media3.common.s;

import io.bidmachine.media3.extractor.a0;
import io.bidmachine.media3.extractor.n_2;
import io.bidmachine.media3.extractor.v;

public final class ExtractorChunkOutput implements n_2 {
    public static final s PLACEHOLDER_FORMAT = new s(0);
    public boolean initialized;
    public final io.bidmachine.media3.extractor.l_2 extractor;
    public final int primaryTrackType;
    public final io.bidmachine.media3.common.m_2 primaryFormat;
    public final SparseArray trackOutputs;
    public io.bidmachine.media3.common.m_2[] trackFormats;
    public v seekMap;
    public long timeOffsetUs;
    public ChunkDelegate chunkDelegate;

    public ExtractorChunkOutput(io.bidmachine.media3.extractor.l_2 extractor, int primaryTrackType, io.bidmachine.media3.common.m_2 primaryFormat) {
        this.extractor = extractor;
        this.primaryTrackType = primaryTrackType;
        this.primaryFormat = primaryFormat;
        this.trackOutputs = new SparseArray();
    }

    @Override
    public final void D(v seekMap) {
        this.seekMap = seekMap;
    }

    public final void seekTo(ChunkDelegate chunkDelegate, long positionUs, long timeOffsetUs) {
        this.chunkDelegate = chunkDelegate;
        this.timeOffsetUs = timeOffsetUs;
        boolean wasInitialized = this.initialized;
        io.bidmachine.media3.extractor.l_2 extractor = this.extractor;
        if (!wasInitialized) {
            extractor.k(this);
            // -9223372036854775807 means no position was requested, so on the first call the
            // extractor is left where it is.
            if (positionUs != -9223372036854775807L) {
                extractor.a(0L, positionUs);
            }
            this.initialized = true;
            return;
        }
        // On later calls that same value maps to position 0, so the extractor is always reset.
        long seekPosition = 0;
        if (positionUs != -9223372036854775807L) {
            seekPosition = positionUs;
        }
        extractor.a(0L, seekPosition);
        // Rebind every existing track to the new delegate.
        for (int i = 0; i < this.trackOutputs.size(); i++) {
            d_2 binding = (d_2) this.trackOutputs.valueAt(i);
            // Without a delegate the binding falls back to its own c output. With one, it takes
            // the delegate's output for its track type and replays any format already known, so
            // the new output is not left without it.
            if (chunkDelegate == null) {
                binding.e = binding.c;
            } else {
                binding.f = timeOffsetUs;
                a0 trackOutput = chunkDelegate.trackOutputFor(binding.a);
                binding.e = trackOutput;
                io.bidmachine.media3.common.m_2 format = binding.d;
                if (format != null) {
                    trackOutput.c(format);
                }
            }
        }
    }

    @Override
    public final void e() {
        io.bidmachine.media3.common.m_2[] formats = new io.bidmachine.media3.common.m_2[this.trackOutputs.size()];
        for (int i = 0; i < this.trackOutputs.size(); i++) {
            io.bidmachine.media3.common.m_2 format = ((d_2) this.trackOutputs.valueAt(i)).d;
            // Every binding must have a format by this point; each one is passed to a_2.k before
            // it is stored.
            io.bidmachine.media3.common.util.a_2.k(format);
            formats[i] = format;
        }
        this.trackFormats = formats;
    }

    @Override
    public final a0 f(int id, int type) {
        d_2 binding = (d_2) this.trackOutputs.get(id);
        if (binding == null) {
            // New track ids are accepted only before e has built trackFormats.
            io.bidmachine.media3.common.util.a_2.j(this.trackFormats == null);
            // Only a track whose type equals primaryTrackType is seeded with primaryFormat.
            binding = new d_2(id, type, type == this.primaryTrackType ? this.primaryFormat : null);
            ChunkDelegate chunkDelegate = this.chunkDelegate;
            long offset = this.timeOffsetUs;
            if (chunkDelegate == null) {
                binding.e = binding.c;
            } else {
                binding.f = offset;
                a0 trackOutput = chunkDelegate.trackOutputFor(type);
                binding.e = trackOutput;
                io.bidmachine.media3.common.m_2 format = binding.d;
                if (format != null) {
                    trackOutput.c(format);
                }
            }
            this.trackOutputs.put(id, binding);
        }
        return binding;
    }
}
