/*
 * Phone event that carries an operator name and equals another PhoneSubmit exactly when the names
 * match.
 */
package ru.rustore.sdk.pay.internal;

public final class PhoneSubmit implements PhoneEvent {
    public final String operatorName;

    public PhoneSubmit(String operatorName) {
        this.operatorName = operatorName;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PhoneSubmit)) {
            return false;
        }

        PhoneSubmit otherSubmit = (PhoneSubmit) other;
        // Uses plain String equality on operatorName. The hash comes from the same String, so
        // equal events always hash alike, and a null name throws in both methods.
        return this.operatorName.equals(otherSubmit.operatorName);
    }

    @Override
    public final int hashCode() {
        return this.operatorName.hashCode();
    }

    @Override
    public final String toString() {
        return androidx.compose.runtime.l1.p(new StringBuilder("PhoneSubmit(operatorName="), this.operatorName, ')');
    }
}
