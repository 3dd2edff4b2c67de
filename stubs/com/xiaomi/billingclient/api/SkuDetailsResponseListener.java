// Stand-in for the Xiaomi billing client (com.xiaomi.billingclient.api).
package com.xiaomi.billingclient.api;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult result, java.util.List<SkuDetails> details);
}
