// Stand-in for the Xiaomi billing client (com.xiaomi.billingclient.api).
package com.xiaomi.billingclient.api;

import java.util.List;

public final class SkuDetailsParams {
    public List<String> skus;
    public String type;

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private final SkuDetailsParams p = new SkuDetailsParams();

        public Builder setSkusList(List<String> skus) { p.skus = skus; return this; }

        public Builder setType(String type) { p.type = type; return this; }

        public SkuDetailsParams build() { return p; }
    }
}
