/*
 * Parses a splice information section into at most one splice command wrapped in Metadata. decode
 * keeps a timestamp adjuster across calls and rebuilds it when the buffer's subsample offset stops
 * matching. It then loads the same bytes into a bit reader for the bit-packed header and into a
 * byte buffer for the command body. The command type read from the header picks one parse method.
 * Each parser reads fields strictly in section order, because every read advances the shared
 * buffer. The insert and time signal parsers pair each raw splice time with the value converted by
 * the shared adjuster.
 */
package com.mbridge.msdk.internal.metadata3;

import androidx.media3.common.util.q_2;

import com.mbridge.msdk.internal.metadata.MetadataDecoder;
import com.mbridge.msdk.internal.metadata.MetadataInputBuffer;
import com.mbridge.msdk.internal.timestamp.TimestampAdjuster;
import com.mbridge.msdk.playercommon.exoplayer2.metadata.Metadata;
import com.mbridge.msdk.playercommon.exoplayer2.metadata.scte35.PrivateCommand;
import com.mbridge.msdk.playercommon.exoplayer2.metadata.scte35.SpliceComponentEvent;
import com.mbridge.msdk.playercommon.exoplayer2.metadata.scte35.SpliceInsertCommand;
import com.mbridge.msdk.playercommon.exoplayer2.metadata.scte35.SpliceNullCommand;
import com.mbridge.msdk.playercommon.exoplayer2.metadata.scte35.SpliceScheduleCommand;
import com.mbridge.msdk.playercommon.exoplayer2.metadata.scte35.SpliceScheduleEvent;
import com.mbridge.msdk.playercommon.exoplayer2.metadata.scte35.SpliceTimeEvent;
import com.mbridge.msdk.playercommon.exoplayer2.metadata.scte35.TimeSignalCommand;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Decodes splice info sections and produces splice commands.
 */
public final class Scte35MetadataDecoder implements MetadataDecoder {

    /**
     * Sentinel meaning no time is known, used for missing splice times, durations and adjuster
     * timestamps.
     */
    private static final long TIME_UNSET = -9223372036854775807L;

    /**
     * Codes compared against the 8-bit command type read from the header; any other code produces
     * an empty Metadata.
     */
    private static final int TYPE_SPLICE_NULL = 0;
    private static final int TYPE_SPLICE_SCHEDULE = 4;
    private static final int TYPE_SPLICE_INSERT = 5;
    private static final int TYPE_TIME_SIGNAL = 6;
    private static final int TYPE_PRIVATE_COMMAND = 255;

    /**
     * Masks tested against single flag bytes; the cancel mask and the out-of-network mask share
     * 0x80 because they are applied to different bytes.
     */
    private static final int SPLICE_EVENT_CANCEL_MASK = 0x80;
    private static final int SPLICE_INSERT_FLAGS_OUT_OF_NETWORK_MASK = 0x80;
    private static final int SPLICE_INSERT_FLAGS_PROGRAM_SPLICE_MASK = 0x40;
    private static final int SPLICE_INSERT_FLAGS_DURATION_MASK = 0x20;
    private static final int SPLICE_INSERT_FLAGS_SPLICE_IMMEDIATE_MASK = 0x10;

    /**
     * Both readers get the same backing array on every decode: bitReader reads the header bits and
     * sectionBuffer reads the command bytes that follow.
     */
    public final com.bumptech.glide.util.a_2 sectionBuffer;
    public final q_2 bitReader;

    /**
     * Kept between decode calls so that consecutive sections share one time base; decode assigns
     * it before any parser runs, so the parsers never receive null.
     */
    public TimestampAdjuster timestampAdjuster;

    public Scte35MetadataDecoder() {
        sectionBuffer = new com.bumptech.glide.util.a_2();
        bitReader = new q_2((byte) 9);
    }

    @Override
    public final Metadata decode(MetadataInputBuffer inputBuffer) {
        // A new adjuster is created whenever the subsample offset no longer matches its offset.
        if (timestampAdjuster == null
                || inputBuffer.subsampleOffsetUs != (timestampAdjuster.firstSampleTimestampUs == Long.MAX_VALUE
                        ? 0L
                        : timestampAdjuster.lastSampleTimestampUs == TIME_UNSET
                                ? TIME_UNSET
                                : timestampAdjuster.timestampOffsetUs)) {
            // The expected offset is 0 while the adjuster has no first timestamp (Long.MAX_VALUE),
            // TIME_UNSET while no sample is recorded, and timestampOffsetUs otherwise; any
            // mismatch lands here.
            TimestampAdjuster adjuster = new TimestampAdjuster(inputBuffer.timeUs);
            timestampAdjuster = adjuster;
            // Example: timeUs 5,000,000 and subsampleOffsetUs 1,000,000 give sampleTimeUs
            // 4,000,000.
            long sampleTimeUs = inputBuffer.timeUs - inputBuffer.subsampleOffsetUs;
            if (sampleTimeUs != TIME_UNSET) {
                if (adjuster.lastSampleTimestampUs != TIME_UNSET) {
                    adjuster.lastSampleTimestampUs = sampleTimeUs;
                } else {
                    long firstSampleTimestampUs = adjuster.firstSampleTimestampUs;
                    if (firstSampleTimestampUs != Long.MAX_VALUE) {
                        // With a first timestamp of 5,000,000 and the 4,000,000 above, the offset
                        // becomes 1,000,000, which equals the subsample offset, so the next call
                        // keeps this adjuster.
                        adjuster.timestampOffsetUs = firstSampleTimestampUs - sampleTimeUs;
                    }
                    // The first recorded sample is written under the adjuster's lock, and
                    // notifyAll wakes any thread waiting on that monitor.
                    synchronized (adjuster) {
                        adjuster.lastSampleTimestampUs = sampleTimeUs;
                        adjuster.notifyAll();
                    }
                }
            }
        }
        ByteBuffer buffer = inputBuffer.data;
        byte[] data = buffer.array();
        int size = buffer.limit();
        // size is the buffer's limit, not the array length, so bytes past the limit are never
        // read.
        sectionBuffer.c(data, size);
        // Resetting the reader's array, positions and limit makes every decode start at the first
        // bit of this section, whatever the previous section left behind.
        bitReader.b = data;
        bitReader.c = 0;
        bitReader.d = 0;
        bitReader.e = size;
        bitReader.n(39); // Skip to the PTS adjustment.
        // The PTS adjustment is 33 bits wide: the single high bit is shifted above the next 32
        // bits.
        long firstPart = (long) bitReader.a(1);
        long ptsTime = (bitReader.a(32) & 0xFFFFFFFFL) | (firstPart << 32);
        bitReader.n(20); // Skip to the splice command length.
        int commandLength = bitReader.a(12);
        int commandType = bitReader.a(8);
        // Bit offsets: 39 skipped + 33 PTS = 72, + 20 skipped = 92, + 12 length = 104, + 8 type =
        // 112 bits, which is exactly the 14 bytes skipped here.
        sectionBuffer.n(14); // Move to the start of the command in sectionData.
        SpliceCommand command = null;
        switch (commandType) {
            case TYPE_SPLICE_NULL:
                command = new SpliceNullCommand();
                break;
            case TYPE_SPLICE_SCHEDULE:
                command = parseSpliceSchedule(sectionBuffer);
                break;
            case TYPE_SPLICE_INSERT:
                command = parseSpliceInsert(sectionBuffer, ptsTime, timestampAdjuster);
                break;
            case TYPE_TIME_SIGNAL:
                command = parseTimeSignalCommand(sectionBuffer, ptsTime, timestampAdjuster);
                break;
            case TYPE_PRIVATE_COMMAND:
                // The command holds a 4 byte identifier and must fit inside the section.
                if (commandLength >= 4 && commandLength <= size - 14) {
                    // Example: a size of 30 allows a commandLength up to 16, and a length of 10
                    // gives a 4-byte identifier plus 6 private bytes.
                    command = parsePrivateCommand(sectionBuffer, commandLength, ptsTime);
                }
                break;
            default:
                break;
        }
        // Unknown types, and private commands that fail the length check, give an empty Metadata
        // rather than null.
        return command == null ? new Metadata() : new Metadata(command);
    }

    // Commands.

    private static PrivateCommand parsePrivateCommand(
            com.bumptech.glide.util.a_2 sectionData, int commandLength, long ptsTime) {
        // The identifier is read first, and the remaining commandLength - 4 bytes are then copied
        // as the payload.
        long identifier = sectionData.t();
        byte[] privateBytes = new byte[commandLength - 4];
        sectionData.d(privateBytes, 0, privateBytes.length);
        return new PrivateCommand(identifier, privateBytes, ptsTime);
    }

    private static SpliceScheduleCommand parseSpliceSchedule(com.bumptech.glide.util.a_2 sectionData) {
        // The count sizes the list; a count of zero yields a command with no events.
        int spliceCount = sectionData.s();
        List<SpliceScheduleEvent> events = new ArrayList<>(spliceCount);
        for (int i = 0; i < spliceCount; i++) {
            long spliceEventId = sectionData.t();
            // A cancelled event skips all of its later fields, so only its id and flag are read
            // and everything else keeps its default.
            boolean spliceEventCancelIndicator =
                    (sectionData.s() & SPLICE_EVENT_CANCEL_MASK) != 0;
            List<SpliceComponentEvent> events1 = new ArrayList<>();
            boolean outOfNetworkIndicator;
            boolean programSpliceFlag;
            int uniqueProgramId = 0;
            int availNum = 0;
            int availsExpected = 0;
            boolean autoReturn = false;
            long durationUs = TIME_UNSET;
            long utcSpliceTime;
            if (!spliceEventCancelIndicator) {
                int headerByte = sectionData.s();
                outOfNetworkIndicator = (headerByte & SPLICE_INSERT_FLAGS_OUT_OF_NETWORK_MASK) != 0;
                programSpliceFlag = (headerByte & SPLICE_INSERT_FLAGS_PROGRAM_SPLICE_MASK) != 0;
                boolean durationFlag = (headerByte & SPLICE_INSERT_FLAGS_DURATION_MASK) != 0;
                // A program-wide splice carries one UTC splice time; otherwise each component
                // carries its own, read in the loop below.
                if (programSpliceFlag) {
                    utcSpliceTime = sectionData.t();
                } else {
                    utcSpliceTime = TIME_UNSET;
                }
                if (!programSpliceFlag) {
                    int componentCount = sectionData.s();
                    events1 = new ArrayList<>(componentCount);
                    for (int i1 = 0; i1 < componentCount; i1++) {
                        int componentTag = sectionData.s();
                        long componentUtcSpliceTime = sectionData.t();
                        events1.add(new SpliceComponentEvent(componentTag, componentUtcSpliceTime));
                    }
                }
                if (durationFlag) {
                    long breakDuration = sectionData.s();
                    // In this first duration byte, 0x80 is the auto-return flag and 0x01 is bit 32
                    // of the 33-bit duration.
                    autoReturn = (breakDuration & 0x80) != 0;
                    // duration is in 90 kHz units, so value * 1000 / 90 is microseconds.
                    breakDuration = ((breakDuration & 0x01) << 32) | sectionData.t();
                    // Example: 90,000 ticks give 90,000 * 1000 / 90 = 1,000,000 microseconds; even
                    // the largest 33-bit value times 1000 fits in a long.
                    durationUs = breakDuration * 1000 / 90;
                }
                // These three trailing fields are read for every event that is not cancelled,
                // after the optional duration.
                uniqueProgramId = sectionData.x();
                availNum = sectionData.s();
                availsExpected = sectionData.s();
            } else {
                utcSpliceTime = TIME_UNSET;
                outOfNetworkIndicator = false;
                programSpliceFlag = false;
            }
            // The component list stays empty when the event is cancelled or program-wide.
            events.add(
                    new SpliceScheduleEvent(
                            spliceEventId,
                            spliceEventCancelIndicator,
                            outOfNetworkIndicator,
                            programSpliceFlag,
                            events1,
                            utcSpliceTime,
                            autoReturn,
                            durationUs,
                            uniqueProgramId,
                            availNum,
                            availsExpected));
        }

        return new SpliceScheduleCommand(events);
    }

    private static SpliceInsertCommand parseSpliceInsert(
            com.bumptech.glide.util.a_2 sectionData, long ptsAdjustment, TimestampAdjuster timestampAdjuster) {
        // Same field order as the schedule parser, but splice times here are PTS values shifted by
        // the header's PTS adjustment instead of UTC times.
        long spliceEventId = sectionData.t();
        boolean spliceEventCancelIndicator = (sectionData.s() & 0x80) != 0;

        // Starts as an immutable empty list and is replaced before anything is added, so nothing
        // is ever added to the empty list.
        List<SpliceTimeEvent> events = Collections.emptyList();
        boolean autoReturn = false;
        boolean outOfNetworkIndicator = false;
        boolean programSpliceFlag = false;
        boolean spliceImmediateFlag = false;
        long breakDuration = TIME_UNSET;
        int uniqueProgramId = 0;
        int availNum = 0;
        int availsExpected = 0;
        long pts = TIME_UNSET;

        if (!spliceEventCancelIndicator) {
            int headerByte = sectionData.s();
            outOfNetworkIndicator = (headerByte & SPLICE_INSERT_FLAGS_OUT_OF_NETWORK_MASK) != 0;
            programSpliceFlag =
                    (headerByte & SPLICE_INSERT_FLAGS_PROGRAM_SPLICE_MASK) != 0;
            boolean durationFlag = (headerByte & SPLICE_INSERT_FLAGS_DURATION_MASK) != 0;
            spliceImmediateFlag = (headerByte & SPLICE_INSERT_FLAGS_SPLICE_IMMEDIATE_MASK) != 0;
            // An immediate splice carries no splice time, so pts stays TIME_UNSET and is still
            // passed through adjustTsTimestamp when the command is built.
            if (programSpliceFlag && !spliceImmediateFlag) {
                pts = TimeSignalCommand.parseSpliceTime(ptsAdjustment, sectionData);
            }
            if (!programSpliceFlag) {
                int componentCount = sectionData.s();
                events = new ArrayList<>(componentCount);
                for (int i = 0; i < componentCount; i++) {
                    int componentTag = sectionData.s();
                    long componentPts = TIME_UNSET;
                    if (!spliceImmediateFlag) {
                        componentPts = TimeSignalCommand.parseSpliceTime(ptsAdjustment, sectionData);
                    }
                    // Each component keeps both its raw PTS and the value converted by the shared
                    // adjuster.
                    events.add(
                            new SpliceTimeEvent(
                                    componentPts, timestampAdjuster.adjustTsTimestamp(componentPts), componentTag));
                }
            }
            if (durationFlag) {
                // Same 33-bit duration layout and microsecond conversion as in the schedule
                // parser.
                long breakDuration2 = sectionData.s();
                autoReturn = (breakDuration2 & 0x80) != 0;
                // duration is in 90 kHz units, so value * 1000 / 90 is microseconds.
                breakDuration2 = ((breakDuration2 & 0x01) << 32) | sectionData.t();
                breakDuration = breakDuration2 * 1000 / 90;
            }
            uniqueProgramId = sectionData.x();
            availNum = sectionData.s();
            availsExpected = sectionData.s();
        }

        return new SpliceInsertCommand(
                spliceEventId,
                spliceEventCancelIndicator,
                outOfNetworkIndicator,
                programSpliceFlag,
                spliceImmediateFlag,
                pts,
                timestampAdjuster.adjustTsTimestamp(pts),
                events,
                autoReturn,
                breakDuration,
                uniqueProgramId,
                availNum,
                availsExpected);
    }

    private static TimeSignalCommand parseTimeSignalCommand(
            com.bumptech.glide.util.a_2 sectionData, long ptsAdjustment, TimestampAdjuster timestampAdjuster) {
        // A time signal holds only a splice time, read with the same helper and the same PTS
        // adjustment as a splice insert.
        long pts = TimeSignalCommand.parseSpliceTime(ptsAdjustment, sectionData);
        return new TimeSignalCommand(pts, timestampAdjuster.adjustTsTimestamp(pts));
    }

}
