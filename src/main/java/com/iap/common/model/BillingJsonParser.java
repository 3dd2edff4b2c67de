/*
 * Static helpers that map JSON from billing and H5 replies into model objects. parsePurchase
 * serves handleQueryPurchases. parseOneTimeOffer and parseSubscriptionOffers fill an ISkuDetails
 * that handleQuerySkuDetails has already populated. parsePopupList builds FloatingPopupItem lists,
 * and parseH5Response routes an H5 reply to an H5Callback. Absent keys mostly fall back to the
 * org.json opt defaults: empty string, 0 or false.
 */
package com.iap.common.model;

import android.util.Log;

import com.iap.common.apiHelper.IPurchase;
import com.iap.common.apiHelper.ISkuDetails;
import com.iap.common.floating.model.FloatingPopupItem;
import com.iap.common.listener.H5Callback;
import com.iap.common.util.PaymentUtils;
import com.xiaomi.billingclient.api.Purchase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BillingJsonParser {
    public static IPurchase parsePurchase(String jsonText) throws IllegalAccessException, InstantiationException {
        // The object is created before the text is checked, so invalid text still returns a
        // non-null Purchase with no fields set.
        IPurchase purchase = (IPurchase) Purchase.class.newInstance();
        if (PaymentUtils.isInvalidJson(jsonText)) {
            return purchase;
        }
        try {
            JSONObject purchaseJson = new JSONObject(jsonText);
            purchase.setPackageName(purchaseJson.optString("packageName"));
            purchase.setOrderId(purchaseJson.optString("orderId"));
            purchase.setPurchaseToken(purchaseJson.optString("purchaseToken"));
            // Numeric and boolean fields default to 0 and false when absent, so a missing
            // purchaseState reads as 0.
            purchase.setPurchaseState(purchaseJson.optInt("purchaseState"));
            purchase.setAcknowledged(purchaseJson.optBoolean("acknowledged"));
            purchase.setPurchaseTime(purchaseJson.optString("purchaseTime"));
            purchase.setQuantity(purchaseJson.optInt("quantity"));
            purchase.setSignature(purchaseJson.optString("signature"));
            purchase.setObfuscatedAccountId(purchaseJson.optString("obfuscatedAccountId"));
            purchase.setObfuscatedProfileId(purchaseJson.optString("obfuscatedProfileId"));
            purchase.setDeveloperPayload(purchaseJson.optString("developerPayload"));
            purchase.setAutoRenewing(purchaseJson.optBoolean("autoRenewing"));
            ArrayList<String> skuList = new ArrayList<>();
            // getJSONArray throws when "skus" is absent. The catch then returns the purchase with
            // every field above already set but no SKU list.
            JSONArray skusArray = purchaseJson.getJSONArray("skus");
            int i = 0;
            while (i < skusArray.length()) {
                // Each SKU entry is an object whose "id" is kept; for [{"id":"a"},{"id":"b"}] the
                // list becomes [a, b].
                String skuId = skusArray.getJSONObject(i).optString("id");
                skuList.add(skuId);
                i++;
            }
            purchase.setSkus(skuList);
            return purchase;
        } catch (JSONException ex) {
            String msg = "parsePurchase fail \uff1a " + ex.getMessage();
            Log.d("h", msg);
        }
        return purchase;
    }

    /**
     * Returns null, not an empty list, for a null or empty array. Entries that are not objects are
     * skipped, so [{}, 5] gives one item with default fields.
     */
    public static ArrayList parsePopupList(JSONArray jsonArray) {
        ArrayList arrayList = null;
        if (jsonArray != null && jsonArray.length() > 0) {
            arrayList = new ArrayList();
            int i = 0;
            while (i < jsonArray.length()) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (jsonObject != null) {
                    FloatingPopupItem item = new FloatingPopupItem();
                    item.id = jsonObject.optString("id");
                    item.popupType = jsonObject.optInt("popupType");
                    item.popupUrl = jsonObject.optString("popupUrl");
                    item.jumpType = jsonObject.optInt("jumpType");
                    item.jumpUrl = jsonObject.optString("jumpUrl");
                    item.landscapeImage = jsonObject.optString("landscapeImage");
                    item.portraitImage = jsonObject.optString("portraitImage");
                    item.toastImage = jsonObject.optString("toastImage");
                    item.delayTime = jsonObject.optLong("delayTime");
                    item.dismissTime = jsonObject.optLong("dismissTime");
                    item.popFrequency = jsonObject.optInt("popFrequency");

                    arrayList.add(item);
                }
                i++;
            }
        }
        return arrayList;
    }


    /**
     * Leaves the SKU untouched when oneTimePurchaseOfferDetails is absent or not an object.
     */
    public static void parseOneTimeOffer(ISkuDetails skuDetails, JSONObject skuObj) {
        JSONObject offerObj = skuObj.optJSONObject("oneTimePurchaseOfferDetails");
        if (offerObj == null) return;
        ISkuDetails.OneTimePurchaseOfferDetails offerDetails = new ISkuDetails.OneTimePurchaseOfferDetails();
        offerDetails.setOfferIdToken(offerObj.optString("offerIdToken"));
        offerDetails.setFormattedPrice(offerObj.optString("formattedPrice"));
        offerDetails.setPriceAmountMicros(offerObj.optLong("priceAmountMicros"));
        offerDetails.setPriceCurrencyCode(offerObj.optString("priceCurrencyCode"));
        skuDetails.setOneTimePurchaseOfferDetails(offerDetails);
    }

    public static void parseH5Response(H5Callback h5Callback, String jsonText) throws JSONException {
        if (PaymentUtils.isInvalidJson(jsonText)) {
            h5Callback.onError(6, "response data format illegal");
        } else {
            // A JSONException from parsing this text propagates to the caller instead of reaching
            // the callback.
            JSONObject json = new JSONObject(jsonText);
            // A missing code counts as 6, the same code used for malformed text, so {"desc":"x"}
            // reaches onError(6, "x").
            int errCode = json.optInt("code", 6);
            if (errCode == 0) {
                JSONObject data = json.optJSONObject("data");
                // A success without a data object still reports "{}" rather than null.
                if (data == null) data = new JSONObject();
                h5Callback.onResult(data.toString());
            } else {
                h5Callback.onError(errCode, json.optString("desc"));
            }
        }
    }

    public static void parseSubscriptionOffers(ISkuDetails skuDetails, JSONObject skuObj) throws JSONException {
        ArrayList<ISkuDetails.SubscriptionOfferDetails> offersList = new ArrayList<>();
        JSONArray planArray = skuObj.optJSONArray("planDetails");
        // When planDetails is absent, the method returns before setSubscriptionOfferDetails, so
        // the SKU keeps whatever it held. An empty array sets an empty list.
        if (planArray == null) return;
        int i = 0;
        while (i < planArray.length()) {
            // getJSONObject throws JSONException for a non-object entry, and the exception
            // propagates to the caller.
            JSONObject planObj = planArray.getJSONObject(i);
            ISkuDetails.SubscriptionOfferDetails planDetail = new ISkuDetails.SubscriptionOfferDetails();
            planDetail.setOfferId(planObj.optString("offerId"));
            planDetail.setOfferToken(planObj.optString("offerToken"));
            // The JSON key "planId" fills the base plan id.
            planDetail.setBasePlanId(planObj.optString("planId"));

            ArrayList<ISkuDetails.PricingPhase> phaseList = new ArrayList<>();
            JSONArray phaseArray = new JSONArray();
            // A missing or non-array pricingPhases leaves phaseArray empty, so the plan gets an
            // empty phase list instead of an exception.
            boolean isPhaseList = planObj.opt("pricingPhases") instanceof JSONArray;
            if (isPhaseList) {
                phaseArray = planObj.getJSONArray("pricingPhases");
            }

            int j = 0;
            while (j < phaseArray.length()) {
                JSONObject phaseObj = phaseArray.getJSONObject(j);
                ISkuDetails.PricingPhase pricingPhase = new ISkuDetails.PricingPhase();
                pricingPhase.setBillingPeriod(phaseObj.optString("billingPeriod"));
                pricingPhase.setBillingCycleCount(phaseObj.optInt("billingCycleCount"));
                // The "price" key fills the formatted price.
                pricingPhase.setFormattedPrice(phaseObj.optString("price"));
                pricingPhase.setRecurrenceMode(phaseObj.optInt("recurrenceMode"));
                pricingPhase.setPriceAmountMicros(phaseObj.optLong("priceAmountMicros"));
                pricingPhase.setPriceCurrencyCode(phaseObj.optString("priceCurrencyCode"));
                phaseList.add(pricingPhase);
                j++;
            }
            // Every plan gets a PricingPhases wrapper and a tag list, even when both are empty.
            ISkuDetails.PricingPhases pricingPhases = new ISkuDetails.PricingPhases();

            pricingPhases.setPricingPhaseList(phaseList);
            planDetail.setPricingPhases(pricingPhases);
            ArrayList<String> tagList = new ArrayList<>();
            JSONArray tagArray = new JSONArray();
            boolean isTagList = planObj.opt("offerTags") instanceof JSONArray;
            if (isTagList) {
                tagArray = planObj.getJSONArray("offerTags");
            }
            j = 0;
            while (j < tagArray.length()) {
                // getString turns non-string tags into text, so a numeric tag 3 is stored as "3".
                String tag = tagArray.getString(j);
                tagList.add(tag);
                j++;
            }
            planDetail.setOfferTags(tagList);
            offersList.add(planDetail);
            i++;
        }
        skuDetails.setSubscriptionOfferDetails(offersList);
    }
}
