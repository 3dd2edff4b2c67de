/*
 * Holds the immutable parameters of one purchase launch, built through a fluent Builder and read
 * by BillingClient.launchBillingFlow, which copies them into an Intent bundle. The nested
 * SubscriptionUpdateParams adds an old purchase token and a replacement mode for subscription
 * changes, using the same builder pattern.
 */
package com.xiaomi.billingclient.api;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;


public class BillingFlowParams {

    private final SkuDetails mSkuDetails;
    private final boolean mIsOfferPersonalized;
    private final String mObfuscatedAccountId;
    private final String mObfuscatedProfileId;
    private final String mOfferToken;
    private final String mWebHookUrl;
    private final SubscriptionUpdateParams mSubscriptionUpdateParams;

    /**
     * No setter validates its input, and build() can be called at any time. Unset strings stay
     * null and isOfferPersonalized stays false; launchBillingFlow rejects only a null skuDetails,
     * with code 6.
     */
    public static class Builder {
        private SkuDetails skuDetails;
        private boolean isOfferPersonalized;
        private String obfuscatedAccountId;
        private String obfuscatedProfileId;
        private String offerToken;
        private String webHookUrl;
        private SubscriptionUpdateParams subscriptionUpdateParams;

        private Builder() {
        }

        @NonNull
        public BillingFlowParams build() {
            return new BillingFlowParams(this);
        }

        @NonNull
        public Builder setIsOfferPersonalized(boolean isOfferPersonalized) {
            this.isOfferPersonalized = isOfferPersonalized;
            return this;
        }

        public Builder setObfuscatedAccountId(String obfuscatedAccountId) {
            this.obfuscatedAccountId = obfuscatedAccountId;
            return this;
        }

        public Builder setObfuscatedProfileId(String obfuscatedProfileId) {
            this.obfuscatedProfileId = obfuscatedProfileId;
            return this;
        }

        public Builder setOfferToken(String offerToken) {
            this.offerToken = offerToken;
            return this;
        }

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        @NonNull
        public Builder setSubscriptionUpdateParams(@NonNull SubscriptionUpdateParams subscriptionUpdateParams) {
            this.subscriptionUpdateParams = subscriptionUpdateParams;
            return this;
        }

        public Builder setWebHookUrl(String developerNotifyUrl) {
            this.webHookUrl = developerNotifyUrl;
            return this;
        }
    }

    /**
     * Copies the builder's fields once, so changing the builder after build() does not affect this
     * object; the SkuDetails and SubscriptionUpdateParams references are shared, not copied.
     */
    private BillingFlowParams(@NonNull Builder builder) {
        mSkuDetails = builder.skuDetails;
        mSubscriptionUpdateParams = builder.subscriptionUpdateParams;
        mIsOfferPersonalized = builder.isOfferPersonalized;
        mObfuscatedAccountId = builder.obfuscatedAccountId;
        mObfuscatedProfileId = builder.obfuscatedProfileId;
        mWebHookUrl = builder.webHookUrl;
        mOfferToken = builder.offerToken;
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    public String getObfuscatedAccountId() {
        return mObfuscatedAccountId;
    }

    public String getObfuscatedProfileId() {
        return mObfuscatedProfileId;
    }

    public String getOfferToken() {
        return mOfferToken;
    }

    public SkuDetails getSkuDetails() {
        return mSkuDetails;
    }

    /**
     * This is null unless setSubscriptionUpdateParams was called. launchBillingFlow adds the old
     * token and replacement mode to its bundle only when it is non-null.
     */
    public SubscriptionUpdateParams getSubscriptionUpdateParams() {
        return mSubscriptionUpdateParams;
    }

    public String getWebHookUrl() {
        return mWebHookUrl;
    }

    public boolean isOfferPersonalized() {
        return mIsOfferPersonalized;
    }

    public static class SubscriptionUpdateParams {

        private final String mOldPurchaseToken;
        private final int mSubscriptionReplacementMode;

        public static final class Builder {
            private String oldPurchaseToken;
            /**
             * Stays 0 if never set, and 0 is none of the ReplacementMode values.
             */
            private int subscriptionReplacementMode;

            @NonNull
            public SubscriptionUpdateParams build() {
                return new SubscriptionUpdateParams(this);
            }

            @NonNull
            public Builder setOldPurchaseToken(@NonNull String oldPurchaseToken) {
                this.oldPurchaseToken = oldPurchaseToken;
                return this;
            }

            @NonNull
            public Builder setSubscriptionReplacementMode(@ReplacementMode int subscriptionReplacementMode) {
                this.subscriptionReplacementMode = subscriptionReplacementMode;
                return this;
            }
        }

        private SubscriptionUpdateParams(@NonNull Builder builder) {
            // Both fields are fixed here, so later changes to the builder do not reach an already
            // built instance.
            mOldPurchaseToken = builder.oldPurchaseToken;
            mSubscriptionReplacementMode = builder.subscriptionReplacementMode;
        }

        @NonNull
        public static Builder newBuilder() {
            return new Builder();
        }

        public String getOldPurchaseToken() {
            return mOldPurchaseToken;
        }

        public int getSubscriptionReplacementMode() {
            return mSubscriptionReplacementMode;
        }

        /**
         * SOURCE retention means the annotation only guides tools at compile time. The stored
         * value is a plain int, and any int is accepted at run time.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface ReplacementMode {
            int IMMEDIATE_WITH_TIME_PRORATION = 1;

            int IMMEDIATE_AND_CHARGE_PRORATED_PRICE = 2;

            int IMMEDIATE_WITHOUT_PRORATION = 3;

            int IMMEDIATE_AND_CHARGE_FULL_PRICE = 5;

            int DEFERRED = 6;
        }
    }
}
