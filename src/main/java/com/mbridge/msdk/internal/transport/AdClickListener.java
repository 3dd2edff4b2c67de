/*
 * Handles a click on an ad view in one of two ways, chosen by the byte given at construction. Mode
 * 0 hands the click to the container's own click path when clicking is enabled. Any other mode
 * builds click-info JSON from the container's last touch point and device state, folds it into the
 * container's campaign, and passes the result to the container's handleAdClick. Failures while
 * enriching are only printed or swallowed, so the click is still delivered with whatever campaign
 * state was reached.
 */
package com.mbridge.msdk.internal.transport;

import android.text.TextUtils;
import android.view.View;

import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.entity.CampaignEntity;
import com.mbridge.msdk.internal.click.IntentUtils;
import com.mbridge.msdk.internal.codec2.CipherUtil;
import com.mbridge.msdk.internal.listops.ReportConstants;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 means a plain container click, and every other value means
     * a reported click with coordinates.
     */
    public final byte action;
    public final AdContainer container;

    public AdClickListener(AdContainer adContainer, byte b) {
        this.action = b;
        this.container = adContainer;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                AdContainer adContainer = this.container;
                // When clicks are disabled, mode 0 does nothing at all; clickType is written
                // before performClick runs on the same container.
                if (adContainer.clickEnabled) {
                    adContainer.clickType = 1;
                    AdContainer.performClick(adContainer);
                    return;
                }
                return;
            default:
                // The touch coordinates are pixels stored on the container; they are converted to
                // dp for the payload and back to px for the URLs below.
                float touchX = this.container.touchX;
                float touchY = this.container.touchY;
                JSONObject payload = new JSONObject();
                // A failing put is only printed, leaving the payload partial or empty; with no
                // click info the else-branch below uses -999 for both coordinates and adds no
                // notice suffix.
                try {
                    JSONObject clickInfo = new JSONObject();
                    clickInfo.put(ReportConstants.KEY_X, CipherUtil.pxToDp(SdkController.getInstance().context, touchX));
                    clickInfo.put(ReportConstants.KEY_Y, CipherUtil.pxToDp(SdkController.getInstance().context, touchY));
                    clickInfo.put(ReportConstants.KEY_CLICK_TYPE, 0);
                    clickInfo.put(ReportConstants.KEY_ORIENTATION, SdkController.getInstance().context.getResources().getConfiguration().orientation);
                    clickInfo.put(ReportConstants.KEY_SCREEN_INFO, CipherUtil.getScreenInfo(SdkController.getInstance().context));
                    payload.put(ReportConstants.KEY_CLICK_INFO, clickInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                CampaignEntity campaignEntity = this.container.campaign;
                String payloadString = payload.toString();
                if (!TextUtils.isEmpty(payloadString)) {
                    if (TextUtils.isEmpty(payloadString) && campaignEntity == null) {
                        campaignEntity = null;
                    } else if (payloadString.contains("notice")) {
                        // Merge every payload entry into the campaign JSON and rebuild the campaign
                        try {
                            // Each payload value is copied in as a string through getString, so a
                            // nested object such as the click info lands as its JSON text;
                            // deep_link is set to empty when the payload lacks it, and a
                            // JSONException leaves campaignEntity as it was.
                            JSONObject campaignJson = CampaignEntity.toJson(campaignEntity);
                            JSONObject payloadJson = new JSONObject(payloadString);
                            Iterator<String> keys = payloadJson.keys();
                            try {
                                if (!payloadJson.has("deep_link")) {
                                    campaignJson.put("deep_link", "");
                                }
                            } catch (Exception ignored) {
                            }
                            while (keys.hasNext()) {
                                String key = keys.next();
                                campaignJson.put(key, payloadJson.getString(key));
                            }
                            CampaignEntity merged = CampaignEntity.fromJson(campaignJson);
                            String unitId = campaignJson.optString("unitId");
                            if (!TextUtils.isEmpty(unitId)) {
                                merged.unitId = unitId;
                            }
                            campaignEntity = merged;
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                    } else {
                        // Fill the click coordinates into the click URL and append the click info to the notice URL
                        try {
                            // Round-trips the campaign through JSON to get a fresh entity; if
                            // fromJson returns null, the original entity is edited in place
                            // instead.
                            JSONObject campaignJson = CampaignEntity.toJson(campaignEntity);
                            CampaignEntity updated = CampaignEntity.fromJson(campaignJson);
                            if (updated == null) {
                                updated = campaignEntity;
                            }
                            if (!TextUtils.isEmpty(payloadString)) {
                                String unitId = campaignJson.optString("unitId");
                                if (!TextUtils.isEmpty(unitId)) {
                                    updated.unitId = unitId;
                                }
                                JSONObject clickInfo = new JSONObject(payloadString).optJSONObject(ReportConstants.KEY_CLICK_INFO);
                                String x;
                                String y;
                                if (clickInfo != null) {
                                    // The dp values from the payload are turned back into pixels;
                                    // Integer.valueOf needs them to parse as whole numbers, and a
                                    // parse failure falls into the Throwable catch, leaving
                                    // campaignEntity unchanged apart from any unitId already
                                    // written.
                                    x = String.valueOf(CipherUtil.dpToPx(SdkController.getInstance().context, Integer.valueOf(clickInfo.getString(ReportConstants.KEY_X)).intValue()));
                                    y = String.valueOf(CipherUtil.dpToPx(SdkController.getInstance().context, Integer.valueOf(clickInfo.getString(ReportConstants.KEY_Y)).intValue()));
                                } else {
                                    x = "-999";
                                    y = "-999";
                                }
                                updated.clickUrl = IntentUtils.replaceUrlMacros(updated.clickUrl, x, y);
                                String noticeUrl = updated.getNoticeUrl();
                                if (clickInfo != null) {
                                    Iterator<String> keys = clickInfo.keys();
                                    StringBuilder sb = new StringBuilder();
                                    // Each click-info entry becomes an "&key=value" pair appended
                                    // to the notice URL, with x and y converted back to pixels, in
                                    // JSONObject's key order; for example, a notice URL ending in
                                    // ?a=1 with keys x and y gives ?a=1&x=<px>&y=<px>. Values are
                                    // appended without URL encoding.
                                    while (keys.hasNext()) {
                                        sb.append("&");
                                        String key = keys.next();
                                        String value = clickInfo.optString(key);
                                        if (ReportConstants.KEY_X.equals(key) || ReportConstants.KEY_Y.equals(key)) {
                                            value = String.valueOf(CipherUtil.dpToPx(SdkController.getInstance().context, Integer.valueOf(value).intValue()));
                                        }
                                        sb.append(key);
                                        sb.append("=");
                                        sb.append(value);
                                    }
                                    // fullNoticeUrl is set only when click info exists; otherwise
                                    // it keeps its previous value.
                                    updated.fullNoticeUrl = noticeUrl + sb;
                                }
                            }
                            campaignEntity = updated;
                        } catch (Throwable ignored) {
                        }
                    }
                }
                // Runs for every non-zero mode whether or not enrichment succeeded, passing an
                // empty string and false as the last two arguments.
                this.container.handleAdClick(campaignEntity, "", false);
                return;
        }
    }
}
