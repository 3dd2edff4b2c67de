/*
 * Final key and value strings set once by the constructor; null is accepted for either.
 */
package com.tappx.core;

public final class StringPair {
    public final String key;
    public final String value;

    public StringPair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
