/*
 * Immutable value describing a new-card payment: URL, purchase id, invoice id and purchase type,
 * all required to be non-null. equals and hashCode both use all four fields, so instances built
 * from equal parts match and hash alike.
 */
package ru.rustore.sdk.pay.internal;

import androidx.annotation.NonNull;

import ru.rustore.sdk.pay.model.InvoiceId;
import ru.rustore.sdk.pay.model.PurchaseId;
import ru.rustore.sdk.pay.model.PurchaseType;
import ru.rustore.sdk.pay.model.Url;

public final class NewCardPayment {
    @NonNull
    public final Url url;
    @NonNull
    public final PurchaseId purchaseId;
    @NonNull
    public final InvoiceId invoiceId;
    @NonNull
    public final PurchaseType purchaseType;

    public NewCardPayment(
            @NonNull Url url,
            @NonNull PurchaseId purchaseId,
            @NonNull InvoiceId invoiceId,
            @NonNull PurchaseType purchaseType
    ) {
        this.url = url;
        this.purchaseId = purchaseId;
        this.invoiceId = invoiceId;
        this.purchaseType = purchaseType;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NewCardPayment)) return false;

        NewCardPayment other = (NewCardPayment) o;
        return url.equals(other.url) &&
                purchaseId.equals(other.purchaseId) &&
                invoiceId.equals(other.invoiceId) &&
                purchaseType == other.purchaseType;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination in the order url, purchaseId, invoiceId,
        // purchaseType, covering exactly the fields that equals compares.
        int result = url.hashCode();
        result = 31 * result + purchaseId.hashCode();
        result = 31 * result + invoiceId.hashCode();
        result = 31 * result + purchaseType.hashCode();
        return result;
    }

    @Override
    @NonNull
    public final String toString() {
        // The text is labelled NewCard and shows url as paymentUrl, so log output differs from the
        // class and field names.
        return "NewCard(" +
                "paymentUrl=" + url + ", " +
                "purchaseId=" + purchaseId + ", " +
                "invoiceId=" + invoiceId + ", " +
                "purchaseType=" + purchaseType +
                ")";
    }
}
