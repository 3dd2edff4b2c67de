// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics.FirebaseCrashlytics): non-fatal reports are recorded.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.List;

/** Reports are recorded (standin.Recorder, source "crashlytics"), not sent. */
public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    /** Every exception recorded, in order. */
    public static final List<Throwable> reports = new ArrayList<>();

    public static FirebaseCrashlytics getInstance() { return INSTANCE; }

    public void log(String message) {
        standin.Recorder.record("crashlytics", "log " + message);
    }

    public void recordException(Throwable t) {
        synchronized (reports) {
            reports.add(t);
        }
        standin.Recorder.record("crashlytics", "exception " + String.valueOf(t).split("\n")[0]);
    }
}
