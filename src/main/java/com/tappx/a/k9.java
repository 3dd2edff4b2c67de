/*
 * Index 4 holds case 1, 3 holds 2, 2 holds 3, 0 holds 4 and 1 holds 5; any index left unset stays
 * 0.
 */
package com.tappx.a;

// Lookup table for a switch over five enum values.
public abstract class k9 {

    public static final int[] a = new int[androidx.compose.animation.core.f.f(5).length];

    static {
        try {
            a[4] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            a[3] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            a[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            a[0] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            a[1] = 5;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
