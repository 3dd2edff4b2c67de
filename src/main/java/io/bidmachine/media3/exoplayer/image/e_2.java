/*
 * Each constructor forwards its message, cause or both to the androidx decoder exception; the
 * first two also pass 0.
 */
package io.bidmachine.media3.exoplayer.image;

/** Thrown if an error occurs decoding images. */
public final class e_2 extends androidx.media3.decoder.e_2 {

    public e_2(String message) {
        super(message, 0);
    }

    public e_2(String message, Throwable cause) {
        super(message, cause, 0);
    }

    public e_2(Throwable cause) {
        super(cause);
    }
}
