/*
 * A PaySerializable value for the SBP step that carries only a PurchaseId. equals and hashCode
 * defer to the purchase id, so instances for the same purchase are equal and interchangeable as
 * hash keys. toString prints Sbp(purchaseId=...).
 */
package ru.rustore.sdk.pay.internal;

import ru.rustore.sdk.pay.model.PurchaseId;

public final class SbpState implements PaySerializable {
    public final PurchaseId purchaseId;

    public SbpState(PurchaseId purchaseId) {
        this.purchaseId = purchaseId;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SbpState) {
                SbpState sbpState = (SbpState) obj;
                if (this.purchaseId.equals(sbpState.purchaseId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.purchaseId.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Sbp(purchaseId=" + this.purchaseId + ")";
    }
}
