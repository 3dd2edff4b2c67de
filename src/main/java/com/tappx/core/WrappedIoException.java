/*
 * Carries an IOException as the cause of a RequestException.
 */
package com.tappx.core;

import java.io.IOException;

public final class WrappedIoException extends RequestException {
    public WrappedIoException(IOException thisError) {
        super(thisError);
    }
}
