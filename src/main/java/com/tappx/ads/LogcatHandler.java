/*
 * Forwards java.util.logging records to Android logcat at priority Log.VERBOSE under a fixed
 * tag, adding the stack trace of any attached Throwable; close and flush have nothing to release.
 */
package com.tappx.ads;

import android.util.Log;

import java.util.logging.Handler;
import java.util.logging.LogRecord;

public final class LogcatHandler extends Handler {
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
        Log.println(Log.VERBOSE, "tappx_v4.2.3", str);
    }
}
