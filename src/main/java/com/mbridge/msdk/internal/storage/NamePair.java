/*
 * Immutable key and value strings, marked Serializable so instances can go through Java
 * serialization; both are fixed at construction.
 */
package com.mbridge.msdk.internal.storage;

import java.io.Serializable;

public final class NamePair implements Serializable {

    public final String key;

    public final String value;

    public NamePair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
