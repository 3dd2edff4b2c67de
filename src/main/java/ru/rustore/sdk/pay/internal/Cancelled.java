/*
 * The payment result for a cancelled purchase. It carries only an optional purchase type, and its
 * equality and hash depend on that field alone.
 */
package ru.rustore.sdk.pay.internal;

import ru.rustore.sdk.pay.model.PurchaseType;

public final class Cancelled implements PaymentResult {

    public final PurchaseType purchaseType;

    public Cancelled(
            PurchaseType purchaseType
    ) {
        this.purchaseType = purchaseType;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof Cancelled)) return false;

        Cancelled other = (Cancelled) o;

        // Compares with != (reference identity), so two null types count as equal.
        if (this.purchaseType != other.purchaseType) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // A null type hashes to 0, which matches equals treating two nulls as equal.
        int result = this.purchaseType == null ? 0 : this.purchaseType.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "Cancelled(purchaseId=null, purchaseType=" + this.purchaseType + ")";
    }
}
