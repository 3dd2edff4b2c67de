/*
 * Static helpers that turn server JSON into billing model objects and route a response envelope to
 * a ResultListener. Fields are read with org.json opt calls, so a missing field becomes "" for
 * strings, 0 for numbers and false for booleans rather than an error. Where getJSONArray or
 * getJSONObject is used instead, a missing or mistyped value throws JSONException. parsePurchase
 * catches that exception itself; the other methods that declare it pass it on to the caller.
 */
package com.iap.common.model;

import android.util.Log;

import com.iap.common.apiHelper.IPurchase;
import com.iap.common.apiHelper.ISkuDetails;
import com.iap.common.floating.model.FloatingPopupInfo;
import com.iap.common.listener.ResultListener;
import com.iap.common.util.CommonUtil;
import com.xiaomi.billingclient.api.Purchase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only static members, so it is abstract and never instantiated.
 */
public abstract class PurchaseParser {

    /**
     * parse for purchase result json
     *
     * @param purchaseResult purchase result
     */
    public static IPurchase parsePurchase(String purchaseResult) throws IllegalAccessException, InstantiationException{
        // Created by reflection before the input is checked, so empty input returns a blank
        // purchase, never null; only the reflection exceptions reach the caller.
        IPurchase purchase = Purchase.class.newInstance();
        if (!CommonUtil.isEmpty(purchaseResult)) {
            try {
                JSONObject jsonObject = new JSONObject(purchaseResult);
                String packageName = jsonObject.optString("packageName");
                String orderId = jsonObject.optString("orderId");
                String purchaseToken = jsonObject.optString("purchaseToken");
                int purchaseState = jsonObject.optInt("purchaseState");
                boolean acknowledged = jsonObject.optBoolean("acknowledged");
                // optString turns a numeric value into its text, so "purchaseTime":123 becomes
                // "123".
                String purchaseTime = jsonObject.optString("purchaseTime");
                int quantity = jsonObject.optInt("quantity");
                String signature = jsonObject.optString("signature");
                String obfuscatedAccountId = jsonObject.optString("obfuscatedAccountId");
                String obfuscatedProfileId = jsonObject.optString("obfuscatedProfileId");
                String developerPayload = jsonObject.optString("developerPayload");
                boolean autoRenewing = jsonObject.optBoolean("autoRenewing");

                purchase.setPackageName(packageName);
                purchase.setOrderId(orderId);
                purchase.setPurchaseToken(purchaseToken);
                purchase.setPurchaseState(purchaseState);
                purchase.setAcknowledged(acknowledged);
                purchase.setPurchaseTime(purchaseTime);
                purchase.setQuantity(quantity);
                purchase.setSignature(signature);
                purchase.setObfuscatedAccountId(obfuscatedAccountId);
                purchase.setObfuscatedProfileId(obfuscatedProfileId);
                purchase.setDeveloperPayload(developerPayload);
                purchase.setAutoRenewing(autoRenewing);

                // Each element must be an object with an "id". For example,
                // [{"id":"a"},{"id":"b"}] gives [a, b]. A missing "skus" key or a plain string
                // element throws here, after all the other setters have run, so the purchase comes
                // back without skus.
                ArrayList<String> skus = new ArrayList<>();
                JSONArray skuArray = jsonObject.getJSONArray("skus");
                for (int i = 0; i < skuArray.length(); i++) {
                    JSONObject suk = skuArray.getJSONObject(i);
                    skus.add(suk.optString("id"));
                }
                purchase.setSkus(skus);
            } catch (JSONException e) {
                Log.d("h", "parsePurchase fail ： " + e.getMessage());
            }
        }
        return purchase;
    }

    /**
     * Returns null, not an empty list, for a null or empty array. Entries that are not objects are
     * skipped, so [{...}, 5] gives a list with one item.
     */
    public static ArrayList parsePopupList(JSONArray popupArray){
        if (popupArray != null && popupArray.length() > 0) {
            ArrayList<FloatingPopupInfo> popupList = new ArrayList<>();
            for (int i = 0; i < popupArray.length(); i++) {
                JSONObject info = popupArray.optJSONObject(i);
                if (info != null) {
                    FloatingPopupInfo popupInfo = new FloatingPopupInfo();
                    popupInfo.id = info.optString("id");
                    popupInfo.popupType = info.optInt("popupType");
                    popupInfo.popupUrl = info.optString("popupUrl");
                    popupInfo.jumpType = info.optInt("jumpType");
                    popupInfo.jumpUrl = info.optString("jumpUrl");
                    popupInfo.landscapeImage = info.optString("landscapeImage");
                    popupInfo.portraitImage = info.optString("portraitImage");
                    popupInfo.toastImage = info.optString("toastImage");
                    popupInfo.delayTime = info.optLong("delayTime");
                    popupInfo.dismissTime = info.optLong("dismissTime");
                    popupInfo.popFrequency = info.optInt("popFrequency");
                    popupList.add(popupInfo);
                }
            }
            return popupList;
        }
        return null;
    }

    /**
     * Leaves skuDetails unchanged when "oneTimePurchaseOfferDetails" is missing or is not an
     * object.
     */
    public static void parseOneTimeOffer(ISkuDetails skuDetails, JSONObject skuJsonObject) {
        JSONObject mOneTimePurchaseOfferDetails = skuJsonObject.optJSONObject("oneTimePurchaseOfferDetails");
        if (mOneTimePurchaseOfferDetails == null) {
            return ;
        }
        ISkuDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails = new ISkuDetails.OneTimePurchaseOfferDetails();
        oneTimePurchaseOfferDetails.setOfferIdToken(mOneTimePurchaseOfferDetails.optString("offerIdToken"));
        oneTimePurchaseOfferDetails.setFormattedPrice(mOneTimePurchaseOfferDetails.optString("formattedPrice"));
        oneTimePurchaseOfferDetails.setPriceAmountMicros(mOneTimePurchaseOfferDetails.optLong("priceAmountMicros"));
        oneTimePurchaseOfferDetails.setPriceCurrencyCode(mOneTimePurchaseOfferDetails.optString("priceCurrencyCode"));
        skuDetails.setOneTimePurchaseOfferDetails(oneTimePurchaseOfferDetails);
    }

    /**
     * parse a response and dispatch it to the callback
     *
     * @param callback       external callback
     * @param responseString response json
     */
    public static void parseAndDispatchResult(ResultListener callback, String responseString) throws JSONException {
        if (CommonUtil.isEmpty(responseString)) {
            callback.onFailure(6, "response data format illegal");
            return;
        }

        JSONObject result = new JSONObject(responseString);
        // A missing code defaults to 6, the same code used above for empty input, so it counts as
        // a failure.
        int responseCode = result.optInt("code", 6);

        if (responseCode == 0) {
            JSONObject data = result.optJSONObject("data");
            if (data == null) {
                data = new JSONObject();
            }
            callback.onSuccess(data.toString());
        } else {
            String debugMessage = result.optString("desc");
            callback.onFailure(responseCode, debugMessage);
        }
    }

    /**
     * Builds one offer for each "planDetails" entry, taking the base plan id from "planId". If
     * "planDetails" is missing, skuDetails is left untouched, while an empty array sets an empty
     * list. An entry that is not an object throws before anything is set.
     */
    public static void parseSubscriptionOffers(ISkuDetails skuDetails,JSONObject subscriptionOfferDetails) throws JSONException {
        ArrayList<ISkuDetails.SubscriptionOfferDetails> subscriptionOfferlist = new ArrayList<>();
        JSONArray planDetailArray = subscriptionOfferDetails.optJSONArray("planDetails");
        if (planDetailArray == null){
            return;
        }
        for (int i = 0; i < planDetailArray.length(); i++) {
            JSONObject planDetail = planDetailArray.getJSONObject(i);
            ISkuDetails.SubscriptionOfferDetails subscriptionOffer = new ISkuDetails.SubscriptionOfferDetails();
            subscriptionOffer.setOfferId(planDetail.optString("offerId"));
            subscriptionOffer.setOfferToken(planDetail.optString("offerToken"));
            subscriptionOffer.setBasePlanId(planDetail.optString("planId"));
            ArrayList<ISkuDetails.PricingPhase> pricingPhaseList = new ArrayList<>();
            JSONArray pricingPhaseArray = new JSONArray();
            // A missing or non-array "pricingPhases" is treated as no phases rather than an error;
            // "offerTags" below follows the same rule.
            if (planDetail.opt("pricingPhases") instanceof JSONArray) {
                pricingPhaseArray = planDetail.getJSONArray("pricingPhases");
            }

            for (int j = 0; j < pricingPhaseArray.length(); j++) {
                JSONObject pricingPhase = pricingPhaseArray.getJSONObject(j);
                ISkuDetails.PricingPhase pricingPhaseItem = new ISkuDetails.PricingPhase();
                pricingPhaseItem.setBillingPeriod(pricingPhase.optString("billingPeriod"));
                pricingPhaseItem.setBillingCycleCount((pricingPhase.optInt("billingCycleCount")));
                // The server's "price" field is stored as the formatted price.
                pricingPhaseItem.setFormattedPrice(pricingPhase.optString("price"));
                pricingPhaseItem.setRecurrenceMode(pricingPhase.optInt("recurrenceMode"));
                pricingPhaseItem.setPriceAmountMicros(pricingPhase.optLong("priceAmountMicros"));
                pricingPhaseItem.setPriceCurrencyCode(pricingPhase.optString("priceCurrencyCode"));
                pricingPhaseList.add(pricingPhaseItem);
            }
            ISkuDetails.PricingPhases pricingPhases = new ISkuDetails.PricingPhases();
            pricingPhases.setPricingPhaseList(pricingPhaseList);
            subscriptionOffer.setPricingPhases(pricingPhases);

            ArrayList<String> offerTags = new ArrayList<>();
            JSONArray offerTagArray = new JSONArray();
            if (planDetail.opt("offerTags") instanceof JSONArray) {
                offerTagArray = planDetail.getJSONArray("offerTags");
            }
            for (int p = 0; p < offerTagArray.length(); p++) {
                offerTags.add(offerTagArray.getString(p));
            }
            subscriptionOffer.setOfferTags(offerTags);
            subscriptionOfferlist.add(subscriptionOffer);
        }
        skuDetails.setSubscriptionOfferDetails(subscriptionOfferlist);
    }
}
