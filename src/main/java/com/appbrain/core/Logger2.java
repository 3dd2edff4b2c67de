/*
 * Sends warnings and errors as text to one optional static LogSink, at level 2 for warnings and 3
 * for errors. Each throwable is formatted with its full cause chain, and an optional prefix is
 * joined in front of it. When no sink is set, the message is dropped, and any failure inside the
 * sink is swallowed so logging never throws.
 */
package com.appbrain.core;

import android.text.TextUtils;

public abstract class Logger2 {
    public static LogSink sink;

    public static void reportIfFalse(String str, boolean z) {
        if (!z) {
            logError("", new IllegalStateException(str));
        }
    }

    /**
     * Returns its argument unchanged so it can wrap a condition inline, logging a warning only
     * when that condition is false.
     */
    public static boolean checkBool(String str, boolean z) {
        if (!z) {
            logWarning("", new IllegalStateException(str));
        }
        return z;
    }

    /**
     * Joins the throwable and each cause with " < ", from outermost to innermost, so an exception
     * A caused by B gives "A-text < B-text".
     */
    public static String describe(Throwable th) {
        StringBuilder stringBuilder = new StringBuilder(th.toString());
        Throwable th2 = th;
        while (th2.getCause() != null) {
            th2 = th2.getCause();
            stringBuilder.append(" < ");
            stringBuilder.append(th2.toString());
        }
        return stringBuilder.toString();
    }

    public static void logError(String str, Throwable th) {
        String description;
        if (TextUtils.isEmpty(str)) {
            description = describe(th);
        } else {
            description = androidx.compose.runtime.l1.u(str, " ").append(describe(th)).toString();
            new IllegalStateException(description);
        }
        LogSink logSink = sink;
        if (logSink != null) {
            try {
                logSink.log(description, 3);
            } catch (Throwable th2) {
            }
        }
    }

    public static void logWarning(String str, Throwable th) {
        String description;
        if (TextUtils.isEmpty(str)) {
            description = describe(th);
        } else {
            description = androidx.compose.runtime.l1.u(str, " ").append(describe(th)).toString();
            new IllegalStateException(description);
        }
        LogSink logSink = sink;
        if (logSink != null) {
            try {
                logSink.log(description, 2);
            } catch (Throwable th2) {
            }
        }
    }
}
