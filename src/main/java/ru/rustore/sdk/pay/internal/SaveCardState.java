/*
 * PaymentCallbackMarker recording whether card saving is on. Equality and hash follow that single
 * flag, so only two distinct values exist: enabled and disabled.
 */
package ru.rustore.sdk.pay.internal;

public final class SaveCardState implements PaymentCallbackMarker {
    public final boolean enabled;

    public SaveCardState(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SaveCardState) && this.enabled == ((SaveCardState) obj).enabled;
    }

    public final int hashCode() {
        // Boolean.hashCode yields 1231 for true and 1237 for false, so the two states never
        // collide.
        return Boolean.hashCode(this.enabled);
    }

    public final String toString() {
        return new StringBuilder("SaveCardState(enabled=").append(this.enabled).append(')').toString();
    }
}
