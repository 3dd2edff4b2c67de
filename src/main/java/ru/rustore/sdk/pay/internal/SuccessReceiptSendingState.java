/*
 * Holds an email value and a white-label flag, and two instances are equal when both match.
 */
package ru.rustore.sdk.pay.internal;

import org.jetbrains.annotations.NotNull;

public final class SuccessReceiptSendingState {

    @NotNull public final String emailValue;

    public final boolean whiteLabelEnabled;

    public SuccessReceiptSendingState(
            @NotNull String emailValue,
            boolean whiteLabelEnabled
    ) {
        this.emailValue = emailValue;
        this.whiteLabelEnabled = whiteLabelEnabled;
    }

    public final boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof SuccessReceiptSendingState)) return false;

        SuccessReceiptSendingState other = (SuccessReceiptSendingState) o;

        if (!this.emailValue.equals(other.emailValue)) return false;

        // The flag is compared only after the strings are found equal.
        if (this.whiteLabelEnabled != other.whiteLabelEnabled) return false;

        return true;
    }

    public final int hashCode() {
        int result = this.emailValue.hashCode();
        // Boolean.hashCode gives 1231 for true and 1237 for false, so email hash 10 with the flag
        // on yields 10*31+1231 = 1541.
        result = result * 31 + Boolean.hashCode(this.whiteLabelEnabled);
        return result;
    }

    public final String toString() {
        return "SuccessReceiptSendingState(emailValue=" + this.emailValue + ", whiteLabelEnabled=" + this.whiteLabelEnabled + ")";
    }
}
