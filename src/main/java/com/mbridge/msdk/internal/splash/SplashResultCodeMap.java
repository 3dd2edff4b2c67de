/*
 * Builds a lookup table for switch statements. Positions 0, 3, 6 and 5 map to case numbers 1 to 4,
 * and every other slot stays 0. Each assignment is guarded separately, so one missing field skips
 * only that entry.
 */
package com.mbridge.msdk.internal.splash;

public abstract class SplashResultCodeMap {
    public static final int[] switchMap;

    static {
        int[] values = new int[androidx.compose.animation.core.f.f(9).length];
        switchMap = values;
        try {
            values[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[3] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[6] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[5] = 4;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
