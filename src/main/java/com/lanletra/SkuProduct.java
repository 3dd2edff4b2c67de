/*
 * Product entry built from a store SkuDetails, filling the sku, price text, amount and currency
 * inherited from BasePurchase. Subscriptions take their price from the first pricing phase of the
 * first offer and keep that offer's token. One-time items take theirs from their offer details.
 * Either kind falls back to the flat price fields, and launchPurchase connects a fresh billing
 * client for each purchase.
 */
package com.lanletra;

import com.iap.common.apiHelper.ISkuDetails;
import com.xiaomi.billingclient.api.BillingClient;
import com.xiaomi.billingclient.api.SkuDetails;

import java.util.List;

public final class SkuProduct extends BasePurchase {
    public String offerToken;
    public final XiaomiBillingStore owner;
    public final SkuDetails details;

    public SkuProduct(XiaomiBillingStore xiaomiBillingStore, SkuDetails skuDetails) {
        super(xiaomiBillingStore);
        this.owner = xiaomiBillingStore;
        this.details = skuDetails;
        this.sku = skuDetails.getSku();
        if ("subs".equals(skuDetails.getType())) {
            List<ISkuDetails.SubscriptionOfferDetails> subscriptionOfferDetails = skuDetails.getSubscriptionOfferDetails();
            if (subscriptionOfferDetails == null || subscriptionOfferDetails.isEmpty()) {
                this.formattedPrice = skuDetails.getPrice();
                try {
                    this.currencyCode = skuDetails.getPriceCurrencyCode();
                    // Micros are divided by one million, so "1990000" gives 1.99. The currency is
                    // set before parsing, so a parse failure keeps it and leaves priceAmount
                    // unchanged.
                    this.priceAmount = Double.parseDouble(skuDetails.getPriceAmountMicros()) / 1000000.0d;
                } catch (NumberFormatException unused) {
                }
            } else {
                // Only the first offer is used, and it must have at least one pricing phase.
                this.offerToken = subscriptionOfferDetails.get(0).getOfferToken();
                ISkuDetails.PricingPhase pricingPhase = subscriptionOfferDetails.get(0).getPricingPhases().getPricingPhaseList().get(0);
                this.formattedPrice = pricingPhase.getFormattedPrice();
                this.priceAmount = ((double) pricingPhase.getPriceAmountMicros()) / 1000000.0d;
                this.currencyCode = pricingPhase.getPriceCurrencyCode();
            }
        } else {
            ISkuDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails = skuDetails.getOneTimePurchaseOfferDetails();
            if (oneTimePurchaseOfferDetails != null) {
                this.formattedPrice = oneTimePurchaseOfferDetails.getFormattedPrice();
                this.priceAmount = ((double) oneTimePurchaseOfferDetails.getPriceAmountMicros()) / 1000000.0d;
                this.currencyCode = oneTimePurchaseOfferDetails.getPriceCurrencyCode();
                return;
            }
            // Same flat fallback as for a subscription without offers.
            this.formattedPrice = skuDetails.getPrice();
            try {
                this.currencyCode = skuDetails.getPriceCurrencyCode();
                this.priceAmount = Double.parseDouble(skuDetails.getPriceAmountMicros()) / 1000000.0d;
            } catch (NumberFormatException unused2) {
            }
        }
    }

    @Override
    public final void launchPurchase(UiDialogTask uiDialogTask, PurchaseSuccessHandler purchaseSuccessHandler) {
        try {
            // This one-element holder lets listeners built before the client exists reach it once
            // build returns. It is filled before startConnection so the setup listener can see it.
            BillingClient[] billingClientArr = new BillingClient[1];
            BillingClient build = BillingClient.newBuilder(this.owner.context).setListener(new PurchaseUpdateListener(this, purchaseSuccessHandler, billingClientArr)).build();
            billingClientArr[0] = build;
            build.startConnection(new BillingSetupListener(this, uiDialogTask, billingClientArr));
        } catch (Throwable th) {
            th.printStackTrace();
            App.logToCrashlytics(null, th);
            // On any failure uiDialogTask still runs.
            uiDialogTask.run();
        }
    }
}
