/*
 * Holds a name, a value and a remove-key flag as one message, read through plain getters. Only the
 * remove-key field has its presence tested, through bit 4 of bitField0_, and this class only reads
 * that word. a(int) dispatches through r_2.a to the field list, a new instance, a new
 * KeyValueBuilder, the shared default, or a PARSER that is created lazily and then cached.
 */
package com.appbrain.promo;

import com.appbrain.d.q1;
import com.appbrain.d.u1;

/**
 * Represents a key-value pair.
 */
public final class KeyValue extends com.appbrain.d.n0 {
    private int bitField0_;
    public static final int NAME_FIELD_NUMBER = 1;
    private String name_ = "";
    public static final int VALUE_FIELD_NUMBER = 2;
    private String value_ = "";
    public static final int REMOVE_KEY_FIELD_NUMBER = 4;
    private boolean removeKey_;

    public KeyValue() {
    }

    public final String getName() {
        return this.name_;
    }

    /**
     * Returns the stored flag even when hasRemoveKey is false, so only hasRemoveKey tells an unset
     * flag apart from an explicit false.
     */
    public final boolean getRemoveKey() {
        return this.removeKey_;
    }

    public final String getValue() {
        return this.value_;
    }

    /**
     * Mask 4 is bit 2; it tests presence only, not the flag's value.
     */
    public final boolean hasRemoveKey() {
        return (this.bitField0_ & 4) != 0;
    }

    public static KeyValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object a(int i11) {
        q1 q1Var;
        switch (com.appbrain.a.r_2.a(i11)) {
            case 0:
                return (byte) 1;
            case 2:
                return new u1(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "name_", "value_", "removeKey_"});
            case 3:
                return new KeyValue();
            case 4:
                return new KeyValueBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                q1 q1Var2 = PARSER;
                if (q1Var2 != null) {
                    return q1Var2;
                }
                // A second check under the lock ensures that concurrent first callers all end up
                // sharing one m0.
                synchronized (KeyValue.class) {
                    q1Var = PARSER;
                    if (q1Var == null) {
                        q1Var = new com.appbrain.d.m0(DEFAULT_INSTANCE);
                        PARSER = q1Var;
                    }
                }
                return q1Var;
            default:
                throw null;
        }
    }

    private static final KeyValue DEFAULT_INSTANCE;
    private static volatile q1 PARSER;

    static {
        KeyValue keyValue = new KeyValue();
        DEFAULT_INSTANCE = keyValue;
        com.appbrain.d.n0.a(KeyValue.class, keyValue);
    }
}
