/*
 * Packs several unrelated callbacks into one class: an int value plus a kind byte, and each
 * overridden method switches on kind to choose its behaviour. The byte-array constructor sets kind
 * 12 and reads a one-byte Delta filter property, while the other constructors set kind and value
 * directly. For kind 12 the stream methods wrap input with e_2 and report fixed flags, while other
 * kinds wrap with i_2. Other methods build named HandlerThreads or hand value to a callback
 * target.
 */
package com.google.android.exoplayer2.text.ttml;

import android.os.HandlerThread;

import com.google.android.gms.ads.internal.overlay.zzr;
import com.google.android.gms.internal.ads.mz;
import com.google.android.gms.internal.ads.zzdjz;
import com.google.android.gms.internal.ads.zzeb;
import com.google.android.gms.internal.ads.zzgwr;
import com.google.android.gms.internal.ads.zznv;
import com.google.android.gms.internal.ads.zznx;

import java.io.InputStream;

import org.tukaani.xz.a_2;
import org.tukaani.xz.e_2;
import org.tukaani.xz.i_2;
import org.tukaani.xz.l_2;

public final class FilterConfig implements zzdjz, zzeb, zzgwr, org.tukaani.xz.g_2, org.tukaani.xz.f {
    /**
     * Holds a kind-specific number and stays 0 when the byte-only constructor is used.
     */
    public int value;
    // Selects which of the implemented behaviours this instance provides.
    public final byte kind;

    public FilterConfig(byte[] bArr) throws l_2 {
        this.kind = 12;
        // Delta properties must be exactly one byte, so any other length, including empty, throws
        // l_2.
        if (bArr.length != 1) {
            throw new l_2("Unsupported Delta filter properties");
        }
        // The byte is read unsigned, giving the range 1..256: 0x00 gives 1 and 0xFF gives 256.
        this.value = (bArr[0] & 255) + 1;
    }

    public FilterConfig(int i, byte b) {
        this.kind = b;
        this.value = i;
    }

    public FilterConfig(byte b) {
        this.kind = b;
    }

    /**
     * The zznv argument is ignored; kind 4 makes zza_3 call p.
     */
    public FilterConfig(zznv zznvVar, int i) {
        this.kind = 4;
        this.value = i;
    }

    /**
     * The zznv and long arguments are ignored; kind 3 makes zza_3 call e.
     */
    public FilterConfig(zznv zznvVar, int i, long j) {
        this.kind = 3;
        this.value = i;
    }

    /**
     * Maps a few value constants to codes, for example 22 gives 1073741824 (bit 30) and 29 gives
     * 12; any unlisted value gives 0.
     */
    public final int mapToCode() {
        int i = this.value;
        if (i != 2) {
            if (i != 5) {
                if (i != 29) {
                    if (i != 42) {
                        if (i != 22) {
                            if (i != 23) {
                                return 0;
                            }
                            return 15;
                        }
                        return 1073741824;
                    }
                    return 16;
                }
                return 12;
            }
            return 11;
        }
        return 10;
    }

    public final int scaledValue(int i, int i2, int i3) {
        // Scales i3 by the float ratio min(i, i2)/value and passes the result to b_2.m with bounds
        // 1 and max(1, i3); for example, i=50, i2=80, value=100, i3=10 gives 5.
        return com.iap.common.util.b_2.m((int) (i3 * ((float) Math.min(i, i2) / this.value)), 1, Math.max(1, i3));
    }

    @Override
    public final boolean a() {
        switch (this.kind) {
            case 12:
                return true;
            default:
                return false;
        }
    }

    @Override
    public final InputStream b(InputStream inputStream, a_2 a_2Var) {
        switch (this.kind) {
            case 12:
                return new e_2(inputStream, this.value);
            default:
                return new i_2(inputStream, this.value, a_2Var);
        }
    }

    @Override
    public final boolean c() {
        switch (this.kind) {
            case 12:
                return false;
            default:
                return true;
        }
    }

    @Override
    public final int d() {
        switch (this.kind) {
            case 12:
                return 1;
            default:
                // For kinds other than 12, the result is i_2.k(value) in whole units of 1024 plus
                // a fixed 104.
                return (i_2.k(this.value) / 1024) + 104;
        }
    }

    @Override
    public final boolean e() {
        switch (this.kind) {
            case 12:
                return false;
            default:
                return true;
        }
    }

    @Override // com.google.android.gms.internal.ads.zzgwr
    public final Object zza_5() {
        switch (this.kind) {
            case 5:
                // Kind 5 gets the queueing thread name and every other kind the async adapter
                // name, both combined with value by mz.D.
                return new HandlerThread(mz.D(this.value, "ExoPlayer:MediaCodecQueueingThread:"));
            default:
                return new HandlerThread(mz.D(this.value, "ExoPlayer:MediaCodecAsyncAdapter:"));
        }
    }

    @Override // com.google.android.gms.internal.ads.zzdjz
    public final void zza_3(Object obj) {
        switch (this.kind) {
            // Kind 2 casts to zzr and all other kinds to zznx, so an object of another type throws
            // ClassCastException.
            case 2:
                ((zzr) obj).zzdX(this.value);
                return;
            case 3:
                ((zznx) obj).e(this.value);
                return;
            default:
                ((zznx) obj).p(this.value);
                return;
        }
    }
}
