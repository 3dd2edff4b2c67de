// Stand-in for Google Play Billing (com.android.billingclient.api).
package com.android.billingclient.api;

public final class QueryPurchasesParams {
    public String productType;

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private final QueryPurchasesParams p = new QueryPurchasesParams();

        public Builder setProductType(String type) { p.productType = type; return this; }

        public QueryPurchasesParams build() { return p; }
    }
}
