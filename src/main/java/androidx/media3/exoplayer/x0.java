/*
 * Runnable that replays one load event on the analytics listener found at holder.c's k field. It
 * passes that listener the Integer and a0 unpacked from the pair, plus the r_2 info and w data.
 * The kind byte chooses the listener method: 0 calls j, 1 calls s, and any other value calls w.
 */
package androidx.media3.exoplayer;

import android.util.Pair;

public final class x0 implements Runnable {
    public final byte b;
    public final com.mbridge.msdk.internal.r0.b_2 c;
    public final Pair d;
    public final androidx.media3.exoplayer.source.r_2 e;
    public final androidx.media3.exoplayer.source.w f;

    public x0(com.mbridge.msdk.internal.r0.b_2 holder, Pair pair, androidx.media3.exoplayer.source.r_2 info, androidx.media3.exoplayer.source.w data, byte kind) {
        this.b = kind;
        this.c = holder;
        this.d = pair;
        this.e = info;
        this.f = data;
    }

    @Override
    public final void run() {
        switch (this.b) {
            case 0:
                ((androidx.media3.exoplayer.analytics.g_2) ((b1) this.c.c).k).j((Integer) this.d.first, (androidx.media3.exoplayer.source.a0) this.d.second, this.e, this.f);
                return;
            case 1:
                ((androidx.media3.exoplayer.analytics.g_2) ((b1) this.c.c).k).s((Integer) this.d.first, (androidx.media3.exoplayer.source.a0) this.d.second, this.e, this.f);
                return;
            // Every kind other than 0 or 1 reaches this branch, not only 2.
            default:
                ((androidx.media3.exoplayer.analytics.g_2) ((b1) this.c.c).k).w((Integer) this.d.first, (androidx.media3.exoplayer.source.a0) this.d.second, this.e, this.f);
                return;
        }
    }
}
