/*
 * Changes the purchase type of the pending purchase held in shared purchase state by storing an
 * updated copy in its place.
 */
package ru.rustore.sdk.pay.internal;

import ru.rustore.sdk.pay.model.PurchaseType;

public final class PurchaseTypeUpdater {
    public final PurchaseStateHolder state;

    public PurchaseTypeUpdater(PurchaseStateHolder state) {
        this.state = state;
    }

    public final void selectPurchaseType(PurchaseType purchaseType) {
        PurchaseStateHolder holder = this.state;
        PaymentParams currentState = holder.pendingPurchaseHolder.pendingPurchase;
        // With no pending purchase the call does nothing, and the type is not kept for a later
        // purchase.
        if (currentState != null) {
            PaymentParams newState = PaymentParams.copy(currentState, purchaseType, null, 495);
            PendingPurchaseHolder pendingPurchaseHolder = holder.pendingPurchaseHolder;
            // The holder's reference is replaced with the result of copy; no fields of the old
            // instance are changed here.
            pendingPurchaseHolder.pendingPurchase = newState;
        }
    }
}
