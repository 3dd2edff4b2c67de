/*
 * The authorization state for anonymous payment, holding the payment base URL, pay token, sandbox
 * flag and white-label flag. The AuthorizationState getters return these unchanged, and equality
 * covers all four.
 */
package ru.rustore.sdk.pay.internal;

import org.jetbrains.annotations.NotNull;

public final class AnonymousPaymentConfig implements AuthorizationState {

    @NotNull
    public final String paymentBaseUrl;

    @NotNull
    public final String payToken;

    public final boolean sandboxEnabled;

    public final boolean whiteLabelEnabled;

    public AnonymousPaymentConfig(
            @NotNull String paymentBaseUrl,
            @NotNull String payToken,
            boolean sandboxEnabled,
            boolean whiteLabelEnabled
    ) {
        this.paymentBaseUrl = paymentBaseUrl;
        this.payToken = payToken;
        this.sandboxEnabled = sandboxEnabled;
        this.whiteLabelEnabled = whiteLabelEnabled;
    }

    @Override
    public final boolean isWhiteLabelEnabled() {
        return this.whiteLabelEnabled;
    }

    @Override
    @NotNull
    public final String getPaymentBaseUrl() {
        return this.paymentBaseUrl;
    }

    @Override
    public final boolean isSandboxEnabled() {
        return this.sandboxEnabled;
    }

    @Override
    @NotNull
    public final String getPayToken() {
        return this.payToken;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof AnonymousPaymentConfig)) return false;

        AnonymousPaymentConfig other = (AnonymousPaymentConfig) o;

        // The strings are compared before the cheaper boolean checks; the first mismatch returns
        // false.
        if (!this.paymentBaseUrl.equals(other.paymentBaseUrl)) return false;

        if (!this.payToken.equals(other.payToken)) return false;

        if (this.sandboxEnabled != other.sandboxEnabled) return false;

        if (this.whiteLabelEnabled != other.whiteLabelEnabled) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31. For example, base hash 1,
        // token hash 2, sandbox true and white label false give ((1*31+2)*31+1231)*31+1237 =
        // 71111.
        int result = this.paymentBaseUrl.hashCode();
        result = 31 * result + this.payToken.hashCode();
        result = 31 * result + Boolean.hashCode(this.sandboxEnabled);
        return 31 * result + Boolean.hashCode(this.whiteLabelEnabled);
    }

    @Override
    @NotNull
    public final String toString() {
        // The text is labelled Anonymous rather than with the class name, and lists the fields in
        // declaration order.
        return "Anonymous(paymentBaseUrl=" +
                this.paymentBaseUrl + ", payToken=" +
                this.payToken + ", sandboxEnabled=" +
                this.sandboxEnabled + ", whiteLabelEnabled=" +
                this.whiteLabelEnabled +
                ')';
    }
}
