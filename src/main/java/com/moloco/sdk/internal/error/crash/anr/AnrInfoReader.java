/*
 * Gathers this app's recent process exit records from the system ActivityManager and turns each
 * one into an ExitInfoRecord. A static helper opens an exit's trace stream without letting errors
 * escape. Reading relies only on the stored context and on ApplicationExitInfo, which needs API
 * level 30 or higher.
 */
package com.moloco.sdk.internal.error.crash.anr;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;

import com.ironsource.hi;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.q_2;
import kotlin.collections.w;

public final class AnrInfoReader {
    public final Context context;
    public final kotlin.jvm.functions.a_2 provider;
    
    public AnrInfoReader(Context context) {
        // The provider is built with selector 13, and readExitRecords never reads it.
        com.ironsource.environment.thread.c function = new com.ironsource.environment.thread.c((byte) 13);
        this.context = context;
        this.provider = function;
    }

    /**
     * Opens the trace stream of the exit, or returns null when it can't be read.
     */
    public static final InputStream openTraceStream(ApplicationExitInfo info) {
        // Any failure while opening is caught and turned into null, so callers must null-check the
        // result.
        try {
            return info.getTraceInputStream();
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Reads up to 16 recent process exit reasons of this app.
     */
    public final List readExitRecords() {
        Object systemService = context.getSystemService("activity");
        ActivityManager manager;
        if (systemService instanceof ActivityManager) {
            manager = (ActivityManager) systemService;
        } else {
            manager = null;
        }
        // Without an ActivityManager, the fixed fallback w.b is returned instead of querying.
        if (manager == null) {
            return w.b;
        }
        // A null package name asks for the calling app's own exits, pid 0 covers all of its
        // processes, and 16 caps how many records come back.
        Iterable historicalProcessExitReasons = manager.getHistoricalProcessExitReasons(null, 0, 16);
        ArrayList list = new ArrayList<>(q_2.K(historicalProcessExitReasons, 10));
        for (ApplicationExitInfo info : (Iterable<ApplicationExitInfo>) historicalProcessExitReasons) {
            // Each record copies the exit's reason, timestamp, importance and description, plus an
            // hi object built over the same ApplicationExitInfo with selector 1.
            list.add(new ExitInfoRecord(info.getReason(), info.getTimestamp(), info.getImportance(), info.getDescription(),
                    new hi(info, (byte) 1)));
        }
        return list;
    }
}
