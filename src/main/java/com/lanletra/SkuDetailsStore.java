/*
 * Wraps a Xiaomi billing SkuDetails as a PurchaseItem. The constructor fills in id, display price,
 * numeric price and currency, and deliver runs the purchase through a fresh BillingClient. The
 * client is kept in a one-element array so the purchases-updated and connection listeners, created
 * before the client exists, can reach it.
 */
package com.lanletra;

import com.iap.common.apiHelper.ISkuDetails;
import com.xiaomi.billingclient.api.BillingClient;
import com.xiaomi.billingclient.api.SkuDetails;

import java.util.List;

public final class SkuDetailsStore extends PurchaseItem {
    public final XiaomiStore activity;
    public final SkuDetails sku;
    public String offerToken;

    public SkuDetailsStore(XiaomiStore activity, SkuDetails sku) {
        super(activity);
        this.activity = activity;
        this.sku = sku;
        this.contentId = sku.getSku();
        // Subscriptions read price data from their first offer's first pricing phase and keep that
        // offer's token; other products read the one-time offer details.
        if ("subs".equals(sku.getType())) {
            List offers = sku.getSubscriptionOfferDetails();
            if (offers != null && !offers.isEmpty()) {
                this.offerToken = ((ISkuDetails.SubscriptionOfferDetails) offers.get(0)).getOfferToken();
                ISkuDetails.PricingPhase phase = (ISkuDetails.PricingPhase) ((ISkuDetails.SubscriptionOfferDetails) offers.get(0))
                        .getPricingPhases().getPricingPhaseList().get(0);
                this.name = phase.getFormattedPrice();
                // Micros are divided by one million, so 2990000 becomes 2.99.
                this.price = phase.getPriceAmountMicros() / 1000000d;
                this.currency = phase.getPriceCurrencyCode();
            } else {
                // Without offer details the SKU's own price fields are used; an unparsable micros
                // string leaves price unset but keeps name and currency.
                this.name = sku.getPrice();
                try {
                    this.currency = sku.getPriceCurrencyCode();
                    this.price = Double.parseDouble(sku.getPriceAmountMicros()) / 1000000d;
                } catch (NumberFormatException ignored) {
                }
            }
        } else {
            ISkuDetails.OneTimePurchaseOfferDetails phase = sku.getOneTimePurchaseOfferDetails();
            if (phase != null) {
                this.name = phase.getFormattedPrice();
                this.price = phase.getPriceAmountMicros() / 1000000d;
                this.currency = phase.getPriceCurrencyCode();
            } else {
                this.name = sku.getPrice();
                try {
                    this.currency = sku.getPriceCurrencyCode();
                    this.price = Double.parseDouble(sku.getPriceAmountMicros()) / 1000000d;
                } catch (NumberFormatException ignored) {
                }
            }
        }
    }

    @Override
    public final void deliver(final BillingCallback onError, final PurchaseSuccessTask onPurchase) {
        try {
            // A new client is built for each delivery. If building or connecting throws, onError
            // runs so the caller is not left waiting.
            final BillingClient[] client = new BillingClient[1];
            client[0] = BillingClient.newBuilder(activity.activity)
                    .setListener(new XiaomiPurchasesUpdatedListener(this, onPurchase, client))
                    .build();
            client[0].startConnection(new XiaomiPurchaseConnectionListener(this, onError, client));
        } catch (Throwable t) {
            t.printStackTrace();
            App.reportError(null, t);
            onError.run();
        }
    }
}
