/*
 * Checked exception with a one-byte code, a sub-code that defaults to -1 when not given, and
 * mutable detail and message fields.
 */
package com.tappx.core;

public final class ErrorException extends Exception {
    public final byte code;
    public final int subCode;
    public TaggedPair detail;
    public String message;

    public ErrorException(int code, int subCode) {
        // Codes outside -128..127 wrap when cast to byte; for example, 200 is stored as -56.
        this.code = (byte) code;
        this.subCode = subCode;
    }

    public ErrorException(int code) {
        this.code = (byte) code;
        this.subCode = -1;
    }
}
