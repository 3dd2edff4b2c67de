/*
 * Immutable value holding the details of one ad request: name, id, token, url, a kind code, two
 * flags and an extra string, all set once in the constructor.
 */
package com.tappx.core;

public final class AdRequestInfo {
    public final String name;
    public final String id;
    public final String url;
    public final byte kind;
    public final boolean enabled;
    public final String token;
    public final boolean verified;
    public final String extra;

    /**
     * The token argument comes before url here, unlike the field order.
     */
    public AdRequestInfo(String name, String id, String token, String url, int kind, boolean enabled, boolean verified, String extra) {
        this.name = name;
        this.id = id;
        this.url = url;
        // kind is narrowed to a byte, so values outside -128..127 wrap: for example, 200 becomes
        // -56.
        this.kind = (byte) kind;
        this.enabled = enabled;
        this.token = token;
        this.verified = verified;
        this.extra = extra;
    }
}
