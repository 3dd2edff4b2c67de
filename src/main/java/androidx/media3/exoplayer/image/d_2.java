/*
 * Decoder exception created from a message, a cause, or both, each passed straight to the parent
 * constructor with no extra state.
 */
package androidx.media3.exoplayer.image;

public final class d_2 extends androidx.media3.decoder.d_2 {
    public d_2(String message) {
        super(message, 0);
    }

    public d_2(String message, Throwable cause) {
        super(message, cause, 0);
    }

    public d_2(Throwable cause) {
        super(cause);
    }
}
