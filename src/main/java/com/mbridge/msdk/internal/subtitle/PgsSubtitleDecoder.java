/*
 * Decodes one block of bitmap subtitle data into a list of cues. If the block begins with 0x78 and
 * inflates completely, the inflated bytes are parsed; otherwise the raw bytes are. Those bytes are
 * loaded into the shared buffer and read as a run of segments, each opened by a type and a length.
 * Segments of types 20, 21 and 22 build up palette, bitmap and size state in cueBuilder, and a
 * type 128 segment turns that state into a cue and then clears it. The inflater, inflatedBuffer,
 * buffer and cueBuilder are instance fields reused by every call, so calls must not overlap.
 */
package com.mbridge.msdk.internal.subtitle;

import android.graphics.Bitmap;

import com.google.android.exoplayer2.text.f;
import com.mbridge.msdk.internal.text.Subtitle;
import com.mbridge.msdk.internal.util.ByteUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class PgsSubtitleDecoder extends f {
    /**
     * Created on the first compressed block and then reused. It is reset after every block so no
     * input carries over to the next one.
     */
    public Inflater inflater;
    /**
     * Kept between calls and doubled whenever it fills. Its first size equals the size of the
     * first compressed block seen.
     */
    public byte[] inflatedBuffer;
    /**
     * Number of valid bytes in inflatedBuffer, for the current block only.
     */
    public int inflatedLength;

    /**
     * Holds the bytes being parsed. It is refilled on every call from either the inflated data or
     * the raw data.
     */
    public final com.bumptech.glide.util.a_2 buffer;

    /**
     * Carries state between the segments of one block. Fields c to h and the flag b are cleared at
     * the start of every call and after each type 128 segment.
     */
    public final androidx.media3.extractor.text.pgs.a_2 cueBuilder;

    @Override // com.google.android.exoplayer2.text.f
    public final Subtitle h(byte[] data, int size, boolean reset) {
        boolean finished;
        // Data starting with 0x78 is zlib-compressed
        if (size != 0 && data[0] == 120) {
            // The output buffer starts at the block's size and doubles whenever inflation fills
            // it. For example, a 100-byte block that inflates to 350 bytes grows from 100 to 200
            // to 400.
            if (this.inflater == null) {
                this.inflater = new Inflater();
                this.inflatedBuffer = new byte[size];
            }
            this.inflatedLength = 0;
            this.inflater.setInput(data, 0, size);
            try {
                // Stops when the stream ends or stalls because it needs a dictionary or more
                // input. A stall leaves finished false, so the raw bytes are parsed instead.
                while (!this.inflater.finished() && !this.inflater.needsDictionary() && !this.inflater.needsInput()) {
                    byte[] output = this.inflatedBuffer;
                    int length = this.inflatedLength;
                    if (length == output.length) {
                        output = Arrays.copyOf(output, output.length * 2);
                        this.inflatedBuffer = output;
                    }
                    this.inflatedLength += this.inflater.inflate(output, length, output.length - length);
                }
                // Only a fully finished stream counts. Partial output is ignored.
                finished = this.inflater.finished();
            } catch (DataFormatException unused) {
                // Corrupt compressed data falls back to parsing the raw block.
                finished = false;
            } finally {
                // Resetting in finally means the next block starts a fresh stream, even after an
                // error.
                this.inflater.reset();
            }
        } else {
            finished = false;
        }
        com.bumptech.glide.util.a_2 input = this.buffer;
        if (finished) {
            input.c(this.inflatedBuffer, this.inflatedLength);
        } else {
            input.c(data, size);
        }
        androidx.media3.extractor.text.pgs.a_2 initialBuilder = this.cueBuilder;
        // Clears builder state left from the previous call, so a cue never mixes segments from two
        // blocks.
        initialBuilder.c = 0;
        initialBuilder.d = 0;
        initialBuilder.e = 0;
        initialBuilder.f = 0;
        initialBuilder.g = 0;
        initialBuilder.h = 0;
        ((com.bumptech.glide.util.a_2) initialBuilder.i).h(0);
        initialBuilder.b = false;
        ArrayList cues = new ArrayList();
        // Each pass handles one segment. Fewer than three remaining bytes ends parsing.
        while (input.a() >= 3) {
            androidx.media3.extractor.text.pgs.a_2 builder = this.cueBuilder;
            int limit = input.c;
            int segmentType = input.s();
            int segmentLength = input.x();
            // nextPosition is where the following segment starts, measured from the position just
            // after this segment's header.
            int nextPosition = input.b + segmentLength;
            com.mbridge.msdk.playercommon.exoplayer2.text.a_2 cue = null;
            // A segment that claims more bytes than remain moves the position to the limit. That
            // ends the loop without producing a cue.
            if (nextPosition > limit) {
                input.l(limit);
            } else {
                // Types 20, 21 and 22 only update builder state. Any other type except 128 is
                // skipped by jumping to nextPosition.
                if (segmentType != 128) {
                    switch (segmentType) {
                        case 20:
                            // The segment is two bytes followed by five-byte entries. A length of
                            // 27, for example, gives 27 / 5 = 5 entries after the two skipped
                            // bytes. Lengths that leave any other remainder are ignored.
                            if (segmentLength % 5 == 2) {
                                input.n(2);
                                // Entries this segment does not set become 0, which is fully
                                // transparent.
                                Arrays.fill(builder.a, 0);
                                int entryCount = segmentLength / 5;
                                for (int index = 0; index < entryCount; index++) {
                                    int entryId = input.s();
                                    int luma = input.s();
                                    int cr = input.s();
                                    int cb = input.s();
                                    int alpha = input.s();
                                    // Subtracting 128 centres the chroma values on zero, and each
                                    // channel is clamped to 0..255. For example, luma 100 with cr
                                    // 200 gives red = 100 + 1.402 * 72 ≈ 200.
                                    double y = luma;
                                    double crOffset = cr - 128;
                                    double cbOffset = cb - 128;
                                    int version = ByteUtil.VERSION;
                                    // YCrCb palette entry to ARGB
                                    builder.a[entryId] = (alpha << 24) | (Math.max(0, Math.min((int) ((1.402d * crOffset) + y), 255)) << 16) | (Math.max(0, Math.min((int) ((y - (0.34414d * cbOffset)) - (crOffset * 0.71414d)), 255)) << 8) | Math.max(0, Math.min((int) ((cbOffset * 1.772d) + y), 255));
                                }
                                // Records that a palette is present, which a type 128 segment
                                // requires before it draws.
                                builder.b = true;
                                break;
                            }
                            break;
                        case 21:
                            // Pixel bytes may arrive over several type 21 segments. Only a segment
                            // with flag bit 0x80 carries the header with the declared length and
                            // the sizes g and h.
                            if (segmentLength >= 4) {
                                input.n(3);
                                boolean hasSizeHeader = (input.s() & 0x80) != 0;
                                int remaining = segmentLength - 4;
                                if (hasSizeHeader) {
                                    // The header needs seven more bytes, so a shorter segment is
                                    // dropped.
                                    if (remaining < 7) {
                                        break;
                                    }
                                    int dataLength = input.u();
                                    // A declared length below 4 is rejected because 4 is
                                    // subtracted from it next.
                                    if (dataLength < 4) {
                                        break;
                                    }
                                    builder.g = input.x();
                                    builder.h = input.x();
                                    ((com.bumptech.glide.util.a_2) builder.i).h(dataLength - 4);
                                    // Leaves only this segment's pixel bytes: the 4 bytes read
                                    // before the flag check plus the 7 header bytes are excluded.
                                    remaining = segmentLength - 11;
                                }
                                com.bumptech.glide.util.a_2 bitmapData = (com.bumptech.glide.util.a_2) builder.i;
                                int position = bitmapData.b;
                                int dataLimit = bitmapData.c;
                                // Copies no more than the room left in the collection buffer, then
                                // advances its position. For example, 50 pixel bytes with 30 bytes
                                // of room copies 30 and drops the rest.
                                if (position < dataLimit && remaining > 0) {
                                    int count = Math.min(remaining, dataLimit - position);
                                    input.d(bitmapData.a, position, count);
                                    bitmapData.l(position + count);
                                    break;
                                }
                            }
                            break;
                        case 22:
                            // Shorter segments are ignored. The four values read here become the
                            // cue's position ratios.
                            if (segmentLength >= 19) {
                                builder.c = input.x();
                                builder.d = input.x();
                                input.n(11);
                                builder.e = input.x();
                                builder.f = input.x();
                                break;
                            }
                            break;
                    }
                } else {
                    // A cue is drawn only when all four sizes are nonzero, the collected bytes
                    // exactly fill their buffer, a palette was seen, and g * h fits in an int.
                    if (builder.c != 0 && builder.d != 0 && builder.g != 0 && builder.h != 0) {
                        com.bumptech.glide.util.a_2 bitmapData = (com.bumptech.glide.util.a_2) builder.i;
                        int dataLimit = bitmapData.c;
                        if (dataLimit != 0 && bitmapData.b == dataLimit && builder.b
                                && (long) builder.g * builder.h <= Integer.MAX_VALUE) {
                            // Rewinds the collected bytes so they are read from the start.
                            bitmapData.l(0);
                            int pixelCount = builder.g * builder.h;
                            int[] pixels = new int[pixelCount];
                            int pixelIndex = 0;
                            // Run-length encoded palette indices
                            while (pixelIndex < pixelCount && bitmapData.a() > 0) {
                                // A nonzero value is a single pixel of that palette colour.
                                int colorIndex = bitmapData.s();
                                if (colorIndex != 0) {
                                    int next = pixelIndex + 1;
                                    pixels[pixelIndex] = builder.a[colorIndex];
                                    pixelIndex = next;
                                } else {
                                    // A zero value starts a run. A zero flags value, or no value
                                    // left, emits nothing.
                                    int runFlags = bitmapData.a() > 0 ? bitmapData.s() : 0;
                                    if (runFlags != 0) {
                                        if ((runFlags & 64) != 0 && bitmapData.a() < 1) {
                                            break;
                                        }
                                        // Bit 0x40 widens the length using the next value read.
                                        // For example, flags 0x41 followed by 16 gives (1 << 8) |
                                        // 16 = 272.
                                        int runLength = (runFlags & 64) == 0 ? runFlags & 63 : ((runFlags & 63) << 8) | bitmapData.s();
                                        if ((runFlags & 0x80) != 0 && bitmapData.a() < 1) {
                                            break;
                                        }
                                        // Runs are clipped to the pixels left, so Arrays.fill
                                        // never writes past the array.
                                        runLength = Math.min(runLength, pixelCount - pixelIndex);
                                        // With bit 0x80 set, the run takes the palette colour read
                                        // next. Otherwise the run is 0, which is transparent.
                                        int runColor = (runFlags & 0x80) == 0 ? 0 : builder.a[bitmapData.s()];
                                        Arrays.fill(pixels, pixelIndex, runLength + pixelIndex, runColor);
                                        pixelIndex += runLength;
                                    }
                                }
                            }
                            Bitmap.createBitmap(pixels, builder.g, builder.h, Bitmap.Config.ARGB_8888);
                            // Both ratios are formed from the four values read by a type 22
                            // segment.
                            float ratio = (float) builder.e / builder.c;
                            cue = new com.mbridge.msdk.playercommon.exoplayer2.text.a_2(null, (float) builder.f / builder.d, ratio, null);
                        }
                    }
                    // Cleared after every type 128 segment, whether or not a cue was built, so the
                    // next cue starts from empty state.
                    builder.c = 0;
                    builder.d = 0;
                    builder.e = 0;
                    builder.f = 0;
                    builder.g = 0;
                    builder.h = 0;
                    ((com.bumptech.glide.util.a_2) builder.i).h(0);
                    builder.b = false;
                }
                input.l(nextPosition);
            }
            if (cue != null) {
                cues.add(cue);
            }
        }
        // The cue list is wrapped as unmodifiable before it is returned.
        return new com.google.android.exoplayer2.text.webvtt.a_2(Collections.unmodifiableList(cues));
    }

    /**
     * The parse buffer and cueBuilder are created once here and reused by every call to h.
     */
    public PgsSubtitleDecoder() {
        super((byte) 1);
        this.buffer = new com.bumptech.glide.util.a_2();
        this.cueBuilder = new androidx.media3.extractor.text.pgs.a_2((byte) 3);
    }
}
