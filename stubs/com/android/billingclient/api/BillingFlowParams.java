// Stand-in for Google Play Billing (com.android.billingclient.api).
package com.android.billingclient.api;

import java.util.List;

public final class BillingFlowParams {
    public List<ProductDetailsParams> list;

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private final BillingFlowParams p = new BillingFlowParams();

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) { p.list = list; return this; }

        public BillingFlowParams build() { return p; }
    }

    public static final class ProductDetailsParams {
        public ProductDetails details;
        public String offerToken;

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private final ProductDetailsParams p = new ProductDetailsParams();

            public Builder setProductDetails(ProductDetails d) { p.details = d; return this; }

            public Builder setOfferToken(String t) { p.offerToken = t; return this; }

            public ProductDetailsParams build() { return p; }
        }
    }
}
