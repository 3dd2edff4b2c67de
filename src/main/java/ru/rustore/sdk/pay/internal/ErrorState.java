/*
 * Value object that wraps a PermissionState. Equality and hash depend only on that status, and
 * toString prints Error(status=...).
 */
package ru.rustore.sdk.pay.internal;

public final class ErrorState implements FeatureFlags {
    public final PermissionState status;

    public ErrorState(PermissionState status) {
        this.status = status;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ErrorState)) {
            return false;
        }

        ErrorState otherError = (ErrorState) other;
        // Compares statuses with ==, so two ErrorStates are equal only when they hold the same
        // status instance.
        return this.status == otherError.status;
    }

    @Override
    public final int hashCode() {
        return this.status.hashCode();
    }

    @Override
    public final String toString() {
        return "Error(status=" + this.status + ")";
    }
}
