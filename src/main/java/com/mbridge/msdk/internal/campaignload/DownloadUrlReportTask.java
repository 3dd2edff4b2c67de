/*
 * Sends an "m_download_end" report for a UrlDownloadTask. It takes the campaign, context and
 * groupKey from that task and the url, extra and ad type from the caller. It marks the event with
 * status 2 and scenes "1", calls AdLoadController.flushReport for the campaign, then sends through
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

public final class DownloadUrlReportTask implements Runnable {
    public final String extra;
    public final String url;
    public final byte type;
    public final String extraTag;
    public final UrlDownloadTask task;

    /**
     * i becomes the byte ad type and wraps above 127; str, str2 and str3 are url, extra and
     * extraTag.
     */
    public DownloadUrlReportTask(UrlDownloadTask urlDownloadTask, int i, String str, String str2, String str3) {
        this.task = urlDownloadTask;
        this.type = (byte) i;
        this.url = str;
        this.extra = str2;
        this.extraTag = str3;
    }

    @Override
    public final void run() {
        String str = this.url;
        UrlDownloadTask urlDownloadTask = this.task;
        // task must be non-null, since its fields are read outside the try and before the context
        // check.
        CampaignEntity campaignEntity = urlDownloadTask.campaign;
        Context context = urlDownloadTask.context;
        // No context means no report; errors while building or sending are swallowed.
        if (context != null) {
            try {
                ReportEvent reportEvent = new ReportEvent();
                reportEvent.eventKey = "m_download_end";
                context.getApplicationContext();
                reportEvent.time = DeviceInfo2.getTimestamp();
                reportEvent.adType = this.type;
                reportEvent.campaignId = campaignEntity.campaignId;
                reportEvent.requestId = campaignEntity.getRequestId();
                campaignEntity.getCurrentLocalRid();
                reportEvent.requestIdNotice = campaignEntity.getRequestIdNotice();
                try {
                    // encodedUrl is set only for a non-empty url, while the raw url is always
                    // added as the "url" param below.
                    if (!TextUtils.isEmpty(str)) {
                        reportEvent.encodedUrl = URLEncoder.encode(str, "utf-8");
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                reportEvent.extra = this.extra;
                // The tag comes from the task's groupKey, whereas DownloadEndReportTask takes it
                // from its caller.
                reportEvent.tag = urlDownloadTask.groupKey;
                TextUtils.isEmpty(this.extraTag);
                reportEvent.status = 2;
                reportEvent.addParam("scenes", "1");
                reportEvent.addParam("url", str);
                AdLoadController.flushReport(campaignEntity);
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
