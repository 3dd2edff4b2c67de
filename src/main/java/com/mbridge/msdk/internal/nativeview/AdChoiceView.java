/*
 * Reports ad-choice events for a native ad. setCampaign copies the campaign's ad model and unit id
 * into the inherited params map, then fires the c40 event through sendEvent, which attaches the
 * adChoice view as rootView.
 */
package com.mbridge.msdk.internal.nativeview;

import android.text.TextUtils;

import com.mbridge.msdk.foundation.entity.CampaignEntity;
import com.mbridge.msdk.foundation.feedback.FeedbackCallback;
import com.mbridge.msdk.internal.callback.AdRequest2;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.out.NativeAdData;
import com.mbridge.msdk.widget.MBAdChoice;
import com.mbridge.msdk.widget.adchoice.AdChoiceListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AdChoiceView extends AdRequest2 implements AdChoiceListener {
    public MBAdChoice adChoice;

    public AdChoiceView(int i, String str, String str2) {
        super(i, str, str2);
    }

    /**
     * Does nothing, so feedback dialog events are not forwarded from this class.
     */
    @Override
    public final void setFeedbackDialogEventListener(FeedbackCallback feedbackCallback) {
    }

    public final void sendEvent(String str, Map map) {
        try {
            // The event map is built fresh on each call, so rootView is always set to the current
            // adChoice, which is null until something assigns it.
            HashMap hashMap = new HashMap();
            if (!hashMap.containsKey("rootView")) {
                hashMap.put("rootView", this.adChoice);
            }
            // Only c40 goes through reportCampaignEvent; every other event name goes through
            // reportEvent.
            if (str.equals("c40")) {
                reportCampaignEvent(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.f(), str, hashMap);
            } else {
                reportEvent(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.f(), str, hashMap);
            }
        } catch (Throwable th) {
            // Any failure during reporting is swallowed.
            th.getMessage();
            int i = Defaults.DEFAULT_VALUE;
        }
    }

    @Override
    public final void setCampaign(NativeAdData nativeAdData) {
        if (nativeAdData instanceof CampaignEntity) {
            CampaignEntity campaignEntity = (CampaignEntity) nativeAdData;
            Map map = campaignEntity.adModel;
            ConcurrentHashMap concurrentHashMap = this.params;
            // Null and empty values are skipped; ConcurrentHashMap rejects null values, so putting
            // a null ad model would throw.
            if (map != null) {
                concurrentHashMap.put("ad_model", map);
            }
            String str = campaignEntity.unitId;
            if (!TextUtils.isEmpty(str)) {
                concurrentHashMap.put("unit_id", str);
            }
        }
        // The event is sent even when the data is not a CampaignEntity and params were left
        // unchanged.
        sendEvent("c40", null);
    }
}
