/*
 * Immutable pair of an int index and a string value, both fixed at construction.
 */
package com.mbridge.msdk.internal.storage;

public final class IndexedValue {

    public final int index;

    public final String value;

    public IndexedValue(int index, String value) {
        this.index = index;
        this.value = value;
    }
}
