/*
 * Maps each shared b1 instance to a fixed float: 1.0 for b, h and g; 0.5 for i, e and f; 0.1 for c
 * and d; and 0.01 for a.
 */
package androidx.compose.animation.core;

import java.util.Map;

public abstract class g1 {
    public static final Map a = kotlin.collections.c0.C(new kotlin.Pair[]{new kotlin.Pair(b1.b, Float.valueOf(1.0f)), new kotlin.Pair(b1.h, Float.valueOf(1.0f)), new kotlin.Pair(b1.g, Float.valueOf(1.0f)), new kotlin.Pair(b1.a, Float.valueOf(0.01f)), new kotlin.Pair(b1.i, Float.valueOf(0.5f)), new kotlin.Pair(b1.e, Float.valueOf(0.5f)), new kotlin.Pair(b1.f, Float.valueOf(0.5f)), new kotlin.Pair(b1.c, Float.valueOf(0.1f)), new kotlin.Pair(b1.d, Float.valueOf(0.1f))});
}
