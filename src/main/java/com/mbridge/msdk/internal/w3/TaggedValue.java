/*
 * Pairs a fixed key with either a long or a String value. Each constructor sets only one value,
 * leaving the other at 0 or null.
 */
package com.mbridge.msdk.internal.w3;

public final class TaggedValue {
    public final String key;
    public long longValue;
    public String stringValue;

    public TaggedValue(String key, long longValue) {
        this.key = key;
        this.longValue = longValue;
    }

    public TaggedValue(String key, String stringValue) {
        this.key = key;
        this.stringValue = stringValue;
    }
}
