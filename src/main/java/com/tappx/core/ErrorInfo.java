/*
 * Serializable error record holding a message, an optional detail and a byte code. The
 * one-argument constructor sets code 2 with no detail. The other constructor casts its int code to
 * a byte, so only the low 8 bits are kept.
 */
package com.tappx.core;

import java.io.Serializable;

public final class ErrorInfo implements Serializable {

    public final String message;
    public final String detail;
    public final byte code;

    public ErrorInfo(String message) {
        this.message = message;
        this.detail = null;
        this.code = 2;
    }

    public ErrorInfo(int code, String message, String detail) {
        this.message = message;
        this.detail = detail;
        this.code = (byte) code;
    }

}
