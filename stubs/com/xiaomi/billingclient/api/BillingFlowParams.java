// Stand-in for the Xiaomi billing client (com.xiaomi.billingclient.api).
package com.xiaomi.billingclient.api;

public final class BillingFlowParams {
    public SkuDetails skuDetails;

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private final BillingFlowParams p = new BillingFlowParams();

        public Builder setSkuDetails(SkuDetails d) { p.skuDetails = d; return this; }

        public Builder setObfuscatedAccountId(String id) { return this; }

        public BillingFlowParams build() { return p; }
    }
}
