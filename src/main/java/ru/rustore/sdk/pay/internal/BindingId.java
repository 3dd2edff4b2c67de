/*
 * Serializable wrapper around a string id. Equality and hash come entirely from that string.
 */
package ru.rustore.sdk.pay.internal;

import java.io.Serializable;

public final class BindingId implements Serializable {
    public final String value;

    public BindingId(String value) {
        this.value = value;
    }

    public final boolean equals(Object obj) {
        // There is no identity shortcut, and a null obj fails instanceof, so it returns false. A
        // null value here throws.
        return (obj instanceof BindingId) && this.value.equals(((BindingId) obj).value);
    }

    public final int hashCode() {
        // Uses String.hashCode directly, so an id of "a" hashes to 97.
        return this.value.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("BindingId(value=");
        sb.append(this.value);
        sb.append(')');
        return sb.toString();
    }
}
