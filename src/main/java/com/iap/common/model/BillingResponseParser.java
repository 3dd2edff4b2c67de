/*
 * Static helpers that turn billing JSON into SDK model objects: purchases, popup cards, one-time
 * and subscription offers, and generic H5 responses sent to a ResultCallback. Fields are read with
 * opt lookups, so absent values become empty strings, zero or false instead of failing. Only
 * arrays and nested objects read with get can throw.
 */
package com.iap.common.model;

import android.util.Log;

import com.iap.common.apiHelper.IPurchase;
import com.iap.common.apiHelper.ISkuDetails;
import com.iap.common.floating.model.FloatCardItem;
import com.iap.common.listener.ResultCallback;
import com.iap.common.util.IntentUtils;
import com.xiaomi.billingclient.api.Purchase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BillingResponseParser {

    /**
     * Creates a Purchase reflectively and returns it even when the input is empty or partly
     * malformed. A JSONException, for example from a missing skus array or a non-object sku entry,
     * is logged; the purchase keeps the fields set before it and skus stays unset. Reflection
     * exceptions propagate to notifyQueryPurchases. Each sku id comes from the entry's id field,
     * defaulting to the empty string.
     */
    public static IPurchase parsePurchase(String purchase)
            throws IllegalAccessException, InstantiationException {
        IPurchase iPurchase = (IPurchase) Purchase.class.newInstance();
        if (IntentUtils.isEmpty(purchase)) return iPurchase;
        try {
            JSONObject json = new JSONObject(purchase);
            iPurchase.setPackageName(json.optString("packageName"));
            iPurchase.setOrderId(json.optString("orderId"));
            iPurchase.setPurchaseToken(json.optString("purchaseToken"));
            iPurchase.setPurchaseState(json.optInt("purchaseState"));
            iPurchase.setAcknowledged(json.optBoolean("acknowledged"));
            iPurchase.setPurchaseTime(json.optString("purchaseTime"));
            iPurchase.setQuantity(json.optInt("quantity"));
            iPurchase.setSignature(json.optString("signature"));
            iPurchase.setObfuscatedAccountId(json.optString("obfuscatedAccountId"));
            iPurchase.setObfuscatedProfileId(json.optString("obfuscatedProfileId"));
            iPurchase.setDeveloperPayload(json.optString("developerPayload"));
            iPurchase.setAutoRenewing(json.optBoolean("autoRenewing"));
            ArrayList<String> skus = new ArrayList<>();
            JSONArray jsonArray = json.getJSONArray("skus");
            for (int i = 0; i < jsonArray.length(); i++) {
                skus.add(jsonArray.getJSONObject(i).optString("id", ""));
            }
            iPurchase.setSkus(skus);

        } catch (JSONException e) {
            Log.d("h", "parsePurchase fail ： " + e.getMessage());
        }
        return iPurchase;
    }

    /**
     * Returns null, not an empty list, for a null or empty array, so callers must null-check.
     * Entries that are not objects are skipped. A card missing popFrequency gets 0, which
     * filterPopups never shows, and one missing popupType gets 0, which showPopup drops.
     */
    public static ArrayList parsePopups(JSONArray jSONArray) {
        if (jSONArray == null || jSONArray.length() <= 0) return null;
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < jSONArray.length(); i++) {
            JSONObject jSONObject = jSONArray.optJSONObject(i);
            if (jSONObject != null) {
                FloatCardItem item = new FloatCardItem();
                item.id = jSONObject.optString("id", "");
                item.popupType = jSONObject.optInt("popupType");
                item.popupUrl = jSONObject.optString("popupUrl", "");
                item.jumpType = jSONObject.optInt("jumpType");
                item.jumpUrl = jSONObject.optString("jumpUrl", "");
                item.landscapeImage = jSONObject.optString("landscapeImage", "");
                item.portraitImage = jSONObject.optString("portraitImage", "");
                item.toastImage = jSONObject.optString("toastImage", "");
                item.delayTime = jSONObject.optLong("delayTime");
                item.dismissTime = jSONObject.optLong("dismissTime");
                item.popFrequency = jSONObject.optInt("popFrequency");
                arrayList.add(item);
            }
        }
        return arrayList;
    }

    /**
     * Leaves details untouched when oneTimePurchaseOfferDetails is absent or is not an object.
     */
    public static void parseOneTimeOffer(ISkuDetails details, JSONObject json) {
        JSONObject jSONObject = json.optJSONObject("oneTimePurchaseOfferDetails");
        if (jSONObject == null) return;
        ISkuDetails.OneTimePurchaseOfferDetails offer = new ISkuDetails.OneTimePurchaseOfferDetails();
        offer.setOfferIdToken(jSONObject.optString("offerIdToken"));
        offer.setFormattedPrice(jSONObject.optString("formattedPrice"));
        offer.setPriceAmountMicros(jSONObject.optLong("priceAmountMicros"));
        offer.setPriceCurrencyCode(jSONObject.optString("priceCurrencyCode"));
        details.setOneTimePurchaseOfferDetails(offer);
    }

    /**
     * Empty data reports code 6 with a format message. A code of 0 passes the data object as a
     * string, or {} when data is missing. Any other code, including a missing one, which defaults
     * to 6, is passed with desc. Malformed JSON throws JSONException to the caller.
     */
    public static void parseH5Response(ResultCallback callback, String data) throws JSONException {
        if (IntentUtils.isEmpty(data)) {
            callback.a(6, "response data format illegal");
            return;
        }
        JSONObject response = new JSONObject(data);
        int code = response.optInt("code",6);
        if (code == 0) {
            JSONObject dataObject = response.optJSONObject("data");
            if (dataObject == null) dataObject = new JSONObject();
            callback.a(dataObject.toString());
        } else {
            callback.a(code, response.optString("desc"));
        }
    }

    /**
     * Builds one SubscriptionOfferDetails per planDetails entry; planId maps to basePlanId and
     * each phase's price maps to formattedPrice. With no planDetails array the method returns
     * before setSubscriptionOfferDetails, so details keeps whatever it had; an empty array sets an
     * empty list.
     */
    public static void parseSubscriptionOffers(ISkuDetails details, JSONObject jSONObject)
            throws JSONException {
        ArrayList<ISkuDetails.SubscriptionOfferDetails> offers = new ArrayList<>();
        JSONArray planDetails = jSONObject.optJSONArray("planDetails");
        if (planDetails == null) return;
        for (int i = 0; i < planDetails.length(); i++) {
            // getJSONObject throws for a non-object entry, which ends parsing of this whole sku in
            // notifySkuDetails.
            JSONObject jSONObject2 = planDetails.getJSONObject(i);
            ISkuDetails.SubscriptionOfferDetails offer = new ISkuDetails.SubscriptionOfferDetails();
            offer.setOfferId(jSONObject2.optString("offerId"));
            offer.setOfferToken(jSONObject2.optString("offerToken"));
            offer.setBasePlanId(jSONObject2.optString("planId"));
            ArrayList<ISkuDetails.PricingPhase> phaseList = new ArrayList<>();
            JSONArray pricingPhases = new JSONArray();
            // A missing or non-array pricingPhases gives an empty phase list instead of an error;
            // offerTags below is handled the same way.
            if (jSONObject2.opt("pricingPhases") instanceof JSONArray) {
                pricingPhases = jSONObject2.getJSONArray("pricingPhases");
            }
            for (int j = 0; j < pricingPhases.length(); j++) {
                JSONObject pricingPhaseJson = pricingPhases.getJSONObject(j);
                ISkuDetails.PricingPhase phase = new ISkuDetails.PricingPhase();
                phase.setBillingPeriod(pricingPhaseJson.optString("billingPeriod"));
                phase.setBillingCycleCount(pricingPhaseJson.optInt("billingCycleCount"));
                phase.setFormattedPrice(pricingPhaseJson.optString("price"));
                phase.setRecurrenceMode(pricingPhaseJson.optInt("recurrenceMode"));
                phase.setPriceAmountMicros(pricingPhaseJson.optLong("priceAmountMicros"));
                phase.setPriceCurrencyCode(pricingPhaseJson.optString("priceCurrencyCode"));
                phaseList.add(phase);
            }
            ISkuDetails.PricingPhases phases = new ISkuDetails.PricingPhases();
            phases.setPricingPhaseList(phaseList);
            offer.setPricingPhases(phases);
            ArrayList<String> offerTags = new ArrayList<>();
            JSONArray offerTagsJson = new JSONArray();
            if (jSONObject2.opt("offerTags") instanceof JSONArray) {
                offerTagsJson = jSONObject2.getJSONArray("offerTags");
            }
            for (int j = 0; j < offerTagsJson.length(); j++) {
                offerTags.add(offerTagsJson.getString(j));
            }
            offer.setOfferTags(offerTags);
            offers.add(offer);
        }
        details.setSubscriptionOfferDetails(offers);
    }
}
