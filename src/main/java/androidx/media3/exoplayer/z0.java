/*
 * Immutable group of a c0 source, its w0 listener and an event holder, each set once in the
 * constructor.
 */
package androidx.media3.exoplayer;

public final class z0 {
    public final w0 b;
    public final androidx.media3.exoplayer.source.c0 a;
    public final com.mbridge.msdk.internal.r0.b_2 c;

    public z0(androidx.media3.exoplayer.source.c0 source, w0 listener, com.mbridge.msdk.internal.r0.b_2 holder) {
        // Initialize fields
        this.a = source;
        this.b = listener;
        this.c = holder;
    }
}
