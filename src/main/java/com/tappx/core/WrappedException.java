/*
 * AdException subtype that only wraps an exception cause, passed straight to the parent
 * constructor.
 */
package com.tappx.core;

public final class WrappedException extends AdException {
    public WrappedException(Exception cause) {
        super(cause);
    }
}
