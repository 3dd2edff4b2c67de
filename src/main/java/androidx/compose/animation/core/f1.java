/*
 * Builds, once at class load, a shared map from nine b1 constants to float values of 1, 0.5, 0.1
 * or 0.01.
 */
package androidx.compose.animation.core;

import java.util.Map;

public abstract class f1 {
    public static final Map a = kotlin.collections.c0.X(new kotlin.l_2[]{new kotlin.l_2(b1.b, Float.valueOf(1.0f)), new kotlin.l_2(b1.h, Float.valueOf(1.0f)), new kotlin.l_2(b1.g, Float.valueOf(1.0f)), new kotlin.l_2(b1.a, Float.valueOf(0.01f)), new kotlin.l_2(b1.i, Float.valueOf(0.5f)), new kotlin.l_2(b1.e, Float.valueOf(0.5f)), new kotlin.l_2(b1.f, Float.valueOf(0.5f)), new kotlin.l_2(b1.c, Float.valueOf(0.1f)), new kotlin.l_2(b1.d, Float.valueOf(0.1f))});
}
