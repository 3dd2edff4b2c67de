// Stand-in for Google Play Billing (com.android.billingclient.api): a product with one offer.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class ProductDetails {
    private final String id;
    private final String type;

    public ProductDetails(String id, String type) {
        this.id = id;
        this.type = type;
    }

    public String getProductId() { return id; }

    public String getProductType() { return type; }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return "subs".equals(type) ? Collections.singletonList(new SubscriptionOfferDetails()) : null;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return "inapp".equals(type) ? new OneTimePurchaseOfferDetails() : null;
    }

    public static final class OneTimePurchaseOfferDetails {
        public String getFormattedPrice() { return "$1.99"; }

        public long getPriceAmountMicros() { return 1990000L; }

        public String getPriceCurrencyCode() { return "USD"; }
    }

    public static final class SubscriptionOfferDetails {
        public String getOfferToken() { return "offer"; }

        public PricingPhases getPricingPhases() { return new PricingPhases(); }
    }

    public static final class PricingPhases {
        public List<PricingPhase> getPricingPhaseList() { return Collections.singletonList(new PricingPhase()); }
    }

    public static final class PricingPhase {
        public String getFormattedPrice() { return "$0.99"; }

        public long getPriceAmountMicros() { return 990000L; }

        public String getPriceCurrencyCode() { return "USD"; }
    }
}
