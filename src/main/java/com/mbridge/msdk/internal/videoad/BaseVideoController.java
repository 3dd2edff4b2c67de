/*
 * Filters a video ad's event codes before forwarding them to the inherited messageDispatcher.
 * handleEvent runs tracking, caching or download-refresh work for the codes it knows, then passes
 * the event on. Progress event 15 is recoded as 17 once playback reaches the skip threshold.
 * One-shot boolean fields latch so each tracking action fires at most once per controller.
 * skipDuration comes from the campaign in the constructor and may be replaced by event 130 before
 * progress events read it, while event 20 stores a listener that the first qualifying event 15
 * shows.
 */
package com.mbridge.msdk.internal.videoad;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.play.core.hsdp.service.t;
import com.mbridge.msdk.click.ClickManager;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.entity.CampaignEntity;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.internal.codec2.RequestSettings;
import com.mbridge.msdk.internal.codec2.SharedInstances;
import com.mbridge.msdk.internal.download.VideoDownloadTask;
import com.mbridge.msdk.internal.executor.ThreadPools;
import com.mbridge.msdk.internal.i3.SdkInitializer;
import com.mbridge.msdk.internal.report.EventReporter;
import com.mbridge.msdk.internal.tracking.VideoTracker;
import com.mbridge.msdk.out.AdBaseInfo;
import com.mbridge.msdk.video.bt.module.ContainerMessageDispatcher;
import com.mbridge.msdk.video.bt.module.ContainerShowAction;
import com.mbridge.msdk.video.module.ProgressData;
import com.mbridge.msdk.video.module.VideoModuleMarker;
import com.mbridge.msdk.videocommon.download.CampaignDownloadTask;
import com.mbridge.msdk.videocommon.download.VideoDownloadManager;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseVideoController extends VideoEventHandler {
    /**
     * Set on the first event 15 so the campaign's ad URL list is tracked only once, even if that
     * single attempt throws partway through.
     */
    public boolean adUrlsTracked;
    /**
     * Latched when the playback position first reaches the threshold; after that, event 15 is
     * always forwarded with its own code.
     */
    public boolean endCardShown = false;
    public boolean endClickTracked;
    /**
     * Impression map passed to VideoTracker.reportImpressions on every event 15; stays null unless
     * reportEnabled was true at construction.
     */
    public HashMap impressionMap;
    public boolean jumpClickTracked;
    public boolean playbackStarted;
    public boolean reportTracked;
    /**
     * Progress threshold for the switch to event 17; 0 means the full video duration is used
     * instead.
     */
    public int skipDuration = 0;
    /**
     * Stored by event 20 only when the settings key read through SharedInstances.SHARED is true;
     * it must also be a ContainerShowAction, because event 15 casts it to one.
     */
    public com.mbridge.msdk.video.module.VideoModuleMarker videoListener;

    public BaseVideoController(int i10, CampaignEntity campaignEntity,
                               ContainerMessageDispatcher containerWrapper, CampaignDownloadTask videocommonDownloadTask,
                               String str, String str2, boolean z10) {
        super(i10, campaignEntity, containerWrapper, videocommonDownloadTask, str,
                str2, z10);
        // reportEnabled is read after super(...) has run; the impression list is cast to HashMap,
        // so it must be one or construction throws.
        if (reportEnabled) {
            this.impressionMap = (HashMap) campaignEntity.getAdvImpList();
        }
        // Starting threshold taken from the campaign; a later event 130 with an Integer payload
        // overrides it.
        this.skipDuration = campaignEntity.skipDuration;
    }

    /**
     * Codes 130, 20, 11, 12, 13, 7, 15 and unknown codes go straight to forwarding after their own
     * work, while 2, 6 and 16 first pass through the one-time report block. Any Throwable is
     * swallowed, and if one escapes before forwarding, the event is not forwarded at all.
     */
    @Override
    public void handleEvent(int i10, Object obj) {
        // Unit id captured once and passed to the impression and ad-URL tracking done for event
        // 15.
        String str = unitId;
        int defaultValue;
        int i11 = 0;
        try {
            dispatch:
            {
                if (i10 != 2) {
                    if (i10 != 20) {
                        if (i10 == 130) {
                            if (obj instanceof Integer) {
                                // An Integer payload replaces the threshold; other payload types
                                // leave it unchanged, and the event is forwarded either way.
                                this.skipDuration = (Integer) obj;
                            }
                            break dispatch;
                        } else if (i10 != 6) {
                            if (i10 != 7) {
                                if (i10 != 15) {
                                    if (i10 != 16) {
                                        switch (i10) {
                                            case 11:
                                                // Event 11 asks every registered download task to
                                                // refresh its state; an empty task map does nothing.
                                                VideoDownloadManager b10 = VideoDownloadManager.getInstance();
                                                Map<String, VideoDownloadTask> map = b10.tasks;
                                                for (Map.Entry<String, VideoDownloadTask> entry : map.entrySet()) {
                                                    entry.getValue().refreshState();
                                                }
                                                break dispatch;
                                            case 12:
                                                // Event 12 makes four executor submissions in this
                                                // order: the t task, CacheRecordTask with 0,
                                                // StoreUpdateTask, then CacheRecordTask with 1. It
                                                // then refreshes all download tasks directly on the
                                                // calling thread.
                                                t tVar = new t(this, obj, false, (byte) 26);
                                                SdkInitializer.getInstance().getClass();
                                                ThreadPools.getExecutor().execute(tVar);
                                                CacheRecordTask threadPool
                                                        = new CacheRecordTask(this, (byte) 0);
                                                SdkInitializer.getInstance().getClass();
                                                ThreadPools.getExecutor().execute(threadPool);
                                                // Only the StoreUpdateTask submission has its own
                                                // catch, so a failure there still lets the later
                                                // submission and the refresh run; a failure
                                                // elsewhere skips the rest and the forward.
                                                try {
                                                    StoreUpdateTask storeUpdateTask
                                                            = new StoreUpdateTask(this, (byte) 0);
                                                    SdkInitializer.getInstance().getClass();
                                                    ThreadPools.getExecutor().execute(storeUpdateTask);
                                                } catch (Throwable e14) {
                                                    e14.getMessage();
                                                    defaultValue = Defaults.DEFAULT_VALUE;
                                                }
                                                CacheRecordTask threadPool2
                                                        = new CacheRecordTask(this, (byte) 1);
                                                SdkInitializer.getInstance().getClass();
                                                ThreadPools.getExecutor().execute(threadPool2);
                                                VideoDownloadManager b2 = VideoDownloadManager.getInstance();
                                                Map<String, VideoDownloadTask> map2 = b2.tasks;
                                                for (Map.Entry<String, VideoDownloadTask> entry2 : map2.entrySet()) {
                                                    entry2.getValue().refreshState();
                                                }
                                                break dispatch;
                                            case 13:
                                                // Event 13 makes the same cache and store
                                                // submissions as event 12, without the t task, the
                                                // second CacheRecordTask or the refresh.
                                                CacheRecordTask threadPool3
                                                        = new CacheRecordTask(this, (byte) 0);
                                                SdkInitializer.getInstance().getClass();
                                                ThreadPools.getExecutor().execute(threadPool3);
                                                try {
                                                    StoreUpdateTask storeUpdateTask2
                                                            = new StoreUpdateTask(this, (byte) 0);
                                                    SdkInitializer.getInstance().getClass();
                                                    ThreadPools.getExecutor().execute(storeUpdateTask2);
                                                } catch (Throwable e15) {
                                                    e15.getMessage();
                                                    defaultValue = Defaults.DEFAULT_VALUE;
                                                }
                                                break dispatch;
                                            default:
                                                break dispatch;
                                        }
                                    }
                                } else {
                                    // Event 15 carries playback progress; the three inherited
                                    // progress hooks run first, on every progress event.
                                    notifyProgress();
                                    trackProgress();
                                    updateProgress();
                                    RequestSettings initializer = SharedInstances.SHARED;
                                    initializer.getClass();
                                    boolean z10 = false;
                                    try {
                                        // A failure reading the setting counts as false, so the
                                        // listener is not shown.
                                        z10 = initializer.getBoolean("i_l_s_t_r_i", false, true);
                                    } catch (Exception e10) {
                                    }
                                    // playbackStarted latches, so the listener's show() runs at
                                    // most once and only while the setting is on.
                                    if (z10 && !this.playbackStarted) {
                                        this.playbackStarted = true;
                                        VideoModuleMarker videoModuleMarker = this.videoListener;
                                        if (videoModuleMarker != null) {
                                            ((ContainerShowAction) videoModuleMarker).show();
                                        }
                                    }
                                    int i12 = 0;
                                    // Without a ProgressData payload the position is 0 and the
                                    // duration is looked up from the campaign below.
                                    if (obj == null || !(obj instanceof ProgressData)) {
                                        defaultValue = 0;
                                    } else {
                                        ProgressData object = (ProgressData) obj;
                                        int i13 = object.curPlayPosition;
                                        defaultValue = object.allDuration;
                                        i12 = i13;
                                    }
                                    // A zero duration falls back to the campaign's videoLength and
                                    // stays 0 if the campaign is null. Example: allDuration 0 and
                                    // videoLength 30 give duration 30.
                                    if (defaultValue == 0) {
                                        AdBaseInfo adBaseInfo = this.campaign;
                                        if (adBaseInfo != null) {
                                            defaultValue = adBaseInfo.videoLength;
                                        }
                                    }
                                    // Progress and impressions are reported on every event 15 with
                                    // the same position, before the one-time work below.
                                    VideoTracker.reportProgress(SdkController.getInstance().context, this.campaign, i12,
                                            defaultValue, reportMode);
                                    VideoTracker.reportImpressions(this.campaign, this.impressionMap, str, i12);
                                    // The flag is set before the campaign is checked, so a null
                                    // campaign or an empty URL list also uses up the single
                                    // attempt. Blank entries are skipped, and an exception stops
                                    // the remaining URLs.
                                    if (!this.adUrlsTracked) {
                                        this.adUrlsTracked = true;
                                        CampaignEntity adBaseInfo2 = this.campaign;
                                        if (adBaseInfo2 != null) {
                                            try {
                                                if (adBaseInfo2.getAdUrlList() != null && adBaseInfo2.getAdUrlList().size() > 0) {
                                                    for (String str2 : adBaseInfo2.getAdUrlList()) {
                                                        if (!TextUtils.isEmpty(str2)) {
                                                            ClickManager.trackUrl(SdkController.getInstance().context,
                                                                    adBaseInfo2, str, str2, false);
                                                        }
                                                    }
                                                }
                                            } catch (Exception e11) {
                                                e11.printStackTrace();
                                            }
                                        }
                                    }
                                    if (!this.endCardShown) {
                                        int i14 = this.skipDuration;
                                        // The threshold is skipDuration when it is non-zero,
                                        // otherwise the duration. Example: skipDuration 0,
                                        // duration 30 and position 30 give 30 >= 30, so the switch
                                        // happens at 30; with skipDuration 5 it happens at
                                        // position 5. With both at 0, the first progress event
                                        // qualifies, since 0 >= 0.
                                        int i15 = i14 == 0 ? defaultValue : i14;
                                        if (i12 >= i15) {
                                            this.endCardShown = true;
                                            // Once the threshold is reached the event is passed on as 17.
                                            i10 = 17;
                                        }
                                    }
                                    int defaultValue2 = Defaults.DEFAULT_VALUE;
                                    break dispatch;
                                }
                            } else {
                                // Event 7 acts only when reporting is enabled and the payload is
                                // an Integer: 2 tracks the end-click URLs and 1 the jump-click
                                // URLs, each once per controller, while other values do nothing.
                                if (this.reportEnabled && obj != null && obj instanceof Integer) {
                                    int defaultValue3 = Integer.valueOf(((Integer) obj).intValue());
                                    if (defaultValue3 == 2) {
                                        // The flag is set before the URL array is checked, so a
                                        // campaign without these URLs still consumes its one
                                        // attempt; the jump-click branch below works the same way.
                                        if (!this.endClickTracked) {
                                            this.endClickTracked = true;
                                            Context context = SdkController.getInstance().context;
                                            CampaignEntity adBaseInfo3 = this.campaign;
                                            HashMap model = VideoTracker.reportedMap;
                                            String[] strArray3 = null;
                                            if (adBaseInfo3 != null && adBaseInfo3.tracking != null
                                                    && adBaseInfo3.tracking.endClickUrls != null) {
                                                strArray3 = adBaseInfo3.tracking.endClickUrls;
                                            }
                                            if (strArray3 != null) {
                                                ClickManager.trackUrls(context, this.campaign,
                                                        this.campaign.trackingKey, strArray3, false);
                                            }
                                        }
                                    } else if (defaultValue3 == 1 && !this.jumpClickTracked) {
                                        this.jumpClickTracked = true;
                                        Context context2 = SdkController.getInstance().context;
                                        CampaignEntity adBaseInfo4 = this.campaign;
                                        HashMap model2 = VideoTracker.reportedMap;
                                        String[] strArray4 = null;
                                        if (adBaseInfo4 != null && adBaseInfo4.tracking != null
                                                && adBaseInfo4.tracking.jumpClickUrls != null) {
                                            strArray4 = adBaseInfo4.tracking.jumpClickUrls;
                                        }
                                        if (strArray4 != null) {
                                            ClickManager.trackUrls(context2,
                                                    this.campaign, this.campaign.trackingKey, strArray4,
                                                    false
                                            );
                                        }
                                    }
                                }
                                break dispatch;
                            }
                        }
                    } else {
                        // Event 20 stores its payload only if the setting reads true and the
                        // payload is a VideoModuleMarker; on a read failure i11 stays 0 and
                        // nothing is stored.
                        RequestSettings initializer2 = SharedInstances.SHARED;
                        initializer2.getClass();
                        try {
                            i11 = initializer2.getBoolean("i_l_s_t_r_i", false, true) ? 1 : 0;
                        } catch (Exception e12) {
                        }
                        if (i11 != 0 && (obj instanceof VideoModuleMarker)) {
                            this.videoListener = (VideoModuleMarker) obj;
                        }
                        break dispatch;
                    }
                }
                try {
                    // Reached only by events 2, 6 and 16. reportTracked latches before the URLs
                    // are checked, so the report event and URL tracking happen at most once, and
                    // only when the campaign has reportUrls.
                    if (this.reportEnabled && !this.reportTracked) {
                        this.reportTracked = true;
                        Context context2 = SdkController.getInstance().context;
                        CampaignEntity adBaseInfo4 = this.campaign;
                        HashMap model2 = VideoTracker.reportedMap;
                        String[] strArray = null;
                        if (adBaseInfo4 != null && adBaseInfo4.tracking != null
                                && adBaseInfo4.tracking.reportUrls != null) {
                            strArray = adBaseInfo4.tracking.reportUrls;
                        }
                        if (strArray != null) {
                            // The event code is reported before the URLs are tracked, and the
                            // campaign's trackingKey is passed to trackUrls.
                            EventReporter.getInstance().reportEvent(adBaseInfo4, "2000143");
                            ClickManager.trackUrls(context2,
                                    adBaseInfo4, adBaseInfo4.trackingKey, strArray, false);
                        }
                    }
                } catch (Throwable e) {
                    e.getMessage();
                    defaultValue = Defaults.DEFAULT_VALUE;
                    // Returning here means an exception in the report block also stops the event
                    // from being forwarded.
                    return;
                }
            }
            // Forwards the event to the inherited dispatcher, with i10 possibly rewritten to 17 by
            // event 15.
            messageDispatcher.handleEvent(i10, obj);
        } catch (Throwable e13) {
            e13.getMessage();
            defaultValue = Defaults.DEFAULT_VALUE;
        }
    }
}
