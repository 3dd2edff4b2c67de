/*
 * Builds a static int table sized by the length f.f(5) returns, putting 1 in slot 0 and 2 in slot
 * 3; all other slots stay 0.
 */
package com.mbridge.msdk.dycreator.wrapper;

import androidx.compose.animation.core.f;

public abstract class EffectTypeIndex {
    public static final int[] typeIndexMap = new int[f.f(5).length];

    static {
        try {
            typeIndexMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            typeIndexMap[3] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
