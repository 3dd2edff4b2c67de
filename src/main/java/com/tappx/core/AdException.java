/*
 * AppException subtype built from an exception cause, a NetworkResponse, or nothing; each
 * constructor passes straight to the matching parent one.
 */
package com.tappx.core;

public class AdException extends AppException {
    public AdException(Exception cause) {
        super(cause);
    }

    public AdException(NetworkResponse response) {
        super(response);
    }

    public AdException() {
        super();
    }
}
