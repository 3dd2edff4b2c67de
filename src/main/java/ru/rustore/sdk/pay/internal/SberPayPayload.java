/*
 * Immutable value describing a SberPay payment: the payment URL, purchase and invoice ids, and
 * purchase type. Only purchaseType is checked for null at construction, yet equals and hashCode
 * read all four fields, so callers must pass non-null values for the other three too. Two payloads
 * are equal when all four fields match. toString labels the value "SberPay" rather than the class
 * name.
 */
package ru.rustore.sdk.pay.internal;

import ru.rustore.sdk.pay.model.InvoiceId;
import ru.rustore.sdk.pay.model.PurchaseId;
import ru.rustore.sdk.pay.model.PurchaseType;
import ru.rustore.sdk.pay.model.Url;

public final class SberPayPayload {
    public final Url paymentUrl;
    public final PurchaseId purchaseId;
    public final InvoiceId invoiceId;
    public final PurchaseType purchaseType;

    /**
     * Throws NullPointerException only for a null purchaseType; url, purchaseId and invoiceId are
     * stored as given.
     */
    public SberPayPayload(Url url, PurchaseId purchaseId, InvoiceId invoiceId, PurchaseType purchaseType) {
        if (purchaseType == null) {
            throw new NullPointerException();
        }
        this.paymentUrl = url;
        this.purchaseId = purchaseId;
        this.invoiceId = invoiceId;
        this.purchaseType = purchaseType;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SberPayPayload)) {
            return false;
        }
        SberPayPayload sberPayPayload = (SberPayPayload) obj;
        // purchaseType is compared by reference with ==, while the other three fields use their
        // own equals.
        return this.paymentUrl.equals(sberPayPayload.paymentUrl) && this.purchaseId.equals(sberPayPayload.purchaseId) && this.invoiceId.equals(sberPayPayload.invoiceId) && this.purchaseType == sberPayPayload.purchaseType;
    }

    public final int hashCode() {
        // Folds the fields in a fixed order, each step times 31: with hashes 1, 2, 3, 4 for url,
        // purchaseId, invoiceId and type it gives ((1*31+2)*31+3)*31+4 = 31810.
        return this.purchaseType.hashCode() + ((this.invoiceId.hashCode() + ((this.purchaseId.hashCode() + (this.paymentUrl.hashCode() * 31)) * 31)) * 31);
    }

    public final String toString() {
        return "SberPay(paymentUrl=" + this.paymentUrl + ", purchaseId=" + this.purchaseId + ", invoiceId=" + this.invoiceId + ", purchaseType=" + this.purchaseType + ")";
    }
}
