/*
 * Wraps a DataInputStream holding a chunked HTTP body and returns only the payload bytes. Headers
 * are read lazily: a read that finds the current chunk used up parses the next size line, and a
 * zero size sets eof so later reads return -1. chunkRead and chunkLength track the position inside
 * the current chunk.
 */
package com.lanletra.ipp;

import com.ironsource.wh;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

// ----------------------------------------------------------------------
//  ChunkedInputStream — dekoduje Transfer-Encoding: chunked
// ----------------------------------------------------------------------

public final class ChunkedInputStream extends InputStream {

    public final DataInputStream input;
    public int  chunkLength;
    public int  chunkRead;
    public boolean eof       = false;
    public boolean firstChunk = true;

    public ChunkedInputStream(DataInputStream input) {
        this.input = input;
    }

    // Odczytaj następny nagłówek chunka (wywoływana leniwie)
    public final void readChunkHeader() throws IOException {
        // Only the first header has no chunk data before it, so the CRLF check is skipped just
        // that once.
        if (!firstChunk) {
            // Po danych poprzedniego chunka jest CRLF
            int cr = input.read();
            int lf = input.read();
            if (cr != '\r' || lf != '\n') {
                wh.x("CRLF expected at end of chunk");
                return;
            }
        }

        // Nagłówek chunka: "<hex-length>[;ext]\r\n"
        String line = input.readLine();
        if (line == null) { wh.x("Chunked stream ended unexpectedly"); return; }

        // Usuń potencjalne rozszerzenie (po średniku)
        int semi = line.indexOf(';');
        String hexSize = (semi >= 0) ? line.substring(0, semi) : line;
        try {
            // The size is hexadecimal after any extension is cut off, so "1a;x=y" gives 26.
            chunkLength = Integer.parseInt(hexSize, 16);
        } catch (NumberFormatException e) {
            wh.x("Bad chunk header"); return;
        }
        if (chunkLength < 0) { wh.x("Negative chunk size"); return; }
        firstChunk = false;
        chunkRead = 0;

        if (chunkLength == 0) {
            eof = true; // Ostatni chunk — terminator
        }
    }

    public final void close() throws IOException { input.close(); }

    public final int read() throws IOException {
        if (eof) return -1;
        if (chunkRead >= chunkLength) {
            readChunkHeader();
            if (eof) return -1;
        }
        chunkRead++;
        return input.read();
    }

    public final int read(byte[] b) throws IOException { return read(b, 0, b.length); }

    public final int read(byte[] b, int off, int len) throws IOException {
        if (eof) return -1;
        if (chunkRead >= chunkLength) {
            readChunkHeader();
            if (eof) return -1;
        }
        // Caps the read at what is left in the chunk, so the next header is never returned as
        // data: with a 26-byte chunk and 10 already read, asking for 100 reads at most 16.
        int maxRead = Math.min(len, chunkLength - chunkRead);
        int n = input.read(b, off, maxRead);
        chunkRead += n;
        return n;
    }
}
