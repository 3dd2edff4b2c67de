/*
 * Byte buffer that decodes its contents with the LineReader's charset and drops one trailing
 * carriage return from the decoded text.
 */
package com.tappx.core;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class CharsetByteStream extends ByteArrayOutputStream {
    public final LineReader config;

    public CharsetByteStream(LineReader lineReader, int i) {
        super(i);
        this.config = lineReader;
    }

    @Override
    public final String toString() {
        // Only a local copy of count is shortened, so the buffer keeps the CR. Example: bytes
        // 'a','b',13 with count 3 decode as "ab", and an empty buffer decodes as an empty string.
        int count = this.count;
        if (count > 0) {
            byte[] bytes = this.buf;
            int last = count - 1;
            // drop a trailing carriage return
            if (bytes[last] == 13) {
                count = last;
            }
        }
        try {
            return new String(this.buf, 0, count, config.charset.name());
        } catch (UnsupportedEncodingException e) {
            io.bidmachine.media3.extractor.ts.o_2.f(e);
            return null;
        }
    }
}
