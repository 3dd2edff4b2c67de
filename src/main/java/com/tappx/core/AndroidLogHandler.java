/*
 * Bridges java.util.logging to the Android log. Each published record's message, followed by the
 * stack trace of any attached throwable, is written at verbose priority under one fixed tag.
 */
package com.tappx.core;

import android.util.Log;

import java.util.logging.Handler;
import java.util.logging.LogRecord;

public final class AndroidLogHandler extends Handler {
    @Override
    public final void close() {
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void publish(LogRecord record) {
        String str = record.getMessage() + "\n";
        Throwable thrown = record.getThrown();
        if (thrown != null) {
            str = new StringBuilder(str).append(Log.getStackTraceString(thrown)).toString();
        }
        // Every record goes out as a single verbose entry, whatever its logging level.
        Log.println(Log.VERBOSE, "tappx_v4.2.2", str);
    }
}
