/*
 * Immutable value object bundling two sizes, two labels, a density, two flags, four timestamps, a
 * ratio and two byte codes, all filled once in the constructor.
 */
package com.tappx.core;

import android.os.Build;

public final class DeviceProfile {
    public final String token;
    public final int width;
    public final int height;
    public final byte kind;
    public final String label;
    public final String subtitle;
    public final float density;
    public final boolean flagA;
    public final boolean flagB;
    public final long timeA;
    public final long timeB;
    public final long timeC;
    public final long timeD;
    public final byte mode;
    public final float ratio;

    /**
     * The progress argument is stored as width and the duration argument as height.
     */
    public DeviceProfile(String token, int progress, int duration, int kind, String label, String subtitle, float density, boolean flagA, boolean flagB, long timeA, long timeB, long timeC, long timeD, float ratio, int mode) {
        String MANUFACTURER = Build.MANUFACTURER;
        String MODEL = Build.MODEL;
        String PRODUCT = Build.PRODUCT;
        String VERSION = Build.VERSION.RELEASE;
        this.token = token;
        this.width = progress;
        this.height = duration;
        // Narrowing to byte keeps only the low 8 bits: -128 to 127 survive unchanged, while 200 is
        // stored as -56; mode is narrowed the same way.
        this.kind = (byte) kind;
        this.label = label;
        this.subtitle = subtitle;
        this.density = density;
        this.flagA = flagA;
        this.flagB = flagB;
        this.timeA = timeA;
        this.timeB = timeB;
        this.timeC = timeC;
        this.timeD = timeD;
        this.ratio = ratio;
        this.mode = (byte) mode;
    }
}
