// Stand-in for Google Play Billing (com.android.billingclient.api): connects at once and answers
// unpaid. Nothing is owned, every requested product exists with a fixed price, and a purchase
// flow launches and then ends with USER_CANCELED. Only tests may put purchases in OWNED or set PAY.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class BillingClient {
    /** Purchases the store reports as owned; empty unless a test fills it. */
    public static final List<Purchase> OWNED = new ArrayList<>();
    /** When a test sets it, a purchase flow ends paid. */
    public static boolean PAY;

    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    public boolean connected;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) { return new Builder(); }

    public void startConnection(BillingClientStateListener l) {
        connected = true;
        handler.post(() -> l.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    public void endConnection() { connected = false; }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
        standin.Recorder.record("billing", "google queryPurchases " + params.productType);
        List<Purchase> list = new ArrayList<>();
        for (Purchase p : OWNED)
            if (p.productId.startsWith(ProductType.SUBS.equals(params.productType) ? "subs_" : "inapp_"))
                list.add(p);
        handler.post(() -> l.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), list));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
        List<ProductDetails> list = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : params.products)
            list.add(new ProductDetails(p.productId, p.productType));
        handler.post(() -> l.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), new QueryProductDetailsResult(list)));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        standin.Recorder.record("billing", "google purchase " + params.list.get(0).details.getProductId());
        // The purchase screen "closes" without payment, unless a test set PAY.
        if (PAY) {
            Purchase bought = new Purchase(params.list.get(0).details.getProductId(), Purchase.PurchaseState.PURCHASED);
            handler.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), java.util.Collections.singletonList(bought)));
        } else {
            standin.Recorder.record("billing", "google purchase screen closed: USER_CANCELED, not paid");
            handler.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "canceled"), null));
        }
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        for (Purchase p : OWNED)
            if (p.getPurchaseToken().equals(params.purchaseToken))
                p.acknowledged = true;
        handler.post(() -> l.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK, "")));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener l) { listener = l; return this; }

        public Builder enablePendingPurchases(PendingPurchasesParams p) { return this; }

        public BillingClient build() { return new BillingClient(listener); }
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_ALREADY_OWNED = 7;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }
}
