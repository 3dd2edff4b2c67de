/*
 * Callback that either does nothing beyond a cast or returns a stored value. In invoke the kind
 * byte selects which listener type the argument is cast to, and an argument of the wrong type
 * throws ClassCastException. k ignores its argument and returns the object held in c.
 */
package androidx.media3.exoplayer.analytics;

public final class c implements androidx.media3.common.util.i_2, com.google.android.exoplayer2.util.g_2,
        com.google.firebase.components.e_2, io.bidmachine.media3.common.util.h_2 {
    public final Object c;
    public final byte b;

    public c(Object source, Object value, long extra, byte kind) {
        this.b = kind;
        this.c = value;
    }

    public c(Object value, byte kind) {
        this.b = kind;
        this.c = value;
    }

    @Override
    public final void invoke(Object obj) {
        // The casts only check the listener type; nothing else is done.
        switch (this.b) {
            case 0:
                b_2 playbackStats = (b_2) obj;
                return;
            case 1:
                com.google.android.exoplayer2.analytics.b_2 playbackStats2 = (com.google.android.exoplayer2.analytics.b_2) obj;
                return;
            default:
                io.bidmachine.media3.exoplayer.analytics.b_2 playbackStats3 = (io.bidmachine.media3.exoplayer.analytics.b_2) obj;
                return;
        }
    }

    @Override
    public final Object k(com.tappx.a.c ignored) {
        Object result;
        result = this.c;
        return result;
    }
}
