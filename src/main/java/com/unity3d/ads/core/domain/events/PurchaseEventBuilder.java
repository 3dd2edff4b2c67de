/*
 * Copies fields read from a PurchaseBridge's original JSON, its signature and the given signed
 * data into a TransactionData builder, then returns the built record. Any Throwable raised while
 * reading or converting those fields is rethrown unchanged.
 */
package com.unity3d.ads.core.domain.events;

import com.moloco.sdk.internal.publisher.m0;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t1;

import com.unity3d.ads.core.domain.AdEventConfig;
import com.unity3d.services.store.gpbl.bridges.PurchaseBridge;

import quasavel.v1.TransactionData;
import quasavel.v1.TransactionDataBuilder;
import quasavel.v1.TransactionState;

import java.util.Objects;
import java.util.UUID;

/**
 * Builds purchase events from Google Play Billing Library purchase data.
 */
public final class PurchaseEventBuilder {

    public final AdEventConfig repository;

    public PurchaseEventBuilder(AdEventConfig repository) {
        this.repository = (AdEventConfig) Objects.requireNonNull(repository);
    }

    public final TransactionData buildPurchaseEvent(PurchaseBridge purchase, String signedPurchaseData) {
        try {
            TransactionDataBuilder builder = TransactionData.newBuilder();
            builder.setProductId((String) purchase.getOriginalJson().get("productId").toString());
            // A fresh random UUID is used on each call, so building twice from the same purchase
            // gives two different transaction ids.
            builder.setTransactionId(m0.K(UUID.randomUUID()));
            // purchaseTime must come back as a Long; any other type fails the cast and the error
            // reaches the caller.
            builder.setTimestamp(t1.n((Long) purchase.getOriginalJson().get("purchaseTime")));
            builder.setOrderId((String) purchase.getOriginalJson().get("orderId").toString());
            builder.setSignedPurchaseData(signedPurchaseData);
            builder.setPurchaseJson((String) purchase.getOriginalJson().toString());
            builder.setSignature((String) purchase.callMethod(purchase.wrappedObject, "getSignature"));

            // A null purchaseState fails on unboxing and is rethrown like any other failure.
            int purchaseState = (Integer) purchase.getOriginalJson().get("purchaseState");
            TransactionState state;
            switch (purchaseState) {
                case 0:
                    state = TransactionState.TRANSACTION_STATE_PURCHASED;
                    break;
                case 1:
                    state = TransactionState.TRANSACTION_STATE_CANCELED;
                    break;
                case 2:
                    state = TransactionState.TRANSACTION_STATE_PENDING;
                    break;
                case 4:
                    state = TransactionState.TRANSACTION_STATE_DEFERRED;
                    break;
                // Codes other than 0, 1, 2 and 4, for example 3, map to UNRECOGNIZED rather than
                // failing.
                default:
                    state = TransactionState.UNRECOGNIZED;
                    break;
            }
            builder.setTransactionState(state);

            return (TransactionData) builder.build_2();
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, the cast does nothing at runtime and the very object passed in is
        // thrown. The RuntimeException return type only lets callers write throw rethrow(e); no
        // value is ever returned.
        throw (T) thrown;
    }
}
