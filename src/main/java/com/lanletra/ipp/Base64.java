/*
 * Encodes a string's bytes as standard Base64 text with '=' padding. It uses a 64-character
 * alphabet that the static block fills once; the same block also builds a 128-entry reverse table
 * from ASCII code to alphabet index.
 */
package com.lanletra.ipp;

// ═══════════════════════════════════════════════════════════════════════
//  Base64.java — Kodowanie Base64 (z tablicą dekodowania)
// ═══════════════════════════════════════════════════════════════════════
public abstract class Base64 {

    public static final char[] ALPHABET = new char[64];
    public static final byte[] DECODE_TABLE = new byte[128];

    static {
        int j = 0;
        for (char c = 'A'; c <= 'Z'; c++) { ALPHABET[j++] = c; }
        for (char c = 'a'; c <= 'z'; c++) { ALPHABET[j++] = c; }
        for (char c = '0'; c <= '9'; c++) { ALPHABET[j++] = c; }
        ALPHABET[j++] = '+';
        ALPHABET[j]   = '/';

        // Every ASCII code starts as -1, then the 64 alphabet characters are overwritten with
        // their index, so 'a' maps to 26 and '=' stays -1.
        for (int k = 0; k < 128; k++) { DECODE_TABLE[k] = -1; }
        for (int k = 0; k < 64; k++) { DECODE_TABLE[ALPHABET[k]] = (byte) k; }
    }

    public static String encode(String text) {
        // getBytes() with no argument uses the platform default charset.
        byte[] data = text.getBytes();
        int len = data.length;
        // Liczba znaków bez dopełnienia '='
        int dataLen = ((len << 2) + 2) / 3;
        // The output is rounded up to whole 4-character groups: 1 input byte gives dataLen 2 and
        // outLen 4, so two pads; 2 bytes give 3 and 4, one pad; 3 bytes give 4 and 4, none.
        int outLen = ((len + 2) / 3) * 4;
        char[] out = new char[outLen];
        int op = 0;
        int i = 0;
        while (i < len) {
            int b0 = data[i++] & 0xFF;
            int b1 = (i < len) ? (data[i++] & 0xFF) : 0;
            int b2 = (i < len) ? (data[i++] & 0xFF) : 0;

            int idx0 = b0 >>> 2;
            int idx1 = ((b0 & 0x03) << 4) | (b1 >>> 4);
            int idx2 = ((b1 & 0x0F) << 2) | (b2 >>> 6);
            int idx3 = b2 & 0x3F;

            out[op] = ALPHABET[idx0];
            out[op + 1] = ALPHABET[idx1];
            // Missing input bytes were read as 0, so only positions below dataLen carry real bits
            // and the rest become '='.
            out[op + 2] = (op + 2 < dataLen) ? ALPHABET[idx2] : '=';
            out[op + 3] = (op + 3 < dataLen) ? ALPHABET[idx3] : '=';
            op += 4;
        }
        return new String(out);
    }
}
