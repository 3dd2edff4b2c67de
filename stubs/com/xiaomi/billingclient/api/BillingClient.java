// Stand-in for the Xiaomi billing client (com.xiaomi.billingclient.api.BillingClient): connects at
// once, owns nothing unless a test fills OWNED, knows every requested sku, and a purchase flow ends
// cancelled (code 1).
package com.xiaomi.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class BillingClient {
    public static final List<Purchase> OWNED = new ArrayList<>();
    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener listener) { this.listener = listener; }

    public static Builder newBuilder(Context context) { return new Builder(); }

    public void startConnection(BillingClientStateListener l) {
        handler.post(() -> l.onBillingSetupFinished(new BillingResult(0, "")));
    }

    public void endConnection() { }

    public void queryPurchasesAsync(String type, PurchasesResponseListener l) {
        standin.Recorder.record("billing", "xiaomi queryPurchases " + type);
        List<Purchase> list = new ArrayList<>();
        for (Purchase p : OWNED)
            if (p.sku.startsWith("subs".equals(type) ? "subs_" : "inapp_"))
                list.add(p);
        handler.post(() -> l.onQueryPurchasesResponse(new BillingResult(0, ""), list));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener l) {
        List<SkuDetails> list = new ArrayList<>();
        for (String sku : params.skus)
            list.add(new SkuDetails(sku, params.type));
        handler.post(() -> l.onSkuDetailsResponse(new BillingResult(0, ""), list));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        standin.Recorder.record("billing", "xiaomi purchase " + params.skuDetails.getSku() + ": cancelled, not paid");
        handler.post(() -> listener.onPurchasesUpdated(new BillingResult(1, "cancelled"), null));
        return new BillingResult(0, "");
    }

    public void acknowledgePurchase(String token, AcknowledgePurchaseResponseListener l) {
        handler.post(() -> l.onAcknowledgePurchaseResponse(new BillingResult(0, "")));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener l) { listener = l; return this; }

        public BillingClient build() { return new BillingClient(listener); }
    }
}
