/*
 * Immutable bundle for a mobile-phone payment: the payment Url, purchase id, invoice id and
 * purchase type. Two requests are equal only when all four match.
 */
package ru.rustore.sdk.pay.internal;

import ru.rustore.sdk.pay.model.InvoiceId;
import ru.rustore.sdk.pay.model.PurchaseId;
import ru.rustore.sdk.pay.model.PurchaseType;
import ru.rustore.sdk.pay.model.Url;

public final class MobilePaymentRequest {
    public final InvoiceId invoiceId;
    public final Url paymentUrl;
    public final PurchaseId purchaseId;
    public final PurchaseType purchaseType;

    /**
     * Parameter order is paymentUrl, purchaseId, invoiceId, purchaseType, which is not the order
     * the fields are declared in.
     */
    public MobilePaymentRequest(Url paymentUrl, PurchaseId purchaseId, InvoiceId invoiceId, PurchaseType purchaseType) {
        this.paymentUrl = paymentUrl;
        this.purchaseId = purchaseId;
        this.invoiceId = invoiceId;
        this.purchaseType = purchaseType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof MobilePaymentRequest)) {
                return false;
            }
            MobilePaymentRequest other = (MobilePaymentRequest) obj;
            // purchaseType is compared by identity. The other three fields use equals and must be
            // non-null.
            if (!this.paymentUrl.equals(other.paymentUrl) || !this.purchaseId.equals(other.purchaseId) || !this.invoiceId.equals(other.invoiceId) || this.purchaseType != other.purchaseType) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31 as ((url*31 + purchaseId)*31 + invoiceId)*31 +
        // purchaseType; int overflow simply wraps around.
        return this.purchaseType.hashCode() + ((this.invoiceId.hashCode() + ((this.purchaseId.hashCode() + (this.paymentUrl.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // The text form is labelled MobilePhone.
        return "MobilePhone(paymentUrl=" + this.paymentUrl + ", purchaseId=" + this.purchaseId + ", invoiceId=" + this.invoiceId + ", purchaseType=" + this.purchaseType + ")";
    }
}
