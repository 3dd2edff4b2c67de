/*
 * Routes the outcome of one asynchronous billing request back to a BillingClientImpl. The mode
 * byte set at construction picks the request: 0 is a purchase acknowledgement, 1 is a SKU details
 * query, and any other value is a purchase query. The a method receives the result payload, and m
 * receives an error code and description. Each path first reports a numbered cashier_process event
 * through reportEvent, which adds the uuid, and then passes a BillingResult or the raw payload to
 * the matching notify method or listener.
 */
package com.iap.common.model;

import com.google.android.gms.internal.playcore_hsdp.a_2;
import com.iap.common.util.EventUtils;
import com.xiaomi.billingclient.api.BillingResult;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public final class AcknowledgeCallback extends a_2 {

    /**
     * Fixed in the constructor; any value other than 0 or 1 falls to the default branch and is
     * treated as a purchase query.
     */
    public final byte mode;
    public final BillingClientImpl billing;

    public AcknowledgeCallback(BillingClientImpl billingClient, byte mode) {
        super();
        this.mode = mode;
        this.billing = billingClient;
    }

    @Override
    public final void a(String data) {
        String str;
        switch (mode) {
            case 0:
                str = "cashier_process";
                JSONObject meg = EventUtils.buildEvent(26);
                billing.reportEvent(str, meg);
                BillingResult buildSuccess = billing.resultBuilder.setResponseCode(0).setDebugMessage("acknowledge purchase success").build();
                billing.notifyAcknowledgeResponse(buildSuccess);
                break;
            case 1:
                str = "cashier_process";
                JSONObject meg1 = EventUtils.buildEvent(13);
                billing.reportEvent(str, meg1);
                // The SKU details and purchase paths pass the payload string on unchanged, and the
                // acknowledge path ignores it.
                billing.notifySkuDetails(data);
                break;
            default:
                str = "cashier_process";
                JSONObject meg2 = EventUtils.buildEvent(24);
                billing.reportEvent(str, meg2);
                billing.notifyQueryPurchases(data);
                break;
        }
    }

    @Override
    public final void m(int errorCode, String errorDescription) {
        String str;
        switch (mode) {
            case 0:
                str = "cashier_process";
                JSONObject meg2 = EventUtils.buildEvent(27);
                billing.reportEvent(str, meg2);
                // The upstream error code and description are copied straight into the
                // BillingResult, so callers see them without any mapping.
                BillingResult build2 = billing.resultBuilder.setResponseCode(errorCode).setDebugMessage(errorDescription).build();
                billing.notifyAcknowledgeResponse(build2);
                break;
            case 1:
                str = "cashier_process";
                JSONObject meg1 = EventUtils.buildEvent(14);
                billing.reportEvent(str, meg1);
                BillingResult build1 = billing.resultBuilder.setResponseCode(errorCode).setDebugMessage(errorDescription).build();
                // A failed query still delivers a list, the shared immutable empty one, so the
                // listener gets the error with no results rather than null.
                List emptySkuDetails = Collections.EMPTY_LIST;
                if (billing.skuDetailsResponseListener != null) {
                    // Only a registered listener is notified, and delivery goes through the
                    // main-thread handler. The trailing byte 0 selects the SKU details form of
                    // ResponseDispatchTask, while the purchases branch below passes 1.
                    billing.mainHandler.post(new ResponseDispatchTask(billing, build1, emptySkuDetails, (byte) 0));
                }
                break;
            default:
                str = "cashier_process";
                billing.reportEvent(str, EventUtils.buildEvent(25));
                BillingResult build = billing.resultBuilder.setResponseCode(errorCode).setDebugMessage(errorDescription).build();
                List emptyPurchases = Collections.EMPTY_LIST;
                if (billing.purchasesResponseListener != null) {
                    billing.mainHandler.post(new ResponseDispatchTask(billing, build, emptyPurchases, (byte) 1));
                }
                break;
        }
    }
}
