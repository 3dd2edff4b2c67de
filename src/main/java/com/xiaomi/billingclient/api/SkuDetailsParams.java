/*
 * Describes which SKUs to look up, as a type string and a list of SKU ids. It is set through a
 * Builder and read by BillingClient.querySkuDetailsAsync.
 */
package com.xiaomi.billingclient.api;

import androidx.annotation.NonNull;

import java.util.List;

public class SkuDetailsParams {

    private final String skuType;
    private final List<String> skuList;

    public static class Builder {
        private List<String> list;
        private String type;

        private Builder() {
        }

        @NonNull
        public SkuDetailsParams build() {
            return new SkuDetailsParams(this);
        }

        /**
         * Keeps a reference to the caller's list, not a copy, so later changes to that list show
         * in the built params. An unset list is passed on as null.
         */
        @NonNull
        public Builder setSkusList(@NonNull List<String> skuId) {
            this.list = skuId;
            return this;
        }

        @NonNull
        public Builder setType(@NonNull String type) {
            this.type = type;
            return this;
        }
    }

    private SkuDetailsParams(@NonNull Builder builder) {
        this.skuType = builder.type;
        this.skuList = builder.list;
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    public List<String> getSkuList() {
        return skuList;
    }

    public String getSkuType() {
        return skuType;
    }
}
