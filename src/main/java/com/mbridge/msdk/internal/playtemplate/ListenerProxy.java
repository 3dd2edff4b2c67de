/*
 * Sits between the play template and an OrgModuleReportListener, forwarding each callback and
 * pairing several with an onErrorReported code. The codes are 2 after onMetricsReady, 4 after
 * onMetricsUpdated, 5 after onPageEvent, 6 after onEventSent and 7 before onMetricsReported.
 * Start, failure and the final report pass at most once each, guarded by startSent, errorSent and
 * finished, and after the final report status changes are dropped too. The constructor marks the
 * campaign as in or out of its time window before any callback arrives.
 */
package com.mbridge.msdk.internal.playtemplate;

import android.text.TextUtils;

import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.entity.CampaignEntity;
import com.mbridge.msdk.foundation.same.report.metrics.DownloadMetrics;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.internal.reportstate.ReportState;
import com.mbridge.msdk.internal.reportstate.ReportStateHolder;
import com.mbridge.msdk.internal.setting.ComponentHolder;
import com.mbridge.msdk.internal.setting.SplashConfig;
import com.mbridge.msdk.video.bt.module.orglistener.OrgModuleReportListener;
import com.mbridge.msdk.videocommon.entity.ReportData;
import com.mbridge.msdk.videocommon.setting.UnitSetting;

import java.util.Objects;

public final class ListenerProxy extends BasePlayListener {
    public final OrgModuleReportListener listener;
    public final String instanceId;
    public final String unitId;
    public boolean startSent = false;
    public boolean errorSent = false;
    public boolean finished = false;

    public ListenerProxy(UnitSetting setting, CampaignEntity campaignEntity, OrgModuleReportListener orgModuleReportListener, String unitId, String instanceId) {
        this.listener = orgModuleReportListener;
        this.instanceId = instanceId;
        this.unitId = unitId;
        try {
            String settingId = SdkController.getInstance().getSettingId();
            // Both windows are read in seconds and scaled to milliseconds, e.g. a getTimeout of 5
            // gives timeout 5000; a missing setting id or report state leaves its window at 0.
            long reportTimeout = 0L;
            long timeout;
            if (!TextUtils.isEmpty(settingId)) {
                SplashConfig splashConfig = ComponentHolder.getInstance().findSetting(settingId);
                if (splashConfig == null) {
                    // An unknown setting id falls back to the default setting.
                    splashConfig = ComponentHolder.getInstance().getDefaultSetting();
                }
                timeout = splashConfig.getTimeout() * 1000L;
            } else {
                timeout = 0L;
            }

            ReportState reportState = ReportStateHolder.getInstance().getReportState();
            if (reportState != null) {
                reportTimeout = reportState.timeout * 1000L;
            }

            if (campaignEntity != null) {
                // In range, status becomes 1 and FLAG is true only when setting.flagValue is 1;
                // out of range, status is 0 and FLAG false. setting is read only in the first
                // case, and an exception there is swallowed after status is already 1.
                if (campaignEntity.isInTimeRange(reportTimeout, timeout)) {
                    campaignEntity.status = 1;
                    if (setting.flagValue == 1) {
                        campaignEntity.FLAG = true;
                        return;
                    }
                    campaignEntity.FLAG = false;
                    return;
                }
                campaignEntity.status = 0;
                campaignEntity.FLAG = false;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onStatusChanged(int status, boolean isClick) {
        int defaultValue = Defaults.DEFAULT_VALUE;
        OrgModuleReportListener listener = this.listener;
        if (listener != null && !this.finished) {
            listener.onStatusChanged(status, isClick);
        }
    }

    @Override
    public final void onMetricsReported(DownloadMetrics report, boolean isCancelled, ReportData data) {
        Objects.toString(data);
        int defaultValue = Defaults.DEFAULT_VALUE;
        OrgModuleReportListener listener = this.listener;
        // finished is set before forwarding, so a second report or a later status change is
        // dropped even if this forward throws; code 7 goes out ahead of the metrics.
        if (listener != null && !this.finished) {
            this.finished = true;
            listener.onErrorReported(7, this.unitId, this.instanceId);
            listener.onMetricsReported(report, isCancelled, data);
        }
    }

    @Override
    public final void onEventTracked(String adId, String cgn, boolean convert) {
        int defaultValue = Defaults.DEFAULT_VALUE;
        OrgModuleReportListener listener = this.listener;
        // Forwarded on every call, with no report code and no dedup.
        if (listener != null) {
            listener.onEventTracked(adId, cgn, convert);
        }
    }

    @Override
    public final void onEventSent(String adId, String cgn) {
        int defaultValue = Defaults.DEFAULT_VALUE;
        OrgModuleReportListener listener = this.listener;
        if (listener != null) {
            listener.onEventSent(adId, cgn);
            // The code-6 report passes the event's adId and cgn in the unit and instance
            // positions, not the stored ids.
            listener.onErrorReported(6, adId, cgn);
        }
    }

    @Override
    public final void onMetricsReady(DownloadMetrics report) {
        int defaultValue = Defaults.DEFAULT_VALUE;
        // Set even when listener is null or the start was already sent, so the flag records the
        // event independently of forwarding.
        this.playStarted = Boolean.TRUE;
        OrgModuleReportListener listener = this.listener;
        if (listener != null && !this.startSent) {
            this.startSent = true;
            listener.onMetricsReady(report);
            listener.onErrorReported(2, this.unitId, this.instanceId);
        }
    }

    @Override
    public final void onPageEvent(String adId, String cgn) {
        int defaultValue = Defaults.DEFAULT_VALUE;
        OrgModuleReportListener listener = this.listener;
        if (listener != null) {
            listener.onPageEvent(adId, cgn);
            listener.onErrorReported(5, adId, cgn);
        }
    }

    @Override
    public final void onMetricsUpdated(DownloadMetrics metrics, String reason) {
        int defaultValue = Defaults.DEFAULT_VALUE;
        // Like playStarted, this flag records the failure whether or not it is forwarded.
        this.playFailed = Boolean.TRUE;
        OrgModuleReportListener listener = this.listener;
        if (listener != null && !this.errorSent) {
            this.errorSent = true;
            listener.onMetricsUpdated(metrics, reason);
            listener.onErrorReported(4, this.unitId, this.instanceId);
        }
    }
}
