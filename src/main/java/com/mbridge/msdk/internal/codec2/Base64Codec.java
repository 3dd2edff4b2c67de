/*
 * Converts between strings and Base64 text using the tables in Base64Alphabet. encode turns the
 * string's default-charset bytes into padded groups of four characters. decode drops characters
 * that the decode table rejects, decodes each full group of four and builds a string from the
 * bytes. Both methods report failure as null, and decode also returns null when nothing decodes.
 * The static block builds two character maps through a_2.k that neither method reads.
 */
package com.mbridge.msdk.internal.codec2;

import android.text.TextUtils;

import com.inmobi.ads.rendering.a_2;

import java.util.HashMap;

public abstract class Base64Codec {

    // Builds the character substitution maps; the maps are not kept.
    static {
        HashMap charMap = new HashMap<>();
        Character lowerV = 'v';
        Character upperA = 'A';
        Character upperS = 'S';
        charMap.put(lowerV, upperA);
        Character upperB = 'B';
        Character lowerO = 'o';
        charMap.put(upperS, upperB);
        Character upperC = 'C';
        Character lowerA = 'a';
        charMap.put(lowerO, upperC);
        Character upperD = 'D';
        Character lowerJ = 'j';
        charMap.put(lowerA, upperD);
        Character upperE = 'E';
        Character lowerC = 'c';
        charMap.put(lowerJ, upperE);
        Character upperF = 'F';
        Character digit7 = '7';
        charMap.put(lowerC, upperF);
        Character upperG = 'G';
        Character lowerD = 'd';
        charMap.put(digit7, upperG);
        charMap.put(lowerD, 'H');
        charMap.put(a_2.k('M', charMap,
                a_2.k('L', charMap,
                a_2.k('K', charMap,
                a_2.k('J', charMap, a_2.k('I', charMap, 'R', 'z'), 'p'), 'W'),
                'i'), 'f'), 'N');
        charMap.put(upperG, 'O');
        charMap.put(a_2.k('Q', charMap, a_2.k('P', charMap, 'y', 'N'), 'x'), 'R');
        charMap.put('Z', upperS);
        charMap.put(a_2.k('W', charMap,
                a_2.k('V', charMap,
                a_2.k('U', charMap, a_2.k('T', charMap, 'n', 'V'), '5'), 'k'),
                '+'), 'X');
        charMap.put(upperD, 'Y');
        charMap.put('H', 'Z');
        charMap.put('L', lowerA);
        charMap.put('Y', 'b');
        charMap.put('h', lowerC);
        charMap.put('J', lowerD);
        charMap.put(a_2.k('h', charMap,
                a_2.k('g', charMap,
                a_2.k('f', charMap, a_2.k('e', charMap, '4', '6'), 'l'), 't'),
                '0'), 'i');
        charMap.put('U', lowerJ);
        charMap.put(a_2.k('m', charMap,
                a_2.k('l', charMap, a_2.k('k', charMap, '3', 'Q'), 'r'), 'g'),
                'n');
        charMap.put(upperE, lowerO);
        charMap.put(a_2.k('t', charMap,
                a_2.k('s', charMap,
                a_2.k('r', charMap,
                a_2.k('q', charMap, a_2.k('p', charMap, 'u', 'q'), '8'), 's'),
                'w'), '/'), 'u');
        charMap.put('X', lowerV);
        charMap.put(a_2.k('w', charMap, 'M', 'e'), 'x');
        charMap.put(upperB, 'y');
        charMap.put(a_2.k('0', charMap, a_2.k('z', charMap, upperA, 'T'), '2'),
                '1');
        charMap.put(upperF, '2');
        charMap.put(a_2.k('5', charMap,
                a_2.k('4', charMap, a_2.k('3', charMap, 'b', '9'), 'P'), '1'),
                '6');
        charMap.put('O', digit7);
        charMap.put(a_2.k('9', charMap, a_2.k('8', charMap, 'I', 'K'), 'm'), '+');
        charMap.put(upperC, '/');
        // reverseMap is filled the same way and, like charMap, goes out of scope when the block
        // ends.
        HashMap reverseMap = new HashMap<>();
        reverseMap.put(upperA, lowerV);
        reverseMap.put(upperB, upperS);
        reverseMap.put(upperC, lowerO);
        reverseMap.put(upperD, lowerA);
        reverseMap.put(upperE, lowerJ);
        reverseMap.put(upperF, lowerC);
        reverseMap.put(upperG, digit7);
        reverseMap.put('H', lowerD);
        reverseMap.put(a_2.k('i', reverseMap,
                a_2.k('W', reverseMap,
                a_2.k('p', reverseMap,
                a_2.k('z', reverseMap, a_2.k('R', reverseMap, 'I', 'J'), 'K'),
                'L'), 'M'), 'N'), 'f');
        reverseMap.put('O', upperG);
        reverseMap.put(a_2.k('N', reverseMap, a_2.k('y', reverseMap, 'P', 'Q'), 'R'),
                'x');
        reverseMap.put(upperS, 'Z');
        reverseMap.put(a_2.k('k', reverseMap,
                a_2.k('5', reverseMap,
                a_2.k('V', reverseMap, a_2.k('n', reverseMap, 'T', 'U'), 'V'),
                'W'), 'X'), '+');
        reverseMap.put('Y', upperD);
        reverseMap.put('Z', 'H');
        reverseMap.put(lowerA, 'L');
        reverseMap.put('b', 'Y');
        reverseMap.put(lowerC, 'h');
        reverseMap.put(a_2.k('t', reverseMap,
                a_2.k('l', reverseMap,
                a_2.k('6', reverseMap,
                a_2.k('4', reverseMap, a_2.k('J', reverseMap, lowerD, 'e'),
                'f'), 'g'), 'h'), 'i'), '0');
        reverseMap.put(lowerJ, 'U');
        reverseMap.put(a_2.k('r', reverseMap,
                a_2.k('Q', reverseMap, a_2.k('3', reverseMap, 'k', 'l'), 'm'),
                'n'), 'g');
        reverseMap.put(lowerO, upperE);
        reverseMap.put(a_2.k('w', reverseMap,
                a_2.k('s', reverseMap,
                a_2.k('8', reverseMap,
                a_2.k('q', reverseMap, a_2.k('u', reverseMap, 'p', 'q'), 'r'),
                's'), 't'), 'u'), '/');
        reverseMap.put(lowerV, 'X');
        reverseMap.put(a_2.k('M', reverseMap, 'w', 'x'), 'e');
        reverseMap.put('y', upperB);
        reverseMap.put('z', upperA);
        reverseMap.put(a_2.k('T', reverseMap, '0', '1'), '2');
        reverseMap.put('2', upperF);
        reverseMap.put(a_2.k('P', reverseMap,
                a_2.k('9', reverseMap, a_2.k('b', reverseMap, '3', '4'), '5'),
                '6'), '1');
        reverseMap.put(digit7, 'O');
        reverseMap.put(a_2.k('K', reverseMap, a_2.k('I', reverseMap, '8', '9'), '+'),
                'm');
        reverseMap.put('/', upperC);
    }

    /**
     * Returns the decoded bytes as a string in the platform default charset. A null str throws
     * inside the try and gives null, and so does input that decodes to zero bytes.
     */
    public static String decode(String str) {
        char[] alphabet = Base64Alphabet.ALPHABET;
        String fallback = null;
        byte[] output;
        try {
            int length = str.length();
            // The buffer holds one 256-char chunk plus up to three chars of an unfinished group
            // carried over from the previous chunk, which makes 259; shorter input needs only its
            // own length.
            char[] buffer = new char[length < 259 ? length : 259];
            // Upper bound on the output size: three bytes per four input chars plus three spare.
            // For example, 10 chars give (10>>2)*3+3 = 9 bytes, and the array is trimmed
            // afterwards.
            int capacity = (length >> 2) * 3 + 3;
            output = new byte[capacity];
            int readPos = 0;
            int outputLength = 0;
            int bufferPos = 0;
            // Reads the input in chunks of 256 chars, decoding each full group of four.
            while (readPos < length) {
                int chunkEnd = readPos + 256;
                int bufferEnd;
                // A full chunk copies 256 chars after the carried-over ones, while the last chunk
                // copies only what is left, so bufferEnd marks the end of valid data either way.
                if (chunkEnd <= length) {
                    str.getChars(readPos, chunkEnd, buffer, bufferPos);
                    bufferEnd = bufferPos + 256;
                } else {
                    str.getChars(readPos, length, buffer, bufferPos);
                    bufferEnd = length - readPos + bufferPos;
                }
                // groupLength starts at the carried-over count and moves each accepted char to the
                // front of the buffer, so skipped chars leave no gaps.
                int groupLength = bufferPos;
                for (; bufferPos < bufferEnd; bufferPos++) {
                    char c = buffer[bufferPos];
                    // '=' is always kept so that padding reaches decodeQuad. Any other char is
                    // dropped if it is at or above 0x80, which would overrun the table, or if its
                    // table entry is 127.
                    if (c != '=') {
                        byte[] decodeTable = Base64Alphabet.DECODE_TABLE;
                        if (c >= '\u0080' || decodeTable[c] == 127) {
                            continue;
                        }
                    }
                    buffer[groupLength] = c;
                    groupLength++;
                    // Each complete group of four is decoded at once, and decodeQuad returns how
                    // many bytes it wrote, which advances outputLength.
                    if (groupLength == 4) {
                        outputLength += Base64Alphabet.decodeQuad(buffer, output, outputLength);
                        groupLength = 0;
                    }
                }
                readPos = chunkEnd;
                // Up to three chars of an unfinished group stay at the front of the buffer and
                // carry into the next chunk; after the last chunk they are not decoded.
                bufferPos = groupLength;
            }
            // Copies into an array of exact size when fewer bytes were written than the bound
            // allowed.
            if (outputLength != capacity) {
                byte[] trimmed = new byte[outputLength];
                System.arraycopy(output, 0, trimmed, 0, outputLength);
                output = trimmed;
            }
        } catch (Exception e) {
            output = null;
        }
        return output != null && output.length > 0 ? new String(output) : fallback;
    }

    public static String encode(String str) {
        // Null or empty input returns an empty string, not null.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        char[] alphabet = Base64Alphabet.ALPHABET;
        byte[] bytes = str.getBytes();
        int remaining = bytes.length;
        if (remaining <= 0) {
            return "";
        }
        try {
            // Allows four chars per full triple plus one padded group, e.g. 4 bytes give 4/3*4+4 =
            // 8 chars. When the length divides by three, the spare group stays unused and
            // outputPos leaves it out.
            char[] output = new char[(remaining / 3 << 2) + 4];
            int inputPos = 0;
            int outputPos = 0;
            for (; remaining >= 3; remaining -= 3) {
                // Packs three bytes into 24 bits and splits them into four 6-bit table indices;
                // the & 0xff stops negative bytes from sign-extending.
                int triple = ((bytes[inputPos] & 0xff) << 16) + ((bytes[inputPos + 1] & 0xff) << 8) + (bytes[inputPos + 2] & 0xff);
                char[] encodeTable = Base64Alphabet.ENCODE_TABLE;
                output[outputPos] = encodeTable[triple >> 18];
                output[outputPos + 1] = encodeTable[triple >> 12 & 0x3f];
                output[outputPos + 2] = encodeTable[triple >> 6 & 0x3f];
                output[outputPos + 3] = encodeTable[triple & 0x3f];
                outputPos += 4;
                inputPos += 3;
            }
            // One leftover byte gives two chars, for its top 6 bits and for its low 2 bits shifted
            // up by four, then two '=' pads. For example, 'a' (0x61) gives indices 97>>2 = 24 and
            // (97<<4)&0x3f = 16.
            if (remaining == 1) {
                int single = bytes[inputPos] & 0xff;
                char[] encodeTable = Base64Alphabet.ENCODE_TABLE;
                output[outputPos] = encodeTable[single >> 2];
                output[outputPos + 1] = encodeTable[single << 4 & 0x3f];
                output[outputPos + 2] = '=';
                output[outputPos + 3] = '=';
                outputPos += 4;
            } else if (remaining == 2) {
                int pair = ((bytes[inputPos] & 0xff) << 8) + (bytes[inputPos + 1] & 0xff);
                char[] encodeTable = Base64Alphabet.ENCODE_TABLE;
                output[outputPos] = encodeTable[pair >> 10];
                output[outputPos + 1] = encodeTable[pair >> 4 & 0x3f];
                output[outputPos + 2] = encodeTable[pair << 2 & 0x3f];
                output[outputPos + 3] = '=';
                outputPos += 4;
            }
            // Only the first outputPos chars are used, so an unused spare group is cut off.
            return new String(output, 0, outputPos);
        } catch (Exception e) {
            return null;
        }
    }
}
