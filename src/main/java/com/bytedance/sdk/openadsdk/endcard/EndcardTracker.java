/*
 * Collects endcard timings and reports them through AdEventReporter, taking the AdModel and event
 * tag from the owning EndcardController for each report. Each one-shot report is guarded by an
 * AtomicBoolean compareAndSet, so it is sent at most once per tracker even when callers repeat it.
 * The load-start, load-end and play-start calls stamp elapsedRealtime values. The play-end report
 * fires once both the load-end and play-start times are set, from whichever of recordPlayStart or
 * reportLoadEnd arrives second. A separate second-endcard path, opened by startSecondEndcard, adds
 * up visible time until finishSecondEndcard reports it.
 */
package com.bytedance.sdk.openadsdk.endcard;

import android.os.SystemClock;

import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.monitor.ExceptionMonitor;
import com.bytedance.sdk.openadsdk.playable.flow.BindingConfig;
import com.bytedance.sdk.openadsdk.playable.flow.BindingMode;
import com.bytedance.sdk.openadsdk.stats.AdEventReporter;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 负责尾页埋点采集与上报。
 */
final class EndcardTracker {

    /**
     * May be null; the ad and tag accessors then return null.
     */
    private final EndcardController provider;
    private String logExtra;
    private long loadStartTime;
    private long loadEndTime;
    private long playStartTime;
    private final AtomicBoolean hasReportedLoadStart = new AtomicBoolean(false);
    /**
     * Shared by reportLoadEnd and reportLoadError, so only the first of success or failure is
     * reported.
     */
    private final AtomicBoolean hasReportedLoadEnd = new AtomicBoolean(false);
    private final AtomicBoolean hasReportedPlayEnd = new AtomicBoolean(false);
    private final AtomicBoolean hasReportedLoadError = new AtomicBoolean(false);
    private final AtomicBoolean hasReportedShow = new AtomicBoolean(false);

    /**
     * Stays -1 until startSecondEndcard runs, then becomes 7 or 0; a non-negative value enables
     * duration tracking.
     */
    private int endcardRenderType = -1;
    /**
     * Milliseconds summed over closed visible spans.
     */
    private long secondEndcardDuration;
    /**
     * -1 when no span is open; otherwise the elapsedRealtime at which the current visible span
     * began.
     */
    private long secondEndcardStartTime = -1L;
    /**
     * Set by finishSecondEndcard; it blocks any further starting or tracking.
     */
    private boolean finished;

    public EndcardTracker(EndcardController provider) {
        this.provider = provider;
    }

    /**
     * 记录播放开始时间
     */
    public void recordPlayStart(String sessionId, Object renderer, String fallbackLog) {
        // elapsedRealtime is monotonic, so differences stay valid across wall-clock changes. If
        // the load already ended, the following call sends the play-end report.
        playStartTime = SystemClock.elapsedRealtime();
        reportPlayEnd(sessionId, renderer, fallbackLog);
    }

    /**
     * 上报素材开始加载事件
     */
    public void reportLoadStart(String sessionId, Object renderer, String fallbackLog) {
        if (!hasReportedLoadError.compareAndSet(false, true)) {
            return;
        }
        AdModel ad = getAdModel();
        AdEventReporter.reportLoadStart(ad, getPageTag(ad));
    }

    /**
     * 上报素材加载成功事件
     */
    public void reportLoadEnd(String sessionId, Object renderer, String fallbackLog) {
        if (!hasReportedLoadEnd.compareAndSet(false, true)) {
            return;
        }
        loadEndTime = SystemClock.elapsedRealtime();
        AdModel ad = getAdModel();
        AdEventReporter.reportLoadEnd(ad, getPageTag(ad),
                loadEndTime - loadStartTime, logExtra);
        // If play start was already recorded, this sends the play-end report.
        reportPlayEnd(sessionId, renderer, fallbackLog);
    }

    /**
     * 上报素材加载失败事件
     */
    public void reportLoadError(
            String sessionId,
            Object renderer,
            int errorCode,
            String errorMessage,
            String url,
            String fallbackLog) {
        // An error after a success, or a second error, finds the flag set and is dropped.
        if (!hasReportedLoadEnd.compareAndSet(false, true)) {
            return;
        }
        long errorTime = SystemClock.elapsedRealtime();
        AdModel ad = getAdModel();
        AdEventReporter.reportLoadError(ad, getPageTag(ad),
                errorTime - loadStartTime, errorCode, errorMessage, url, logExtra);
    }

    /**
     * 上报开始播放事件
     */
    public void reportShowTime(String sessionId, Object renderer, long fallbackElaps, String fallbackLog) {
        if (!hasReportedShow.compareAndSet(false, true)) {
            return;
        }
        // A negative value means the caller has no elapsed time to give. With playStartTime 2000
        // and a current time of 2600, the report uses 600; it uses 0 if play start was never
        // recorded.
        long elaps = fallbackElaps;
        if (elaps < 0) {
            elaps = playStartTime > 0 ? SystemClock.elapsedRealtime() - playStartTime : 0;
        }
        AdModel ad = getAdModel();
        AdEventReporter.reportShowTime(elaps, ad, getPageTag(ad));
    }

    /**
     * 记录加载开始时间并上报
     */
    public void reportLoadStartWithExtra(
            String sessionId,
            boolean immediate,
            Object renderer,
            String callerTag,
            String extras) {
        // Only the first call stamps the start time and keeps callerTag as logExtra for the later
        // load reports.
        if (!hasReportedLoadStart.compareAndSet(false, true)) {
            return;
        }
        loadStartTime = SystemClock.elapsedRealtime();
        logExtra = callerTag;
        AdModel ad = getAdModel();
        AdEventReporter.reportLoadStartWithExtra(ad, getPageTag(ad), logExtra);
    }

    /**
     * 累计二跳尾页展示时长
     */
    public void trackSecondEndcardTime(boolean present) {
        // Ignored before startSecondEndcard has set a render type and after the tracker has
        // finished.
        if (endcardRenderType < 0 || finished) {
            return;
        }
        // A span that opens at 1000 and closes at 1500 adds 500 and resets the start to -1.
        // Repeated calls with the same presence state change nothing.
        long started = secondEndcardStartTime;
        if (present) {
            if (started < 0) {
                secondEndcardStartTime = SystemClock.elapsedRealtime();
            }
        } else if (started >= 0) {
            secondEndcardDuration += SystemClock.elapsedRealtime() - secondEndcardStartTime;
            secondEndcardStartTime = -1;
        }
    }

    /**
     * 结束二跳尾页统计，并输出最终时长
     */
    public void finishSecondEndcard() {
        if (finished) {
            return;
        }
        // Closes any open span first so its time is counted before the total is read.
        trackSecondEndcardTime(false);
        finished = true;
        // Nothing is reported when the second endcard never started or no time accrued.
        if (endcardRenderType < 0 || secondEndcardDuration <= 0) {
            return;
        }
        AdModel ad = getAdModel();
        AdEventReporter.reportDuration(ad, getPageTag(ad),
                "second_endcard_duration",
                buildSecondEndcardJson(),
                secondEndcardDuration);
    }

    private void reportPlayEnd(String sessionId, Object renderer, String fallbackLog) {
        // Needs both timestamps; 0 means a timestamp has not been recorded yet.
        if (playStartTime <= 0 || loadEndTime <= 0) {
            return;
        }
        if (!hasReportedPlayEnd.compareAndSet(false, true)) {
            return;
        }
        long duration = loadEndTime - playStartTime;
        AdModel ad = getAdModel();
        AdEventReporter.reportPlayEnd(duration, ad, getPageTag(ad), null);
    }

    /**
     * 记录二跳尾页信息（渲染类型、展示开始时间等）
     */
    public void startSecondEndcard(String renderType) {
        // Runs only once, before finish, and only when the session's slot config uses
        // BindingMode.SINGLE_AD. The span opens as visible at once, and a use_second_endcard event
        // is sent.
        SessionContext presenterContext = provider == null ? null : provider.getPresenterContext();
        BindingConfig bindConfig = presenterContext == null ? null : presenterContext.getSlotConfig();
        if (endcardRenderType < 0 && !finished && bindConfig != null
                && bindConfig.getBindingMode() == BindingMode.SINGLE_AD) {
            endcardRenderType = "ugen".equals(renderType) ? 7 : 0;
            secondEndcardStartTime = SystemClock.elapsedRealtime();
            AdModel ad = getAdModel();
            AdEventReporter.reportEvent(ad, getPageTag(ad),
                    "use_second_endcard", buildSecondEndcardJson());
        }
    }

    /**
     * On a JSON failure the exception goes to ExceptionMonitor, and the object is returned without
     * the field.
     */
    private JSONObject buildSecondEndcardJson() {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("endcard_overlay_render_type", endcardRenderType);
        } catch (JSONException e) {
            ExceptionMonitor.report(e,
                    "",
                    "",
                    "",
                    140,
                    "");
        }
        return jsonObject;
    }

    private String getPageTag(AdModel ad) {
        return provider == null ? null : provider.getEventTag(ad);
    }

    private AdModel getAdModel() {
        return provider == null ? null : provider.getAdModel();
    }
}
