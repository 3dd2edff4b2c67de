/*
 * Shared event handling for video signals: it runs the controller's own handling first, then,
 * while enabled, tracks campaign URLs and reacts to reporting and stage events. The subclasses
 * shown do their view work before calling this method, so these steps follow theirs.
 */
package com.mbridge.msdk.internal.videoad;

import android.net.Uri;
import android.text.TextUtils;

import androidx.media3.exoplayer.audio.u;
import com.mbridge.msdk.click.ClickHandler;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.entity.CampaignEntity;
import com.mbridge.msdk.internal.listops.ListOperations;
import com.mbridge.msdk.internal.listops.ReportConstants;
import com.mbridge.msdk.internal.report.ReportHelper;
import com.mbridge.msdk.videocommon.download.DownloadRecord;

public abstract class BaseSignal extends BaseController {
    public BaseSignal(int controllerType, CampaignEntity campaignEntity, ListOperations commandCenter, DownloadRecord downloadRecord, String str, String str2, boolean isReward) {
        super(controllerType, campaignEntity, commandCenter, downloadRecord, str, str2, isReward);
    }

    @Override
    public void handleEvent(int eventType, Object params) {
        super.handleEvent(eventType, params);
        // enabled is checked after the controller's handling, so a disable there also stops the
        // steps below.
        if (!this.enabled) {
            return;
        }
        try {
            // For campaign type 5, the event parameters are tracked as a URL; a null params throws
            // inside the try and is swallowed.
            if (this.campaign != null && this.campaign.type == 5) {
                String params2 = params.toString();
                trackUrl(params2);
            }
        } catch (Exception unused) {
        }
        switch (eventType) {
            case 105:
            case 106:
            case 113:
                ReportHelper.report(SdkController.getInstance().context, this.campaign);
                // All three events report the campaign, but only 106 and 113 go on to click
                // handling with the notice URL.
                if (eventType != 105) {
                    String noticeUrl = this.campaign.getNoticeUrl();
                    if (!TextUtils.isEmpty(noticeUrl)) {
                        // A URL lacking the notice key is extended using the key and "=2"; one
                        // that has it gets its current value, read with Uri.parse, replaced so the
                        // key reads 2. An empty URL is passed on unchanged.
                        if (!noticeUrl.contains(ReportConstants.NOTICE_KEY)) {
                            noticeUrl = u.o(noticeUrl, "&", ReportConstants.NOTICE_KEY, "=2");
                        } else {
                            noticeUrl = noticeUrl.replace(u.n(ReportConstants.NOTICE_KEY, "=", Uri.parse(noticeUrl).getQueryParameter(ReportConstants.NOTICE_KEY)), ReportConstants.NOTICE_KEY + "=2");
                        }
                    }
                    ClickHandler.handleClick(SdkController.getInstance().context, this.campaign, this.unitId, noticeUrl, true, false, 3);
                    return;
                }
                return;
            case 109:
                // 109 and 110 report the stage before setting it, while 111 sets stage 1 without
                // reporting.
                reportStage(2);
                setStage(2);
                return;
            case 110:
                reportStage(1);
                setStage(1);
                return;
            case 111:
                setStage(1);
                return;
            case 122:
                finish();
                return;
            default:
                return;
        }
    }
}
