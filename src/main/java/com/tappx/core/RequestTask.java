/*
 * RequestError subtype built from a raw response; it adds nothing to its parent.
 */
package com.tappx.core;

public final class RequestTask extends RequestError {

    public RequestTask(RawResponse response) {
        super(response);
    }
}
