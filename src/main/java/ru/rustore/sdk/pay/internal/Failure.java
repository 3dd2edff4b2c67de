/*
 * The payment result for a failed purchase. It holds an optional purchase type and a non-null
 * cause, and two failures are equal when the type reference is the same and the causes are equal.
 */
package ru.rustore.sdk.pay.internal;

import org.jetbrains.annotations.NotNull;

import ru.rustore.sdk.pay.model.PurchaseType;

public final class Failure implements PaymentResult {

    public final PurchaseType purchaseType;

    @NotNull
    public final Throwable cause;

    public Failure(
            PurchaseType purchaseType,
            @NotNull Throwable cause
    ) {
        this.purchaseType = purchaseType;
        this.cause = cause;
    }

    public final boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof Failure)) return false;

        Failure other = (Failure) o;

        if (this.purchaseType != other.purchaseType) return false;

        // Throwable keeps Object.equals, so two causes match only when they are the same object,
        // unless the cause's class overrides equals.
        if (!this.cause.equals(other.cause)) return false;

        return true;
    }

    public final int hashCode() {
        // A null type hashes as 0. With type hash 1 and cause hash 7, the result is 29791 + 7 =
        // 29798.
        int result = this.purchaseType == null ? 0 : this.purchaseType.hashCode();
        // The always-null purchaseId and invoiceId contribute nothing but their 31 multipliers.
        return result * 29791 + this.cause.hashCode();
    }

    public final String toString() {
        return "Failure(purchaseType=" + this.purchaseType + ", purchaseId=null, invoiceId=null, cause=" + this.cause + ")";
    }
}
