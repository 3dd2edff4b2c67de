/*
 * Immutable, serializable result made of a success flag, an integer code and error details.
 */
package com.tappx.ads;

import java.io.Serializable;

public final class ResultHolder implements Serializable {
    public final ErrorInfo error;

    public ResultHolder(boolean success, int code, ErrorInfo error) {
        this.success = success;
        this.code = code;
        this.error = error;
    }

    public final boolean success;
    public final int code;
}
