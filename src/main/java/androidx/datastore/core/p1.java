/*
 * An OutputStream adapter that forwards writes either to a FileOutputStream (kind 0) or to an okio
 * sink (kind 1), selected by `b` and stored in `c`. Each overridden method switches on `b` and
 * casts `c`, so the constructor used decides every later call. Only flush and write(byte[]) act
 * differently between the two targets.
 */
package androidx.datastore.core;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * OutputStream that writes either to a {@link FileOutputStream} ({@code b == 0})
 * or to an okio sink ({@code b == 1}).
 */
public final class p1 extends OutputStream {
    public final byte b;
    public final Object c;

    public p1(FileOutputStream stream) {
        super();
        this.b = (byte) 0;
        this.c = stream;
    }

    public p1(okio.h_2 sink) {
        this.b = (byte) 1;
        this.c = sink;
    }

    private final void a() {}

    private final void b() {}

    private final void c() {}

    @Override
    public final void close() {
        byte kind = this.b;
    }

    @Override
    public final void flush() throws IOException {
        // Only the file stream is flushed. For the sink kind, flush does nothing.
        switch (this.b) {
            case (byte) 0:
                ((FileOutputStream) this.c).flush();
                return;
            default:
                return;
        }
    }

    @Override
    public final String toString() {
        switch (this.b) {
            case (byte) 1:
                // For the sink kind, the text is the sink's own string followed by
                // ".outputStream()".
                return String.valueOf(this.c) + ".outputStream()";
            default:
                return super.toString();
        }
    }

    @Override
    public final void write(int i) throws IOException {
        switch (this.b) {
            case (byte) 0:
                ((FileOutputStream) this.c).write(i);
                return;
            default:
                ((okio.h_2) this.c).D(i);
                return;
        }
    }

    @Override
    public final void write(byte[] bytes) throws IOException {
        switch (this.b) {
            case (byte) 0:
                ((FileOutputStream) this.c).write(bytes);
                return;
            default:
                // OutputStream's default write(byte[]) calls write(bytes, 0, bytes.length). For
                // the sink kind, the bytes therefore reach the three-argument override below.
                super.write(bytes);
                return;
        }
    }

    @Override
    public final void write(byte[] bytes, int offset, int length) throws IOException {
        byte kind = this.b;
        Object target = this.c;
        switch (kind) {
            case (byte) 0:
                ((FileOutputStream) target).write(bytes, offset, length);
                return;
            default:
                ((okio.h_2) target).write(bytes, offset, length);
                return;
        }
    }
}
