/*
 * A TypedEntry whose getType always returns 8; the constructor passes all its arguments unchanged
 * to the superclass.
 */
package com.mbridge.msdk.internal.codec2;

public final class ValueType8 extends TypedEntry {
    public ValueType8(int index, int flags, Object value, int version, boolean modified) {
        super(index, flags, value, version, modified);
    }

    @Override
    public final byte getType() {
        return 8;
    }
}
