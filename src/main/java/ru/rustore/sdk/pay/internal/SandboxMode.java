/*
 * Value type wrapping one sandbox flag. Equality, hashing and text depend only on that flag.
 */
package ru.rustore.sdk.pay.internal;

public final class SandboxMode {
    public final boolean enabled;

    public SandboxMode(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SandboxMode)) {
            return false;
        }
        SandboxMode other = (SandboxMode) o;
        return this.enabled == other.enabled;
    }

    @Override
    public final int hashCode() {
        // Two instances with the same flag are equal and also share a hash, as equals requires.
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        return new StringBuilder("SandboxMode(enabled=").append(this.enabled).append(')').toString();
    }
}
