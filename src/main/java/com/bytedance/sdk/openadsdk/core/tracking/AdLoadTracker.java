/*
 * Times one ad load through the loader's tracking callbacks and sends the outcome as a single load
 * event. onStart sets the request id and start time. onError or onSuccess then sets the end time,
 * source and result, which report reads.
 */
package com.bytedance.sdk.openadsdk.core.tracking;

import android.os.SystemClock;

import com.bytedance.sdk.openadsdk.core.load.AdLoader;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.reporting.AdEventReporter;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadTracker implements AdLoader.TrackingListener {

    private String requestId;

    private long startTime = 0;
    private long endTime = 0;
    private int errorCode = 0;
    private String errorMessage = null;
    private String source = null;
    private final AtomicBoolean succeeded = new AtomicBoolean(false);

    @Override
    public void onStart(String requestId) {
        this.requestId = requestId;
        startTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onError(int code, String message, String source) {
        errorCode = code;
        errorMessage = message;
        this.source = source;
        endTime = SystemClock.elapsedRealtime();
        succeeded.set(false);
    }

    @Override
    public void onSuccess(String source) {
        this.source = source;
        endTime = SystemClock.elapsedRealtime();
        succeeded.set(true);
    }

    public void report(AdModel adInfo, String slotId) {
        boolean sucesss = succeeded.get();
        // Both times come from elapsedRealtime, so a start of 1000 and an end of 1350 give 350 ms;
        // if neither was set, the duration is 0.
        long duration = this.endTime - startTime;

        // Succeeded starts false, so a report with no outcome callback goes out as fail with code
        // 0.
        if (sucesss) {
            AdEventReporter.reportLoadEvent(adInfo, false, slotId, "success",
                    duration, source, requestId, 0, null);
        } else {
            AdEventReporter.reportLoadEvent(adInfo, false, slotId, "fail",
                    duration, source, requestId, errorCode, errorMessage);
        }
    }
}
