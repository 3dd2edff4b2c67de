/*
 * Holds shared TTML text-style keyword sets and a whitespace pattern, plus a small immutable
 * triple of numbers per instance.
 */
package com.google.android.exoplayer2.text.ttml;

import com.google.common.collect.n0;

import java.util.regex.Pattern;

public final class TtmlTextValues {
    public static final Pattern whitespacePattern = Pattern.compile("\\s+");
    public static final n0 autoNoneValues = n0.A0("auto", "none");
    public static final n0 emphasisMarkShapes = n0.B0("dot", "sesame", "circle");
    public static final n0 emphasisFillValues = n0.A0("filled", "open");
    public static final n0 positionValues = n0.B0("after", "before", "outside");
    public final int primary;
    public final byte kind;
    public final int amount;

    public TtmlTextValues(int i, int i2, int i3) {
        this.primary = i;
        // The cast keeps only the low 8 bits of i2, so 300 becomes 44.
        this.kind = (byte) i2;
        this.amount = i3;
    }
}
