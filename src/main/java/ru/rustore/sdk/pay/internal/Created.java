/*
 * The payment state for a newly created purchase, identified by its purchase id and invoice id.
 * Two instances are equal only when both ids are equal.
 */
package ru.rustore.sdk.pay.internal;

import org.jetbrains.annotations.NotNull;

import ru.rustore.sdk.pay.model.InvoiceId;
import ru.rustore.sdk.pay.model.PurchaseId;

public final class Created implements PaymentState {

    @NotNull
    public final PurchaseId purchaseId;

    @NotNull
    public final InvoiceId invoiceId;

    public Created(
            @NotNull PurchaseId purchaseId,
            @NotNull InvoiceId invoiceId
    ) {
        this.purchaseId = purchaseId;
        this.invoiceId = invoiceId;
    }

    public final boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof Created)) return false;

        Created other = (Created) o;

        if (!this.purchaseId.equals(other.purchaseId)) return false;

        if (!this.invoiceId.equals(other.invoiceId)) return false;

        return true;
    }

    public final int hashCode() {
        // Uses the same formula as Completed: hashes 2 and 5 give 67. Because the classes differ,
        // equals still keeps the two types apart when their hashes collide.
        return this.purchaseId.hashCode() * 31 + this.invoiceId.hashCode();
    }

    public final String toString() {
        return "Created(purchaseId=" + this.purchaseId + ", invoiceId=" + this.invoiceId + ")";
    }
}
