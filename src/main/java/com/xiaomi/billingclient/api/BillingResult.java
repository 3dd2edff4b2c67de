/*
 * Carries a response code and a debug message from the billing calls back to the caller; both are
 * fixed once built.
 */
package com.xiaomi.billingclient.api;

import androidx.annotation.NonNull;

public class BillingResult {

    private final int errCode;
    private final String errMsg;

    /**
     * build() copies the current code and message without resetting them. A builder reused across
     * calls, as BillingClient does with the shared resultBuilder, therefore carries over any field
     * not set again.
     */
    public static class Builder {
        private int code;
        private String message;

        private Builder() {
        }

        @NonNull
        public BillingResult build() {
            return new BillingResult(this);
        }

        @NonNull
        public Builder setDebugMessage(@NonNull String message) {
            this.message = message;
            return this;
        }

        @NonNull
        public Builder setResponseCode(int code) {
            this.code = code;
            return this;
        }
    }

    private BillingResult(@NonNull Builder builder) {
        this.errCode = builder.code;
        this.errMsg = builder.message;
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    public String getDebugMessage() {
        return errMsg;
    }

    public int getResponseCode() {
        return errCode;
    }
}
