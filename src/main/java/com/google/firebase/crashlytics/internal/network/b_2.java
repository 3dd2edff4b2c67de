/*
 * Walks a text of bit characters with one mutable cursor, position, which every reader shares and
 * advances. readBits, readBit and skipBits check bounds through ensureBits before consuming, while
 * peekMatches, skipWhile and consumeIf simply stop at the end of the text. The constructors differ
 * only in where the cursor starts and whether the text is wrapped.
 */
package com.google.firebase.crashlytics.internal.network;

import androidx.compose.runtime.l1;

import io.ktor.http.m_2;

import kotlin.jvm.functions.l_2;

/** Reads a string of '0' and '1' characters bit by bit. */
public final class b_2 {
    public final String bits;
    public int position;

    public b_2(String str, int start, int defaults) {
        // Bit 2 of defaults discards start: defaults 2 with start 5 begins at 0. The text is never
        // wrapped here.
        this(str, (defaults & 2) != 0 ? 0 : start, false);
    }

    public b_2(int position, String bits) {
        this.position = position;
        this.bits = bits;
    }

    /**
     * Neither branch sets position, so reading starts at 0.
     */
    public b_2(String bits, byte kind) {
        switch (kind) {
            case 2:
                // Fails with NullPointerException on null only for kind 2; other kinds store bits
                // as given.
                bits.getClass();
                this.bits = bits;
                return;
            default:
                this.bits = bits;
                return;
        }
    }

    public final void ensureBits(int count) {
        // An exact fit passes: position 6, count 2 and length 8 give 8 <= 8.
        if (this.position + count <= this.bits.length()) {
            return;
        }
        m_2.B("Not enough bits");
    }

    public final boolean peekMatches(l_2 predicate) {
        int i = this.position;
        String str = this.bits;
        return i < str.length() && ((Boolean) predicate.invoke(Character.valueOf(str.charAt(this.position)))).booleanValue();
    }

    public final int readBits(int count) {
        ensureBits(count);
        int value = 0;
        for (int i = 0; i < count; i++) {
            // The first bit read becomes the most significant: "101" yields ((0<<1|1)<<1|0)<<1|1 =
            // 5. Any character other than '1' counts as 0, and a count above 32 shifts early bits
            // out of the int.
            value = (value << 1) | (this.bits.charAt(this.position) == '1' ? 1 : 0);
            this.position++;
        }
        return value;
    }

    public final boolean readBit() {
        boolean set = true;
        ensureBits(1);
        int i = this.position;
        // The cursor moves before the check, so a '0' is consumed too, and any character but '1'
        // reads as false.
        this.position = i + 1;
        if (this.bits.charAt(i) != '1') {
            set = false;
        }
        return set;
    }

    public final void skipBits(int count) {
        ensureBits(count);
        this.position += count;
    }

    public final void skipWhile(l_2 predicate) {
        // The early return means the do-while runs only after a first match. peekMatches ends the
        // loop at the end of the text.
        if (!peekMatches(predicate)) {
            return;
        }
        do {
            this.position++;
        } while (peekMatches(predicate));
    }

    public final boolean consumeIf(l_2 predicate) {
        boolean matches = peekMatches(predicate);
        if (matches) {
            this.position++;
        }
        return matches;
    }

    // When wrapped, the bits are enclosed in parentheses and reading starts one character later.
    public b_2(String str, int start, boolean wrapped) {
        this.bits = wrapped ? l1.f(')', "(", str) : str;
        // The extra step skips the added opening character, so start 0 lands on the first
        // character of str.
        this.position = wrapped ? start + 1 : start;
    }
}
