package androidx.media3.exoplayer.audio;

/**
 * Error returned by the native renderer while a document page is loaded, carrying its non-zero code.
 */
public final class q_2 extends Exception {
    public final int code;

    public q_2(int code) {
        super("Native render error " + code);
        this.code = code;
    }
}
