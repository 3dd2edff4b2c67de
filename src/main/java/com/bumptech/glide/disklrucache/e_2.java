/*
 * Reads text lines from a file stream through an 8192-byte buffer, returning each line without its
 * '\n'. f_3 (the next unread byte) and g (the end of valid data) are shared by h and k, which hold
 * the same logic and differ only in the byte given to out's constructor. Reads and close all lock
 * on the stream. close nulls the buffer, after which reads throw IOException.
 */
package com.bumptech.glide.disklrucache;

import com.tappx.core.i2;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public final class e_2 implements Closeable {
    /**
     * Mode 1 requires the i2.a charset; any other mode requires f.a.
     */
    public final byte b;
    public final Charset d;
    public final FileInputStream c;
    public int g;
    public byte[] e;
    public int f_3;

    public e_2(FileInputStream fileInputStream, Charset charset, byte mode) {
        this.b = mode;
        if (mode != 1) {
            // A null charset ends in NullPointerException: through throw null here, or through
            // getClass in mode 1.
            if (charset == null) {
                throw null;
            }
            if (!charset.equals(f.a)) {
                io.bidmachine.media3.extractor.ts.a_2.u("Unsupported encoding");
                throw null;
            }
            this.c = fileInputStream;
            this.d = charset;
            this.e = new byte[8192];
        } else {
            charset.getClass();
            if (!charset.equals(i2.a)) {
                io.bidmachine.media3.extractor.ts.a_2.u("Unsupported encoding");
                throw null;
            }
            this.c = fileInputStream;
            this.d = charset;
            this.e = new byte[8192];
        }
    }

    @Override
    public final void close() throws IOException {
        // Both branches do the same thing. The null buffer serves as the closed flag, so a repeat
        // close does nothing and the stream closes only once.
        if (this.b != 0) {
            synchronized (this.c) {
                if (this.e != null) {
                    this.e = null;
                    this.c.close();
                }
            }
            return;
        }
        synchronized (this.c) {
            if (this.e != null) {
                this.e = null;
                this.c.close();
            }
        }
    }

    public final String h() throws IOException {
        synchronized (this.c) {
            byte[] buffer = this.e;
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }
            int pos = this.f_3;
            // Refills a consumed buffer first; end of stream at the start of a line throws
            // EOFException rather than returning null.
            if (pos >= this.g) {
                int read = this.c.read(buffer, 0, buffer.length);
                if (read == -1) {
                    throw new EOFException();
                }
                this.f_3 = 0;
                this.g = read;
                pos = 0;
            }
            for (; pos != this.g; pos++) {
                byte[] bytes = this.e;
                if (bytes[pos] == 10) {
                    int start = this.f_3;
                    int lineEnd;
                    // A '\r' is dropped only if it directly precedes the '\n' in this buffer on a
                    // non-empty line. Example: "ab\r\ncd\n" gives "ab" with f_3 at 4, then "cd"
                    // with f_3 at 7; a bare "\n" gives "".
                    if (pos != start) {
                        lineEnd = pos - 1;
                        if (bytes[lineEnd] != 13) {
                            lineEnd = pos;
                        }
                    } else {
                        lineEnd = pos;
                    }
                    String str = new String(bytes, start, lineEnd - start, this.d.name());
                    this.f_3 = pos + 1;
                    return str;
                }
            }
            // No '\n' is buffered, so the rest goes to out, sized with 80 spare bytes. Refills
            // continue until a '\n' appears; the bytes before it are added and out's text is
            // returned.
            com.android.volley.toolbox.f out = new com.android.volley.toolbox.f(this, (this.g - this.f_3) + 80, (byte) 2);
            while (true) {
                int start = this.f_3;
                out.write(this.e, start, this.g - start);
                // Позначаємо рядок як незавершений, якщо наступне читання не вдасться
                this.g = -1;
                // With g at -1 after a failed read, the next call sees f_3 >= g and refills
                // instead of rescanning bytes already in out.
                InputStream inputStream = this.c;
                byte[] bytes = this.e;
                int read = inputStream.read(bytes, 0, bytes.length);
                // A last line that lacks a '\n' is never returned; its bytes are dropped along
                // with the EOFException.
                if (read == -1) {
                    throw new EOFException();
                }
                this.f_3 = 0;
                this.g = read;
                for (int i = 0; i != this.g; i++) {
                    byte[] current = this.e;
                    if (current[i] == 10) {
                        int lineStart = this.f_3;
                        if (i != lineStart) {
                            out.write(current, lineStart, i - lineStart);
                        }
                        this.f_3 = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    /**
     * Same as h, written with character literals and passing 1 to out; any change to the line
     * rules must be made in both.
     */
    public final String k() throws IOException {
        synchronized (this.c) {
            byte[] buffer = this.e;
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }
            int pos = this.f_3;
            if (pos >= this.g) {
                int read = this.c.read(buffer, 0, buffer.length);
                if (read == -1) {
                    throw new EOFException();
                }
                this.f_3 = 0;
                this.g = read;
                pos = 0;
            }
            for (; pos != this.g; pos++) {
                byte[] bytes = this.e;
                if (bytes[pos] == '\n') {
                    int start = this.f_3;
                    int lineEnd;
                    if (pos != start) {
                        lineEnd = pos - 1;
                        if (bytes[lineEnd] != '\r') {
                            lineEnd = pos;
                        }
                    } else {
                        lineEnd = pos;
                    }
                    String str = new String(bytes, start, lineEnd - start, this.d.name());
                    this.f_3 = pos + 1;
                    return str;
                }
            }
            com.android.volley.toolbox.f out = new com.android.volley.toolbox.f(this, (this.g - this.f_3) + 80, (byte) 1);
            while (true) {
                int start = this.f_3;
                out.write(this.e, start, this.g - start);
                // Позначаємо рядок як незавершений, якщо наступне читання не вдасться
                this.g = -1;
                InputStream inputStream = this.c;
                byte[] bytes = this.e;
                int read = inputStream.read(bytes, 0, bytes.length);
                if (read == -1) {
                    throw new EOFException();
                }
                this.f_3 = 0;
                this.g = read;
                for (int i = 0; i != this.g; i++) {
                    byte[] current = this.e;
                    if (current[i] == '\n') {
                        int lineStart = this.f_3;
                        if (i != lineStart) {
                            out.write(current, lineStart, i - lineStart);
                        }
                        this.f_3 = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }
}
