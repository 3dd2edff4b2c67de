/*
 * Pairs a fixed key with either a long or a String value. Each constructor sets only one value,
 * leaving the other at 0 or null.
 */
package com.mbridge.msdk.internal.w3;

public final class TaggedValue {
    public final String key;
    public long longValue;
    public String stringValue;

    public TaggedValue(String key, long values) {
        this.key = key;
        this.longValue = values;
    }

    public TaggedValue(String key, String values) {
        this.key = key;
        this.stringValue = values;
    }
}
