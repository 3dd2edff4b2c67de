/*
 * Holds audio tag fields: codec id, 16-bit and stereo flags, and a sample rate table.
 */
package com.mbridge.msdk.internal.flv;

import com.google.android.gms.internal.measurement.c2;

public final class AudioTagHeader extends c2 {
    public int codecId;
    public boolean is16Bit;
    public boolean stereo;
    /**
     * Indexed 0 to 3; index 3 gives 44100.
     */
    public static final int[] SAMPLE_RATES = {5512, 11025, 22050, 44100};

    public AudioTagHeader(Object obj) {
        super(obj);
    }
}
