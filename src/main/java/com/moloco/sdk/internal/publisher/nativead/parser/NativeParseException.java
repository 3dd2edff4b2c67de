/*
 * Carries an int code and a non-null reason. A null reason throws NullPointerException before any
 * field is set, and no message is passed to Exception.
 */
package com.moloco.sdk.internal.publisher.nativead.parser;

public final class NativeParseException extends Exception {
    public final int code;
    public final com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c reason;

    public NativeParseException(int code, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c reason) {
        if (reason == null) {
            throw null;
        }
        this.code = code;
        this.reason = reason;
    }
}
