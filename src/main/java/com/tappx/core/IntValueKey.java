/*
 * Immutable key that wraps one int code with value equality, so keys with equal codes match in
 * maps. equals accepts only this exact class, and hashCode equals the Integer hash of the code.
 */
package com.tappx.core;

public final class IntValueKey {

    public final int code;

    public IntValueKey(int code) {
        this.code = code;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || IntValueKey.class != obj.getClass()) {
            return false;
        }
        IntValueKey other = (IntValueKey) obj;
        if (code != other.code) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.valueOf(code).hashCode();
    }
}
