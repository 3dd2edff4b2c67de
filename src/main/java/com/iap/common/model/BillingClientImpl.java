/*
 * Turns JSON strings into billing results and hands them to the listeners the app registered. Each
 * notify method builds a result, parses the payload into Purchase or SkuDetails objects created
 * reflectively, and posts a task to mainHandler. The task is posted only when the matching
 * listener is set, so listeners are always called from that handler rather than from the caller's
 * thread.
 */
package com.iap.common.model;

import android.util.Log;

import com.applovin.impl.qa;
import com.iap.common.apiHelper.ISkuDetails;
import com.iap.common.util.IntentUtils;
import com.xiaomi.billingclient.api.AcknowledgePurchaseResponseListener;
import com.xiaomi.billingclient.api.BillingClientStateListener;
import com.xiaomi.billingclient.api.BillingResult;
import com.xiaomi.billingclient.api.ConsumeResponseListener;
import com.xiaomi.billingclient.api.PurchasesResponseListener;
import com.xiaomi.billingclient.api.PurchasesUpdatedListener;
import com.xiaomi.billingclient.api.SkuDetails;
import com.xiaomi.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BillingClientImpl extends BillingManager {
    public BillingClientStateListener billingClientStateListener;
    public SkuDetailsResponseListener skuDetailsResponseListener;
    public PurchasesUpdatedListener purchasesUpdatedListener;
    public PurchasesResponseListener purchasesResponseListener;
    public AcknowledgePurchaseResponseListener acknowledgePurchaseListener;
    public ConsumeResponseListener consumeResponseListener;
    /**
     * One builder is shared by every notify method; each call sets code 0 and its own message
     * before build.
     */
    public final BillingResult.Builder resultBuilder = BillingResult.newBuilder();

    /**
     * Does nothing without a registered listener; otherwise the result is posted to mainHandler
     * through d_2.
     */
    public final void notifyAcknowledgeResponse(BillingResult billingResult) {
        if (this.acknowledgePurchaseListener == null) {
            return;
        }
        this.mainHandler.post(new com.iab.omid.library.ogury.jsexecutor.webview.d_2(this,
                billingResult,
                (byte) 4));
    }

    /**
     * Same pattern as the acknowledge path, with str passed along to qa.
     */
    public final void notifyConsumeResponse(BillingResult billingResult, String str) {
        if (this.consumeResponseListener == null) {
            return;
        }
        this.mainHandler.post(new qa(this, billingResult, str, (byte) 14));
    }

    /**
     * Expects an object with a purchases array; an empty string gives an empty list. Parsing stops
     * at the first failure but keeps the purchases already parsed, and the result code stays 0
     * either way. For example, the unquoted {purchases:[]} sent by H5WebBridge is accepted by
     * org.json and yields an empty list.
     */
    public final void notifyQueryPurchases(String obj) {
        BillingResult build = this.resultBuilder.setResponseCode(0).setDebugMessage("query purchases success").build();
        ArrayList arrayList = new ArrayList();
        if (!IntentUtils.isEmpty(obj)) {
            try {
                JSONArray optJSONArray = new JSONObject(obj).getJSONArray("purchases");
                for (int i = 0; i < optJSONArray.length(); i++) {
                    arrayList.add(BillingResponseParser.parsePurchase(optJSONArray.optJSONObject(i).toString()));
                }
            } catch (JSONException | IllegalAccessException | InstantiationException e2) {
                Log.d("h", "parseQueryPurchases fail ： " + e2.getMessage());
            }
        }
        // Parsing runs even without a listener; only the delivery is skipped.
        if (this.purchasesResponseListener != null) {
            this.mainHandler.post(new BillingResponseTask(this,
                    build, (List) arrayList, (byte) 1));
        }
    }

    /**
     * Parses a skus array into SkuDetails objects filled field by field, including one-time and
     * subscription offers. Any exception ends the loop, for example a non-object entry or a
     * malformed planDetails item thrown by parseSubscriptionOffers. Skus parsed before the failure
     * are kept, the failing one is dropped, and the code still reports 0.
     */
    public final void notifySkuDetails(String obj) {
        BillingResult build = this.resultBuilder.setResponseCode(0).setDebugMessage("query sku success").build();
        List arrayList;
        if (IntentUtils.isEmpty(obj)) {
            // Empty input gives an empty list rather than null, so listeners can iterate it
            // directly.
            arrayList = Collections.emptyList();
        } else {
            ArrayList arrayList2 = new ArrayList();
            try {
                JSONArray jSONArray = new JSONObject(obj).getJSONArray("skus");
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    ISkuDetails iSkuDetails = (ISkuDetails) SkuDetails.class.newInstance();
                    iSkuDetails.setTitle(jSONObject.optString("title"));
                    iSkuDetails.setSku(jSONObject.optString("sku"));
                    iSkuDetails.setPrice(jSONObject.optString("price"));
                    iSkuDetails.setType(jSONObject.optString("type"));
                    iSkuDetails.setIconUrl(jSONObject.optString("iconUrl"));
                    iSkuDetails.setDescription(jSONObject.optString("description"));
                    iSkuDetails.setPriceRegion(jSONObject.optString("priceRegion"));
                    iSkuDetails.setOriginalPrice(jSONObject.optString("originalPrice"));
                    iSkuDetails.setOriginalPriceAmountMicros(jSONObject.optString("originalPriceAmountMicros"));
                    iSkuDetails.setPriceAmountMicros(jSONObject.optString("priceAmountMicros"));
                    iSkuDetails.setPriceCurrencyCode(jSONObject.optString("priceCurrencyCode"));
                    BillingResponseParser.parseOneTimeOffer(iSkuDetails, jSONObject);
                    BillingResponseParser.parseSubscriptionOffers(iSkuDetails, jSONObject);
                    arrayList2.add(iSkuDetails);
                }
            } catch (Exception e) {
                Log.d("h", "parseSkuDetails fail ： " + e.getMessage());
            }
            arrayList = arrayList2;
        }

        if (skuDetailsResponseListener != null) {
            // Kind 0 makes BillingResponseTask also try popup filtering after the listener call.
            this.mainHandler.post(new BillingResponseTask(this, build, (List) arrayList, (byte) 0));
        }
    }
}
