/*
 * Holds what crash reporting needs: the settings provider passed in by the caller, and a
 * CrashReportMetrics wrapper built around the recorder returned by RecorderAccess. The
 * uncaught-exception handler field starts null, and nothing here assigns it.
 */
package com.moloco.sdk.internal.error.crash;

import com.moloco.sdk.acm.recorder.MetricsRecorder;
import com.moloco.sdk.acm.recorder.RecorderAccess;
import com.moloco.sdk.acm.recorder.RecorderHolder;

public final class CrashReporter {
    public final com.google.firebase.remoteconfig.internal.h_2 settingsProvider;

    /**
     * Built once in the constructor, so every metric from this instance goes through the same
     * recorder.
     */
    public final CrashReportMetrics recorder;

    public Thread.UncaughtExceptionHandler uncaughtExceptionHandler;

    public CrashReporter(com.google.firebase.remoteconfig.internal.h_2 settingsProvider) {
        RecorderHolder.Companion.getClass();
        MetricsRecorder metricsRecorder = RecorderAccess.getRecorder();
        CrashReportMetrics metrics = new CrashReportMetrics(metricsRecorder);
        this.settingsProvider = settingsProvider;
        this.recorder = metrics;
    }
}
