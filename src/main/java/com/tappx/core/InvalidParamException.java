/*
 * Checked exception for parameter errors, built from either a message or an underlying cause.
 */
package com.tappx.core;

public final class InvalidParamException extends Exception {

    public InvalidParamException(String message) {
        super(message);
    }

    public InvalidParamException(Throwable cause) {
        super(cause);
    }
}
