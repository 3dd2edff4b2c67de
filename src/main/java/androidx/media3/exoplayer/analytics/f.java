/*
 * Listener callback that sets a boolean on the listener when its flag byte is 1; for any other
 * flag it only casts the listener. The kind byte picks the listener type: 0 and 1 for the first
 * two families, which set t, and any other kind for the third, which sets u. The flag only ever
 * turns the field on and never clears it.
 */
package androidx.media3.exoplayer.analytics;

public final class f implements androidx.media3.common.util.i_2, com.google.android.exoplayer2.util.g_2,
        io.bidmachine.media3.common.util.h_2 {
    public final byte c;
    public final byte b;

    public f(byte kind, int flag, Object first, Object second, Object third) {
        this.b = kind;
        // The int is narrowed to a byte, so a flag of 257 also reads as 1 and sets the field.
        this.c = (byte) flag;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.b) {
            case 0:
                j_2 watchTimeStats = (j_2) ((b_2) obj);
                if (this.c == 1) {
                    watchTimeStats.t = true;
                }
                return;
            case 1:
                com.google.android.exoplayer2.analytics.f eventCounter = (com.google.android.exoplayer2.analytics.f) ((com.google.android.exoplayer2.analytics.b_2) obj);
                if (this.c == 1) {
                    eventCounter.t = true;
                }
                return;
            default:
                io.bidmachine.media3.exoplayer.analytics.l_2 eventCounter2 = (io.bidmachine.media3.exoplayer.analytics.l_2) ((io.bidmachine.media3.exoplayer.analytics.b_2) obj);
                if (this.c == 1) {
                    eventCounter2.u = true;
                }
                return;
        }
    }
}
