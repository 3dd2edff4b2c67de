/*
 * Pairs a RequestState with its expiry time; TaskRunner type 4 removes the entry once expiresAt is
 * below the current wall-clock milliseconds.
 */
package com.tappx.core;

public final class TimedEntry {
    public final long expiresAt;
    public final RequestState payload;

    public TimedEntry(RequestState payload, long expiresAt) {
        this.payload = payload;
        this.expiresAt = expiresAt;
    }
}
