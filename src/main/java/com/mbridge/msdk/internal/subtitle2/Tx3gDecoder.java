/*
 * Decodes subtitle samples into styled text holding one cue. The constructor turns optional init
 * bytes into defaults for style flags, RGBA colour, font family, font size and vertical placement,
 * or into fixed fallbacks. h reads the text and spans the defaults over all of it, then walks the
 * boxes that follow: "styl" records add per-range spans, and for vertical text only a "tbox" value
 * replaces the placement. Empty text yields Tx3gSubtitle.EMPTY; anything else yields a
 * Tx3gSubtitle with a single Cue.
 */
package com.mbridge.msdk.internal.subtitle2;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;

import androidx.media3.exoplayer.audio.u;

import com.bumptech.glide.util.a_2;
import com.google.android.exoplayer2.text.f;
import com.mbridge.msdk.internal.subtitle.Subtitle;
import com.mbridge.msdk.internal.subtitle.SubtitleDecoderException;
import com.mbridge.msdk.internal.util.ByteUtil;
import com.mbridge.msdk.playercommon.exoplayer2.text.Cue;

import java.nio.charset.Charset;
import java.util.List;

public final class Tx3gDecoder extends f {
    /**
     * Box types are compared as the integer code of their four-character names.
     */
    public static final int BOX_TYPE = ByteUtil.getIntegerCodeForString("tbox");
    public static final int STYLE_TYPE = ByteUtil.getIntegerCodeForString("styl");
    public final a_2 buffer;
    /**
     * RGBA colour from init bytes 26 to 29; the fallback of -1 means no colour span is added.
     */
    public final int defaultColor;
    /**
     * Stays 0 in the fallback, where isVerticalText is false, so the tbox division in h never uses
     * it there.
     */
    public int defaultFontSize;
    /**
     * Only ever one of the two literals, which is what lets the reference comparison in h work.
     */
    public final String fontFamily;
    public final float lineSpacing;
    /**
     * Read from init byte 24 and used by h as the default style flags.
     */
    public final int justification;
    public final boolean isVerticalText;

    public Tx3gDecoder(List<byte[]> list) {
        super((byte) 1);
        this.buffer = new a_2();
        // Init data must be exactly one array of 48 or 53 bytes; anything else, including null,
        // takes the fallbacks.
        if (list == null || list.size() != 1 || (list.get(0).length != 48 && list.get(0).length != 53)) {
            this.justification = 0;
            this.defaultColor = -1;
            this.fontFamily = "sans-serif";
            this.isVerticalText = false;
            this.lineSpacing = 0.85f;
        } else {
            byte[] initBytes = list.get(0);
            this.justification = initBytes[24];
            // Big-endian int from bytes 26 to 29: 0x11,0x22,0x33,0x44 gives 0x11223344. Byte 26
            // needs no mask because its sign-extended bits are shifted out.
            this.defaultColor = ((initBytes[27] & 255) << 16) | (initBytes[26] << 24) | ((initBytes[28] & 255) << 8) | (initBytes[29] & 255);
            // The UTF-8 text from byte 43 to the end (5 bytes for 48-byte data, 10 for 53) must
            // equal Serif exactly to select serif.
            this.fontFamily = "Serif".equals(ByteUtil.fromUtf8Bytes(initBytes, 43, initBytes.length - 43)) ? "serif" : "sans-serif";
            int trackHeight = initBytes[25] * 20;
            this.defaultFontSize = trackHeight;
            boolean verticalText = (initBytes[0] & 32) != 0;
            this.isVerticalText = verticalText;
            if (verticalText) {
                // Bytes 10 and 11 form an unsigned big-endian value that is divided by trackHeight
                // and clamped to 0..0.95; a byte 25 of 12 gives trackHeight 240, so a value of 120
                // yields 0.5.
                float placement = (float) ((initBytes[11] & 255) | ((initBytes[10] & 255) << 8)) / trackHeight;
                this.lineSpacing = Math.max(0.0f, Math.min(placement, 0.95f));
            } else {
                this.lineSpacing = 0.85f;
            }
        }
    }

    /**
     * Adds spans only when flags differ from defaultFlags. Bits 1 and 2 choose the u.y argument (3
     * for both, else 1 or 2); bit 4 adds a u.x span, and with none of the three bits set u.y gets
     * 0. For example, flags 5 gives u.y(1) plus u.x, and flags 0 against defaults 3 gives u.y(0).
     */
    public static void applyStyleFlags(SpannableStringBuilder spannableStringBuilder, int flags, int defaultFlags, int start, int end, int spanPriority) {
        if (flags != defaultFlags) {
            int spanFlags = spanPriority | 33;
            boolean bold = (flags & 1) != 0;
            boolean italic = (flags & 2) != 0;
            if (bold) {
                if (italic) {
                    u.y(3, spannableStringBuilder, start, end, spanFlags);
                } else {
                    u.y(1, spannableStringBuilder, start, end, spanFlags);
                }
            } else if (italic) {
                u.y(2, spannableStringBuilder, start, end, spanFlags);
            }
            if ((flags & 4) != 0) {
                u.x(start, spannableStringBuilder, end, spanFlags);
            } else if (!bold && !italic) {
                u.y(0, spannableStringBuilder, start, end, spanFlags);
            }
        }
    }

    /**
     * Throws SubtitleDecoderException when buf.a() is too small for the next read: 2 before the
     * text length and before a styl or tbox count, and 12 before each style record.
     */
    @Override
    public final Subtitle h(byte[] bytes, int length, boolean reset) throws SubtitleDecoderException {
        String str;
        a_2 buf = this.buffer;
        buf.c(bytes, length);
        if (buf.a() < 2) {
            throw new SubtitleDecoderException("Unexpected subtitle format.");
        }
        int textLength = buf.x();
        // A zero text length gives empty text and so returns EMPTY without reading any boxes.
        if (textLength == 0) {
            str = "";
        } else {
            readText:
            {
                if (buf.a() >= 2) {
                    byte[] data = buf.a;
                    int position = buf.b;
                    char bom = (char) ((data[position + 1] & 255) | ((data[position] & 255) << 8));
                    // A byte order mark means the text is UTF-16
                    if (bom == 65279 || bom == 65534) {
                        // Java's UTF-16 decoder takes the byte order from the mark and drops it,
                        // so str excludes the mark while textLength still counts its two bytes.
                        Charset utf16 = Charset.forName("UTF-16");
                        str = new String(buf.a, buf.b, textLength, utf16);
                        buf.b += textLength;
                        break readText;
                    }
                }
                // The text is read as UTF-8 when there is no mark or when buf.a() is below 2.
                Charset utf8 = Charset.forName("UTF-8");
                str = new String(buf.a, buf.b, textLength, utf8);
                buf.b += textLength;
            }
        }
        if (str.isEmpty()) {
            return Tx3gSubtitle.EMPTY;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        // With defaultFlags 0, a justification of 0 adds no whole-text span.
        applyStyleFlags(spannableStringBuilder, this.justification, 0, 0, spannableStringBuilder.length(), 16711680);
        int color = this.defaultColor;
        // Example: a stored colour of 0x11223344 becomes 0x44112233.
        if (color != -1) {
            // Stored as RGBA, spans take ARGB
            spannableStringBuilder.setSpan(new ForegroundColorSpan((color >>> 8) | ((color & 255) << 24)), 0, spannableStringBuilder.length(), 16711713);
        }
        String family = this.fontFamily;
        if (family != "sans-serif") {
            spannableStringBuilder.setSpan(new TypefaceSpan(family), 0, spannableStringBuilder.length(), 16711713);
        }
        float verticalPlacement = this.lineSpacing;
        while (true) {
            // The loop stops once buf.a() is below 8; every box starts with a size and a type read
            // by buf.g().
            if (buf.a() < 8) {
                break;
            }
            int boxStart = buf.b;
            int boxSize = buf.g();
            int boxType = buf.g();
            if (boxType == STYLE_TYPE) {
                if (buf.a() < 2) {
                    throw new SubtitleDecoderException("Unexpected subtitle format.");
                }
                int styleCount = buf.x();
                for (int index = 0; index < styleCount; index++) {
                    if (buf.a() < 12) {
                        throw new SubtitleDecoderException("Unexpected subtitle format.");
                    }
                    int start = buf.x();
                    int end = buf.x();
                    buf.n(2);
                    int fontFace = buf.s();
                    buf.n(1);
                    int styleColor = buf.g();
                    // Records whose face equals the defaults, or whose colour equals defaultColor,
                    // add nothing, so spans only mark differences.
                    applyStyleFlags(spannableStringBuilder, fontFace, this.justification, start, end, 0);
                    if (styleColor != this.defaultColor) {
                        // start and end index the decoded text directly; setSpan throws
                        // IndexOutOfBoundsException when they fall outside it.
                        spannableStringBuilder.setSpan(new ForegroundColorSpan((styleColor >>> 8) | ((styleColor & 255) << 24)), start, end, 33);
                    }
                }
            } else if (boxType == BOX_TYPE && this.isVerticalText) {
                if (buf.a() < 2) {
                    throw new SubtitleDecoderException("Unexpected subtitle format.");
                }
                // Example: a tbox value of 100 with defaultFontSize 200 gives 0.5, with results
                // clamped to 0..0.95.
                verticalPlacement = Math.max(0.0f, Math.min((float) buf.x() / this.defaultFontSize, 0.95f));
            }
            // boxStart + boxSize is the offset just past this box, and it goes to buf.l after
            // every box, whether its type was handled or not.
            buf.l(boxStart + boxSize);
        }
        return new Tx3gSubtitle(new Cue(spannableStringBuilder, verticalPlacement, Float.MIN_VALUE, null));
    }
}
