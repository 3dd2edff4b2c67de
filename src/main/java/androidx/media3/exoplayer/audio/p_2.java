package androidx.media3.exoplayer.audio;

/**
 * Error returned by a native renderer (PdfRender or DocsRender), carrying its non-zero code.
 */
public final class p_2 extends Exception {
    public final int code;

    public p_2(int code) {
        super("Native renderer error " + code);
        this.code = code;
    }
}
