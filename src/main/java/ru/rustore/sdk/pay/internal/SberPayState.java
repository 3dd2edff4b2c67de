/*
 * A PaySerializable value for the SberPay step that carries only a PurchaseId. equals and hashCode
 * defer to the purchase id, so two instances for the same purchase are equal and interchangeable
 * as hash keys. toString prints SberPay(purchaseId=...).
 */
package ru.rustore.sdk.pay.internal;

import ru.rustore.sdk.pay.model.PurchaseId;

public final class SberPayState implements PaySerializable {
    public final PurchaseId purchaseId;

    public SberPayState(PurchaseId purchaseId) {
        this.purchaseId = purchaseId;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SberPayState) {
                SberPayState sberPayState = (SberPayState) obj;
                if (this.purchaseId.equals(sberPayState.purchaseId)) {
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
        return "SberPay(purchaseId=" + this.purchaseId + ")";
    }
}
