/*
 * The payment state for a completed purchase, identified by its purchase id and invoice id. Two
 * instances are equal only when both ids are equal.
 */
package ru.rustore.sdk.pay.internal;

import org.jetbrains.annotations.NotNull;

import ru.rustore.sdk.pay.model.InvoiceId;
import ru.rustore.sdk.pay.model.PurchaseId;

public final class Completed implements PaymentState {

    @NotNull
    public final PurchaseId purchaseId;

    @NotNull
    public final InvoiceId invoiceId;

    public Completed(
            @NotNull PurchaseId purchaseId,
            @NotNull InvoiceId invoiceId
    ) {
        this.purchaseId = purchaseId;
        this.invoiceId = invoiceId;
    }

    public final boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof Completed)) return false;

        Completed other = (Completed) o;

        // The purchase id is checked first; if it differs, the invoice ids are never compared.
        if (!this.purchaseId.equals(other.purchaseId)) return false;

        if (!this.invoiceId.equals(other.invoiceId)) return false;

        return true;
    }

    public final int hashCode() {
        // Uses the standard multiplier 31: purchase hash 2 and invoice hash 5 give 31*2+5 = 67.
        // Created uses the same formula, so a Completed and a Created with the same ids hash alike
        // but are never equal.
        return 31 * this.purchaseId.hashCode() + this.invoiceId.hashCode();
    }

    public final String toString() {
        return "Completed(purchaseId=" + this.purchaseId + ", invoiceId=" + this.invoiceId + ")";
    }
}
