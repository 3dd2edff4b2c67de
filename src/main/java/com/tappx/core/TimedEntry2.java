/*
 * Holds a key, value, payload and expiry, with a code and a priority fixed at construction; the
 * priority is narrowed to a byte.
 */
package com.tappx.core;

public final class TimedEntry2 {
    public String key;
    public String value;
    public HttpStatusCode payload;
    public long expiresAt;

    public final int code;
    public final byte priority;

    public TimedEntry2(int code, int priority) {
        this.code = code;
        this.priority = (byte) priority;
    }
}
