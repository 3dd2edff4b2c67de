/*
 * Serializable named value with a byte mode, which the one-argument constructor sets to 1, and two
 * flags. cachedHash is transient, so it is not written out and reads back as 0 after
 * deserialization.
 */
package com.tappx.core;

import java.io.Serializable;

public class TaggedValue implements Serializable {
    public final byte mode;
    public boolean enabled;
    public boolean visible;
    public final String label;
    public transient int cachedHash;

    public TaggedValue(String name) {
        this.mode = 1;
        this.label = name;
    }

    public TaggedValue(String name, int mode) {
        // The cast keeps only the low 8 bits, so a mode of 300 is stored as 44.
        this.mode = (byte) mode;
        this.label = name;
    }
}
