/*
 * Holds one timed entry: the value and a flag starting at TRUE sit in observable runtime holders,
 * the vector is stored via e_2.c, and g starts at Long.MIN_VALUE.
 */
package androidx.compose.animation.core;

import androidx.compose.runtime.i1;

public final class h_2 {
    public final kotlin.jvm.functions.a_2 c;
    public final long b;
    public final i1 h;
    public long g;
    public final Object a;
    public long f;
    public o_2 e;
    public final i1 d;

    public h_2(Object value, o_2 vector, long time, Object otherValue, long length, kotlin.jvm.functions.a_2 function) {
        this.a = otherValue;
        this.b = length;
        this.c = function;
        this.d = androidx.compose.runtime.b_2.m(value);
        this.e = e_2.c(vector);
        this.f = time;
        this.g = Long.MIN_VALUE;
        this.h = androidx.compose.runtime.b_2.m(Boolean.TRUE);
    }
}
