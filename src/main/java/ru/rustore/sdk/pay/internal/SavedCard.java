/*
 * Serializable state tied to a saved card for one purchase. Equality, hash and text are all
 * derived from that single purchase id.
 */
package ru.rustore.sdk.pay.internal;

import ru.rustore.sdk.pay.model.PurchaseId;

public final class SavedCard implements PaySerializable {
    public final PurchaseId purchaseId;

    public SavedCard(PurchaseId purchaseId) {
        this.purchaseId = purchaseId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SavedCard)) {
            return false;
        }

        SavedCard otherCard = (SavedCard) other;
        // Delegates to PurchaseId.equals. A null purchaseId throws NullPointerException here and
        // in hashCode.
        return this.purchaseId.equals(otherCard.purchaseId);
    }

    @Override
    public final int hashCode() {
        return this.purchaseId.hashCode();
    }

    @Override
    public final String toString() {
        return "SavedCard(purchaseId=" + this.purchaseId + ")";
    }
}
