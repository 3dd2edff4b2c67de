/*
 * Callback that reports a position discontinuity to a listener, carrying the old position, the new
 * position and a reason code. The kind byte picks the listener family. Kinds 0 and 1 call the
 * reason-only overload first and then the overload that also takes both positions. Any other kind
 * makes a single call to the third family's j with both positions and the reason.
 */
package androidx.media3.exoplayer;

public final class z implements androidx.media3.common.util.i_2, com.google.android.exoplayer2.util.g_2,
        io.bidmachine.media3.common.util.h_2 {
    public final Object e;
    public final Object d;
    public final byte c;
    public final byte b;

    public z(Object oldPosition, int reason, Object newPosition, byte kind) {
        this.b = kind;
        this.d = oldPosition;
        // Narrowing keeps only the low 8 bits, so reasons 0 to 127 pass unchanged while 300 would
        // arrive as 44.
        this.c = (byte) reason;
        this.e = newPosition;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.b) {
            case 0: {
                androidx.media3.common.l0 oldPosition = (androidx.media3.common.l0) this.d;
                androidx.media3.common.l0 newPosition = (androidx.media3.common.l0) this.e;
                androidx.media3.common.k0 listener = (androidx.media3.common.k0) obj;
                int ignored = h0.l0;
                // The reason-only call always fires before the call that carries both positions,
                // so listeners that handle both see them in this order.
                listener.onPositionDiscontinuity(this.c);
                listener.onPositionDiscontinuity(oldPosition, newPosition, this.c);
                return;
            }
            case 1: {
                com.google.android.exoplayer2.c1 oldPosition = (com.google.android.exoplayer2.c1) this.d;
                com.google.android.exoplayer2.c1 newPosition = (com.google.android.exoplayer2.c1) this.e;
                com.google.android.exoplayer2.b1 listener = (com.google.android.exoplayer2.b1) obj;
                listener.onPositionDiscontinuity(this.c);
                listener.onPositionDiscontinuity(oldPosition, newPosition, this.c);
                return;
            }
            default: {
                io.bidmachine.media3.common.h0 oldPosition = (io.bidmachine.media3.common.h0) this.d;
                io.bidmachine.media3.common.h0 newPosition = (io.bidmachine.media3.common.h0) this.e;
                io.bidmachine.media3.common.g0 listener = (io.bidmachine.media3.common.g0) obj;
                listener.j(oldPosition, newPosition, this.c);
                return;
            }
        }
    }
}
