/*
 * Successful SessionResult carrying an AuthorizationState; equality and hash follow the wrapped
 * state.
 */
package ru.rustore.sdk.pay.internal;

public final class SuccessResult extends SessionResult {
    public final AuthorizationState session;

    public SuccessResult(AuthorizationState session) {
        this.session = session;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SuccessResult) && this.session.equals(((SuccessResult) obj).session);
    }

    @Override
    public final int hashCode() {
        return this.session.hashCode();
    }

    @Override
    public final String toString() {
        // Printed as Success(...) rather than with the class name.
        return "Success(session=" + this.session + ")";
    }
}
