/*
 * Builds and sends one "m_download_end" report event for a campaign on whichever thread runs it.
 * run copies the campaign's ids, a timestamp, the ad type and the caller's url, extra and tag into
 * a ReportEvent. It gives the event status 1 and scenes "1", then hands it to
 * EventReporter.sendEvent.
 */
package com.mbridge.msdk.internal.campaignload;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.SdkConfig;
import com.mbridge.msdk.foundation.entity.CampaignEntity;
import com.mbridge.msdk.internal.codec2.DeviceInfo2;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.internal.reporting.EventReporter;
import com.mbridge.msdk.internal.storage.ReportEvent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class DownloadEndReportTask implements Runnable {
    public final CampaignEntity campaign;
    public final byte adType;
    public final String url;
    public final String extra;
    public final String tag;
    public final String extraTag;
    public final Context context;

    /**
     * i is narrowed to a byte, so values above 127 wrap, e.g. 300 becomes 44. str to str4 are url,
     * extra, tag and extraTag, in that order.
     */
    public DownloadEndReportTask(int i, Context context, CampaignEntity campaignEntity, String str, String str2, String str3, String str4) {
        this.campaign = campaignEntity;
        this.context = context;
        this.adType = (byte) i;
        this.url = str;
        this.extra = str2;
        this.tag = str3;
        this.extraTag = str4;
    }

    @Override
    public final void run() {
        String str = this.url;
        CampaignEntity campaignEntity = this.campaign;
        Context context = this.context;
        // A null context skips the report entirely; any exception while building or sending is
        // swallowed.
        if (context != null) {
            try {
                ReportEvent reportEvent = new ReportEvent();
                reportEvent.eventKey = "m_download_end";
                context.getApplicationContext();
                reportEvent.time = DeviceInfo2.getTimestamp();
                reportEvent.adType = this.adType;
                reportEvent.campaignId = campaignEntity.campaignId;
                reportEvent.requestId = campaignEntity.getRequestId();
                campaignEntity.getCurrentLocalRid();
                reportEvent.requestIdNotice = campaignEntity.getRequestIdNotice();
                reportEvent.addParam("url", str);
                try {
                    // The raw url is always added as a param. The UTF-8 URL-encoded copy is set
                    // only for a non-empty url, e.g. "a b" becomes "a+b".
                    if (!TextUtils.isEmpty(str)) {
                        reportEvent.encodedUrl = URLEncoder.encode(str, "utf-8");
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                reportEvent.extra = this.extra;
                reportEvent.tag = this.tag;
                TextUtils.isEmpty(this.extraTag);
                reportEvent.status = 1;
                reportEvent.addParam("scenes", "1");
                EventReporter.getInstance();
                EventReporter.sendEvent(reportEvent, campaignEntity);
            } catch (Exception e2) {
                if (SdkConfig.debugEnabled) {
                    e2.getLocalizedMessage();
                    int i = Defaults.DEFAULT_VALUE;
                }
            }
        }
    }
}
