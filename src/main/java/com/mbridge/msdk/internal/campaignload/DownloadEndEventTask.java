/*
 * Reports the end of a download as an "m_download_end" event, with type choosing which kind of
 * callback supplied it. Type 0 reads the campaign and groupKey from a ResourceDownloadTask and
 * tags the event "2". Any other type reads them from a UrlDownloadTask, tags the event "1" and
 * sets status 3. Both paths call AdLoadController.flushReport for the campaign before dispatching
 * the event through EventDispatcher.
 */
package com.mbridge.msdk.internal.campaignload;

import com.mbridge.msdk.SdkConfig;
import com.mbridge.msdk.foundation.download.download.DownloadCallback;
import com.mbridge.msdk.foundation.entity.CampaignEntity;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.internal.dispatch.EventDispatcher;
import com.mbridge.msdk.internal.storage.ReportEvent;

public final class DownloadEndEventTask implements Runnable {
    public final DownloadCallback callback;
    public final String url;
    public final byte result;
    public final byte type;
    public final long duration;
    public final String tag;

    /**
     * Arguments arrive in a different order from the fields: i is the result, j the duration, str
     * the url, str2 the tag and b the type. i is narrowed to a byte.
     */
    public DownloadEndEventTask(DownloadCallback downloadCallback, int i, long j, String str, String str2, byte b) {
        this.type = b;
        this.callback = downloadCallback;
        this.result = (byte) i;
        this.duration = j;
        this.url = str;
        this.tag = str2;
    }

    @Override
    public final void run() {
        byte type = this.type;
        String url = this.url;
        long duration = this.duration;
        DownloadCallback downloadCallback = this.callback;
        switch (type) {
            case 0:
                {
                    // The cast sits outside the try, so a callback of the wrong class for this
                    // type throws ClassCastException out of run instead of being swallowed.
                    ResourceDownloadTask resourceDownloadTask = (ResourceDownloadTask) downloadCallback;
                    CampaignEntity campaignEntity = resourceDownloadTask.campaign;
                    try {
                        byte result = this.result;
                        // Duration is sent as decimal text, e.g. 1500 becomes "1500".
                        String durationText = "" + duration;
                        String eventUrl = this.url;
                        String campaignId = campaignEntity.campaignId;
                        String groupKey = resourceDownloadTask.groupKey;
                        String tag = this.tag;
                        ReportEvent reportEvent = new ReportEvent("m_download_end", durationText,
                                result, eventUrl, campaignId, groupKey, tag, "2");
                        reportEvent.requestId = campaignEntity.getRequestId();
                        campaignEntity.getCurrentLocalRid();
                        reportEvent.requestIdNotice = campaignEntity.getRequestIdNotice();
                        reportEvent.campaignId = campaignEntity.campaignId;
                        reportEvent.unitType = campaignEntity.unitType;
                        reportEvent.addParam("scenes", "1");
                        reportEvent.addParam("url", url);
                        // Only ad types 287 and 94 set a result code, "3" and "1" respectively;
                        // every other type leaves it unset.
                        int adType = campaignEntity.adType;
                        if (adType == 287) {
                            reportEvent.resultCode = "3";
                        } else if (adType == 94) {
                            reportEvent.resultCode = "1";
                        }
                        // flushReport always runs before dispatch for the same campaign; a throw
                        // from either is swallowed below.
                        AdLoadController.flushReport(campaignEntity);
                        EventDispatcher.dispatch(reportEvent, campaignEntity);
                    } catch (Exception e) {
                        if (SdkConfig.debugEnabled) {
                            e.getLocalizedMessage();
                            int i = Defaults.DEFAULT_VALUE;
                        }
                    }
                    return;
                }
            default:
                {
                    // Every non-zero type lands here, so an unknown type is treated as a
                    // UrlDownloadTask.
                    UrlDownloadTask urlDownloadTask = (UrlDownloadTask) downloadCallback;
                    CampaignEntity campaignEntity = urlDownloadTask.campaign;
                    try {
                        byte result = this.result;
                        String durationText = "" + duration;
                        String eventUrl = this.url;
                        String campaignId = campaignEntity.campaignId;
                        String groupKey = urlDownloadTask.groupKey;
                        String tag = this.tag;
                        ReportEvent reportEvent = new ReportEvent("m_download_end", durationText,
                                result, eventUrl, campaignId, groupKey, tag, "1");
                        reportEvent.requestId = campaignEntity.getRequestId();
                        campaignEntity.getCurrentLocalRid();
                        reportEvent.requestIdNotice = campaignEntity.getRequestIdNotice();
                        reportEvent.campaignId = campaignEntity.campaignId;
                        reportEvent.unitType = campaignEntity.unitType;
                        reportEvent.addParam("scenes", "1");
                        int adType = campaignEntity.adType;
                        if (adType == 287) {
                            reportEvent.resultCode = "3";
                        } else if (adType == 94) {
                            reportEvent.resultCode = "1";
                        }
                        reportEvent.addParam("url", url);
                        // Only this path sets status 3; the resource path leaves status at its
                        // default.
                        reportEvent.status = 3;
                        AdLoadController.flushReport(campaignEntity);
                        EventDispatcher.dispatch(reportEvent, campaignEntity);
                    } catch (Exception e) {
                        if (SdkConfig.debugEnabled) {
                            e.getLocalizedMessage();
                            int i = Defaults.DEFAULT_VALUE;
                        }
                    }
                    return;
                }
        }
    }
}
