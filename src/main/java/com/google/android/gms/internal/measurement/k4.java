package com.google.android.gms.internal.measurement;

import com.lanletra.core.NetworkPrinterSocket;

import java.io.IOException;
import java.io.InputStream;

/**
 * Input stream over a source picked by the kind byte: 2 reads a NetUSB printer socket's input,
 * any other kind reads the given stream.
 */
public final class k4 extends InputStream {
    public final byte kind;
    public final Object source;

    public k4(Object source, byte kind) {
        this.source = source;
        this.kind = kind;
    }

    private InputStream in() {
        return kind == 2 ? ((NetworkPrinterSocket) source).input : (InputStream) source;
    }

    @Override
    public int read() throws IOException {
        return in().read();
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        return in().read(b, off, len);
    }

    @Override
    public int available() throws IOException {
        return in().available();
    }
}
