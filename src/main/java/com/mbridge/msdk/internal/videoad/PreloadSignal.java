/*
 * Handles events for the preload controller, which extends the controller directly rather than the
 * shared signal class, and then passes every event on to it. It does not test enabled itself.
 */
package com.mbridge.msdk.internal.videoad;

import com.mbridge.msdk.foundation.entity.CampaignEntity;
import com.mbridge.msdk.internal.listops.ListOperations;
import com.mbridge.msdk.videocommon.download.DownloadRecord;

public final class PreloadSignal extends BaseController {
    public PreloadSignal(int controllerType, CampaignEntity campaignEntity, ListOperations commandCenter, DownloadRecord downloadRecord, String str, String str2, boolean isReward) {
        super(controllerType, campaignEntity, commandCenter, downloadRecord, str, str2, isReward);
    }

    @Override
    public final void handleEvent(int eventType, Object params) {
        // Event 100 clears tracking, pending work and cache and sets stage 2; event 129 does the
        // same with stage 1, but only for render type 2 campaigns.
        if (eventType == 100) {
            resetTracking();
            clearPending();
            clearCache();
            setStage(2);
        } else if (eventType != 109) {
            if (eventType == 122) {
                finish();
            } else if (eventType != 129) {
                if (eventType != 118) {
                    if (eventType == 119) {
                        // Non-string parameters, null included, are reported as an empty string.
                        reportEvent(4, (params != null && (params instanceof String)) ? (String) params : "");
                    }
                } else {
                    reportEvent(3, (params != null && (params instanceof String)) ? (String) params : "");
                }
            } else if (this.campaign != null && this.campaign.renderType == 2) {
                resetTracking();
                clearPending();
                clearCache();
                setStage(1);
            }
        } else {
            reportStage(2);
        }
        super.handleEvent(eventType, params);
    }
}
