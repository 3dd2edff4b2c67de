/*
 * Immutable event record describing two positions. Each position has a q0, an int, an a0 and a
 * long, and the record also holds the longs a and j. equals compares the six primitive fields
 * directly and the four object fields through d_2.t. hashCode combines all ten values, so a record
 * works as a map key as long as none of its fields change.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.q0;
import androidx.media3.exoplayer.source.a0;

import java.util.Arrays;

public final class a_2 {
    public final q0 f;
    public final q0 b;
    public final int g;
    public final int c;
    public final a0 h;
    public final a0 d;
    public final long a;
    public final long i;
    public final long e;
    public final long j;

    public a_2(long a,
               q0 b,
               int c,
               a0 d,
               long e,
               q0 f,
               int g,
               a0 h,
               long i,
               long j) {

        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Comparing exact classes rather than using instanceof means only a_2 instances can ever
        // be equal.
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        a_2 otherEvent = (a_2) other;
        return a == otherEvent.a
                && c == otherEvent.c
                && e == otherEvent.e
                && g == otherEvent.g
                && i == otherEvent.i
                && j == otherEvent.j
                && com.facebook.appevents.internal.d_2.t(b, otherEvent.b)
                && com.facebook.appevents.internal.d_2.t(d, otherEvent.d)
                && com.facebook.appevents.internal.d_2.t(f, otherEvent.f)
                && com.facebook.appevents.internal.d_2.t(h, otherEvent.h);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode boxes the ints and longs, so the hash depends on the same ten fields
        // that equals checks.
        return Arrays.hashCode(
                new Object[]{
                        a,
                        b,
                        c,
                        d,
                        e,
                        f,
                        g,
                        h,
                        i,
                        j
                });
    }
}
