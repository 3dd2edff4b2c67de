/*
 * Wraps one AdPayload in a final field fixed at construction.
 */
package com.tappx.core;

public final class ResultHolder {
    public final AdPayload payload;

    public ResultHolder(AdPayload adPayload) {
        this.payload = adPayload;
    }

}
