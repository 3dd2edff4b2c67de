/*
 * Turns JSON text from billing queries into listener callbacks. handleQueryPurchases and
 * handleQuerySkuDetails parse the text into IPurchase or ISkuDetails lists with BillingJsonParser,
 * then post a BillingCallbackTask to mainHandler. The acknowledge and consume notifications post
 * other tasks the same way. Each post happens only if the matching listener field is set, so
 * listeners must be assigned before results arrive.
 */
package com.iap.common.model;

import android.util.Log;

import com.applovin.impl.oa;
import com.iab.omid.library.tappx.jsexecutor.jsengine.j_2;
import com.iap.common.apiHelper.IPurchase;
import com.iap.common.apiHelper.ISkuDetails;
import com.iap.common.util.PaymentUtils;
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

public final class BillingClientWrapper extends BaseBillingClient {
    /**
     * Both query handlers reuse this builder, but each one overwrites the code and the message
     * before build(), so no earlier value carries into a new result.
     */
    public final BillingResult.Builder resultBuilder = BillingResult.newBuilder();
    public PurchasesUpdatedListener purchasesUpdatedListener;
    public ConsumeResponseListener consumeListener;
    public AcknowledgePurchaseResponseListener acknowledgeListener;
    public SkuDetailsResponseListener skuDetailsListener;
    public BillingClientStateListener clientStateListener;
    public PurchasesResponseListener purchasesListener;


    @Override
    public final void notifyAcknowledgeResult(BillingResult result) {
        // With no acknowledge listener the result is dropped; otherwise it is posted to
        // mainHandler inside a j_2 task tagged 2.
        if (acknowledgeListener == null) return;
        mainHandler.post(new j_2(this, result, (byte) 2));
    }

    @Override
    public final void notifyConsumeResult(BillingResult result, String orderId) {
        // Consume results follow the same pattern: they are dropped without a listener, or else
        // posted with the order id in an oa task tagged 14.
        if (consumeListener == null) return;
        mainHandler.post(new oa(this, result, orderId, (byte) 14));
    }

    @Override
    public final void handleQueryPurchases(String purchaseResult) {
        // The reported code is 0 even when the text is invalid or parsing fails; those cases only
        // shorten the list.
        BillingResult result = this.resultBuilder.setResponseCode(0).setDebugMessage("query purchases success").build();
        ArrayList<IPurchase> purchasesList = new ArrayList<>();
        if (!PaymentUtils.isInvalidJson(purchaseResult)) {
            try {
                JSONArray purchases = (new JSONObject(purchaseResult)).getJSONArray("purchases");

                // Each element is turned back into text and parsed by parsePurchase. A missing
                // "purchases" array throws JSONException, which the catch below absorbs, leaving
                // the list empty.
                for (int index = 0; index < purchases.length(); ++index) {
                    JSONObject purchaseObj = purchases.optJSONObject(index);
                    IPurchase purchase = BillingJsonParser.parsePurchase(purchaseObj.toString());
                    purchasesList.add(purchase);
                }
            } catch (JSONException | IllegalAccessException | InstantiationException e) {

                // Purchases parsed before the failure stay in the list and are still delivered.
                String msg = e.getMessage();
                Log.d("h", "parseQueryPurchases fail \uff1a " + msg);

            }
        }

        if (this.purchasesListener != null) {
            // Type 1 routes the task to purchasesListener.onQueryPurchasesResponse.
            mainHandler.post(new BillingCallbackTask(this, result, purchasesList, (byte) 1));
        }

    }

    @Override
    public final void handleQuerySkuDetails(String skuResult) {
        BillingResult result = this.resultBuilder.setResponseCode(0).setDebugMessage("query sku success").build();
        List<ISkuDetails> skuDetailsList;
        // Invalid text yields an immutable empty list rather than a new ArrayList.
        if (PaymentUtils.isInvalidJson(skuResult)) {
            skuDetailsList = Collections.emptyList();
        } else {
            skuDetailsList = new ArrayList<>();
            try {
                JSONArray skuArray = (new JSONObject(skuResult)).getJSONArray("skus");
                int index = 0;

                while (index < skuArray.length()) {
                    JSONObject skuObj = skuArray.getJSONObject(index);
                    // The object is created by reflection from SkuDetails and cast to ISkuDetails.
                    // Missing keys become empty strings through optString.
                    ISkuDetails skuDetails = (ISkuDetails) SkuDetails.class.newInstance();
                    skuDetails.setTitle(skuObj.optString("title"));
                    skuDetails.setSku(skuObj.optString("sku"));
                    skuDetails.setPrice(skuObj.optString("price"));
                    skuDetails.setType(skuObj.optString("type"));
                    skuDetails.setIconUrl(skuObj.optString("iconUrl"));
                    skuDetails.setDescription(skuObj.optString("description"));
                    skuDetails.setPriceRegion(skuObj.optString("priceRegion"));
                    skuDetails.setOriginalPrice(skuObj.optString("originalPrice"));
                    skuDetails.setOriginalPriceAmountMicros(skuObj.optString("originalPriceAmountMicros"));
                    skuDetails.setPriceAmountMicros(skuObj.optString("priceAmountMicros"));
                    skuDetails.setPriceCurrencyCode(skuObj.optString("priceCurrencyCode"));
                    // A malformed plan or phase entry makes offer parsing throw JSONException. The
                    // loop then ends at the catch without adding this SKU, while earlier SKUs are
                    // kept.
                    BillingJsonParser.parseOneTimeOffer(skuDetails, skuObj);
                    BillingJsonParser.parseSubscriptionOffers(skuDetails, skuObj);
                    skuDetailsList.add(skuDetails);
                    index++;
                }
            } catch (Exception e) {
                String msg = e.getMessage();
                Log.d("h", "parseSkuDetails fail \uff1a " + msg);
            }

        }

        if (this.skuDetailsListener != null) {
            // Type 0 routes the task to skuDetailsListener and may also trigger the floating
            // popups.
            mainHandler.post(new BillingCallbackTask(this, result, skuDetailsList, (byte) 0));
        }

    }
}
