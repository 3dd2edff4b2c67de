/*
 * Iterator over one of four source kinds; the constructor sets b to pick the kind, d to the source
 * and c to the cursor. For sw and the measurement l1, c is the index of the last returned element
 * and starts at -1. For zzae, c is the next index to return and starts at 0. The sw and l1 paths
 * call the source's d() before comparing against its count field c or reading its array b.
 */
package com.android.billingclient;

import com.google.android.gms.internal.ads.rw;
import com.google.android.gms.internal.ads.sw;
import com.google.android.gms.internal.measurement.zzae;

import java.util.Iterator;

public final class n2 implements Iterator {
    // Selects which kind of source this iterator walks.
    public final byte b;
    /**
     * Source being walked, cast according to b.
     */
    public final Object d;
    public int c;

    public n2(i3 source) {
        this.b = (byte) 0;
        this.d = source;
        this.c = -1;
    }

    public n2(zzae source) {
        this.b = (byte) 2;
        this.d = source;
        this.c = 0;
    }

    public n2(com.google.android.gms.internal.measurement.l1 source) {
        this.b = (byte) 3;
        // getClass() makes a null source fail here with NullPointerException.
        source.getClass();
        this.d = source;
        this.c = -1;
    }

    public n2(sw source) {
        this.b = (byte) 1;
        source.getClass();
        this.d = source;
        this.c = -1;
    }

    @Override
    public final boolean hasNext() {
        byte type = this.b;
        switch (type) {
            case 0:
                ((i3) this.d).c();
                return this.c + 1 < 0;
            case 1:
                sw swSource = (sw) this.d;
                swSource.d();
                // c holds the last returned index, so another element exists while c + 1 is below
                // the source's count.
                return this.c + 1 < swSource.c;
            case 2:
                // For zzae, c already points at the next index and is compared against h().
                return this.c < ((zzae) this.d).h();
            default:
                com.google.android.gms.internal.measurement.l1 listSource = (com.google.android.gms.internal.measurement.l1) this.d;
                listSource.d();
                return this.c + 1 < listSource.c;
        }
    }

    @Override
    public final Object next() {
        byte type = this.b;
        switch (type) {
            case 0:
                i3 arraySource = (i3) this.d;
                arraySource.c();
                int nextIndex = this.c + 1;
                if (nextIndex < 0) {
                    this.c = nextIndex;
                    if (arraySource.b[nextIndex] != null) {
                        okio.g_2.u();
                    }
                } else {
                    com.amazon.b.a.a.f.w();
                }
                return null;
            case 1:
                sw swSource = (sw) this.d;
                swSource.d();
                // hasNext is checked again so that a call past the end goes to f.w() instead of
                // reading beyond the count.
                if (hasNext()) {
                    int swIndex = this.c + 1;
                    this.c = swIndex;
                    return (rw) swSource.b[swIndex];
                }
                com.amazon.b.a.a.f.w();
                return null;
            case 2:
                zzae zzaeSource = (zzae) this.d;
                int index = this.c;
                if (index < zzaeSource.h()) {
                    // The cursor moves before i is called with the old index. E.g. with h() of 2
                    // the calls return i(0) and then i(1); after that c is 2 and hasNext is false.
                    this.c++;
                    return zzaeSource.i(index);
                }
                // When out of range, a message containing the index is passed to a_2.g, and null
                // is returned if that call returns.
                io.bidmachine.media3.extractor.ts.a_2.g(androidx.core.view.m_2.l(index, "Out of bounds index: ",
                        new StringBuilder(String.valueOf(index).length() + 21)));
                return null;
            default:
                com.google.android.gms.internal.measurement.l1 listSource = (com.google.android.gms.internal.measurement.l1) this.d;
                listSource.d();
                if (hasNext()) {
                    int listIndex = this.c + 1;
                    this.c = listIndex;
                    return (com.google.android.gms.internal.measurement.k1) listSource.b[listIndex];
                }
                com.amazon.b.a.a.f.w();
                return null;
        }
    }
}
