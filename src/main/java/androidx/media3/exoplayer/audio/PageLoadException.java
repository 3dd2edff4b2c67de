package androidx.media3.exoplayer.audio;

/**
 * Error returned by the native renderer while a document page is loaded, carrying its non-zero code.
 */
public final class PageLoadException extends Exception {
    public final int code;

    public PageLoadException(int code) {
        super("Native render error " + code);
        this.code = code;
    }
}
